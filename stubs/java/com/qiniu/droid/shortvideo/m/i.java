// Stand-in for the Qiniu short-video SDK: a media file, read with Debian's ffprobe; frames with ffmpeg.
package com.qiniu.droid.shortvideo.m;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;

import com.qiniu.pili.droid.shortvideo.PLVideoFrame;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

/**
 * Reads a media file's facts by running ffprobe once in the constructor. The first video stream
 * that is not an attached picture gives width, height, rotation, bitrate and frame rate. The first
 * audio stream fills the inherited audio format, the container's duration replaces the stream's,
 * and the container's bitrate fills in a zero one. b() then asks ffmpeg for one raw frame at the
 * given time, scaled to the requested or displayed size, and retries at time 0 when a later time
 * gives nothing. The frame's byte order is probed once from Bitmap and cached.
 */
public class i extends com.qiniu.droid.shortvideo.util.i {
    /** File path. */
    public String a_4;
    /** Never opened here (the app releases them when set). */
    public MediaExtractor b;
    public MediaExtractor c;
    public MediaMetadataRetriever f;
    /**
     * Video format: width and height as stored, rotation-degrees (clockwise, for display),
     * durationUs, bitrate and frame-rate. Present even when the file cannot be read (all 0).
     */
    public MediaFormat d = new MediaFormat();
    /** Key-frame and sample times, filled by callers that want them. */
    public List<Long> g;
    public List<Long> h_2;
    public boolean i;
    private static String order;

    public i(String path) {
        a_4 = path;
        int width = 0, height = 0, rotation = 0, bitrate = 0, frameRate = 0;
        long durationMs = 0;
        try {
            JSONObject probe = new JSONObject(new String(runBytes(new ProcessBuilder("ffprobe", "-v", "error",
                    "-print_format", "json", "-show_streams", "-show_format", path)), StandardCharsets.UTF_8));
            JSONObject format = probe.optJSONObject("format");
            JSONArray streams = probe.optJSONArray("streams");
            for (int n = 0; streams != null && n < streams.length(); n++) {
                JSONObject stream = streams.getJSONObject(n);
                String type = stream.optString("codec_type");
                boolean picture = stream.optJSONObject("disposition") != null
                        && stream.optJSONObject("disposition").optInt("attached_pic") == 1;
                if (type.equals("video") && !picture && width == 0) {
                    width = stream.optInt("width");
                    height = stream.optInt("height");
                    rotation = rotationOf(stream);
                    bitrate = (int) Math.min(Integer.MAX_VALUE, stream.optLong("bit_rate"));
                    frameRate = rate(stream.optString("avg_frame_rate"));
                    if (frameRate == 0) {
                        frameRate = rate(stream.optString("r_frame_rate"));
                    }
                    durationMs = (long) (stream.optDouble("duration", 0) * 1000);
                } else if (type.equals("audio") && e == null) {
                    e = new MediaFormat();
                    e.setInteger("sample-rate", stream.optInt("sample_rate"));
                    e.setInteger("channel-count", stream.optInt("channels"));
                }
            }
            if (format != null) {
                if (format.has("duration")) {
                    durationMs = (long) (format.optDouble("duration", 0) * 1000);
                }
                if (bitrate == 0) {
                    bitrate = (int) Math.min(Integer.MAX_VALUE, format.optLong("bit_rate"));
                }
            }
        } catch (Exception ignored) {
            // an unreadable file reads as 0 everywhere
        }
        d.setInteger("width", width);
        d.setInteger("height", height);
        d.setInteger("rotation-degrees", rotation);
        d.setInteger("bitrate", bitrate);
        d.setInteger("frame-rate", frameRate);
        d.setLong("durationUs", durationMs * 1000);
    }

    public long durationMs() {
        return d.getLong("durationUs") / 1000;
    }

    /** Width and height as the frame is shown (swapped when rotated by 90 or 270 degrees). */
    public int displayWidth() {
        int rotation = d.getInteger("rotation-degrees");
        return d.getInteger(rotation == 90 || rotation == 270 ? "height" : "width");
    }

    public int displayHeight() {
        int rotation = d.getInteger("rotation-degrees");
        return d.getInteger(rotation == 90 || rotation == 270 ? "width" : "height");
    }

    @Override
    public PLVideoFrame b(int width, int height, long timeMs) {
        int w = width > 0 && height > 0 ? width : displayWidth();
        int h = width > 0 && height > 0 ? height : displayHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        byte[] pixels = grab(w, h, Math.max(0, timeMs));
        if (pixels == null && timeMs > 0) {
            // past the last frame: take the first one
            pixels = grab(w, h, 0);
        }
        if (pixels == null) {
            return null;
        }
        PLVideoFrame frame = new PLVideoFrame();
        frame.a = pixels;
        frame.b = PLVideoFrame.PixelFormat.ARGB_8888;
        frame.c = w;
        frame.d = h;
        return frame;
    }

    private byte[] grab(int w, int h, long timeMs) {
        try {
            byte[] out = runBytes(new ProcessBuilder("ffmpeg", "-v", "error", "-nostdin",
                    "-ss", String.format(Locale.US, "%.3f", timeMs / 1000.0), "-i", a_4,
                    "-frames:v", "1", "-s", w + "x" + h, "-f", "rawvideo", "-pix_fmt", byteOrder(), "-"));
            return out.length >= w * h * 4 ? out : null;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * The byte order Bitmap.copyPixelsFromBuffer reads for ARGB_8888 here, as an ffmpeg pixel
     * format: rgba on Android, bgra under Robolectric's native graphics, argb under its legacy ones.
     */
    private static synchronized String byteOrder() {
        if (order == null) {
            order = "rgba";
            try {
                Bitmap probe = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                probe.copyPixelsFromBuffer(ByteBuffer.wrap(new byte[]{10, 20, 30, (byte) 255}));
                int red = Color.red(probe.getPixel(0, 0));
                order = red == 30 ? "bgra" : red == 20 ? "argb" : "rgba";
            } catch (RuntimeException | LinkageError ignored) {
                // no Bitmap here: keep Android's order
            }
        }
        return order;
    }

    private static int rotationOf(JSONObject stream) {
        JSONArray sideData = stream.optJSONArray("side_data_list");
        for (int n = 0; sideData != null && n < sideData.length(); n++) {
            JSONObject item = sideData.optJSONObject(n);
            if (item != null && item.has("rotation")) {
                // the display matrix turns counter-clockwise; the rotation reported is clockwise
                return ((-item.optInt("rotation")) % 360 + 360) % 360;
            }
        }
        JSONObject tags = stream.optJSONObject("tags");
        return tags == null ? 0 : (tags.optInt("rotate") % 360 + 360) % 360;
    }

    private static int rate(String fraction) {
        String[] parts = fraction.split("/");
        try {
            double num = Double.parseDouble(parts[0]);
            double den = parts.length > 1 ? Double.parseDouble(parts[1]) : 1;
            return den == 0 ? 0 : (int) Math.round(num / den);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    private static byte[] runBytes(ProcessBuilder builder) throws Exception {
        builder.redirectError(ProcessBuilder.Redirect.DISCARD);
        Process process = builder.start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            in.transferTo(out);
        }
        process.waitFor();
        return out.toByteArray();
    }
}
