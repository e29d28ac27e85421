/*
 * Fills the sticker tab with a shuffled list of GIF and image stickers. When one is picked, it is
 * placed on the preview and a matching time range bar is added to the thumbnail line. Each placed
 * sticker is paired with its range bar in stickerViewMap, so deleting the sticker removes exactly
 * that bar. Moving the bar's range writes the sticker's start and end times. Sticker events go to
 * the optional OnGifItemClickListener after the view state is updated.
 */
package com.zalvitro.videoeditor.video.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.video.adapter.PasterStickerAdapter;
import com.zalvitro.videoeditor.video.model.StickerCls;
import com.zalvitro.videoeditor.video.view.layer.OnStickerOperateListener;
import com.zalvitro.videoeditor.video.view.layer.StickerImageView;
import com.zalvitro.videoeditor.video.view.thumbline.ThumbLineRangeBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class PasterBottomView extends StickerBottomView {

    public OnGifItemClickListener gifItemClickListener;

    /**
     * StickerCls entries in shuffled order; the same list is handed to the adapter as its data.
     */
    public ArrayList stickers;

    /**
     * Maps each placed StickerImageView to its ThumbLineRangeBar; it stays null until the first
     * sticker is picked.
     */
    public Map stickerViewMap;

    @Override
    public final void initViews() {
        super.initViews();
        titleText.setText(R.string.sticker_tab_stickers);
        stickers = new ArrayList<>();
        stickerList.setLayoutManager(new LinearLayoutManager(context2, LinearLayoutManager.HORIZONTAL, false));
        // GIF entries get type "gif" and image entries "img"; the pick handler branches on these
        // exact strings.
        for(String path : getResources().getStringArray(R.array.sticker_gif)) {
            StickerCls sticker = new StickerCls("gif", path);
            stickers.add(sticker);
        }
        for(String path : getResources().getStringArray(R.array.sticker_img)) {
            StickerCls sticker = new StickerCls("img", path);
            stickers.add(sticker);
        }
        // A fixed seed gives the same mixed order every time the list is built.
        Collections.shuffle(stickers, new Random(888));
        PasterStickerAdapter deprecatedPasterStickerAdapter = new PasterStickerAdapter();
        deprecatedPasterStickerAdapter.context = context2;
        deprecatedPasterStickerAdapter.stickers = stickers;
        // Runs on each pick with the sticker's path and type. Every pick creates a new sticker
        // view and range bar, so picking the same item twice places two stickers.
        deprecatedPasterStickerAdapter.listener = (path, type) -> {
            if (closeOnSeek) {
                finishSeek();
            }
            // Supplies the range bar's views from one freshly inflated layout; the instance
            // initializer inflates once, so every getter returns the same views.
            ThumbLineRangeBar.ThumbLineRangeBarView rangeBarView = new ThumbLineRangeBar.ThumbLineRangeBarView() {

                private final View rootView;
                private final View leftHandle;
                private final View rightHandle;
                private final View deleteButton;

                {
                    rootView = LayoutInflater.from(context2).inflate(R.layout.layout_preview_thumb_bar, null);
                    leftHandle = rootView.findViewById(R.id.sb_left);
                    rightHandle = rootView.findViewById(R.id.sb_right);
                    deleteButton = rootView.findViewById(R.id.text_bar_delete);
                }

                @Override
                public ViewGroup getRootView() {
                    return (ViewGroup) rootView;
                }

                @Override
                public View getLeftHandle() {
                    return leftHandle;
                }

                @Override
                public View getRightHandle() {
                    return rightHandle;
                }

                @Override
                public View getDeleteButton() {
                    return deleteButton;
                }

            };
            StickerImageView stickerView = (StickerImageView) View.inflate(context2, R.layout.layout_preview_sticker, null);
            // GIFs start playing right away, while images are decoded from the file path and shown
            // at 0.3 scale; both start selected, unlocked and in edit mode.
            if (type.equals("gif")) {
                stickerView.setGifPath(path);
                stickerView.editMode = true;
                stickerView.locked = false;
                stickerView.setSelected(true);
                stickerView.playGif();
            } else if (type.equals("img")) {
                stickerView.setImageBitamp(BitmapFactory.decodeFile(path));
                stickerView.editMode = true;
                stickerView.locked = false;
                stickerView.setSelected(true);
                stickerView.setImageScale(0.3f);
            }

            stickerView.setOnStickerOperateListener(new OnStickerOperateListener() {
                @Override
                public void onStickerClick() {
                    if (gifItemClickListener != null) {
                        gifItemClickListener.onStickerSelected();
                    }
                }

                @Override
                public void onStickerDelete() {
                    // The bar is looked up for this sticker before its entry is removed; after
                    // removal, get would return null.
                    removeRangeBar((ThumbLineRangeBar) stickerViewMap.get(stickerView));
                    stickerViewMap.remove(stickerView);
                    if (gifItemClickListener != null) {
                        gifItemClickListener.onStickerRemoved();
                    }
                }

                @Override
                public void onMoved() {

                }
            });
            // The bar starts at the current playback position. It is given a third of the clip's
            // duration (3000 ms for a 9000 ms clip), 2000 ms and the full duration.
            ThumbLineRangeBar bar = new ThumbLineRangeBar(thumbLineView,
                    currentPosition, mediaFile.getDurationMs() / 3, 2000L,
                    mediaFile.getDurationMs(), rangeBarView, (l, l1) -> {
                // The callback gives a start and a length, so a start of 4000 and a length of 3000
                // shows the sticker from 4000 to 7000.
                stickerView.startTime = l;
                stickerView.endTime = l + l1;
                if (gifItemClickListener != null) {
                    gifItemClickListener.onDurationChanged();
                }
            });
            // The map is created on the first add. onStickerDelete only runs for an added sticker, so
            // the map exists by then.
            if (stickerViewMap == null) {
                stickerViewMap = new HashMap();
            }
            // Registering the pair lets onStickerDelete find and remove this sticker's bar later.
            stickerViewMap.put(stickerView, bar);
            addRangeBar(bar);
            if (gifItemClickListener != null) {
                gifItemClickListener.onStickerAdded();
            }
        };
        stickerList.setAdapter(deprecatedPasterStickerAdapter);
    }

    public void setOnGifItemClickListener(OnGifItemClickListener gifItemClickListener) {
        this.gifItemClickListener = gifItemClickListener;
    }

    /**
     * Protected, so the panel is created by subclasses or within this package; the media file's
     * duration sizes each range bar.
     */
    protected PasterBottomView(Context context, PLMediaFile mediaFile) {
        super(context, mediaFile);
    }

    public interface OnGifItemClickListener {
        void onStickerAdded();
        void onStickerRemoved();
        void onDurationChanged();
        void onStickerSelected();
    }

}
