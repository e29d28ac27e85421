/*
 * Gives each RecyclerView item the same inset on all four sides, sized once from 4 dp at
 * construction.
 */
package com.zalvitro.videoeditor.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration that keeps a small even gap around every item of a list or grid.
 */
public class MyPaddingDecoration extends RecyclerView.ItemDecoration {

    public int padding;

    public MyPaddingDecoration() {
        // Uses the system display metrics rather than a context. At density 2.75 this is
        // round(11.0) = 11 px.
        padding = Math.round(4 * Resources.getSystem().getDisplayMetrics().density);
    }

    public MyPaddingDecoration(Context context) {
        // Same 4 dp, but taken from the given context's metrics.
        padding = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Insets add up between neighbours, so two adjacent items sit 2 * padding apart while the
        // outer edge gets one padding.
        outRect.set(padding, padding, padding, padding);
    }
}
