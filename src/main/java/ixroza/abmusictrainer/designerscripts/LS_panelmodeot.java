/*
 * Layout script that scales the passed views at rate 0.3, then leaves LayoutBuilder's static rate
 * at 0.4 when it returns.
 */
package ixroza.abmusictrainer.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_panelmodeot {

	public static void LS_general(BA ba, View view, LayoutValues LVS, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int Width, int Height, float Scale) throws Exception {

		//Automatically Scale All Views
		LayoutBuilder.setScaleRate(0.3d);
		LayoutBuilder.scaleAll(views);

		// This runs after scaleAll, so it affects only later scaling, not these views.
		LayoutBuilder.setScaleRate(0.4d);

	}
}
