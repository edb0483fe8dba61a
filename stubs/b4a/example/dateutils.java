// Stand-in for the B4X DateUtils library module: every module declares a field of this type; nothing calls it.
package b4a.example;

public class dateutils {
}
