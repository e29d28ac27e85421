/*
 * Shows a bottom panel for placing watermark images on a video, built on the shared sticker panel
 * it extends. initViews loads saved watermark file paths from preferences into a horizontal list
 * and adds a tips item at the end. Tapping a path, or calling addWatermark, decodes the image into
 * a StickerImageView and creates a ThumbLineRangeBar on the timeline. Each view and its bar are
 * kept as a pair in thumbBars, and the view's time window follows the bar. A long press asks to
 * delete a saved path and writes the remaining paths back. Each step is reported to the
 * OnGifItemClickListener.
 */
package com.zalvitro.videoeditor.video.view;

import android.annotation.SuppressLint;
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
import com.zalvitro.videoeditor.ui.video.adapter.StickerDelViewBinder;
import com.zalvitro.videoeditor.ui.video.adapter.WatermarkItemViewBinder;
import com.zalvitro.videoeditor.ui.view.multitype.MultiTypeAdapter;
import com.zalvitro.videoeditor.utils.DataStorage;
import com.zalvitro.videoeditor.utils.Utils;
import com.zalvitro.videoeditor.video.model.DelTipsBean;
import com.zalvitro.videoeditor.video.view.layer.OnStickerOperateListener;
import com.zalvitro.videoeditor.video.view.layer.StickerImageView;
import com.zalvitro.videoeditor.video.view.thumbline.ThumbLineRangeBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Lint's ViewConstructor check is muted because the only constructor also needs a PLMediaFile, so
 * this view cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class WatermarkBottomView extends StickerBottomView {
    /**
     * Receives every add, edit, copy, delete and timing event. Each call site checks it for null,
     * so events are dropped while it is unset.
     */
    public OnGifItemClickListener clickListener;

    /**
     * Raw list that mixes String paths with one DelTipsBean. The adapter picks a binder by element
     * class.
     */
    public List items;
    public MultiTypeAdapter adapter;

    public WatermarkItemViewBinder watermarkBinder;
    /**
     * Links each placed watermark view to its timeline bar. It stays null until the first
     * watermark is placed, and it is created there on demand.
     */
    public Map<StickerImageView, ThumbLineRangeBar> thumbBars;

    public WatermarkBottomView(Context context, PLMediaFile mediaFile) {
        super(context, mediaFile);
    }

    @Override
    public final void initViews() {
        super.initViews();
        titleText.setText("添加水印");
        cancelButton.setImageResource(R.mipmap.cancel);
        cancelButton.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onWatermarkTap();
            }
        });
        items = new ArrayList<>();
        // String elements use the watermark binder and DelTipsBean elements use the delete-tips
        // binder. Other element types are not registered here.
        adapter = new MultiTypeAdapter();
        watermarkBinder = new WatermarkItemViewBinder();
        adapter.register(String.class, watermarkBinder);
        adapter.register(DelTipsBean.class, new StickerDelViewBinder());

        // saved watermark paths are stored as a JSON list
        DataStorage dataStorage = new DataStorage(context2);
        String watermarksJson = dataStorage.settings.preferences.getString("watermarks", "");
        // An empty stored value gives null, so nothing is added. Gson reads an untyped JSON list
        // of strings back as String elements, which the String binder then matches.
        List savedWatermarks = watermarksJson.isEmpty() ? null : dataStorage.gson.fromJson(watermarksJson, List.class);
        if (savedWatermarks != null) {
            items.addAll(savedWatermarks);
        }
        // Added after the saved paths, so the tips item is always the last entry.
        items.add(new DelTipsBean("长按左侧水印素材可删除"));
        adapter.setItems(items);
        stickerList.setLayoutManager(new LinearLayoutManager(context2, LinearLayoutManager.HORIZONTAL, false));
        stickerList.setAdapter(adapter);

        // Set after the adapter is attached. Taps and long presses reach this listener through the
        // watermark binder.
        watermarkBinder.listener = new WatermarkItemViewBinder.OnWatermarkClickListener() {
            @Override
            public void onWatermarkClick(String watermarkPath) {
                if (closeOnSeek) {
                    finishSeek();
                }

                // Each bar inflates its own handle layout, so the handles, indicator and root view
                // belong to one bar only.
                ThumbLineRangeBar.ThumbLineRangeBarView rangeBarView = new ThumbLineRangeBar.ThumbLineRangeBarView() {
                    private final View rootView = LayoutInflater.from(context2).inflate(R.layout.bar_select_handle_normal, null);
                    private final View leftHandle = rootView.findViewById(R.id.start_pos_text);
                    private final View rightHandle = rootView.findViewById(R.id.end_pos_text);
                    private final View progressView = rootView.findViewById(R.id.progress_view);

                    @Override
                    public View getLeftHandle() {
                        return leftHandle;
                    }

                    @Override
                    public View getRightHandle() {
                        return rightHandle;
                    }

                    @Override
                    public View getIndicator() {
                        return progressView;
                    }

                    @Override
                    public ViewGroup getRootView() {
                        return (ViewGroup) rootView;
                    }
                };
                StickerImageView imageView = (StickerImageView) View.inflate(context2, R.layout.container_simple_image, null);
                // BitmapFactory.decodeFile returns null for a path it cannot decode, and that
                // result is passed on as is.
                imageView.setImageBitamp(BitmapFactory.decodeFile(watermarkPath));
                imageView.forceKeepAspectRatio = true;
                imageView.canSelected = true;
                imageView.setSelected(true);
                // The watermark starts selected at 0.3 scale with its aspect ratio locked.
                imageView.setImageScale(0.3f);
                // The sticker's own events are forwarded under different names: a click becomes
                // onStickerEdit, and the sticker's edit action becomes onStickerCopy.
                imageView.setOnStickerOperateListener(new OnStickerOperateListener() {

                    @Override
                    public void onStickerClick() {
                        if (clickListener != null) {
                            clickListener.onStickerEdit(imageView);
                        }
                    }

                    @Override
                    public void onStickerDelete() {
                        // Looks up this view's bar, removes it from the timeline, then drops the
                        // pairing, so the map no longer holds deleted views.
                        ThumbLineRangeBar rangeBar = thumbBars.get(imageView);
                        removeRangeBar(rangeBar);
                        thumbBars.remove(imageView);
                        if (clickListener != null) {
                            clickListener.onStickerDeleted(imageView);
                        }
                    }

                    @Override
                    public void onStickerEdit() {
                        if (clickListener != null) {
                            clickListener.onStickerCopy(imageView);
                        }
                    }
                });

                // The bar starts at currentPosition. Its third argument is a third of
                // mediaFile.a(), so a value of 9000 gives 3000.
                ThumbLineRangeBar rangeBar = new ThumbLineRangeBar(thumbLineView, currentPosition, mediaFile.a() / 3, 1000, mediaFile.a(), rangeBarView, new ThumbLineRangeBar.OnSelectedDurationChangeListener() {
                    @Override
                    public void onDurationChanged(long start, long duration) {
                        // The sticker's window follows the bar. For example, start 2000 with
                        // duration 3000 sets startTime 2000 and endTime 5000.
                        imageView.startTime = start;
                        imageView.endTime = start + duration;

                        if (clickListener != null) {
                            clickListener.onDurationChanged(imageView, start, duration);
                        }
                    }
                });
                if (thumbBars == null) {
                    thumbBars = new HashMap<>();
                }
                // The pairing is recorded before the bar is shown, so onStickerDelete can always
                // find it.
                thumbBars.put(imageView, rangeBar);
                addRangeBar(rangeBar);

                // Reported only after the bar is on the timeline and in the map.
                if (clickListener != null) {
                    clickListener.onStickerAdded(imageView);
                }

            }

            @Override
            public void onWatermarkLongClick(final String watermarkPath) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context2);
                builder.setTitle("删除水印");
                builder.setMessage("确定要删除该水印吗？");
                builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // remove(Object) drops only the first matching path, so a duplicate entry
                        // stays in the list.
                        items.remove(watermarkPath);
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();

                        Utils.showToast("删除成功", false);
                        // The stream API needs API 24. Below that, the path leaves the shown list
                        // but stays in preferences and comes back the next time initViews runs.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // persist only the watermark paths, not the tips item
                            List<String> collect = (List<String>) items.stream()
                                    .filter(String.class::isInstance)
                                    .map(String.class::cast)
                                    .collect(Collectors.toList());
                            // Uses the DataStorage created in initViews, which this listener
                            // captures.
                            String encapsulate = dataStorage.gson.toJson(collect);
                            dataStorage.settings.saveString("watermarks", encapsulate);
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
     * Returns the live list, tips item included.
     */
    public List<Object> getItems() {
        return items;
    }

    /**
     * Appends a tips item to the list passed in, so that list must be mutable. The adapter must
     * already exist, so initViews must run first. Nothing is saved to preferences here.
     */
    public void setItems(List<Object> items) {
        this.items = items;
        this.items.add(new DelTipsBean("长按左侧水印素材可删除"));
        adapter.setItems(this.items);
        adapter.notifyDataSetChanged();
    }


    public void setOnGifItemClickListener(OnGifItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Lets the host editor mirror each watermark's placement, edits and time window.
     */
    public interface OnGifItemClickListener {
        void onStickerEdit(StickerImageView gifImageView);

        void onStickerDeleted(StickerImageView gifImageView);

        void onStickerAdded(StickerImageView gifImageView);

        void onStickerCopy(StickerImageView gifImageView);

        void onWatermarkTap();

        void onDurationChanged(StickerImageView gifImageView, long start, long duration);
    }

    /**
     * Places a watermark the same way a tap does, but always starts its bar at position 0.
     */
    public final void addWatermark(String watermarkPath) {
        if (closeOnSeek) {
            finishSeek();
        }
        // Resets the shared currentPosition, which the range bar below reads as its start.
        currentPosition = 0;

        ThumbLineRangeBar.ThumbLineRangeBarView rangeBarView = new ThumbLineRangeBar.ThumbLineRangeBarView() {
            private final View rootView = LayoutInflater.from(context2).inflate(R.layout.bar_select_handle_normal, null);
            private final View leftHandle = rootView.findViewById(R.id.start_pos_text);
            private final View rightHandle = rootView.findViewById(R.id.end_pos_text);
            private final View progressView = rootView.findViewById(R.id.progress_view);

            @Override
            public View getLeftHandle() {
                return leftHandle;
            }

            @Override
            public View getRightHandle() {
                return rightHandle;
            }

            @Override
            public View getIndicator() {
                return progressView;
            }

            @Override
            public ViewGroup getRootView() {
                return (ViewGroup) rootView;
            }
        };
        StickerImageView imageView = (StickerImageView) View.inflate(context2, R.layout.container_simple_image, null);
        imageView.setImageBitamp(BitmapFactory.decodeFile(watermarkPath));
        imageView.forceKeepAspectRatio = true;
        imageView.canSelected = true;
        imageView.setSelected(true);
        imageView.setImageScale(0.3f);
        imageView.setOnStickerOperateListener(new OnStickerOperateListener() {

            @Override
            public void onStickerClick() {
                if (clickListener != null) {
                    clickListener.onStickerEdit(imageView);
                }
            }

            @Override
            public void onStickerDelete() {
                ThumbLineRangeBar rangeBar = thumbBars.get(imageView);
                removeRangeBar(rangeBar);
                thumbBars.remove(imageView);
                if (clickListener != null) {
                    clickListener.onStickerDeleted(imageView);
                }
            }

            @Override
            public void onStickerEdit() {
                if (clickListener != null) {
                    clickListener.onStickerCopy(imageView);
                }
            }
        });

        ThumbLineRangeBar rangeBar = new ThumbLineRangeBar(thumbLineView, currentPosition, mediaFile.a() / 3, 1000, mediaFile.a(), rangeBarView, new ThumbLineRangeBar.OnSelectedDurationChangeListener() {
            @Override
            public void onDurationChanged(long start, long duration) {
                imageView.startTime = start;
                imageView.endTime = start + duration;
                if (clickListener != null) {
                    clickListener.onDurationChanged(imageView, start, duration);
                }
            }
        });
        if (thumbBars == null) {
            thumbBars = new HashMap<>();
        }
        // Recorded before the bar is shown, so onStickerDelete can find it.
        thumbBars.put(imageView, rangeBar);
        addRangeBar(rangeBar);
        if (clickListener != null) {
            clickListener.onStickerAdded(imageView);
        }
        // Called at the end whether or not closeOnSeek was set.
        finishSeek();

    }
}
