/*
 * Binds the act_video_extract layout to typed fields under a LinearLayout root: an EditText,
 * several TextViews, two LinearLayout containers and a RadioButton. inflate creates the tree and
 * passes its root to bind. bind resolves each id in a fixed order and throws NullPointerException
 * naming the first one absent. The private constructor receives only views that were found, and
 * nothing in the binding changes the views themselves.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;

public final class ActVideoExtractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed RadioButton despite the btn prefix. The lookup result is cast to this type, so the
   * btn_extract_video view must be a RadioButton or a subclass.
   */
  @NonNull
  public final RadioButton btnExtractVideo;

  @NonNull
  public final TextView clearExtraction;

  /**
   * Its id is the camelCase editTextExtraction, unlike the underscore ids around it. The lookup
   * uses it exactly as spelled.
   */
  @NonNull
  public final EditText editTextExtraction;

  /**
   * llClear and llClearExtraction use separate ids, ll_clear and ll_clear_extraction, and both
   * must be present for bind to succeed.
   */
  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final LinearLayout llClearExtraction;

  @NonNull
  public final TextView textWordArticleMain;

  @NonNull
  public final TextView tvHowUse;

  @NonNull
  public final TextView tvPaste;

  private ActVideoExtractBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton btnExtractVideo, @NonNull TextView clearExtraction,
      @NonNull EditText editTextExtraction, @NonNull LinearLayout llClear,
      @NonNull LinearLayout llClearExtraction, @NonNull TextView textWordArticleMain,
      @NonNull TextView tvHowUse, @NonNull TextView tvPaste) {
    this.rootView = rootView;
    this.btnExtractVideo = btnExtractVideo;
    this.clearExtraction = clearExtraction;
    this.editTextExtraction = editTextExtraction;
    this.llClear = llClear;
    this.llClearExtraction = llClearExtraction;
    this.textWordArticleMain = textWordArticleMain;
    this.tvHowUse = tvHowUse;
    this.tvPaste = tvPaste;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVideoExtractBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the tree detached and dropping the XML root's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVideoExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so bind searches the layout's own root rather than the
    // parent the inflater would otherwise return.
    View root = inflater.inflate(R.layout.act_video_extract, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVideoExtractBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id tracks the last id searched. For example, if tv_how_use and tv_paste are both missing,
    // the break leaves id = R.id.tv_how_use and only that name is reported.
    missingId: {
      id = R.id.btn_extract_video;
      RadioButton btnExtractVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnExtractVideo == null) {
        break missingId;
      }

      id = R.id.clear_extraction;
      TextView clearExtraction = ViewBindings.findChildViewById(rootView, id);
      if (clearExtraction == null) {
        break missingId;
      }

      id = R.id.editTextExtraction;
      EditText editTextExtraction = ViewBindings.findChildViewById(rootView, id);
      if (editTextExtraction == null) {
        break missingId;
      }

      id = R.id.ll_clear;
      LinearLayout llClear = ViewBindings.findChildViewById(rootView, id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.ll_clear_extraction;
      LinearLayout llClearExtraction = ViewBindings.findChildViewById(rootView, id);
      if (llClearExtraction == null) {
        break missingId;
      }

      id = R.id.text_word_article_main;
      TextView textWordArticleMain = ViewBindings.findChildViewById(rootView, id);
      if (textWordArticleMain == null) {
        break missingId;
      }

      id = R.id.tv_how_use;
      TextView tvHowUse = ViewBindings.findChildViewById(rootView, id);
      if (tvHowUse == null) {
        break missingId;
      }

      id = R.id.tv_paste;
      TextView tvPaste = ViewBindings.findChildViewById(rootView, id);
      if (tvPaste == null) {
        break missingId;
      }

      // Runs only after all lookups succeed. The root is cast to LinearLayout here, so a different
      // root class throws ClassCastException at this point.
      return new ActVideoExtractBinding((LinearLayout) rootView, btnExtractVideo, clearExtraction,
          editTextExtraction, llClear, llClearExtraction, textWordArticleMain, tvHowUse, tvPaste);
    }
    // getResourceName converts the failing id into its package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
