/*
 * Layout script that sets LayoutBuilder's static scale rate to 0.3, then scales the views passed
 * in the map.
 */
package ixroza.abmusictrainer.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_searchtemplate {

	public static void LS_general(BA ba, View view, LayoutValues LVS, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int Width, int Height, float Scale) throws Exception {
		//Scale All Views automatically
		LayoutBuilder.setScaleRate(0.3d);
		// Must follow setScaleRate, because scaleAll uses the rate currently set.
		LayoutBuilder.scaleAll(views);

	}
}
