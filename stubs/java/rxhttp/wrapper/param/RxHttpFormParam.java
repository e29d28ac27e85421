// Stand-in for the RxHttp library: builder for a multipart form request.
package rxhttp.wrapper.param;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class RxHttpFormParam extends RxHttp {
    private final FormParam param;

    public RxHttpFormParam(FormParam param) {
        this.param = param;
    }

    /** Adds the file as a form part named "file", under its own file name. */
    public RxHttpFormParam f(File file) {
        param.files.add(file);
        return this;
    }

    @Override
    Request buildRequest() {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (File file : param.files) {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = MediaType.get(type != null ? type : "application/octet-stream");
            form.addFormDataPart("file", file.getName(), RequestBody.create(file, mediaType));
        }
        return new Request.Builder()
                .url(resolve(param.url))
                .method(param.method.name(), form.build())
                .build();
    }
}
