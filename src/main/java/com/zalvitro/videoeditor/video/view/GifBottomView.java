/*
 * Bottom panel that places GIF or image stickers on a video and times them on the thumbnail
 * timeline. initViews fills a horizontal list with stored stickers plus a trailing delete tip.
 * Tapping an item, or calling addSticker, inflates a StickerImageView, pairs it with a
 * ThumbLineRangeBar in rangeBars and reports it to the host. Moving a bar updates the sticker's
 * start and end times, deleting a sticker drops its bar, and long-pressing a list item removes
 * that material and saves the rest through DataStorage.
 */
package com.zalvitro.videoeditor.video.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.ui.video.adapter.GifItemViewBinder;
import com.zalvitro.videoeditor.ui.video.adapter.StickerDelViewBinder;
import com.zalvitro.videoeditor.ui.view.multitype.MultiTypeAdapter;
import com.zalvitro.videoeditor.utils.DataStorage;
import com.zalvitro.videoeditor.utils.Utils;
import com.zalvitro.videoeditor.video.model.DelTipsBean;
import com.zalvitro.videoeditor.video.model.StickerBean;
import com.zalvitro.videoeditor.video.view.layer.OnStickerOperateListener;
import com.zalvitro.videoeditor.video.view.layer.StickerImageView;
import com.zalvitro.videoeditor.video.view.thumbline.ThumbLineRangeBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import unnamed.ViewClickDispatcher;

/**
 * <pre>
 *   Title: GifBottomView
 *   Description: 底部贴纸(GIF或图片)编辑面板
 * </pre>
 */
public class GifBottomView extends StickerBottomView {

    public MultiTypeAdapter mAdapter;
    public GifItemViewBinder mViewBinder;
    /**
     * Shared by reference with the adapter and getItems: stored StickerBean items first, then one
     * DelTipsBean at the end.
     */
    public List<Object> mItems;

    /**
     * Each call site here checks it for null, so events are dropped while it is unset.
     */
    public OnGifItemClickListener onGifItemClickListener;

    /**
     * Links each placed sticker to its range bar. It is created lazily on the first sticker, so it
     * is null until then.
     */
    public Map<StickerImageView, ThumbLineRangeBar> rangeBars;

    /**
     * onStickerAdded and onStickerRemoved receive the type string, "gif" or "img", that the
     * sticker was created with.
     */
    public interface OnGifItemClickListener {
        void onPanelClick();

        void onStickerTap(StickerImageView view);

        void onDurationChanged(StickerImageView view, long start, long duration);

        void onStickerAdded(StickerImageView sticker, String type);

        void onStickerRemoved(StickerImageView sticker, String type);
    }

    public void setOnGifItemClickListener(OnGifItemClickListener onGifItemClickListener) {
        this.onGifItemClickListener = onGifItemClickListener;
    }

    public GifBottomView(Context context, PLMediaFile mediaFile) {
        super(context, mediaFile);
    }

