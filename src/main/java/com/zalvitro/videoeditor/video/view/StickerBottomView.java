/*
 * Bottom panel for placing stickers on a timeline of video thumbnails. It builds a ThumbLineView
 * as wide as the screen, with the media file's duration, tracks the seek position and forwards
 * seeks and confirms to an OnViewOperateListener. Range bars live in the ThumbLineView's rangeBars
 * list, with selectedIndex marking the active one; addRangeBar and removeRangeBar keep that index
 * consistent with the list. The sticker RecyclerView is only looked up here.
 */
package com.zalvitro.videoeditor.video.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.video.adapter.ThumbLineViewAdapter;
import com.zalvitro.videoeditor.video.utils.ThumbLineViewSettings;
import com.zalvitro.videoeditor.video.view.thumbline.ThumbLineRangeBar;
import com.zalvitro.videoeditor.video.view.thumbline.ThumbLineView;

import java.util.ArrayList;
import java.util.List;

public abstract class StickerBottomView extends BaseBottomView {
    public List bitmaps;
    public RecyclerView stickerList;
    public ThumbLineView thumbLineView;
    public  TextView titleText;
    public  ImageButton confirmButton;
    public ImageButton cancelButton;

    public final Context context2;
    public  final PLMediaFile mediaFile;
    /**
     * Last position reported by either seek callback.
     */
    public  int currentPosition;
    /**
     * Cleared by finishSeek on the first onSeek, so the listener's onSeekFinished fires only once
     * per view instance.
     */
    public boolean closeOnSeek = true;
    public OnViewOperateListener operateListener;

    public StickerBottomView(Context context, PLMediaFile mediaFile) {
        super(context);

        this.context2 = context;
        this.mediaFile = mediaFile;

        // Must run after mediaFile is assigned, since initViews reads its duration for the
        // thumbnail settings.
        initViews();
    }

    /**
     * 初始化视图
     */
    public void initViews(){
        View view = LayoutInflater.from(context2).inflate(R.layout.item_layout_sticker_bottom,this);

        titleText = view.findViewById(R.id.editor_sticker_title);
        thumbLineView = view.findViewById(R.id.item_sticker_thumbLineView);


        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Full screen width in pixels, used as the timeline's viewWidth.
        int coverWidth = outMetrics.widthPixels;

        ThumbLineViewSettings settings = new ThumbLineViewSettings();
        settings.thumbnailMargin = 20;// 图标整体的左右边距
        settings.viewHeight = 70;// 图标的高度
        settings.thumbWidth = 70;// 图标的宽度
        settings.duration = mediaFile.a();
        settings.viewWidth = coverWidth;// 屏幕宽度

        thumbLineView.setup(settings, new ThumbLineView.OnThumbLineSeekListener() {
            @Override
            public void onSeek(int position) {
                currentPosition = position;
                if (closeOnSeek){
                    finishSeek();
                }
            }

            @Override
            public void onSeekFinished(int position) {
                currentPosition = position;

                // Unlike onSeek, every finished seek is forwarded with its position.
                if (operateListener != null){
                    operateListener.onPositionChanged(position);
                }
            }
        });

        confirmButton = view.findViewById(R.id.item_sticker_from_confirm);
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ThumbLineView is confirmed before the listener hears onConfirm.
                thumbLineView.confirm();

                if (operateListener != null){
                    operateListener.onConfirm();
                }
            }
        });

        cancelButton  = view.findViewById(R.id.item_sticker_cancel_text);
        stickerList = view.findViewById(R.id.item_sticker_bottom_recycle);
    }
    /**
     * 添加范围
     */
    public final void addRangeBar(ThumbLineRangeBar rangeBar){

        ThumbLineView view = thumbLineView;

        // The previously selected bar is set to state 2 before the new one takes state 1, so the
        // selection moves rather than being shared.
        if (!view.rangeBars.isEmpty() && view.selectedIndex != -1) {
            ((ThumbLineRangeBar)view.rangeBars.get(view.selectedIndex)).setState((byte) 2);
        }

        rangeBar.setState((byte) 1);
        view.rangeBars.add(rangeBar);
        // indexOf returns the first match, so re-adding a bar already in the list selects its
        // earlier position.
        view.selectedIndex = view.rangeBars.indexOf(rangeBar);

    }

    /**
     * 只在第一次拖动时通知监听
     */
    public final void finishSeek(){
        closeOnSeek = false;

        if (operateListener != null){
            operateListener.onSeekFinished();
        }
    }

    /**
     * 添加缩略图并通知适配器
     */
    public void setBitmapList(List<Bitmap> list){
        this.bitmaps = list;

        // Thumbnails are appended to whatever the adapter already holds, with one insertion notice
        // per bitmap at the new last index. If there is no adapter, they are kept in bitmaps but
        // never passed on.
        if (bitmaps != null){
            for (Bitmap image : list) {
                ThumbLineViewAdapter adapter = thumbLineView.adapter;
                if (adapter != null) {
                    ArrayList adapterBitmaps = adapter.thumbnails;
                    adapterBitmaps.add(image);
                    adapter.notifyItemInserted(adapterBitmaps.size() - 1);
                }
            }
        }
    }

    /**
     * 设置监听
     */
    public void setOnViewOperateListener(OnViewOperateListener onViewOperateListener){
        this.operateListener = onViewOperateListener;
    }

    /**
     * 移除范围
     */
    public final void removeRangeBar(ThumbLineRangeBar rangeBar){
        ThumbLineView view = thumbLineView;
        ArrayList rangeBars = view.rangeBars;
        if (rangeBars != null) {
            // The index is taken before removal so the selection can be adjusted. With bars [A, B,
            // C] and C selected at 2, removing A moves selectedIndex to 1 so it still points at C.
            // Removing the selected bar clears it to -1.
            int index = rangeBars.indexOf(rangeBar);
            if (view.selectedIndex == index) {
                view.selectedIndex = -1;
            }

            if (rangeBar != null) {
                rangeBars.remove(rangeBar);
                if (index != -1 && index < view.selectedIndex) {
                    view.selectedIndex--;
                }
                // The bar's view is also detached from the ThumbLineView, not just dropped from
                // the list.
                view.removeView(rangeBar.rangeView);
            }

        }
    }

    public interface OnViewOperateListener{
        void onPositionChanged(int position);
        void onConfirm();
        void onSeekFinished();
    }
}
