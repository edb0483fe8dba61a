/*
 * Scales every view in the map at a 0.3 rate, then changes LayoutBuilder's rate to 0.4.
 */
package ixroza.abmusictrainer.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_panelmodeabh {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, 
		int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
		
		// Comes after scaleAll, so the 0.4 rate plays no part in scaling these views.
		LayoutBuilder.setScaleRate(0.4);
			}

}
