/*
 * Holds typed references to the views of the act_video_transcode layout, so callers need no casts
 * or repeated lookups. An instance comes either from inflate, which builds the layout and then
 * binds it, or from bind, when the view tree already exists. bind looks up each of the fourteen
 * required child views by ID, in the order the fields are declared. It calls the private
 * constructor only after all fourteen are found, so every public field of a returned instance is
 * non-null.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;

public final class ActVideoTranscodeBinding implements ViewBinding {
  /**
   * Root of the bound tree, reached only through getRoot. getRoot returns LinearLayout rather than
   * plain View, so callers can use the root without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton btnAddMixAudio;

  @NonNull
  public final RadioButton btnTranscode;

  @NonNull
  public final EditText etBitrate;

  @NonNull
  public final EditText etHeight;

  @NonNull
  public final EditText etMaxFps;

  @NonNull
  public final EditText etWidth;

  @NonNull
  public final Spinner spinnerRotation;

  @NonNull
  public final TextView tvMixAudioFile;

  @NonNull
  public final TextView tvRotate;

  @NonNull
  public final TextView tvSrcVideoBitrate;

  @NonNull
  public final TextView tvSrcVideoPath;

  @NonNull
  public final TextView tvSrcVideoRotation;

  @NonNull
  public final TextView tvSrcVideoSize;

  @NonNull
  public final TextView tvSrcVideoSizeRotation;

  /**
   * Private, so instances come only from bind, which has already checked every reference. The
   * constructor stores the views without further checks.
   */
  private ActVideoTranscodeBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton btnAddMixAudio, @NonNull RadioButton btnTranscode,
      @NonNull EditText etBitrate, @NonNull EditText etHeight, @NonNull EditText etMaxFps,
      @NonNull EditText etWidth, @NonNull Spinner spinnerRotation, @NonNull TextView tvMixAudioFile,
      @NonNull TextView tvRotate, @NonNull TextView tvSrcVideoBitrate,
      @NonNull TextView tvSrcVideoPath, @NonNull TextView tvSrcVideoRotation,
      @NonNull TextView tvSrcVideoSize, @NonNull TextView tvSrcVideoSizeRotation) {
    this.rootView = rootView;
    this.btnAddMixAudio = btnAddMixAudio;
    this.btnTranscode = btnTranscode;
    this.etBitrate = etBitrate;
    this.etHeight = etHeight;
    this.etMaxFps = etMaxFps;
    this.etWidth = etWidth;
    this.spinnerRotation = spinnerRotation;
    this.tvMixAudioFile = tvMixAudioFile;
    this.tvRotate = tvRotate;
    this.tvSrcVideoBitrate = tvSrcVideoBitrate;
    this.tvSrcVideoPath = tvSrcVideoPath;
    this.tvSrcVideoRotation = tvSrcVideoRotation;
    this.tvSrcVideoSize = tvSrcVideoSize;
    this.tvSrcVideoSizeRotation = tvSrcVideoSizeRotation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVideoTranscodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the inflated root is returned detached and is not
    // added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVideoTranscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and the inflater
    // returns the layout's own root rather than parent. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.act_video_transcode, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActVideoTranscodeBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID that was not
    // found, and the code after the block reports it. For example, if etHeight is absent,
    // btnAddMixAudio, btnTranscode and etBitrate are found first and the exception names etHeight.
    missingId: {
      id = R.id.btnAddMixAudio;
      // findChildViewById searches only below rootView, never rootView itself. Its generic result
      // is cast to the declared type on assignment, so a view with this ID but a different class
      // throws ClassCastException instead of yielding null.
      RadioButton btnAddMixAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMixAudio == null) {
        break missingId;
      }

      id = R.id.btnTranscode;
      RadioButton btnTranscode = ViewBindings.findChildViewById(rootView, id);
      if (btnTranscode == null) {
        break missingId;
      }

      id = R.id.etBitrate;
      EditText etBitrate = ViewBindings.findChildViewById(rootView, id);
      if (etBitrate == null) {
        break missingId;
      }

      id = R.id.etHeight;
      EditText etHeight = ViewBindings.findChildViewById(rootView, id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.etMaxFps;
      EditText etMaxFps = ViewBindings.findChildViewById(rootView, id);
      if (etMaxFps == null) {
        break missingId;
      }

      id = R.id.etWidth;
      EditText etWidth = ViewBindings.findChildViewById(rootView, id);
      if (etWidth == null) {
        break missingId;
      }

      id = R.id.spinnerRotation;
      Spinner spinnerRotation = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRotation == null) {
        break missingId;
      }

      id = R.id.tvMixAudioFile;
      TextView tvMixAudioFile = ViewBindings.findChildViewById(rootView, id);
      if (tvMixAudioFile == null) {
        break missingId;
      }

      id = R.id.tvRotate;
      TextView tvRotate = ViewBindings.findChildViewById(rootView, id);
      if (tvRotate == null) {
        break missingId;
      }

      id = R.id.tvSrcVideoBitrate;
      TextView tvSrcVideoBitrate = ViewBindings.findChildViewById(rootView, id);
      if (tvSrcVideoBitrate == null) {
        break missingId;
      }

      id = R.id.tvSrcVideoPath;
      TextView tvSrcVideoPath = ViewBindings.findChildViewById(rootView, id);
      if (tvSrcVideoPath == null) {
        break missingId;
      }

      id = R.id.tvSrcVideoRotation;
      TextView tvSrcVideoRotation = ViewBindings.findChildViewById(rootView, id);
      if (tvSrcVideoRotation == null) {
        break missingId;
      }

      id = R.id.tvSrcVideoSize;
      TextView tvSrcVideoSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSrcVideoSize == null) {
        break missingId;
      }

      id = R.id.tvSrcVideoSizeRotation;
      TextView tvSrcVideoSizeRotation = ViewBindings.findChildViewById(rootView, id);
      if (tvSrcVideoSizeRotation == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The cast requires the layout's root to be
      // a LinearLayout.
      return new ActVideoTranscodeBinding((LinearLayout) rootView, btnAddMixAudio, btnTranscode,
          etBitrate, etHeight, etMaxFps, etWidth, spinnerRotation, tvMixAudioFile, tvRotate,
          tvSrcVideoBitrate, tvSrcVideoPath, tvSrcVideoRotation, tvSrcVideoSize,
          tvSrcVideoSizeRotation);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
