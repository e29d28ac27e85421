/*
 * Binds the fragment_copywrite_result layout: inflate builds the tree, and bind looks up btnCopy
 * and then tvResult, returning an instance only when both exist under a LinearLayout root.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;

public final class FragmentCopywriteResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RadioButton, so the btnCopy id must resolve to a RadioButton or a subclass; a view of
   * another class fails with a ClassCastException inside bind.
   */
  @NonNull
  public final RadioButton btnCopy;

  @NonNull
  public final TextView tvResult;

  private FragmentCopywriteResultBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton btnCopy, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCopywriteResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCopywriteResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root rather than parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_copywrite_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCopywriteResultBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Example: if btnCopy exists but tvResult does not, id ends as R.id.tvResult, the break skips
    // the return, and the exception names tvResult.
    missingId: {
      id = R.id.btnCopy;
      RadioButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      return new FragmentCopywriteResultBinding((LinearLayout) rootView, btnCopy, tvResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
