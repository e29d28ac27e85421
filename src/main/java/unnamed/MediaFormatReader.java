/*
 * Static accessors that each read one key from an android.media.MediaFormat and return a fixed
 * default when the key is absent, rather than an exception. The class is abstract and has only
 * static members, so it serves as a namespace.
 */
package unnamed;

import android.media.MediaFormat;

public abstract class MediaFormatReader {
    /**
     * -1 marks absence for size, rate, count and color values, which are never negative when
     * present, so a negative result means the key was missing.
     */
    public static int getBitrate(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("bitrate", -1);
    }

    public static int getCaptionServiceNumber(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("caption-service-number", -1);
    }

    public static int getChannelCount(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("channel-count", -1);
    }

    public static int getColorRange(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("color-range", -1);
    }

    public static int getColorStandard(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("color-standard", -1);
    }

    public static int getColorTransfer(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("color-transfer", -1);
    }

    /**
     * Delay and padding default to 0 rather than -1, so a missing key reads as none and can be
     * added or subtracted without a special case.
     */
    public static int getEncoderDelay(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("encoder-delay", 0);
    }

    public static int getEncoderPadding(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("encoder-padding", 0);
    }

    public static float getFrameRate(MediaFormat mediaFormat) {
        return mediaFormat.getFloat("frame-rate", -1.0f);
    }

    public static int getHeight(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("height", -1);
    }

    /**
     * Generic lookup for any key, returning 0 when absent, so a missing key looks the same as a
     * stored 0.
     */
    public static int getInteger(MediaFormat mediaFormat, String str) {
        return mediaFormat.getInteger(str, 0);
    }

    public static int getMaxInputSize(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("max-input-size", -1);
    }

    /**
     * Defaults to 1.0, a neutral ratio: width times the ratio equals the width when the key is
     * missing.
     */
    public static float getPixelAspectRatio(MediaFormat mediaFormat) {
        return mediaFormat.getFloat("pixel-width-height-ratio-float", 1.0f);
    }

    public static int getPcmEncoding(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("exo-pcm-encoding", -1);
    }

    public static int getRotationDegrees(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("rotation-degrees", 0);
    }

    public static int getSampleRate(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("sample-rate", -1);
    }

    /**
     * Returns Long.MAX_VALUE when absent, which leaves 0 available as a real offset.
     */
    public static long getSubsampleOffsetUs(MediaFormat mediaFormat) {
        return mediaFormat.getLong("subsample-offset-us-long", Long.MAX_VALUE);
    }

    public static int getWidth(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("width", -1);
    }
}
