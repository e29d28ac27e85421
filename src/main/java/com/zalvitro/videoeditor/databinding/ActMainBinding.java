/*
 * View binding for the act_main layout. bind finds the NoScrollViewPager fragment_container and
 * the BottomNavigationView nav under a LinearLayout root, and throws with the resource name of
 * whichever is missing first. inflate creates the tree without attaching it, adds it to the parent
 * only on request and then binds it.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.ui.view.NoScrollViewPager;

public final class ActMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final NoScrollViewPager fragmentContainer;
    @NonNull
    public final BottomNavigationView nav;

    private ActMainBinding(@NonNull LinearLayout linearLayout,
                           @NonNull NoScrollViewPager noScrollViewPager, @NonNull BottomNavigationView bottomNavigationView) {
        this.rootView = linearLayout;
        this.fragmentContainer = noScrollViewPager;
        this.nav = bottomNavigationView;
    }

    @NonNull
    public static ActMainBinding bind(@NonNull View view) {
        int i = R.id.fragment_container;
        // The found view is cast to NoScrollViewPager, so if fragment_container is declared as
        // another view type this line throws ClassCastException.
        NoScrollViewPager noScrollViewPager = (NoScrollViewPager) ViewBindings.findChildViewById(view, R.id.fragment_container);
        if (noScrollViewPager != null) {
            i = R.id.nav;
            BottomNavigationView bottomNavigationView = (BottomNavigationView) ViewBindings.findChildViewById(view, R.id.nav);
            if (bottomNavigationView != null) {
                // Reached only when both children were found; the root is cast to LinearLayout.
                return new ActMainBinding((LinearLayout) view, noScrollViewPager, bottomNavigationView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
                                         boolean attachToParent) {
        // Attach is always false here, so the view is added to a parent at most once, by the
        // addView below.
        View inflate = layoutInflater.inflate(R.layout.act_main, viewGroup, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and then viewGroup must be non-null.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
