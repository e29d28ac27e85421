// Stand-in for the ViewBindingKTX library: inflates the ViewBinding named as a type argument of
// the owner's generic superclass (e.g. BaseBindingActivity<ActMainBinding>) through its static
// inflate method.
package com.dylanc.viewbinding.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class ViewBindingUtil {
    private ViewBindingUtil() {
    }

    /** For an activity: {@code inflate(LayoutInflater)}. */
    @SuppressWarnings("unchecked")
    public static <VB extends ViewBinding> VB a(Object owner, LayoutInflater inflater) {
        try {
            return (VB) bindingClass(owner).getMethod("inflate", LayoutInflater.class)
                    .invoke(null, inflater);
        } catch (ReflectiveOperationException e) {
            throw failure(owner, e);
        }
    }

    /** For a fragment or an adapter: {@code inflate(LayoutInflater, parent, false)}. */
    @SuppressWarnings("unchecked")
    public static <VB extends ViewBinding> VB b(Object owner, LayoutInflater inflater,
                                                ViewGroup parent) {
        try {
            // The parent is never attached: this stub always passes false, while the library's
            // version takes the attach-to-parent flag from its caller.
            return (VB) bindingClass(owner)
                    .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, false);
        } catch (ReflectiveOperationException e) {
            throw failure(owner, e);
        }
    }

    private static Class<?> bindingClass(Object owner) {
        for (Class<?> c = owner.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            // The library tries each type argument until one has a matching inflate method, but
            // this stub takes the first ViewBinding subclass it finds.
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                }
            }
        }
        throw new IllegalArgumentException("no ViewBinding type argument on " + owner.getClass());
    }

    private static RuntimeException failure(Object owner, ReflectiveOperationException e) {
        Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
        if (cause instanceof RuntimeException) {
            return (RuntimeException) cause;
        }
        return new IllegalStateException("cannot inflate the binding of " + owner.getClass(), cause);
    }
}