    /**
     * super.initViews() must run first because titleText, cancelButton and stickerList are used
     * right after it. With no stored stickers the list shows only the tip row.
     */
    @Override
    public final void initViews() {
        super.initViews();
        //初始化titleText
        titleText.setText("添加贴纸");

        //初始化cancelButton
        cancelButton.setImageResource(2131755069);
        cancelButton.setOnClickListener(new ViewClickDispatcher(7, this));

        //初始化贴纸列表
        mItems = new ArrayList<>();
        // Captured by the long-press handler, which writes the shortened sticker list back through
        // it.
        DataStorage dataStorage = new DataStorage(context);
        mAdapter = new MultiTypeAdapter();
        mViewBinder = new GifItemViewBinder();
        // Each item class gets its own binder, so sticker rows and the tip row render differently
        // in one list.
        mAdapter.register(StickerBean.class, mViewBinder);
        mAdapter.register(DelTipsBean.class, new StickerDelViewBinder());
        mItems.addAll(dataStorage.getStickers());
        mItems.add(new DelTipsBean("长按左侧贴纸素材可删除"));
        mAdapter.setItems(mItems);
        stickerList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        stickerList.setAdapter(mAdapter);

        //添加贴纸
        mViewBinder.listener = new GifItemViewBinder.OnGifStickerClickListener() {
            // A tap places a new sticker at currentPosition.
            @Override
            public void onStickerClick(String sticker, String type) {
                // After the optional finishSeek, a sticker view is inflated with a null root,
                // which returns the layout's root itself, so that root must be a StickerImageView.
                if (closeOnSeek)
                    finishSeek();

                //创建一个StickerImageView
                StickerImageView view = (StickerImageView) inflate(context, R.layout.layout_sticker_imageview, null);
                // A gif loads from the path and plays, while an img is decoded and scaled to 0.3;
                // both start in edit mode, unlocked and selected. Any other type gets no content
                // but still gets listeners and a range bar.
                if (type.equals("gif")) {
                    view.setGifPath(sticker);
                    view.editMode = true;
                    view.locked = false;
                    view.setSelected(true);
                    view.playGif();
                } else if (type.equals("img")) {
                    view.setImageBitamp(BitmapFactory.decodeFile(sticker));
                    view.editMode = true;
                    view.locked = false;
                    view.setSelected(true);
                    view.setImageScale(0.3f);
                }
                view.setOnStickerOperateListener(new OnStickerOperateListener() {
                    @Override
                    public void onStickerClick() {
                        if (onGifItemClickListener != null)
                            onGifItemClickListener.onStickerTap(view);
                    }

                    @Override
                    public void onStickerDelete() {
                        // The bar is fetched before the map entry is removed; in the other order
                        // removeRangeBar would receive null instead of this sticker's bar.
                        removeRangeBar(rangeBars.get(view));
                        rangeBars.remove(view);
                        if (onGifItemClickListener != null)
                            onGifItemClickListener.onStickerRemoved(view, type);
                    }

                    @Override
                    public void onStickerEdit() {

                    }
                });
                //初始化RangeBar
                ThumbLineRangeBar rangeBar = new ThumbLineRangeBar(thumbLineView, currentPosition,
                        mediaFile.getDurationMs() / 3, 2000, mediaFile.getDurationMs(),
                        new ThumbLineRangeBar.ThumbLineRangeBarView() {
                            // Each bar inflates its own layout, so handles are never shared
                            // between stickers. rootView must stay declared first because the
                            // field initializers below search it in order. The bar is given
                            // currentPosition, a third of the clip length (3000 for a 9000 ms
                            // clip), 2000, and the full length.
                            private View rootView = LayoutInflater.from(context)
                                    .inflate(R.layout.layout_common_sticker_rangebar, null);
                            /**
                             * The view to represent the handle of range start
                             */
                            private View startHandle = rootView.findViewById(R.id.range_start_handle);

                            /**
                             * The view to represent the handle of range end
                             */
                            private View endHandle = rootView.findViewById(R.id.range_end_handle);

                            /**
                             * The indicator
                             */
                            private View indicator = rootView.findViewById(R.id.view_indicator);

                            @Override
                            public View getLeftHandle() {
                                return startHandle;
                            }

                            @Override
                            public View getRightHandle() {
                                return endHandle;
                            }

                            @Override
                            public ViewGroup getRootView() {
                                return (ViewGroup) rootView;
                            }

                            @Override
                            public View getIndicator() {
                                return indicator;
                            }
                        }, new ThumbLineRangeBar.OnSelectedDurationChangeListener() {
                    @Override
                    public void onDurationChanged(long startTime, long duration) {
                        // The sticker stores an absolute end, so start 1500 with duration 3000
                        // sets endTime 4500. The fields are set before the host is told, so the
                        // host sees current times.
                        view.startTime = startTime;
                        view.endTime = startTime + duration;
                        if (onGifItemClickListener != null) {
                            onGifItemClickListener.onDurationChanged(view, startTime, duration);
                        }
                    }
                });
                if (rangeBars == null) {
                    rangeBars = new HashMap<>();
                }
                rangeBars.put(view, rangeBar);

                addRangeBar(rangeBar);
                if (onGifItemClickListener != null) {
                    onGifItemClickListener.onStickerAdded(view, type);
                }
            }

            // A long press removes the material from the list, not stickers already on the video;
            // only the positive button changes anything.
            @Override
            public void onStickerLongClick(StickerBean bean) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("删除贴纸");
                builder.setMessage("确定要删除该贴纸吗？");
                builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The bean is removed by equals, then the whole list is refreshed.
                        mItems.remove(bean);
                        mAdapter.setItems(mItems);
                        mAdapter.notifyDataSetChanged();
                        Utils.showToast("删除成功", false);

                        // Only StickerBean items are saved, which leaves out the tip row. Streams
                        // need API 24 (N), so older devices build the same list in a loop.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            List<StickerBean> collect = mItems.stream()
                                    .filter(object -> object instanceof StickerBean)
                                    .map(object -> (StickerBean) object)
                                    .collect(Collectors.toList());
                            dataStorage.saveStickers(collect);
                        } else {
                            List<StickerBean> collect = new ArrayList<>();
                            for (Object object : mItems) {
                                if (object instanceof StickerBean)
                                    collect.add((StickerBean) object);
                            }
                            dataStorage.saveStickers(collect);
                        }

                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.show();
            }
        };

    }

    /**
     * 在起始位置添加贴纸
     */
    public final void addSticker(String sticker, String type) {
        if (closeOnSeek)
            finishSeek();

        // Resetting currentPosition before the bar is built makes the range start at 0. The field
        // stays 0 for later taps.
        currentPosition = 0;
        //创建一个StickerImageView
        StickerImageView view = (StickerImageView) inflate(context, R.layout.layout_sticker_imageview, null);

        // Same setup as a tapped list item, including no content for an unknown type.
        if (type.equals("gif")) {
            view.setGifPath(sticker);
            view.editMode = true;
            view.locked = false;
            view.setSelected(true);
            view.playGif();
        } else if (type.equals("img")) {
            view.setImageBitamp(BitmapFactory.decodeFile(sticker));
            view.editMode = true;
            view.locked = false;
            view.setSelected(true);
            view.setImageScale(0.3f);
        }
        view.setOnStickerOperateListener(new OnStickerOperateListener() {
            @Override
            public void onStickerClick() {
                if (onGifItemClickListener != null)
                    onGifItemClickListener.onStickerTap(view);
            }

            @Override
            public void onStickerDelete() {
                // Get before remove, as in the tap path.
                removeRangeBar(rangeBars.get(view));
                rangeBars.remove(view);
                if (onGifItemClickListener != null)
                    onGifItemClickListener.onStickerRemoved(view, type);
            }

            @Override
            public void onStickerEdit() {

            }
        });
        //初始化RangeBar
        ThumbLineRangeBar rangeBar = new ThumbLineRangeBar(thumbLineView, currentPosition,
                mediaFile.getDurationMs() / 3, 2000, mediaFile.getDurationMs(),
                new ThumbLineRangeBar.ThumbLineRangeBarView() {
                    // Separate layout per bar; rootView precedes the initializers that search it.
                    private View rootView = LayoutInflater.from(context)
                            .inflate(R.layout.layout_common_sticker_rangebar, null);
                    /**
                     * The view to represent the handle of range start
                     */
                    private View startHandle = rootView.findViewById(R.id.range_start_handle);

                    /**
                     * The view to represent the handle of range end
                     */
                    private View endHandle = rootView.findViewById(R.id.range_end_handle);

                    /**
                     * The indicator
                     */
                    private View indicator = rootView.findViewById(R.id.view_indicator);

                    @Override
                    public View getLeftHandle() {
                        return startHandle;
                    }

                    @Override
                    public View getRightHandle() {
                        return endHandle;
                    }

                    @Override
                    public ViewGroup getRootView() {
                        return (ViewGroup) rootView;
                    }

                    @Override
                    public View getIndicator() {
                        return indicator;
                    }
                }, new ThumbLineRangeBar.OnSelectedDurationChangeListener() {
            @Override
            public void onDurationChanged(long startTime, long duration) {
                // Start 0 with duration 3000 gives endTime 3000 on the sticker.
                view.startTime = startTime;
                view.endTime = startTime + duration;
                if (onGifItemClickListener != null) {
                    onGifItemClickListener.onDurationChanged(view, startTime, duration);
                }
            }
        });
        if (rangeBars == null) {
            rangeBars = new HashMap<>();
        }
        rangeBars.put(view, rangeBar);

        addRangeBar(rangeBar);
        if (onGifItemClickListener != null) {
            onGifItemClickListener.onStickerAdded(view, type);
        }

        // Unlike the tap path, finishSeek runs unconditionally here, after the host is notified.
        finishSeek();
    }

    /**
     * The view must have been added by this panel: rangeBars is null before the first sticker, and
     * get returns null for unknown views.
     */
    public final void selectSticker(StickerImageView view) {
        view.setSelected(true);
        thumbLineView.selectRangeBar(rangeBars.get(view));
        finishSeek();
    }


    public MultiTypeAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Returns the live list, tip row included.
     */
    public List<Object> getItems() {
        return mItems;
    }

    /**
     * Only replaces the field; stickerList keeps the adapter initViews attached.
     */
    public void setAdapter(MultiTypeAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    /**
     * Adopts the caller's list itself and appends the tip row to it, so the caller's list gains
     * that item. mAdapter must already exist.
     */
    public void setItems(List<Object> items) {
        this.mItems = items;
        mItems.add(new DelTipsBean("长按左侧贴纸素材可删除"));
        mAdapter.setItems(mItems);
        mAdapter.notifyDataSetChanged();
    }

}
