/*
 * Runnable whose job depends on kind. Kind 0 casts target2 to an ExoPlayer audio event dispatcher
 * and passes longDuration as the skip-silence flag. Any other kind shows target2 as a toast, long
 * when longDuration is set.
 */
package unnamed;

import android.widget.Toast;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.util.Util;
import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.utils.Utils;

public final class AudioOrToastRunnable implements Runnable {
    public final Object target2;

    public final boolean longDuration;

    public final int kind; // 0=audio listener, otherwise toast

    public AudioOrToastRunnable(int kind, Object target2, boolean longDuration) {
        super();
        this.kind = kind;
        this.target2 = target2;
        this.longDuration = longDuration;
    }

    @Override
    public final void run() {
		final Object target2 = this.target2;
		switch (this.kind) {
			case 0:
				boolean b = this.longDuration;
				AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) target2;
				eventDispatcher.getClass();
				eventDispatcher.skipSilenceEnabledChanged(b);
				break;
			default:
				CharSequence charSequence = (CharSequence) target2;
				// Utils.toast holds a single toast, and the previous one is cancelled first, so a
				// new message replaces the old one instead of queuing behind it.
				if (Utils.toast != null) {
					Utils.toast.cancel();
				}
				// Duration 1 is Toast.LENGTH_LONG and 0 is Toast.LENGTH_SHORT.
				final Toast makeText = Toast.makeText(App.context, charSequence, longDuration ? 1 : 0);
				Utils.toast = makeText;
				makeText.show();
				break;
		}
    }
}
