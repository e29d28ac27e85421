/*
 * Scroll listener that reports scroll stops through onScrollIdle and, on downward scrolls, calls
 * onLoadMore once the laid-out rows reach the last adapter item. It reads the LinearLayoutManager
 * afresh on each scroll, and onLoadMore may fire on every such event while the end stays in view.
 */
package com.zalvitro.videoeditor.ui.view.multitype;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OnLoadMore2Listener extends RecyclerView.OnScrollListener {
    public LinearLayoutManager layoutManager;
    public int lastItemCount;

    public OnLoadMore2Listener() {
    }

    public abstract void onScrollIdle();
    public abstract void onLoadMore();

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // 0 is SCROLL_STATE_IDLE.
        if(newState == 0) {
            this.onScrollIdle();
        }
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if(dy > 0) {
            this.layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
            int firstVisibleItem = this.layoutManager.findFirstVisibleItemPosition();

            this.lastItemCount = this.layoutManager.getItemCount();
            if(firstVisibleItem + this.layoutManager.getChildCount() >= this.lastItemCount) {
                this.onLoadMore();
            }
        }

    }
}
