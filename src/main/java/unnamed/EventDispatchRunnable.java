/*
 * Holds one call chosen by type and makes it when run. The three Object fields are cast to the
 * types that call needs, so a wrong object throws ClassCastException in run, not at construction.
 * Types 0 and 3 report an input-format change through an audio or a video renderer dispatcher.
 * Types 1 and 2 call a DRM or media-source listener with the dispatcher's window index and period
 * id. Type 4 calls VideoTogetherAct.puzzleVideos, and any other type calls
 * ImagesResultFragment.saveImages.
 */
package unnamed;

import android.app.ProgressDialog;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.zalvitro.videoeditor.ui.video.VideoTogetherAct;
import com.zalvitro.videoeditor.ui.video.frag.ImagesResultFragment;

import java.util.List;

public final class EventDispatchRunnable implements Runnable {
    /**
     * Chooses the call made in run; values above 4 and negative values all take the image-saving
     * default.
     */
    public final int type;
    public final Object target;
    /**
     * first and second are the call's arguments, except in types 1 and 2, where first is the
     * listener to call and only second is an argument.
     */
    public final Object first;
    public final Object second;

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        Object target = this.target;
        switch (type) {
            case 0: {
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) target;
                Format format = (Format) first;
                DecoderReuseEvaluation decoderReuseEvaluation = (DecoderReuseEvaluation) second;
                // A null dispatcher throws here. The dispatcher's listener is private, so the
                // format change goes through the dispatcher's public method.
                eventDispatcher.getClass();
                eventDispatcher.inputFormatChanged(format, decoderReuseEvaluation);
                return;
            }
            case 1:
                DrmSessionEventListener.EventDispatcher drmDispatcher = (DrmSessionEventListener.EventDispatcher) target;
                DrmSessionEventListener drmSessionEventListener = (DrmSessionEventListener) first;
                Exception exception = (Exception) second;
                // The listener comes from first, not from the dispatcher. The dispatcher only
                // supplies its windowIndex and mediaPeriodId, which are passed along with the
                // exception.
                drmSessionEventListener.onDrmSessionManagerError(drmDispatcher.windowIndex, drmDispatcher.mediaPeriodId, exception);
                return;
            case 2:
                MediaSourceEventListener.EventDispatcher sourceDispatcher = (MediaSourceEventListener.EventDispatcher) target;
                ((MediaSourceEventListener) first).onDownstreamFormatChanged(sourceDispatcher.windowIndex, sourceDispatcher.mediaPeriodId, (MediaLoadData) second);
                return;
            case 3: {
                VideoRendererEventListener.EventDispatcher eventDispatcher = (VideoRendererEventListener.EventDispatcher) target;
                Format format = (Format) first;
                DecoderReuseEvaluation decoderReuseEvaluation = (DecoderReuseEvaluation) second;
                eventDispatcher.getClass();
                // The dispatcher's listener is private, so its public method passes the change on.
                eventDispatcher.inputFormatChanged(format, decoderReuseEvaluation);
                return;
            }
            case 4:
                VideoTogetherAct videoTogetherAct = (VideoTogetherAct) target;
                String text = (String) first;
                String[] permissions = VideoTogetherAct.PERMISSIONS;
                // first and second become the two arguments of puzzleVideos, in that order.
                videoTogetherAct.puzzleVideos(text, (String) second);
                return;
            default:
                // The static saveImages receives the fragment itself plus the list and the
                // progress dialog; any type value not matched above ends here with these casts.
                ImagesResultFragment.saveImages((ImagesResultFragment) target, (List) first, (ProgressDialog) second);
                return;
        }
    }

    public EventDispatchRunnable(int type, Object target, Object first, Object second) {
        this.type = type;
        this.target = target;
        this.first = first;
        this.second = second;
    }
}
