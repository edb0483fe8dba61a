package ixroza.abmusictrainer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Host of the README's start (named so that surefire skips it): launches main as Android would and prints its screen. */
@RunWith(RobolectricTestRunner.class)
public class StartHost {
	@Test
	public void start() {
		main m = AppRun.launch();
		AppRun.idle(3000);
		print(m.getWindow().getDecorView(), m);
	}

	static void print(View v, main m) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v.getId() > 0 && v.getId() >>> 24 == 0x7f) {
			String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
			System.out.println(m.getResources().getResourceEntryName(v.getId()) + " " + v.getClass().getSimpleName() + text);
		}
		if (v instanceof ViewGroup g)
			for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), m);
	}
}
