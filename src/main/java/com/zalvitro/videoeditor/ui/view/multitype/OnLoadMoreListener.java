/*
 * Scroll listener that calls onLoadMore when a downward scroll brings the last adapter item into
 * the laid-out rows of the RecyclerView's LinearLayoutManager.
 */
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
        if(dy > 0) {
            this.layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
            int firstVisibleItem = this.layoutManager.findFirstVisibleItemPosition();

            this.lastItemCount = this.layoutManager.getItemCount();
            // For example, first visible 17 plus 3 children reaches 20 of 20 items, and this
            // repeats on each further downward scroll event.
            if(firstVisibleItem + this.layoutManager.getChildCount() >= this.lastItemCount) {
                this.onLoadMore();
            }
        }

    }
}
