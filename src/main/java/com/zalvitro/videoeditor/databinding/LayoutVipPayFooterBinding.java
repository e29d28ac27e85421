/*
 * Binds the layout_vip_pay_footer layout, a ConstraintLayout root with three text views for an
 * agreement, a description and a hint title. Callers get an instance from inflate or bind. bind
 * finds each child by id in the root's subtree and returns the binding only when all three exist;
 * otherwise it throws a NullPointerException that names the missing resource.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;

public final class LayoutVipPayFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHintTitle;

  private LayoutVipPayFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAgreement, @NonNull TextView tvDesc, @NonNull TextView tvHintTitle) {
    this.rootView = rootView;
    this.tvAgreement = tvAgreement;
    this.tvDesc = tvDesc;
    this.tvHintTitle = tvHintTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipPayFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument overload leaves the root without a parent, so the caller must add it to
    // a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipPayFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root rather than the parent matters because bind casts it to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.layout_vip_pay_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipPayFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Checks go tv_agreement, tv_desc, tv_hint_title. id is updated before each lookup, so the
    // code after the block always knows which one failed.
    missingId: {
      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_hint_title;
      TextView tvHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTitle == null) {
        break missingId;
      }

      return new LayoutVipPayFooterBinding((ConstraintLayout) rootView, tvAgreement, tvDesc,
          tvHintTitle);
    }
    // Only the first missing id is reported; any ids after it in the order above were never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
