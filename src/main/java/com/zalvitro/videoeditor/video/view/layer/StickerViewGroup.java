/*
 * Keeps its own ordered list of sticker views, apart from the layout's children, with at most one
 * marked selected. It also acts as their click listener: a click that passes the 300 ms repeat
 * check selects the clicked sticker, then passes it to the optional item listener.
 */
package com.zalvitro.videoeditor.video.view.layer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class StickerViewGroup extends FrameLayout implements View.OnClickListener {
    /**
     * Positions in this list are the indices used by selectView and selectedIndex, where -1 means
     * nothing is selected.
     */
    public final ArrayList<StickerImageView> stickerViews;
    public int selectedIndex = -1;

    public StickerViewGroup(Context context) {
        super(context);
        stickerViews = new ArrayList<>();
    }

    public StickerViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        stickerViews = new ArrayList<>();
    }

    public StickerViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        stickerViews = new ArrayList<>();
    }

    /**
     * An out-of-range index, including -1 from indexOf, leaves the selection unchanged.
     */
    public final void selectView(int index) {
        if (index>=stickerViews.size() || index<0) {
            return;
        }
        if (selectedIndex != -1) {
            stickerViews.get(selectedIndex).setSelected(false);
        }
        stickerViews.get(index).setSelected(true);
        selectedIndex = index;
    }


    /**
     * Counts the tracked stickers rather than the views attached to the FrameLayout.
     */
    @Override
    public int getChildCount() {
        return stickerViews.size();
    }

    /**
     * Returns null when no valid index is selected.
     */
    public StickerImageView getSelectedLayerOperationView() {
        if (selectedIndex>=0 && selectedIndex<stickerViews.size()) {
            return stickerViews.get(selectedIndex);
        }
        return null;
    }

    public int getSelectedViewIndex() {
        return selectedIndex;
    }

    public final boolean clickable = true;
    public long previousClickTime = 0;
    public long lastClickTime = 0;
    public OnItemClickListener itemClickListener;
    @Override
    public final void onClick(View v) {
        // For example, clicks at 1000 and 1200 ms differ by 200, so the second is dropped and both
        // stamps become 0, which lets a click at 1250 ms through.
        previousClickTime = lastClickTime;
        lastClickTime = System.currentTimeMillis();
        // A second click within 300 ms is ignored and resets the timing
        if (lastClickTime - previousClickTime < 300) {
            previousClickTime = 0;
            lastClickTime = 0;
            return;
        }
        if (!clickable) {
            return;
        }
        // This cast fails for any view that is not a StickerImageView.
        StickerImageView layerOperationView = (StickerImageView)v;
        selectView(stickerViews.indexOf(layerOperationView));
        if (itemClickListener != null) {
            itemClickListener.onItemClick(layerOperationView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(StickerImageView item);
    }
}
