// Stand-in for the Qiniu short-video SDK: the built-in colour filters, each an ffmpeg filter expression.
package com.qiniu.pili.droid.shortvideo;

public class PLBuiltinFilter {
    /** Name, passed back to the editor to choose the filter. */
    public final String a;
    /** Asset path of the thumbnail. */
    public final String b;
    /** ffmpeg filter expression, or null for none. */
    public final String expression;

    PLBuiltinFilter(String name, String asset, String expression) {
        a = name;
        b = asset;
        this.expression = expression;
    }

    static PLBuiltinFilter[] all() {
        return new PLBuiltinFilter[]{
                new PLBuiltinFilter("none.png", "filters/none/thumb.png", null),
                filter("filter_gray", "hue=s=0"),
                filter("filter_sepia", "colorchannelmixer=.393:.769:.189:0:.349:.686:.168:0:.272:.534:.131"),
                filter("filter_invert", "negate"),
                filter("filter_warm", "colorbalance=rs=.15:rm=.1:bs=-.15:bm=-.1"),
                filter("filter_cool", "colorbalance=rs=-.15:rm=-.1:bs=.15:bm=.1"),
                filter("filter_bright", "eq=brightness=0.2"),
        };
    }

    /** The expression of the filter with this name; null for none or an unknown name. */
    public static String expressionOf(String name) {
        for (PLBuiltinFilter filter : all()) {
            if (filter.a.equals(name)) {
                return filter.expression;
            }
        }
        return null;
    }

    private static PLBuiltinFilter filter(String name, String expression) {
        return new PLBuiltinFilter(name, "filters/" + name + "/thumb.png", expression);
    }
}
