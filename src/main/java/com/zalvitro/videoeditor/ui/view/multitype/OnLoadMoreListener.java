package com.zalvitro.videoeditor.ui.view.multitype;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OnLoadMoreListener extends RecyclerView.OnScrollListener {
    public LinearLayoutManager layoutManager;
    public int lastItemCount;

    public OnLoadMoreListener() {
    }

    public abstract void onLoadMore();

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Only downward scrolls count, and the layout manager must be a LinearLayoutManager.
        if(dy > 0) {
            this.layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
            int firstVisibleItem = this.layoutManager.w();

            this.lastItemCount = this.layoutManager.E();
            // Checked on every such event, so onLoadMore may fire repeatedly while a load runs.
            if(firstVisibleItem + this.layoutManager.O0() >= this.lastItemCount) {
                this.onLoadMore();
            }
        }

    }
}
