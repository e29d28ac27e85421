// Stand-in for the RxHttp library: a POST whose body is a JSON object of the added fields.
package rxhttp.wrapper.param;

import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class RxHttpJsonParam extends RxHttp {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final String path;
    private final JsonObject body = new JsonObject();
    private String token;

    RxHttpJsonParam(String path) {
        this.path = path;
    }

    /** Adds a string field. */
    public RxHttpJsonParam f(String value, String key) {
        body.addProperty(key, value);
        return this;
    }

    /** Adds a number field. */
    public RxHttpJsonParam f(int value, String key) {
        body.addProperty(key, value);
        return this;
    }

    /** Sends the stored login token in the "token" header. */
    public RxHttpJsonParam d(String token) {
        this.token = token;
        return this;
    }

    @Override
    Request buildRequest() {
        Request.Builder builder = new Request.Builder()
                .url(resolve(path))
                .post(RequestBody.create(body.toString(), JSON));
        if (token != null) {
            builder.header("token", token);
        }
        return builder.build();
    }
}
