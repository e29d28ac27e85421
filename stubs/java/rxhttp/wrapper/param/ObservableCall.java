// Stand-in for the RxHttp library: one HTTP call as an RxJava3 Observable. Each subscription runs
// the request (blocking, on the subscribing thread) through the client in RxHttpPlugins and
// emits one parsed answer; transport errors (ConnectException, UnknownHostException,
// SocketTimeoutException...) and non-2xx answers go to onError. Disposing cancels the call.
package rxhttp.wrapper.param;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.callback.ProgressCallback;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.parse.StreamParser;
import rxhttp.wrapper.utils.LogUtil;

public final class ObservableCall<T> extends Observable<T> {
    private static final Gson GSON = new Gson();

    private final RxHttp http;
    private final StreamParser<T> parser;
    private final Class<T> type;

    /** A streamed download: the parser writes the body to a file and gives its path. */
    public ObservableCall(RxHttp http, StreamParser<T> parser) {
        this.http = http;
        this.parser = parser;
        this.type = null;
    }

    ObservableCall(RxHttp http, Class<T> type) {
        this.http = http;
        this.parser = null;
        this.type = type;
    }

    /** The same call, also handing each download progress report to the consumer. */
    public ObservableProgress<T> c(Consumer<Progress> progressConsumer) {
        return new ObservableProgress<>(this, progressConsumer);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        run(observer, null);
    }

    void run(Observer<? super T> observer, ProgressCallback callback) {
        Call call;
        try {
            call = RxHttpPlugins.e.a.newCall(http.buildRequest());
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            observer.onSubscribe(Disposable.empty());
            observer.onError(t);
            return;
        }
        Disposable disposable = Disposable.fromAction(call::cancel);
        observer.onSubscribe(disposable);
        T value;
        try (Response response = call.execute()) {
            Request request = response.request();
            if (LogUtil.a) {
                Log.d("RxHttp", request.method() + " " + request.url() + " -> " + response.code());
            }
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + request.url());
            }
            value = parse(response, callback);
            if (value == null) {
                throw new IOException("Empty answer from " + request.url());
            }
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            if (!disposable.isDisposed()) {
                observer.onError(t);
            }
            return;
        }
        if (!disposable.isDisposed()) {
            observer.onNext(value);
            observer.onComplete();
        }
    }

    @SuppressWarnings("unchecked")
    private T parse(Response response, ProgressCallback callback) throws IOException {
        if (parser != null) {
            return parser.parse(response.body(), callback);
        }
        String body = response.body().string();
        return type == String.class ? (T) body : GSON.fromJson(body, type);
    }
}
