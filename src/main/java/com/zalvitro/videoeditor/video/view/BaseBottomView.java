/*
 * Abstract FrameLayout base for the editor's bottom panels. It keeps the Context it was built with
 * in a public field and can report its height before layout has measured it.
 */
package com.zalvitro.videoeditor.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseBottomView extends FrameLayout {

    public Context context;

    public BaseBottomView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * @return 返回底部栏的高度，未测量时先测量
     */
    public int getCalculateHeight() {
        int height = getMeasuredHeight();
        // An unmeasured view reads 0, so measure(0, 0) is called with an UNSPECIFIED spec on both
        // axes and the view sizes itself freely. A view whose real height is 0 is measured again
        // on each call.
        if (height == 0) {
            measure(0, 0);
            height = getMeasuredHeight();
        }
        return height;
    }

    public BaseBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public BaseBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
}
