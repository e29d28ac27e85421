package com.zalvitro.videoeditor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical container of the Me tab's entries (frag_user change_lin).
 */
public class DuoDianLayout extends LinearLayout {

    public DuoDianLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
