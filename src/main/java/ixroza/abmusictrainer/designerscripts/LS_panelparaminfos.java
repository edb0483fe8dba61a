/*
 * Layout script that sets LayoutBuilder's static scale rate to 0.3 before scaling the views handed
 * in by the map.
 */
package ixroza.abmusictrainer.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_panelparaminfos {

	public static void LS_general(BA ba, View view, LayoutValues LVS, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int Width, int Height, float Scale) throws Exception {

		//Automatically Scale All Views
		LayoutBuilder.setScaleRate(0.3d);
		// Order matters: scaleAll uses the rate already set just above.
		LayoutBuilder.scaleAll(views);

	}
}
