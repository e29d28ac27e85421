/*
 * Grid layout manager that logs an IndexOutOfBoundsException thrown during layout instead of
 * letting it propagate.
 */
package com.zalvitro.videoeditor.ui.view;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager that survives the data changing under a layout pass (IndexOutOfBoundsException).
 */
public class RecyclerViewNoBugGridLayoutManager extends GridLayoutManager {

    public RecyclerViewNoBugGridLayoutManager(int spanCount) {
        // The context argument is null. Only the span count configures the grid.
        super(null, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught here. Any other exception still propagates.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("GridLayoutManager", e);
        }
    }
}
