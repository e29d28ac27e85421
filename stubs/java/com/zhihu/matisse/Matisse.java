// Stand-in for the Matisse media picker: where the picker's result goes (an activity, or a
// fragment of it).
package com.zhihu.matisse;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public final class Matisse {
    final Activity activity;
    final Fragment fragment;

    public Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static Matisse a(Activity activity) {
        return new Matisse(activity, null);
    }
}
