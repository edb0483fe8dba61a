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
	/** The controller of the last main launched, to move it through its lifecycle. */
	static org.robolectric.android.controller.ActivityController<main> controller;

	/** Launches main from the launcher intent, then starts the services it asked for, as the system would. */
	static main launch() {
		newProcess();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("ixroza.abmusictrainer", "ixroza.abmusictrainer.main");
		controller = Robolectric.buildActivity(main.class, launcher).setup();
		main m = controller.get();
		startServices();
		return m;
	}

	/** Robolectric keeps static fields from one test to the next: clear the process state as a new process would have it. */
	static void newProcess() {
		try {
			for (Class<?> c : new Class<?>[] {main.class, starter.class, notifreceiver.class})
				for (String f : new String[] {"processBA", "mostCurrent"}) set(c, f, null);
			set(main.class, "processGlobalsRun", false);
			set(main.class, "isFirst", true);
			set(anywheresoftware.b4a.BA.class, "currentActivity", null);
			((java.util.Collection<?>) get(anywheresoftware.b4a.BA.class, "waitFors")).clear();
			((java.util.Map<?, ?>) get(anywheresoftware.b4a.BA.class, "resultListeners")).clear();
			((java.util.Collection<?>) get(anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.class, "waitForLayouts")).clear();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private static Object get(Class<?> c, String name) throws ReflectiveOperationException {
		java.lang.reflect.Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(null);
	}

	private static void set(Class<?> c, String name, Object value) throws ReflectiveOperationException {
		java.lang.reflect.Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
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

	/** Writes a silent PCM WAV file (8 kHz, mono, 16 bits) of the given length. */
	static java.io.File wav(String dir, String name, int ms) throws java.io.IOException {
		int data = 8000 * 2 * ms / 1000;
		java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
		b.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
				.putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(data);
		java.io.File f = new java.io.File(dir, name);
		f.getParentFile().mkdirs();
		java.nio.file.Files.write(f.toPath(), b.array());
		return f;
	}

	/** Taps the list item whose value is the given one. */
	static void tapItem(b4a.example3.customlistview list, Object value, boolean longPress) {
		for (int i = 0; i < list._getsize(); i++)
			if (list._getrawlistitem(i).Value.equals(value)) {
				View p = (View) list._getrawlistitem(i).Panel.getObject();
				if (longPress) p.performLongClick(); else p.performClick();
				idle(0);
				return;
			}
		throw new AssertionError("no item " + value);
	}

	/** Opens a track the way a user does: files panel, phone tab, tap on the file. */
	static void open(main m, java.io.File track) {
		click(m, "bt_menu_fichiers");
		click(m, "bt_fic_tel");
		tapItem(main._listefichiers, track.getParent() + "\t" + track.getName(), false);
	}

	/** The value of each item of a list. */
	static java.util.List<Object> values(b4a.example3.customlistview list) {
		java.util.List<Object> l = new java.util.ArrayList<>();
		for (int i = 0; i < list._getsize(); i++) l.add(list._getrawlistitem(i).Value);
		return l;
	}

	/** The text each row of a list shows (its first text view). */
	static java.util.List<String> rows(b4a.example3.customlistview list) {
		java.util.List<String> r = new java.util.ArrayList<>();
		for (int i = 0; i < list._getsize(); i++) {
			View v = (View) list._getrawlistitem(i).Panel.getObject();
			while (v instanceof android.view.ViewGroup g && !(v instanceof android.widget.TextView)) v = g.getChildAt(0);
			r.add(String.valueOf(((android.widget.TextView) v).getText()));
		}
		return r;
	}
}
