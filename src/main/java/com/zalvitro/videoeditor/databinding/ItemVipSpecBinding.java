/*
 * Wraps the item_vip_spec layout, whose FrameLayout root holds a ConstraintLayout, a LinearLayout
 * and five text views. Each inflate overload inflates the layout detached and then passes the root
 * to bind. bind searches the root's subtree for the seven ids one after another, and either
 * returns a binding with all seven fields set or throws for the first missing one. The fields are
 * final and set once in the constructor, so a binding stays tied to the single view tree it was
 * built from.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;

public final class ItemVipSpecBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout csPay;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvPayTitle;

  @NonNull
  public final TextView tvPayValue;

  @NonNull
  public final TextView tvValueDesc1;

  @NonNull
  public final TextView tvValueDesc2;

  private ItemVipSpecBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout csPay,
      @NonNull LinearLayout llPrice, @NonNull TextView tvDiscount, @NonNull TextView tvPayTitle,
      @NonNull TextView tvPayValue, @NonNull TextView tvValueDesc1,
      @NonNull TextView tvValueDesc2) {
    this.rootView = rootView;
    this.csPay = csPay;
    this.llPrice = llPrice;
    this.tvDiscount = tvDiscount;
    this.tvPayTitle = tvPayTitle;
    this.tvPayValue = tvPayValue;
    this.tvValueDesc1 = tvValueDesc1;
    this.tvValueDesc2 = tvValueDesc2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipSpecBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is inflated with no parent and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipSpecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_spec, parent, false);
    // Adding here, after inflating with attachToRoot false, keeps root pointing at the layout's
    // own root view; parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipSpecBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The seven lookups run in declaration order from cs_pay to tv_value_desc2. The first null
    // ends the search, so no later id is looked up once one is missing.
    missingId: {
      id = R.id.cs_pay;
      ConstraintLayout csPay = ViewBindings.findChildViewById(rootView, id);
      if (csPay == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_pay_title;
      TextView tvPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTitle == null) {
        break missingId;
      }

      id = R.id.tv_pay_value;
      TextView tvPayValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPayValue == null) {
        break missingId;
      }

      id = R.id.tv_value_desc1;
      TextView tvValueDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValueDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_value_desc2;
      TextView tvValueDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValueDesc2 == null) {
        break missingId;
      }

      // The cast ties bind to a FrameLayout root; a view of another type fails with
      // ClassCastException even when every child exists.
      return new ItemVipSpecBinding((FrameLayout) rootView, csPay, llPrice, tvDiscount, tvPayTitle,
          tvPayValue, tvValueDesc1, tvValueDesc2);
    }
    // For example, if tv_discount is absent, id still holds R.id.tv_discount, and the message ends
    // with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
