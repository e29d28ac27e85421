// Stand-in for the RxHttp library: a request without a body (the app's GET downloads).
package rxhttp.wrapper.param;

public final class NoBodyParam {
    final String url;
    final Method method;

    public NoBodyParam(String url, Method method) {
        this.url = url;
        this.method = method;
    }
}
