/*
 * Binds the act_video_join layout, whose root must be a LinearLayout, to two buttons and a
 * RecyclerView. Inflate creates the tree and passes the root to bind. Bind resolves the three
 * children by id in order and returns an immutable holder, or throws a NullPointerException naming
 * the first id it could not find.
 */
package com.zalvitro.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.videoeditor.R;

public final class ActVideoJoinBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which fulfils the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnStartJoin;

  @NonNull
  public final RecyclerView rvJoinVideos;

  private ActVideoJoinBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnStartJoin, @NonNull RecyclerView rvJoinVideos) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnStartJoin = btnStartJoin;
    this.rvJoinVideos = rvJoinVideos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVideoJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVideoJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the manual addView below does the attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.act_video_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVideoJoinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run btn_add, btn_start_join, rv_join_videos; if both buttons are missing, the error
    // names btn_add because it is checked first.
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_start_join;
      Button btnStartJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnStartJoin == null) {
        break missingId;
      }

      id = R.id.rv_join_videos;
      RecyclerView rvJoinVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvJoinVideos == null) {
        break missingId;
      }

      // The cast requires the top view of act_video_join to be a LinearLayout; otherwise
      // ClassCastException is thrown.
      return new ActVideoJoinBinding((LinearLayout) rootView, btnAdd, btnStartJoin, rvJoinVideos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
