/*
 * Forwards audio capture policy, styleable attribute recording and TLS session ticket settings to
 * the platform APIs that own them, one call per method.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.AudioAttributes;
import android.net.ssl.SSLSockets;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import javax.net.ssl.SSLSocket;

public abstract class ApiCompatHelper {
    public static void setCapturePolicy(AudioAttributes.Builder builder, int capturePolicy) {
        builder.setAllowedCapturePolicy(capturePolicy);
    }

    /**
     * Records attribute data with no default style attribute but a fixed default style resource;
     * the method below takes the style attribute from the caller and passes resource 0 instead.
     */
    public static void saveStyleableDefaults(CoordinatorLayout coordinatorLayout, Context context, int[] attrs, AttributeSet attributeSet, TypedArray array) {
        int defStyleAttr = 0;
        int defStyleRes = 2132018300;
        coordinatorLayout.saveAttributeDataForStyleable(context, attrs, attributeSet, array, defStyleAttr, defStyleRes);
    }

    public static void saveStyleableAttributes(CoordinatorLayout coordinatorLayout, Context context, int[] attrs, AttributeSet attributeSet, TypedArray array, int defStyleAttr) {
        int defStyleRes = 0;
        coordinatorLayout.saveAttributeDataForStyleable(context, attrs, attributeSet, array, defStyleAttr, defStyleRes);
    }

    /**
     * Only the given socket is changed; other sockets keep their own setting.
     */
    public static void enableSessionTickets(SSLSocket sslSocket) {
        SSLSockets.setUseSessionTickets(sslSocket, true);
    }
}
