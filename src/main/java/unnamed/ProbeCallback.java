package unnamed;

import com.arthenica.ffmpegkit.FFprobeSession;
import com.arthenica.ffmpegkit.FFprobeSessionCompleteCallback;

/**
 * Completion of the FFprobe run that reads a picked video's rotation. The rotation itself comes
 * from the log lines (SessionCallback); here only the end of the run is logged, with the slot it
 * was for: 0 the first video, otherwise the second.
 */
public final class ProbeCallback implements FFprobeSessionCompleteCallback {
    public final int kind;

    public ProbeCallback(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final void a(FFprobeSession session) {
		android.util.Log.d("VideoTogether", "probe of video " + (kind == 0 ? 1 : 2) + " ended, return code " + session.k);
    }
}
