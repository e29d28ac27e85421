package com.zalvitro.videoeditor.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * Fragment base that inflates getLayoutId and hands the resulting view to initView from P.
 */
public abstract class BaseFragment extends Fragment {
    public abstract int getLayoutId();

    public abstract void initView(View view);

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void E(Bundle savedInstanceState) {
        super.E(savedInstanceState);
        try {
            e0();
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
    public final void K() {
        // 代替父类调用，标记回调已执行
        E = true;
        try {
            // Glide failures are caught and dropped, so this callback never throws because of
            // them.
            Glide.b(m()).c(this).m();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void L() {
        // As in K, super is not called, E is set directly and Glide errors are ignored.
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
