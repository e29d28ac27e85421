// Stand-in for the RxHttp library: base of the request builders (RxHttp generates these into
// apps). Holds the URL rule shared by all of them and turns a builder into an ObservableCall.
package rxhttp.wrapper.param;

import com.zalvitro.videoeditor.utils.network.RxHttpManager;

import okhttp3.Request;

public abstract class RxHttp {
    /** A JSON-body POST to path; fields are added with f(value, key). */
    public static RxHttpJsonParam e(String path) {
        return new RxHttpJsonParam(path);
    }

    /**
     * An absolute http(s) URL is kept; any other path is put after the base URL: the system
     * property "videoeditor.baseUrl" when set, else RxHttpManager.BASE_URL. A query string in the
     * path stays as written.
     */
    static String resolve(String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String base = System.getProperty("videoeditor.baseUrl", RxHttpManager.BASE_URL);
        if (!base.endsWith("/")) {
            base += "/";
        }
        return base + (path.startsWith("/") ? path.substring(1) : path);
    }

    abstract Request buildRequest();

    /** The answer as a String, or parsed by Gson into the given class. */
    public <T> ObservableCall<T> c(Class<T> type) {
        return new ObservableCall<>(this, type);
    }
}
