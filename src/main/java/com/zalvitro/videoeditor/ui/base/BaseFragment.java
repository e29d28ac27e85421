/*
 * Lifecycle base for simple fragments: subclasses supply only a layout id and initView, because
 * every lifecycle override here is final. Glide requests for the fragment are paused and resumed
 * alongside it.
 */
package com.zalvitro.videoeditor.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * Fragment base that inflates getLayoutId and hands the resulting view to initView from
 * onViewCreated.
 */
public abstract class BaseFragment extends Fragment {
    public abstract int getLayoutId();

    public abstract void initView(View view);

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // requireContext throws IllegalStateException when the fragment is not attached; the
            // exception is dropped and the context unused, so onCreate always returns normally.
            requireContext();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            Glide.with(this).pauseRequests();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // As in onPause, Glide errors are ignored.
        try {
            Glide.with(this).resumeRequests();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        initView(view);
    }
}
