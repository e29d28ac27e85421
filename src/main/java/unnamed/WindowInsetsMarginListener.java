/*
 * Serves two unrelated callbacks from one object holding a target and two ints. As a window-insets
 * listener it sets the target's MarginLayoutParams to the inset values plus base margins. As a
 * ListenerSet event it treats target as an EventTime and passes both ints to onSurfaceSizeChanged.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.material.search.SearchView;

public final class WindowInsetsMarginListener implements ListenerSet.Event, OnApplyWindowInsetsListener {
    public final Object target;
    public final int marginStart;
    public final int marginEnd;

    /**
     * The ints sit on either side of the object argument: i becomes marginStart and i2 becomes
     * marginEnd.
     */
    public WindowInsetsMarginListener(int i, Object obj, int i2) {
        this.target = obj;
        this.marginStart = i;
        this.marginEnd = i2;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.target;
        int i = SearchView.A;
        // The margin is assigned rather than incremented, so repeated insets dispatches do not
        // accumulate; with marginStart 16 and g() returning 24, leftMargin becomes 40.
        marginLayoutParams.leftMargin = windowInsetsCompat.g() + this.marginStart;
        marginLayoutParams.rightMargin = windowInsetsCompat.h() + this.marginEnd;
        return windowInsetsCompat;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.target;
        ((AnalyticsListener) obj).onSurfaceSizeChanged(eventTime, this.marginStart, this.marginEnd);
    }
}
