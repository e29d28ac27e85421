// Stand-in for the RxHttp library: builder for a request without a body.
package rxhttp.wrapper.param;

import okhttp3.Request;

public final class RxHttpNoBodyParam extends RxHttp {
    private final NoBodyParam param;

    public RxHttpNoBodyParam(NoBodyParam param) {
        this.param = param;
    }

    @Override
    Request buildRequest() {
        return new Request.Builder()
                .url(resolve(param.url))
                .method(param.method.name(), null)
                .build();
    }
}
