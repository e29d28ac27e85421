/*
 * Scan-completed listener with no observable effect: every type reaches the same branch, which
 * turns the Uri into a string and discards it.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.Objects;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int type;

    public MediaScanListener(int type) {
        super();
        this.type = type;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        switch (this.type) {
            case 0:
            default:
                // Objects.toString accepts a null Uri and returns "null".
                Objects.toString(uri);
                break;
        }
    }
}
