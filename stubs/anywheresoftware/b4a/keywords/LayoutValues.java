// Stand-in for the B4A runtime's LayoutValues: size and scale of the panel a layout loads into, written from its callers.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
    public final int Width;
    public final int Height;
    public final float Scale;

    public LayoutValues(int width, int height, float scale) {
        Width = width;
        Height = height;
        Scale = scale;
    }
}
