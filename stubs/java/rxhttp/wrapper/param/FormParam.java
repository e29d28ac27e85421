// Stand-in for the RxHttp library: a multipart form request (the app's file upload).
package rxhttp.wrapper.param;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class FormParam {
    final String url;
    final Method method;
    final List<File> files = new ArrayList<>();

    public FormParam(String url, Method method) {
        this.url = url;
        this.method = method;
    }
}
