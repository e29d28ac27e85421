// Stand-in for the RxHttp library: one download progress report.
package rxhttp.wrapper.entity;

public final class Progress {
    private final long current;
    private final long total;
    private final long speed;

    /** Bytes written so far, total bytes (-1 when the server gives no length), bytes per second. */
    public Progress(long current, long total, long speed) {
        this.current = current;
        this.total = total;
        this.speed = speed;
    }

    /** Done fraction, 0..1 (0 while the total is unknown). */
    public float a() {
        return total > 0 ? (float) current / total : 0f;
    }
}
