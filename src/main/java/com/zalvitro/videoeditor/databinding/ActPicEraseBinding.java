/*
 * View binding for the act_pic_erase layout. bind resolves ten required children under a
 * LinearLayout root, including a FrameLayout, two ImageViews, four LinearLayouts, a RelativeLayout
 * and two TextViews, and keeps them in final fields. Lookups stop at the first missing ID, which
 * is named in the thrown exception. inflate creates the tree detached, attaches it on request and
 * binds it, and getRoot returns the root.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;

public final class ActPicEraseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ImageView iv;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llAction;
    @NonNull
    public final LinearLayout llIntro;
    @NonNull
    public final LinearLayout llSave;
    @NonNull
    public final LinearLayout llShare;
    /**
     * Typed RelativeLayout, and bind casts the ll_toolbar view to that type, so the layout must
     * declare it as a RelativeLayout or a subclass.
     */
    @NonNull
    public final RelativeLayout llToolbar;
    @NonNull
    public final TextView tvEnd;
    @NonNull
    public final TextView tvTitle;

    private ActPicEraseBinding(@NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout,
                               @NonNull ImageView imageView, @NonNull ImageView imageView2,
                               @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
                               @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5,
                               @NonNull RelativeLayout relativeLayout,
                               @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.frame = frameLayout;
        this.iv = imageView;
        this.ivBack = imageView2;
        this.llAction = linearLayout2;
        this.llIntro = linearLayout3;
        this.llSave = linearLayout4;
        this.llShare = linearLayout5;
        this.llToolbar = relativeLayout;
        this.tvEnd = textView;
        this.tvTitle = textView2;
    }

    @NonNull
    public static ActPicEraseBinding bind(@NonNull View view) {
        // Each lookup stores its ID in i before searching. If frame, iv and iv_back are found but
        // ll_action is not, the exception names ll_action and the other six lookups never run.
        int i = R.id.frame;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.frame);
        if (frameLayout != null) {
            i = R.id.iv;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv);
            if (imageView != null) {
                i = R.id.iv_back;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
                if (imageView2 != null) {
                    i = R.id.ll_action;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_action);
                    if (linearLayout != null) {
                        i = R.id.ll_intro;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_intro);
                        if (linearLayout2 != null) {
                            i = R.id.ll_save;
                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_save);
                            if (linearLayout3 != null) {
                                i = R.id.ll_share;
                                LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_share);
                                if (linearLayout4 != null) {
                                    i = R.id.ll_toolbar;
                                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.ll_toolbar);
                                    if (relativeLayout != null) {
                                        i = R.id.tv_end;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_end);
                                        if (textView != null) {
                                            i = R.id.tv_title;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                                            if (textView2 != null) {
                                                // The local names are shifted against the
                                                // constructor's parameter names: the local
                                                // linearLayout (ll_action) fills parameter
                                                // linearLayout2, and the cast root fills parameter
                                                // linearLayout. Four LinearLayouts, two ImageViews
                                                // and two TextViews are passed in the same type, so
                                                // their order here decides which field each view
                                                // ends up in.
                                                return new ActPicEraseBinding((LinearLayout) view, frameLayout, imageView, imageView2, linearLayout, linearLayout2, linearLayout3, linearLayout4, relativeLayout, textView, textView2);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; the message uses the resource name of the
        // ID stored in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActPicEraseBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null parent and no attachment, so the root gets no container layout parameters.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActPicEraseBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
                                             boolean attachToParent) {
        // Inflated detached whatever attachToParent says, so attaching is left to the addView
        // below.
        View inflate = layoutInflater.inflate(R.layout.act_pic_erase, viewGroup, false);
        if (attachToParent) {
            // A null viewGroup with attachToParent true makes this call throw.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout root that bind received and cast.
        return this.rootView;
    }
}
