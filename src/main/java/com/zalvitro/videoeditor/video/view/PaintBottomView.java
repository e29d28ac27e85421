/*
 * Builds the bottom panel for freehand painting: a brush-size slider with a scaled preview, a
 * horizontal row of color swatches, and undo, redo and close buttons. Every control forwards its
 * change to the single OnPaintSelectorListener, and each call is skipped while no listener is set.
 * The swatch adapter and the panel share selectedColorView, so the highlight moves between
 * swatches through that one reference. previewView is both resized by the slider and tinted by the
 * chosen color.
 */
package com.zalvitro.videoeditor.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitro.videoeditor.R;

public class PaintBottomView extends BaseBottomView {


    public final ImageView previewView;
    public final SeekBar sizeSeekBar;
    public final ImageView undoButton;
    public final ImageView redoButton;
    public final RecyclerView colorRecyclerView;

    public final ImageView closeButton;

    /**
     * Color resources shown as swatches, in display order; the adapter treats index 0 as the
     * default selection, so reordering changes which color is reported first.
     */
    public static final int[] colorResIds = {R.color.paint_add_color, R.color.paint_color_1, R.color.paint_color_2, R.color.paint_color_3, R.color.paint_color_4,
            R.color.paint_color_5, R.color.paint_color_6, R.color.paint_color_7, R.color.paint_color_8, R.color.paint_color_9};

    /**
     * Receives all panel events; it is public and is also set through setOnPaintSelectorListener,
     * and it is null-checked before every call.
     */
    public OnPaintSelectorListener listener;

    // Color swatch that is currently marked as selected
    public ImageView selectedColorView;

    public PaintBottomView(@NonNull Context context) {
        this(context, null);
    }

    public PaintBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaintBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this panel as root attaches the layout to it, so the findViewById lookups
        // below resolve inside that layout.
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_paint_bottom, this);
        previewView = view.findViewById(R.id.preview_view);
        sizeSeekBar = view.findViewById(R.id.preview_seek_bar);
        undoButton = view.findViewById(R.id.undo_button);
        redoButton = view.findViewById(R.id.redo_button);

        undoButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onUndo();
            }
        });
        redoButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRedo();
            }
        });

        // A maximum of 97 means progress 0..97 maps, after the +3 offset below, to brush sizes
        // 3..100, so the size never reaches zero.
        sizeSeekBar.setMax(97);
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 47 gives scale 0.5, so the preview is drawn at half size and the
                // listener gets size 50; progress 0 gives 0.03 and size 3.
                float scale = (progress + 3) / 100f;
                previewView.setScaleX(scale);
                previewView.setScaleY(scale);
                int paintSize = (int) (100 * scale);
                if (listener != null) {
                    listener.onSizeChanged(paintSize);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        colorRecyclerView = view.findViewById(R.id.preview_recycler_view);
        colorRecyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        // The adapter is an inner class, so it reads the panel's context, previewView, listener
        // and selectedColorView directly.
        colorRecyclerView.setAdapter(new PaintColorListAdapter(colorResIds));

        closeButton = view.findViewById(R.id.preview_bottom_close_btn);
        closeButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose();
            }
        });

        // Runs after the seek listener is attached, so the preview starts scaled to 0.13. No
        // listener can be set while the constructor runs, so no size is reported here.
        sizeSeekBar.setProgress(10);

    }

    public void setOnPaintSelectorListener(OnPaintSelectorListener listener) {
        this.listener = listener;
    }

    public interface OnPaintSelectorListener {
        void onColorSelected(int color);
        void onSizeChanged(int newSize);
        void onUndo();
        void onRedo();
        void onClose();
    }

    public class PaintColorListAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        public final int[] colorIds;

        // Adapter position of the selected swatch, or -1 before the default is applied
        private int selectedPosition = -1;

        public PaintColorListAdapter(int[] colorIds) {
            this.colorIds = colorIds;
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_paint_color_item, parent, false);
            ItemViewHolder holder = new ItemViewHolder(view);
            holder.colorImage = view.findViewById(R.id.color_btn);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            ItemViewHolder viewHolder = holder;
            int colorResId = colorIds[position];
            ImageView colorImage = viewHolder.colorImage;
            // getColor resolves the resource to an ARGB int; the same int tints the swatch and the
            // preview and is sent to onColorSelected.
            colorImage.setColorFilter(context.getResources().getColor(colorResId));
            // Recycled holders get their selected state reset here. The holder bound at the
            // selected position becomes selectedColorView again, so a later click can clear its
            // highlight.
            colorImage.setSelected(position == selectedPosition);
            if (position == selectedPosition) {
                selectedColorView = colorImage;
            }
            // A click records this position, clears the highlight on the previously selected
            // swatch, highlights this one, tints the preview and reports the color. The lambda
            // captures this bind's position and color resource.
            colorImage.setOnClickListener(v -> {
                selectedPosition = position;
                if (selectedColorView != null) {
                    selectedColorView.setSelected(false);
                }
                selectedColorView = colorImage;
                selectedColorView.setSelected(true);
                previewView.setColorFilter(context.getResources().getColor(colorResId));
                if (listener != null) {
                    listener.onColorSelected(context.getResources().getColor(colorResId));
                }
            });
            // Binding position 0 selects the first swatch and reports its color. This happens only
            // while no swatch has been selected yet.
            if (position == 0 && selectedPosition == -1) {
                selectedPosition = 0;
                if (selectedColorView != null) {
                    selectedColorView.setSelected(false);
                }
                selectedColorView = colorImage;
                selectedColorView.setSelected(true);
                previewView.setColorFilter(context.getResources().getColor(colorResId));
                if (listener != null) {
                    listener.onColorSelected(context.getResources().getColor(colorResId));
                }
            }
        }

        @Override
        public int getItemCount() {
            return colorIds.length;
        }
    }

    /**
     * Holds the swatch image, which onCreateViewHolder fills in after the holder is constructed.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView colorImage;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
