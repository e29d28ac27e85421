// Stand-in for the RxHttp library: writes an answer body to a file, reporting progress, and
// gives the file's path as the result.
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import rxhttp.wrapper.callback.FileOutputStreamFactory;
import rxhttp.wrapper.callback.ProgressCallback;

public final class StreamParser<T> {
    private final FileOutputStreamFactory factory;

    public StreamParser(FileOutputStreamFactory factory) {
        this.factory = factory;
    }

    /**
     * Copies the body to the factory's file. With a known length, progress is reported each time
     * the whole percent goes up; without one, after every chunk. Returns the file path.
     */
    @SuppressWarnings("unchecked")
    public T parse(ResponseBody body, ProgressCallback callback) throws IOException {
        long total = body.contentLength();
        long current = 0;
        long lastCurrent = 0;
        long lastTime = System.currentTimeMillis();
        long lastPercent = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = factory.open()) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                if (callback == null) {
                    continue;
                }
                long percent = total > 0 ? current * 100 / total : -1;
                if (total <= 0 || percent > lastPercent) {
                    long now = System.currentTimeMillis();
                    long speed = (current - lastCurrent) * 1000 / Math.max(1, now - lastTime);
                    callback.a(current, total, speed);
                    lastCurrent = current;
                    lastTime = now;
                    lastPercent = percent;
                }
            }
        }
        return (T) factory.getPath();
    }
}
