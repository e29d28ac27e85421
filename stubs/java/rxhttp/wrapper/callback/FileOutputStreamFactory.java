// Stand-in for the RxHttp library: says where a streamed download is written.
package rxhttp.wrapper.callback;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileOutputStreamFactory {
    private final String path;

    public FileOutputStreamFactory(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** Opens the file for writing, replacing what it held. */
    public OutputStream open() throws IOException {
        return new FileOutputStream(path);
    }
}
