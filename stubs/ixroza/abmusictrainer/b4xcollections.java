// Stand-in for the B4X Collections library module: every module declares a field of this type; nothing calls it.
package ixroza.abmusictrainer;

public class b4xcollections {
}
