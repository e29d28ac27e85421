/*
 * Exposes the views of the act_vip_center_payment layout as final fields: a RecyclerView and five
 * TextViews under a RelativeLayout root. inflate builds the layout and delegates to bind. bind
 * looks up each child in declaration order and builds the instance only when all six exist;
 * otherwise it throws, naming the first missing ID.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;

public final class ActVipCenterPaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound as found in the layout. This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rcCommon;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvSurePay;

  @NonNull
  public final TextView tvTip;

  private ActVipCenterPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rcCommon, @NonNull TextView tvLine, @NonNull TextView tvMoney,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvSurePay, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.rcCommon = rcCommon;
    this.tvLine = tvLine;
    this.tvMoney = tvMoney;
    this.tvOrderNumber = tvOrderNumber;
    this.tvSurePay = tvSurePay;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVipCenterPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVipCenterPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind receives the layout's own root. The manual
    // addView runs only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.act_vip_center_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVipCenterPaymentBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // On a missing view, control leaves this block with id set to that view's ID. For example, if
    // tvOrderNumber is absent, rcCommon, tvLine and tvMoney have been found and the exception
    // names tvOrderNumber.
    missingId: {
      id = R.id.rcCommon;
      RecyclerView rcCommon = ViewBindings.findChildViewById(rootView, id);
      if (rcCommon == null) {
        break missingId;
      }

      id = R.id.tvLine;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvSurePay;
      TextView tvSurePay = ViewBindings.findChildViewById(rootView, id);
      if (tvSurePay == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all six views exist. The cast requires the layout's root to be a
      // RelativeLayout.
      return new ActVipCenterPaymentBinding((RelativeLayout) rootView, rcCommon, tvLine, tvMoney,
          tvOrderNumber, tvSurePay, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
