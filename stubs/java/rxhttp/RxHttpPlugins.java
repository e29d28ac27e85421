// Stand-in for the RxHttp library: holds the OkHttpClient every request goes through.
package rxhttp;

import okhttp3.OkHttpClient;

public final class RxHttpPlugins {
    /** The one instance; App.initSdks puts its client into {@code e.a}. */
    public static final RxHttpPlugins e = new RxHttpPlugins();

    /** Client used for all calls; a default one until the app installs its own. */
    public OkHttpClient a = new OkHttpClient();
}
