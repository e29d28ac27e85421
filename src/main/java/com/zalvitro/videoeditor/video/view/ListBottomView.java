/*
 * Bottom panel showing a horizontal list of filter items. The list exists only after bindAdapter
 * inflates the filter layout into this view.
 */
package com.zalvitro.videoeditor.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.video.adapter.FilterItemAdapter;

public class ListBottomView extends BaseBottomView {

    public RecyclerView recyclerView;

    /**
     * The shorter constructors chain to the three-argument one with null attrs and style 0, so
     * setup lives in one place.
     */
    public ListBottomView(@NonNull Context context) {
        this(context, null);
    }

    public ListBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void bindAdapter(FilterItemAdapter adapter2) {
        // Inflating with this as root attaches the layout and returns this panel, so findViewById
        // searches the new children. recyclerView stays null until this runs.
        recyclerView = (RecyclerView) LayoutInflater.from(context)
                .inflate(R.layout.layout_common_filter, this)
                .findViewById(R.id.recycler_list);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        recyclerView.setAdapter(adapter2);
    }

}
