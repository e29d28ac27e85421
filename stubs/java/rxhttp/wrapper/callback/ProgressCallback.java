// Stand-in for the RxHttp library: receives download progress as it is written.
package rxhttp.wrapper.callback;

public interface ProgressCallback {
    /** Bytes written so far, total bytes (-1 when unknown), bytes per second. */
    void a(long current, long total, long speed);
}
