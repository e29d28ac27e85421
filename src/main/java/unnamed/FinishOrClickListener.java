/*
 * Click listener that forwards the click to the wrapped listener when one is set, and finishes the
 * activity when it is null.
 */
package unnamed;

import android.view.View;

import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;

public final class FinishOrClickListener implements View.OnClickListener {
    public final BaseBindingActivity activity;

    public final View.OnClickListener listener;

    public final int kind;

    public FinishOrClickListener(BaseBindingActivity activity, View.OnClickListener listener, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
		final int kind = this.kind;
		final View.OnClickListener listener = this.listener;
		final BaseBindingActivity activity = this.activity;
		// Both kinds run identical branches, so kind has no effect on behaviour.
		switch (kind) {
			case 0:
				if (listener == null) {
					activity.finish();
				} else {
					// getClass() here only dereferences activity, which throws if it is null,
					// before the click is forwarded.
					activity.getClass();
					listener.onClick(view);
				}
				break;
			default:
				if (listener == null) {
					activity.finish();
				} else {
					activity.getClass();
					listener.onClick(view);
				}
				break;
		}
    }
}
