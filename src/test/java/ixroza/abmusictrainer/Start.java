package ixroza.abmusictrainer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** The README's start: runs StartHost (Robolectric as the device), which launches main and prints its screen. */
public class Start {
	public static void main(String[] args) {
		Result r = JUnitCore.runClasses(StartHost.class);
		r.getFailures().forEach(f -> System.out.println(f.getTrace()));
		System.exit(r.wasSuccessful() ? 0 : 1);
	}
}
