/*
 * Binds the fragment_images_result layout to a save button and an image list along the same
 * inflate-then-bind path: the root must be a LinearLayout containing buttonSavePhone and rvImages,
 * or bind throws.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;

public final class FragmentImagesResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton buttonSavePhone;

  /**
   * Only the RecyclerView reference is kept here; this class sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rvImages;

  private FragmentImagesResultBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton buttonSavePhone, @NonNull RecyclerView rvImages) {
    this.rootView = rootView;
    this.buttonSavePhone = buttonSavePhone;
    this.rvImages = rvImages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagesResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no LayoutParams from its XML layout_ attributes
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImagesResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_images_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagesResultBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Lookups run in declaration order and stop at the first null, so a layout missing both ids
    // reports only buttonSavePhone.
    missingId: {
      id = R.id.buttonSavePhone;
      RadioButton buttonSavePhone = ViewBindings.findChildViewById(rootView, id);
      if (buttonSavePhone == null) {
        break missingId;
      }

      id = R.id.rvImages;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      return new FragmentImagesResultBinding((LinearLayout) rootView, buttonSavePhone, rvImages);
    }
    // The resource name, not the raw integer, goes into the message, so the missing view is
    // readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
