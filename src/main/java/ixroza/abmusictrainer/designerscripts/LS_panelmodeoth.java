/*
 * Scales every view of this mode panel layout, setting LayoutBuilder's rate to 0.3 first so that
 * scaleAll uses it.
 */
package ixroza.abmusictrainer.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_panelmodeoth {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, 
		int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
		
			}

}
