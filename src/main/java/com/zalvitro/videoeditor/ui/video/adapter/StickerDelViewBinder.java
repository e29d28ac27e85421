/*
 * Binds DelTipsBean rows of the sticker list, each showing the bean's tips text in a TextView
 * inflated from item_del_sticker. It has no click handling.
 */
package com.zalvitro.videoeditor.ui.video.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.ui.view.multitype.ItemViewBinder;
import com.zalvitro.videoeditor.video.model.DelTipsBean;

public class StickerDelViewBinder extends ItemViewBinder<DelTipsBean, StickerDelViewBinder.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public final void bind(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object obj) {
        ViewHolder vh = (ViewHolder) viewHolder;
        DelTipsBean item = (DelTipsBean) obj;
        // The holder is recycled, so the text is set on every bind and the last item's tips never
        // linger.
        vh.textView.setText(item.tips);
    }

    @Override
    public final ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent) {
        View view = inflater.inflate(R.layout.item_del_sticker, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The TextView is looked up once here so bind does not repeat findViewById.
        viewHolder.textView = view.findViewById(R.id.tips_tv);
        return viewHolder;
    }
}
