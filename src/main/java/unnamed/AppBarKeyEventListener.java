/*
 * Routes each unhandled key event to the static F on AppBarLayout.BaseBehavior, together with the
 * view and layout captured at construction.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarKeyEventListener implements View.OnUnhandledKeyEventListener {
    public final AppBarLayout.BaseBehavior behavior;
    public final AppBarLayout appBarLayout;
    public final View view;

    public AppBarKeyEventListener(AppBarLayout.BaseBehavior baseBehavior, View view, AppBarLayout appBarLayout) {
        this.behavior = baseBehavior;
        this.view = view;
        this.appBarLayout = appBarLayout;
    }

    @Override
    public final boolean onUnhandledKeyEvent(View source, KeyEvent event) {

        AppBarLayout.BaseBehavior.F(event, this.view, this.appBarLayout);
        // False reports the event as not consumed, so the platform keeps offering it to other
        // listeners.
        return false;
    }
}
