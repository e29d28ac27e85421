package unnamed;

/**
 * The string join of App (the sticker cache directory under Config.rootDir).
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
}
