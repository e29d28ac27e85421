/*
 * Key listener that forwards each key event, with the stored view and AppBarLayout, to the static
 * BaseBehavior.F and then lets the event go on to other handlers.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarKeyListener implements View.OnKeyListener {
    public final AppBarLayout.BaseBehavior behavior;
    public final View view;
    public final AppBarLayout appBarLayout;

    public AppBarKeyListener(final AppBarLayout.BaseBehavior baseBehavior, final View view, final AppBarLayout appBarLayout) {
        this.behavior = baseBehavior;
        this.view = view;
        this.appBarLayout = appBarLayout;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // getClass throws NullPointerException only when behavior is null; the instance is not
        // otherwise used.
        this.behavior.getClass();
        AppBarLayout.BaseBehavior.F(event, this.view, this.appBarLayout);
        // Returning false leaves the event unconsumed, so other key handlers still receive it.
        return false;
    }
}
