/*
 * Binds one membership plan row: the price, a doubled price, a per-day or lifetime description,
 * the plan name and a selected or normal background. createViewHolder inflates the plan layout and
 * caches its views. bind fills those views from the VipSpecsEntity and installs a click listener
 * that forwards the entity to itemClickListener. Selection is never changed here, because
 * isSelected is only read, so the owner must update it and rebind to move the highlight.
 */
package com.zalvitro.videoeditor.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.bean.VipSpecsEntity;
import com.zalvitro.videoeditor.ui.view.multitype.ItemViewBinder;
import com.zalvitro.videoeditor.utils.AmountUtil;

public class VipSpecViewBinder extends ItemViewBinder<VipSpecsEntity, VipSpecViewBinder.ViewHolder> {

    /**
     * Callback for a tapped plan row; it receives the entity that was bound to that row.
     */
    public interface onItemClickListener {
        void onItemClick(VipSpecsEntity entity);
    }

    /**
     * Shared by every row this binder binds; it is read at click time, so it can be replaced after
     * the rows are bound.
     */
    public onItemClickListener itemClickListener;

    @Override
    public final ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent) {
        View root = inflater.inflate(R.layout.adapter_item_vip_spec, parent, false);
        ViewHolder holder = new ViewHolder(root);
        holder.priceText = root.findViewById(R.id.money_text);
        holder.descText = root.findViewById(R.id.desc_text);
        holder.nameText = root.findViewById(R.id.name_text);
        holder.doublePriceText = root.findViewById(R.id.reawrd_text);
        holder.backgroundLayout = root.findViewById(R.id.bg_layout);
        holder.dividerView = root.findViewById(R.id.dottedline_view);
        return holder;
    }

    @Override
    public final void bind(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object item) {
        ViewHolder holder = (ViewHolder) viewHolder;
        Context context = holder.itemView.getContext();
        final VipSpecsEntity entity = (VipSpecsEntity) item;
        String formatMoney = AmountUtil.formatAmount(String.valueOf(entity.getSpecsMoney()));
        holder.priceText.setText(formatMoney);
        // The second price is twice the plan amount; for example, a money value of 30 is formatted
        // from 60.
        String formatDoubleMoney = AmountUtil.formatAmount(String.valueOf(entity.getSpecsMoney() * 2));
        holder.doublePriceText.setText(formatDoubleMoney);
        // Lifetime plans are recognised by either of two names after trimming whitespace. They get
        // a fixed lifetime description and the dotted view, while every other plan hides that
        // view.
        if ("永久会员".equals(entity.getSpecsName().trim()) || "终身会员".equals(entity.getSpecsName().trim())) {
            holder.descText.setText("终身永久使用");
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.dividerView.setVisibility(View.GONE);
            // The per-day price is money divided by days; for example, 30 over 30 days gives 1
            // before formatting, so the text shows 1 per day.
            String formatOriMoney = AmountUtil.formatAmount(String.valueOf(entity.getSpecsMoney() / entity.getSpecsDay()));
            holder.descText.setText("仅需" + formatOriMoney + "元/天");
        }
        String specsName = entity.getSpecsName();
        holder.nameText.setText(specsName);
        if (entity.isSelected) {
            holder.backgroundLayout.setBackgroundResource(R.drawable.shape_market_vd_selected);
        } else {
            holder.backgroundLayout.setBackgroundResource(R.drawable.shape_market_vd);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(entity);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView priceText;
        public TextView descText;
        public TextView dividerView;
        public TextView doublePriceText;
        public ConstraintLayout backgroundLayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
