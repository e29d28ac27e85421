/*
 * Serves two roles, depending on what target holds. As an accessibility command it sets a
 * SideSheetBehavior to the stored state. As an FFmpegKit statistics callback it passes progress to
 * VideoPuzzleAct, and state then serves as the divisor. Both paths cast target, so each instance
 * must be built with the object its role expects.
 */
package unnamed;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.zalvitro.videoeditor.ui.video.VideoPuzzleAct;

public final class VideoPuzzleProgressCallback implements AccessibilityViewCommand, StatisticsCallback {
    public final int state;
    public final Object target;

    public VideoPuzzleProgressCallback(int i, Object obj) {
        this.target = obj;
        this.state = i;
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        ((SideSheetBehavior) this.target).setState(this.state);
        // Returning true reports the accessibility action as handled after the state change.
        return true;
    }

    @Override
    public final void c(Statistics statistics) {
        VideoPuzzleAct videoPuzzleAct = (VideoPuzzleAct) this.target;
        videoPuzzleAct.getClass();
        statistics.toString();
        // The ratio of statistics.f to state is scaled by 100 and truncated to int. It is then
        // passed with activity and type 4 to a UiCallbackRunnable that runs on the UI thread.
        videoPuzzleAct.runOnUiThread(new UiCallbackRunnable((int) ((statistics.f / this.state) * 100.0d), videoPuzzleAct, 4));
    }
}
