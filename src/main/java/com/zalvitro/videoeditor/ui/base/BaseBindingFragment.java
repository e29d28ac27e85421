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
 * Fragment base whose VB binding lives from onCreateView until H clears it; context is kept from
 * onAttach.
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
    public final void E(Bundle savedInstanceState) {
        super.E(savedInstanceState);
        // Any exception from e0 is dropped, so this method always returns normally.
        try {
            e0();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // A new binding is made on every onCreateView, so after H it stays null until the view is
        // created again.
        binding = ViewBindingUtil.b(this, inflater, container);
        return binding.getRoot();
    }

    @Override
    public final void H() {
        // 代替父类调用，标记回调已执行
        E = true;
        // 清理引用
        binding = null;
    }

    @Override
    public final void K() {
        // super.K is not called; E is set directly and Glide failures are ignored.
        E = true;
        try {
            Glide.b(m()).c(this).m();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void L() {
        E = true;
        try {
            Glide.b(m()).c(this).p();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void P(View view) {
        initView(view);
    }
}
