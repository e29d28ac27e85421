// Stand-in for the RxHttp library: the log switches App.initSdks sets.
package rxhttp.wrapper.utils;

public final class LogUtil {
    /** When true, each call's method, URL and answer code are logged under the tag "RxHttp". */
    public static boolean a;
    /** Set by the app (false); kept only, this stand-in does not read it. */
    public static boolean b_3;
    /** Set by the app (-1); kept only, this stand-in does not read it. */
    public static int c;
}
