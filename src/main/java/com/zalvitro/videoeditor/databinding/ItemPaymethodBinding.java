/*
 * Binds R.layout.item_paymethod, a LinearLayout row with two ImageViews, ivLogo and ivSelect, and
 * a TextView, tvPayMethod. The inflate overloads inflate the layout and call bind. bind resolves
 * the three children in that order and builds the binding only when all are present; otherwise it
 * throws an exception naming the first missing id.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;

public final class ItemPaymethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvPayMethod;

  private ItemPaymethodBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull ImageView ivSelect, @NonNull TextView tvPayMethod) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivSelect = ivSelect;
    this.tvPayMethod = tvPayMethod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_paymethod, parent, false);
    // Attaching by hand needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymethodBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup. If ivLogo is found but ivSelect is not, the break
    // leaves id at R.id.ivSelect and tvPayMethod is never looked up.
    int id;
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvPayMethod;
      TextView tvPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethod == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ItemPaymethodBinding((LinearLayout) rootView, ivLogo, ivSelect, tvPayMethod);
    }
    // Turns the int id into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
