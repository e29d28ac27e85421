// Stand-in for the RxLife library: a subscription bound to a LifecycleOwner, disposed when the
// owner's lifecycle reaches DESTROYED.
package com.rxjava.rxlife;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AbstractLifecycle implements LifecycleEventObserver, Disposable {
    private final LifecycleOwner owner;
    private final AtomicReference<Disposable> upstream = new AtomicReference<>();
    private volatile boolean disposed;

    protected AbstractLifecycle(LifecycleOwner owner) {
        this.owner = owner;
    }

    /** Starts watching {@code owner}'s lifecycle (a LifecycleOwner); runs on the main thread. */
    public static void a(AbstractLifecycle life, Object owner) {
        Lifecycle lifecycle = ((LifecycleOwner) owner).getLifecycle();
        if (life.disposed) {
            return;
        }
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            life.dispose();
        } else {
            lifecycle.addObserver(life);
        }
    }

    /** Keeps the upstream subscription and ties it to the owner's lifecycle. */
    protected final void bind(Disposable d) {
        upstream.set(d);
        if (disposed) {
            d.dispose();
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            a(this, owner);
        } else {
            AndroidSchedulers.mainThread().scheduleDirect(() -> a(this, owner));
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
            dispose();
        }
    }

    @Override
    public void dispose() {
        disposed = true;
        Disposable d = upstream.getAndSet(null);
        if (d != null) {
            d.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
