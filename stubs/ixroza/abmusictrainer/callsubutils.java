// Stand-in for the B4X CallSubUtils class: the starter creates and initializes it; nothing else is called.
package ixroza.abmusictrainer;

import anywheresoftware.b4a.BA;

public class callsubutils {
    public String _initialize(BA ba) {
        return "";
    }
}
