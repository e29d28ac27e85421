/*
 * Supplies RecyclerView rows for choosing a built-in filter: row 0 is a fixed "none" entry and
 * each later row shows one PLBuiltinFilter with its name and a circular thumbnail. The constructor
 * prunes the filter list in place, getItemCount adds one for the extra row, and onBindViewHolder
 * maps row n to index n - 1 in both filters and names. A tap is passed to the listener field: null
 * for the none row, and the filter's a field for any other row.
 */
package com.zalvitro.videoeditor.video.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;
import com.zalvitro.videoeditor.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 滤镜item适配器
 */
public class FilterItemAdapter extends RecyclerView.Adapter<FilterItemAdapter.FilterItemViewHolder> {
    /**
     * Set by the caller; while it is null, taps on any row do nothing.
     */
    public OnFilterSelectListener listener;
    public final Context context;
    public final ArrayList filters;
    public final ArrayList names;

    /**
     * The passed list itself is pruned of every filter whose a equals "none.png", because the
     * reference is stored rather than copied. Removal goes through the iterator, which allows
     * deleting during the walk.
     */
    public FilterItemAdapter(Context context, ArrayList filters, ArrayList names) {
        this.context = context;
        this.filters = filters;
        Iterator<PLBuiltinFilter> iterator = this.filters.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().a.equals("none.png")) {
                iterator.remove();
            }
        }
        this.names = names;
    }

    public class FilterItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;

        public FilterItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnFilterSelectListener {
        void onFilterSelected(String filter);
    }

    @Override
    public int getItemCount() {
        // The extra row is the none entry, e.g. 5 filters left after pruning give 6 rows; a null
        // list gives no rows at all.
        return filters != null ? filters.size() + 1 : 0;
    }

    @Override
    public void onBindViewHolder(FilterItemViewHolder holder, final int position) {
        final FilterItemViewHolder viewHolder = holder;
        try {
            // Row 0 ignores both lists and uses a bundled drawable with a fixed title.
            if (position == 0) {
                viewHolder.titleView.setText("无");
                viewHolder.imageView.setImageDrawable(context.getResources()
                        .getDrawable(R.drawable.ic_filter_none));
                viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onFilterSelected(null);
                        }
                    }
                });
            } else {
                // Row n reads index n - 1, e.g. row 3 shows filters.get(2) with names.get(2).
                PLBuiltinFilter filter = (PLBuiltinFilter) filters.get(position - 1);
                viewHolder.titleView.setText((String) names.get(position - 1));
                // The thumbnail is decoded from the asset named by b; if opening it throws, the
                // catch below prints the IOException and the rest of this branch is skipped.
                Bitmap src = BitmapFactory.decodeStream(context.getAssets().open(filter.b));
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), src);
                // The corner radius becomes half the smaller side, e.g. 120 and 90 give 45.
                circularBitmapDrawable.setCircular(true);

                viewHolder.imageView.setImageDrawable(circularBitmapDrawable);
                // The callback reports the a field of the filter bound to this row.
                viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            String fileName = filter.a;
                            String name = (String) names.get(position - 1);
                            listener.onFilterSelected(fileName);
                        }
                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public FilterItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching so RecyclerView can add the view itself; both child views are
        // looked up once here and kept on the holder so binding needs no further search.
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_filter, parent, false);
        FilterItemViewHolder videoFrameView = new FilterItemViewHolder(inflate);
        videoFrameView.imageView = inflate.findViewById(R.id.image_view);
        videoFrameView.titleView = inflate.findViewById(R.id.title_text_view);
        return videoFrameView;
    }
}
