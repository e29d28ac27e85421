// Stand-in for the RxLife library: RxLife.a(owner).a(observable).a(onNext, onError) subscribes on
// the io scheduler, delivers on the main thread and disposes when the owner is destroyed.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class RxLife {
    private final LifecycleOwner owner;

    private RxLife(LifecycleOwner owner) {
        this.owner = owner;
    }

    /** {@code owner} is an activity or a fragment. */
    public static RxLife a(LifecycleOwner owner) {
        return new RxLife(owner);
    }

    public <T> ObservableLife<T> a(Observable<T> upstream) {
        return new ObservableLife<>(owner, upstream);
    }

    public static final class ObservableLife<T> extends AbstractLifecycle {
        private final Observable<T> upstream;

        ObservableLife(LifecycleOwner owner, Observable<T> upstream) {
            super(owner);
            this.upstream = upstream;
        }

        public Disposable a(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
            bind(upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onNext, onError));
            return this;
        }
    }
}
