package com.zalvitro.videoeditor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scroll view of the Me tab (frag_user mainScroll).
 */
public class DuoDianScrollView extends ScrollView {

    public DuoDianScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
