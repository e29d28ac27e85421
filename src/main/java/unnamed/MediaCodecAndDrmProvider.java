/*
 * Acts at once as a decoder selector backed by MediaCodecUtil.e, a DRM provider and a ListenerSet
 * event. Neither constructor keeps its arguments, so every instance behaves the same.
 */
package unnamed;

import android.media.UnsupportedSchemeException;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.drm.DummyExoMediaDrm;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

public final class MediaCodecAndDrmProvider implements ListenerSet.Event, ExoMediaDrm.Provider, MediaCodecSelector {
    public MediaCodecAndDrmProvider(AnalyticsListener.EventTime eventTime, long value) {
    }

    @Override
    public List getDecoderInfos(String mimeType, boolean secure, boolean tunneling) throws MediaCodecUtil.DecoderQueryException {
        // The three arguments pass through unchanged, and a DecoderQueryException from e reaches
        // the caller.
        return MediaCodecUtil.e(mimeType, secure, tunneling);
    }

    @Override
    public ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        try {
            // Returns a FrameworkMediaDrm when the platform accepts the scheme UUID and a
            // DummyExoMediaDrm after any exception, so a returned object does not show that the
            // scheme is supported.
            return new FrameworkMediaDrm(uuid);
        } catch (UnsupportedSchemeException e) {
            try {
                // Reason 1 goes with an unsupported scheme and reason 2 with any other exception;
                // each is caught at once and never reaches the caller.
                throw new UnsupportedDrmException(1, e);
            } catch (UnsupportedDrmException drmException) {
                // falls back to the dummy instance below
            }
        } catch (Exception e) {
            try {
                throw new UnsupportedDrmException(2, e);
            } catch (UnsupportedDrmException drmException) {
                // falls back to the dummy instance below
            }
        }
        Objects.toString(uuid);
        return new DummyExoMediaDrm();
    }

    @Override
    public void invoke(Object value) {
        ((AnalyticsListener) value).getClass();
    }

    public MediaCodecAndDrmProvider() {
    }
}
