/*
 * Binds the act_video_md5 layout to typed fields: two radio buttons, four text views and a
 * VideoView under a LinearLayout root. Inflate builds the tree and delegates to bind. Bind
 * resolves the seven children one by one and either returns them in an immutable holder or throws
 * a NullPointerException naming the first missing id. The holder adds no behaviour of its own;
 * callers read the public fields after construction.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;

public final class ActVideoMd5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton btnModify;

  @NonNull
  public final RadioButton btnSavePhone;

  @NonNull
  public final TextView textAfter;

  @NonNull
  public final TextView textBefore;

  @NonNull
  public final TextView textBeforeValues;

  @NonNull
  public final TextView textProcessedvideoValues;

  @NonNull
  public final VideoView videoPlay;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private ActVideoMd5Binding(@NonNull LinearLayout rootView, @NonNull RadioButton btnModify,
      @NonNull RadioButton btnSavePhone, @NonNull TextView textAfter, @NonNull TextView textBefore,
      @NonNull TextView textBeforeValues, @NonNull TextView textProcessedvideoValues,
      @NonNull VideoView videoPlay) {
    this.rootView = rootView;
    this.btnModify = btnModify;
    this.btnSavePhone = btnSavePhone;
    this.textAfter = textAfter;
    this.textBefore = textBefore;
    this.textBeforeValues = textBeforeValues;
    this.textProcessedvideoValues = textProcessedvideoValues;
    this.videoPlay = videoPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVideoMd5Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root: no parent to take layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVideoMd5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the return value the layout's root, which bind
    // expects. Attaching is then done by hand, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.act_video_md5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVideoMd5Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from anywhere inside jumps past the constructor call to the throw, with id naming
    // the lookup that came back null.
    missingId: {
      id = R.id.btn_modify;
      RadioButton btnModify = ViewBindings.findChildViewById(rootView, id);
      if (btnModify == null) {
        break missingId;
      }

      id = R.id.btn_save_phone;
      RadioButton btnSavePhone = ViewBindings.findChildViewById(rootView, id);
      if (btnSavePhone == null) {
        break missingId;
      }

      id = R.id.text_after;
      TextView textAfter = ViewBindings.findChildViewById(rootView, id);
      if (textAfter == null) {
        break missingId;
      }

      id = R.id.text_before;
      TextView textBefore = ViewBindings.findChildViewById(rootView, id);
      if (textBefore == null) {
        break missingId;
      }

      id = R.id.text_before_values;
      TextView textBeforeValues = ViewBindings.findChildViewById(rootView, id);
      if (textBeforeValues == null) {
        break missingId;
      }

      id = R.id.text_processedvideo_values;
      TextView textProcessedvideoValues = ViewBindings.findChildViewById(rootView, id);
      if (textProcessedvideoValues == null) {
        break missingId;
      }

      // Checked last, so when several views are absent, the error names the earliest in this
      // order; with text_after and video_play both missing, it reports text_after.
      id = R.id.video_play;
      VideoView videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a top view that is not a LinearLayout throws
      // ClassCastException here.
      return new ActVideoMd5Binding((LinearLayout) rootView, btnModify, btnSavePhone, textAfter,
          textBefore, textBeforeValues, textProcessedvideoValues, videoPlay);
    }
    // Only reachable after a break; the numeric id is turned into its resource name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
