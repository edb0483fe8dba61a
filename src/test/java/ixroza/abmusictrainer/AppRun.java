package ixroza.abmusictrainer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import org.robolectric.RuntimeEnvironment;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

/** Test helper: starts the app the Android way and drives its views by their B4A names. */
class AppRun {
	/** Launches main from the launcher intent, then starts the services it asked for, as the system would. */
	static main launch() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("ixroza.abmusictrainer", "ixroza.abmusictrainer.main");
		main m = Robolectric.buildActivity(main.class, launcher).setup().get();
		startServices();
		return m;
	}

	static void startServices() {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		Intent i;
		while ((i = app.getNextStartedService()) != null)
			Robolectric.buildService(starter.class, i).create().startCommand(0, 1);
		idle(0);
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static View view(main m, String name) {
		return m.findViewById(m.getResources().getIdentifier(name, "id", m.getPackageName()));
	}

	static void click(main m, String name) {
		view(m, name).performClick();
		idle(0);
	}
}
