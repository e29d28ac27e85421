package com.zalvitro.videoeditor.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.dylanc.viewbinding.base.ViewBindingUtil;

/**
 * Fragment base whose VB binding lives from onCreateView until onDestroyView clears it; context is
 * kept from onAttach.
 */
public abstract class BaseBindingFragment<VB extends ViewBinding> extends Fragment {
    public VB binding;
    public Context context;

    public abstract void initView(View view);

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from requireContext is dropped, so this method always returns normally.
        try {
            requireContext();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // A new binding is made on every onCreateView, so after onDestroyView it stays null until
        // the view is created again.
        binding = ViewBindingUtil.b(this, inflater, container);
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // 清理引用
        binding = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Glide failures are ignored.
        try {
            Glide.with(this).pauseRequests();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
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
