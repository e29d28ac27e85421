/*
 * Abstract bottom bar built from the shared edit layout. Its cancel and confirm buttons forward
 * clicks to an OnViewOperateListener, and clicks made before a listener is set do nothing.
 * Subclasses receive the inflated layout as children from the only constructor, which takes just a
 * Context.
 */
package com.zalvitro.videoeditor.video.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitro.videoeditor.R;

public abstract class MarkBottomView extends BaseBottomView {

    public OnViewOperateListener onViewOperateListener;

    public MarkBottomView(@NonNull Context context) {
        super(context);

        // Passing this as root attaches the layout right away, so the buttons looked up below are
        // this panel's children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_edit_bottom, this);

        TextView titleText = rootView.findViewById(R.id.text_title);

        WindowManager wm = (WindowManager) this.getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        ImageButton cancelButton = rootView.findViewById(R.id.button_cancel);

        // Both click handlers read the listener field at click time, so setOnViewOperateListener
        // may be called after construction.
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewOperateListener != null) {
                    onViewOperateListener.onCancel();
                }
            }
        });

        TextView confirmButton = rootView.findViewById(R.id.button_confirm);
        RecyclerView materialList = rootView.findViewById(2131362148);

        confirmButton.setOnClickListener(v -> {
            if (onViewOperateListener != null) {
                onViewOperateListener.onConfirm();
            }
        });
    }

    public void setOnViewOperateListener(OnViewOperateListener onViewOperateListener) {
        this.onViewOperateListener = onViewOperateListener;
    }

    /**
     * onConfirm comes from the confirm text button and onCancel from the cancel image button.
     */
    public interface OnViewOperateListener {
        void onConfirm();
        void onCancel();
    }
}
