/*
 * Turns the customview_privacy_protocol layout into an object holding typed references to its
 * views. inflate builds the view tree and passes its root to bind, which looks up eight
 * descendants by resource id in a fixed order and hands them, with the root, to the private
 * constructor. bind throws at the first id it cannot find, so any object it returns has every
 * field set. The root must be a LinearLayout, and it is stored twice, as rootView and as layout.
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

/**
 * 隐私协议自定义布局绑定
 */
public final class CustomviewPrivacyProtocolBinding implements ViewBinding {
  /**
   * This is the same LinearLayout object that bind also stores in layout, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView content3;

  /**
   * This field is not looked up by id: bind casts the root view itself into it, so layout and
   * getRoot() are the same object.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final TextView privacyProtocolContent1;

  @NonNull
  public final TextView privacyProtocolContent2;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView yes;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument reaches
   * it as null.
   */
  private CustomviewPrivacyProtocolBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancel, @NonNull TextView content, @NonNull TextView content3,
      @NonNull LinearLayout layout, @NonNull LinearLayout llLayout,
      @NonNull TextView privacyProtocolContent1, @NonNull TextView privacyProtocolContent2,
      @NonNull TextView title, @NonNull TextView yes) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.content3 = content3;
    this.layout = layout;
    this.llLayout = llLayout;
    this.privacyProtocolContent1 = privacyProtocolContent1;
    this.privacyProtocolContent2 = privacyProtocolContent2;
    this.title = title;
    this.yes = yes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomviewPrivacyProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets layout params for that parent; the
   * inflater never attaches it. When attachToParent is true, parent must not be null, because
   * addView is called on it directly.
   */
  @NonNull
  public static CustomviewPrivacyProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customview_privacy_protocol, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if a lookup then fails, the view stays inside
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomviewPrivacyProtocolBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.cancel;
      // The lookup searches the root's descendants. A view with this id but another class fails
      // with ClassCastException at this assignment instead of taking the missing-view path.
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_3;
      TextView content3 = ViewBindings.findChildViewById(rootView, id);
      if (content3 == null) {
        break missingId;
      }

      // The cast runs after three lookups. A root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-view exception.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.ll_layout;
      LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.privacy_protocol_content1;
      TextView privacyProtocolContent1 = ViewBindings.findChildViewById(rootView, id);
      if (privacyProtocolContent1 == null) {
        break missingId;
      }

      id = R.id.privacy_protocol_content2;
      TextView privacyProtocolContent2 = ViewBindings.findChildViewById(rootView, id);
      if (privacyProtocolContent2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yes;
      TextView yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups returned a view.
      return new CustomviewPrivacyProtocolBinding((LinearLayout) rootView, cancel, content,
          content3, layout, llLayout, privacyProtocolContent1, privacyProtocolContent2, title, yes);
    }
    // For example, if the view with id content is absent, id still holds R.id.content here, and
    // the message ends with a name of the form package:id/content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
