// Stand-in for the B4A runtime's Regex keywords (Split, Matcher) on java.util.regex.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.AbsObjectWrapper;

public class Regex {
    /** Splits text around matches of pattern; trailing empty strings are dropped. */
    public static String[] Split(String pattern, String text) {
        return java.util.regex.Pattern.compile(pattern).split(text);
    }

    public static MatcherWrapper Matcher(String pattern, String text) {
        MatcherWrapper m = new MatcherWrapper();
        m.setObject(java.util.regex.Pattern.compile(pattern).matcher(text));
        return m;
    }

    public static class MatcherWrapper extends AbsObjectWrapper<java.util.regex.Matcher> {
        public boolean Find() {
            return getObject().find();
        }

        public String getMatch() {
            return getObject().group();
        }
    }
}
