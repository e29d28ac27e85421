/*
 * Binds the membership list's header row from user data cached in shared preferences rather than
 * from the bound item. createViewHolder inflates the header layout and caches the avatar, name and
 * phone views. bind reads the avatar URL, name, phone and user code each time it runs, fills the
 * texts and hands the avatar URL to Glide. Missing keys read as empty strings, so a logged-out
 * user gets the generated ID label and an empty phone line.
 */
package com.zalvitro.videoeditor.ui.user.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.bean.VipHeadBean;
import com.zalvitro.videoeditor.ui.view.CircleImageView;
import com.zalvitro.videoeditor.ui.view.multitype.ItemViewBinder;
import com.zalvitro.videoeditor.utils.SharedPreferencesSettings;

public class VipHeadViewBinder extends ItemViewBinder<VipHeadBean, VipHeadViewBinder.ViewHolder> {

    @Override
    public final ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent) {
        View root = inflater.inflate(R.layout.adapter_item_vip_head, parent, false);
        ViewHolder holder = new ViewHolder(root);
        holder.avatarView = root.findViewById(R.id.circleImageView_my_img);
        holder.nameText = root.findViewById(R.id.textView_my_name);
        holder.phoneText = root.findViewById(R.id.textView_vips);
        return holder;
    }

    @Override
    public final void bind(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object item) {
        ViewHolder holder = (ViewHolder) viewHolder;

        Context context = holder.itemView.getContext();
        // A fresh settings wrapper is created on every bind, so values saved elsewhere, for
        // example after a login or profile edit, appear the next time the row is bound.
        SharedPreferencesSettings settings = new SharedPreferencesSettings(context);
        // 获取用户头像、名字、手机号
        String avatar = settings.preferences.getString("userUrl", "");
        String name = settings.preferences.getString("userName", "");
        String phone = settings.preferences.getString("userPhone", "");
        String idName = settings.preferences.getString("userCode", "");

        boolean empty = TextUtils.isEmpty(name);
        // An empty name or the literal text "null" falls back to the localized user-ID label
        // followed by "100" and the stored user code; for example, a code of 42 shows the label
        // then 10042.
        if (empty || "null".equals(name)) {
            String string = context.getString(R.string.user_id);
            holder.nameText.setText(string + "100" + idName);
        } else {
            holder.nameText.setText(name);
        }

        holder.phoneText.setText(phone);

        try {
            //加载用户头像
            RequestOptions requestOptions = new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);
            RequestManager manager = Glide.with(context);
            manager.asDrawable().load(avatar).apply(requestOptions).into(holder.avatarView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class ViewHolder
            extends RecyclerView.ViewHolder {

        public CircleImageView avatarView;
        public TextView nameText;
        public TextView phoneText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
