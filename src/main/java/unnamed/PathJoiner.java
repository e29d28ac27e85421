package unnamed;

/**
 * String joins shared by App (the sticker cache directory under Config.rootDir) and
 * MultiTaskRunnable2 (the asset path of a built-in filter).
 */
public final class PathJoiner {
    /**
     * Appends both parts to the given builder and returns its whole content, so text already in
     * the builder comes first.
     */
    public static String concat(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /** "filters/", "warm", "/filter.png" gives "filters/warm/filter.png". */
    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}
