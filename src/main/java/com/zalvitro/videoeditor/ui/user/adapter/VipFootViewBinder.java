/*
 * Binds the footer row of the membership list: createViewHolder inflates the footer layout and
 * caches its agreement text view, and bind attaches a VipFootClickListener to that view and styles
 * it as an underlined link. The bound item itself is never read, so the row looks the same for any
 * footer bean.
 */
package com.zalvitro.videoeditor.ui.user.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.bean.VipFootBean;
import com.zalvitro.videoeditor.ui.view.multitype.ItemViewBinder;

public class VipFootViewBinder extends ItemViewBinder<VipFootBean, VipFootViewBinder.ViewHolder> {

    @Override
    public final ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent) {
        View root = inflater.inflate(R.layout.adapter_item_vip_foot, parent, false);
        ViewHolder holder = new ViewHolder(root);
        holder.agreementText = root.findViewById(R.id.agreement_text);
        return holder;
    }

    @Override
    public final void bind(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object item) {
        ViewHolder holder = (ViewHolder) viewHolder;

        holder.agreementText.setOnClickListener(new VipFootClickListener(holder));
        // setFlags replaces every existing paint flag with the underline flag alone, which also
        // clears anti-aliasing, so the next line has to turn anti-aliasing back on.
        holder.agreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        holder.agreementText.getPaint().setAntiAlias(true);  //抗锯齿
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView agreementText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
