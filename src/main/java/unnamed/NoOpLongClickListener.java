/*
 * Ignores long presses and returns false, so they stay unconsumed.
 */
package unnamed;

import android.view.View;

public final class NoOpLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View v) {
        return false;
    }
}
