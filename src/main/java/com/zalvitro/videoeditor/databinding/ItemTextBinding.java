/*
 * Binds R.layout.item_text, a LinearLayout holding one TextView whose id and field are both named
 * TextView. inflate inflates the layout, and bind finds that child and wraps it with the root, or
 * throws when the child is missing.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;

public final class ItemTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field shares its name with the type, so in expressions inside this class the simple name
   * TextView refers to this field rather than the class.
   */
  @NonNull
  public final TextView TextView;

  private ItemTextBinding(@NonNull LinearLayout rootView, @NonNull TextView TextView) {
    this.rootView = rootView;
    this.TextView = TextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the root is added below only when attachToParent is true, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this single lookup fails, id keeps R.id.TextView for the error message.
      id = R.id.TextView;
      TextView TextView = ViewBindings.findChildViewById(rootView, id);
      if (TextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for the cast to succeed.
      return new ItemTextBinding((LinearLayout) rootView, TextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
