/*
 * Binds the editor_volume_setting layout, whose root is a RelativeLayout, to typed fields. bind
 * first takes the root itself as audioMixVolumeSetting, then looks up five children by id in a
 * fixed order. It throws NullPointerException naming the first child it cannot find, and otherwise
 * constructs the object. Both inflate overloads lead to bind, so every instance has all fields
 * set.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;

/**
 * 视频声音编辑器布局绑定
 */
public final class EditorVolumeSettingBinding implements ViewBinding {
  /**
   * This is the same object as audioMixVolumeSetting; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field aliases the root rather than a child, and it is never looked up by id.
   */
  @NonNull
  public final RelativeLayout audioMixVolumeSetting;

  @NonNull
  public final View divideLine;

  @NonNull
  public final SeekBar srcVolumeSeekbar;

  @NonNull
  public final TextView srcVolumeText;

  @NonNull
  public final TextView srcVolumeValue;

  @NonNull
  public final TextView volumeSettingTitle;

  /**
   * Only bind calls this, passing the root twice, as rootView and as audioMixVolumeSetting.
   */
  private EditorVolumeSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout audioMixVolumeSetting, @NonNull View divideLine,
      @NonNull SeekBar srcVolumeSeekbar, @NonNull TextView srcVolumeText,
      @NonNull TextView srcVolumeValue, @NonNull TextView volumeSettingTitle) {
    this.rootView = rootView;
    this.audioMixVolumeSetting = audioMixVolumeSetting;
    this.divideLine = divideLine;
    this.srcVolumeSeekbar = srcVolumeSeekbar;
    this.srcVolumeText = srcVolumeText;
    this.srcVolumeValue = srcVolumeValue;
    this.volumeSettingTitle = volumeSettingTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorVolumeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorVolumeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; attaching is done separately just below.
    View root = inflater.inflate(R.layout.editor_volume_setting, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here. The add precedes bind, so a lookup
      // failure leaves the view attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorVolumeSettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // This first step casts the root rather than looking up an id, so a root that is not a
      // RelativeLayout throws ClassCastException before any child is checked. No break can come
      // before id is first assigned, because the code after the block reads id.
      RelativeLayout audioMixVolumeSetting = (RelativeLayout) rootView;

      id = R.id.divideLine;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.src_volume_seekbar;
      SeekBar srcVolumeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (srcVolumeSeekbar == null) {
        break missingId;
      }

      id = R.id.src_volume_text;
      TextView srcVolumeText = ViewBindings.findChildViewById(rootView, id);
      if (srcVolumeText == null) {
        break missingId;
      }

      id = R.id.src_volume_value;
      TextView srcVolumeValue = ViewBindings.findChildViewById(rootView, id);
      if (srcVolumeValue == null) {
        break missingId;
      }

      id = R.id.volume_setting_title;
      TextView volumeSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (volumeSettingTitle == null) {
        break missingId;
      }

      // Reached only with all five lookups non-null; the root is cast a second time here to fill
      // rootView.
      return new EditorVolumeSettingBinding((RelativeLayout) rootView, audioMixVolumeSetting,
          divideLine, srcVolumeSeekbar, srcVolumeText, srcVolumeValue, volumeSettingTitle);
    }
    // For example, if volume_setting_title alone is absent, the four earlier views are found and
    // the message names volume_setting_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
