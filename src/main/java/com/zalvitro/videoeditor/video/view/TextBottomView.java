package com.zalvitro.videoeditor.video.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.video.view.layer.OnStickerOperateListener;
import com.zalvitro.videoeditor.video.view.layer.StickerTextView;
import com.zalvitro.videoeditor.video.view.thumbline.ThumbLineRangeBar;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *   Title: TextBottomView
 *   Description: 底部文字编辑面板
 * </pre>
 * The add button makes a text sticker that shows for 2 s from the current position, with its own
 * range bar on the time line. Tapping a text selects it (and its bar), tapping the selected text
 * or its edit corner asks to edit it, its delete corner removes it. Adding the sticker to the
 * video is up to the OnTextSelectorListener.
 */
@SuppressLint("ViewConstructor")
public class TextBottomView extends StickerBottomView {

    /**
     * Length of a new text's range in ms.
     */
    public static final long TEXT_DURATION = 2000;
    /**
     * The handles keep a text's range at least this long, in ms.
     */
    public static final long MIN_TEXT_DURATION = 1000;

    public OnTextSelectorListener textSelectorListener;
    /**
     * Each text sticker and its range bar. Null until the first text is added.
     */
    public Map<StickerTextView, ThumbLineRangeBar> textRangeBars;

    /**
     * All call sites check for null first, so setting a listener is optional.
     */
    public interface OnTextSelectorListener {
        /**
         * A new text sticker that should show from position (ms).
         */
        void onTextAdded(StickerTextView stickerTextView, long position);

        /**
         * The selected text should be edited.
         */
        void onTextEdit();

        /**
         * The selected text was deleted.
         */
        void onTextRemoved();

        /**
         * A text was tapped and becomes the selected one.
         */
        void onTextSelected(StickerTextView stickerTextView);

        /**
         * The selected text's range bar was changed: start and length in ms.
         */
        void onTimeRangeChanged(long startTime, long duration);
    }

    public TextBottomView(Context context, PLMediaFile mediaFile) {
        super(context, mediaFile);
    }

    public void setOnTextSelectorListener(OnTextSelectorListener listener) {
        this.textSelectorListener = listener;
    }

    @Override
    public final void initViews() {
        super.initViews();
        titleText.setText("添加文字");
        cancelButton.setImageResource(R.mipmap.panel_add);
        cancelButton.setOnClickListener(v -> addText());
        // Texts have no material list.
        stickerList.setVisibility(View.GONE);
    }

    /**
     * Adds a text sticker at the current position and selects it.
     */
    public final void addText() {
        if (closeOnSeek) {
            finishSeek();
        }
        StickerTextView textView = (StickerTextView) inflate(context, R.layout.sticker_text_view, null);
        textView.setText("点击输入文字");
        textView.setOnStickerOperateListener(new OnStickerOperateListener() {
            @Override
            public void onStickerClick() {
                if (textSelectorListener == null) {
                    return;
                }
                if (textView.editable) {
                    textSelectorListener.onTextEdit();
                } else {
                    textSelectorListener.onTextSelected(textView);
                    thumbLineView.selectRangeBar(textRangeBars.get(textView));
                }
            }

            @Override
            public void onStickerEdit() {
                if (textSelectorListener != null) {
                    textSelectorListener.onTextEdit();
                }
            }

            @Override
            public void onStickerDelete() {
                removeRangeBar(textRangeBars.remove(textView));
                if (textSelectorListener != null) {
                    textSelectorListener.onTextRemoved();
                }
            }
        });

        ThumbLineRangeBar rangeBar = new ThumbLineRangeBar(thumbLineView, currentPosition, TEXT_DURATION,
                MIN_TEXT_DURATION, mediaFile.getDurationMs(), new ThumbLineRangeBar.ThumbLineRangeBarView() {
                    private final View rootView = LayoutInflater.from(context)
                            .inflate(R.layout.layout_common_sticker_rangebar, null);
                    private final View leftHandle = rootView.findViewById(R.id.range_start_handle);
                    private final View rightHandle = rootView.findViewById(R.id.range_end_handle);
                    private final View indicator = rootView.findViewById(R.id.view_indicator);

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
                    public View getIndicator() {
                        return indicator;
                    }
                }, (startTime, duration) -> {
                    // Only the selected (editable) text is the one the listener changes; the first
                    // report, made before the text is added, is skipped.
                    if (textView.editable && textSelectorListener != null) {
                        textSelectorListener.onTimeRangeChanged(startTime, duration);
                    }
                });
        if (textRangeBars == null) {
            textRangeBars = new HashMap<>();
        }
        textRangeBars.put(textView, rangeBar);
        addRangeBar(rangeBar);
        if (textSelectorListener != null) {
            textSelectorListener.onTextAdded(textView, currentPosition);
            textSelectorListener.onTextSelected(textView);
        }
    }
}
