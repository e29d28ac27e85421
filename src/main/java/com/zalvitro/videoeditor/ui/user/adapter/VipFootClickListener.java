/*
 * Click handler for the membership footer's agreement text: on click it opens ProgressWebAct with
 * the membership service agreement title and a fixed page, using the held view holder's item view
 * as the context.
 */
package com.zalvitro.videoeditor.ui.user.adapter;

import android.view.View;

import com.zalvitro.videoeditor.ui.user.act.ProgressWebAct;

public final class VipFootClickListener
    implements View.OnClickListener {

    public final VipFootViewBinder.ViewHolder viewHolder;

    public VipFootClickListener(VipFootViewBinder.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        ProgressWebAct.start(
            this.viewHolder.itemView.getContext(), 
            "会员服务协议", 
            "http://agreement.example:8090/agreement/202409241838492524524601344/1"
        );
    }
}
