// Stand-in for the RxHttp library: a download call that also hands each progress report to a
// consumer; downstream it emits only the result.
package rxhttp.wrapper.param;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Consumer;

import rxhttp.wrapper.entity.Progress;

public final class ObservableProgress<T> extends Observable<T> {
    private final ObservableCall<T> call;
    private final Consumer<Progress> progressConsumer;

    ObservableProgress(ObservableCall<T> call, Consumer<Progress> progressConsumer) {
        this.call = call;
        this.progressConsumer = progressConsumer;
    }

    /** Progress is reported on the thread doing the download; a throwing consumer fails it. */
    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        call.run(observer, (current, total, speed) -> {
            try {
                progressConsumer.accept(new Progress(current, total, speed));
            } catch (Throwable t) {
                throw Exceptions.propagate(t);
            }
        });
    }
}
