// Stand-in for the RxHttp library: the HTTP methods the app's requests use.
package rxhttp.wrapper.param;

public enum Method {
    GET,
    POST
}
