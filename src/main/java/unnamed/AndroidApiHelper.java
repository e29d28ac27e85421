/*
 * Wraps single platform and JDK calls in static helpers so callers reach each one through this
 * class. The notification builder and the channel share the id "screenRecorder", and that shared
 * id is what ties notifications built here to the channel created here.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.webkit.WebSettings;

import androidx.core.app.JobIntentService;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.FileSystemException;
import java.nio.file.Files;
import java.nio.file.Path;

public abstract class AndroidApiHelper {
    public static Notification.Builder createNotificationBuilder(Context context) {
        return new Notification.Builder(context, "screenRecorder");
    }

    public static NotificationChannel createNotificationChannel() {
        return new NotificationChannel("screenRecorder", "screenRecorder", 4);
    }

    /**
     * The returned exception carries no suppressed entries of its own, so callers must attach each
     * per-file failure with addSuppressed for the message to hold.
     */
    public static FileSystemException createDeleteFailedException() {
        return new FileSystemException("Failed to delete one or more files. See suppressed exceptions for details.");
    }

    public static void seekClosest(MediaPlayer mediaPlayer, long msec) {
        mediaPlayer.seekTo(msec, 3);
    }

    public static void disableSafeBrowsing(WebSettings webSettings) {
        webSettings.setSafeBrowsingEnabled(false);
    }

    public static void createThreadLocal(java.util.function.Supplier<?> initial) {
        ThreadLocal.withInitial(initial);
    }

    public static void checkPath(Object o) {
        Path path = (Path) o;
    }

    /**
     * Copies every byte of the file into the stream and leaves the stream open; closing it stays
     * with the caller.
     */
    public static void copyFileTo(Path path, OutputStream outputStream) throws IOException {
        Files.copy(path, outputStream);
    }
}
