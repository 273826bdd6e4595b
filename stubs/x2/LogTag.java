// Stand-in: the tag transport-runtime's Logging writes under (its own getTag is private there).
package x2;

public final class LogTag {
    private LogTag() {
    }

    public static String getTag(String tag) {
        return "TRuntime." + tag;
    }
}
