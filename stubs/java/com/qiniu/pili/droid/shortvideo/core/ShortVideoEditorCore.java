// Stand-in for the Qiniu short-video SDK: the editor's engine. It keeps what the screen sets
// (rotation, speed, filter, overlaid views and gifs) and, on save, draws the views to PNGs and
// hands it all to Debian's ffmpeg. The preview shows nothing (no GL here).
package com.qiniu.pili.droid.shortvideo.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;
import com.qiniu.pili.droid.shortvideo.PLGifWatermarkSetting;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLPaintView;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class ShortVideoEditorCore {
    /** Gets the save's progress and result. */
    public PLVideoSaveListener h_2;
    /** The preview player: its state only. */
    public final Player d_3 = new Player();

    private final GLSurfaceView preview;
    private PLVideoEditSetting setting;
    private PLMediaFile source;
    private double speed = 1;
    /** Volume of the source audio, 1 = unchanged. */
    public float volume = 1;
    private int rotation;
    private String filter;
    /** Views drawn over the video, in the order added; time ranges in ms {start, length}. */
    private final List<View> views = new ArrayList<>();
    private final Map<View, long[]> ranges = new IdentityHashMap<>();
    private final List<View> attached = new ArrayList<>();
    private final List<PLGifWatermarkSetting> gifs = new ArrayList<>();
    private volatile FFmpegJob job;
    private volatile AtomicBoolean stop = new AtomicBoolean();

    public static class Player {
        public volatile int position;
        public volatile boolean playing;

        /** Current position in ms. */
        public int a() {
            return position;
        }
    }

    public ShortVideoEditorCore(GLSurfaceView preview) {
        this.preview = preview;
    }

    public void setup(PLVideoEditSetting setting) {
        this.setting = setting;
        source = new PLMediaFile(setting.source);
    }

    /** Playback speed, e.g. 0.5 or 2. */
    public void e(double speed) {
        this.speed = speed > 0 ? speed : 1;
    }

    /** Rotation in degrees, clockwise (0, 90, 180, 270). */
    public void n(int degrees) {
        rotation = (degrees % 360 + 360) % 360;
    }

    /** Built-in filter by name (PLBuiltinFilter.a); null for none. */
    public void k(String name) {
        filter = name;
    }

    /** Adds a gif sticker. */
    public void g(PLGifWatermarkSetting gif) {
        if (gif != null && !gifs.contains(gif)) {
            gifs.add(gif);
        }
    }

    /** Takes the changed fields of a gif sticker (they are read when saving). */
    public void r(PLGifWatermarkSetting gif) {
        g(gif);
    }

    /** Removes a gif sticker. */
    public void p(PLGifWatermarkSetting gif) {
        gifs.remove(gif);
    }

    /** Adds an image sticker view over the preview. */
    public void h(View view) {
        addView(view);
    }

    /** Adds a text sticker view over the preview. */
    public void j(View view) {
        addView(view);
    }

    /** Adds the paint view over the preview. */
    public void i(PLPaintView view) {
        addView(view);
    }

    /** Removes a text sticker view. */
    public void s(View view) {
        removeView(view);
    }

    /** Shows the view only from startMs for lengthMs. */
    public void setRange(View view, long startMs, long lengthMs) {
        if (view != null) {
            ranges.put(view, new long[]{startMs, lengthMs});
        }
    }

    /**
     * Puts the view into the preview's parent, right above the preview and the views added
     * before, sized like the preview unless it has layout params of its own.
     */
    private void addView(View view) {
        if (view == null || views.contains(view)) {
            return;
        }
        views.add(view);
        if (view.getParent() != null || !(preview.getParent() instanceof ViewGroup parent)) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            ViewGroup.LayoutParams own = preview.getLayoutParams();
            if (own instanceof FrameLayout.LayoutParams frame) {
                params = new FrameLayout.LayoutParams(frame);
            } else if (own instanceof RelativeLayout.LayoutParams relative) {
                params = new RelativeLayout.LayoutParams(relative);
            } else if (own instanceof ViewGroup.MarginLayoutParams margin) {
                params = new ViewGroup.MarginLayoutParams(margin);
            } else if (own != null) {
                params = new ViewGroup.LayoutParams(own);
            } else {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        int index = parent.indexOfChild(preview) + 1;
        for (View other : attached) {
            index = Math.max(index, parent.indexOfChild(other) + 1);
        }
        parent.addView(view, index, params);
        attached.add(view);
    }

    public void removeView(View view) {
        views.remove(view);
        ranges.remove(view);
        if (attached.remove(view) && view.getParent() instanceof ViewGroup parent) {
            parent.removeView(view);
        }
    }

    /** Stops a running save; the listener gets w(). */
    public void cancel() {
        stop.set(true);
        FFmpegJob running = job;
        if (running != null) {
            running.h();
        }
    }

    /**
     * Saves on a background thread. The views are drawn first, on the main thread, once the
     * caller's current work is done (so a sticker it deselects right after is drawn deselected).
     */
    public void save() {
        AtomicBoolean cancelled = new AtomicBoolean();
        stop = cancelled;
        new Handler(Looper.getMainLooper()).post(() -> {
            PLVideoSaveListener listener = h_2;
            if (cancelled.get()) {
                if (listener != null) {
                    listener.w();
                }
                return;
            }
            String src = setting == null ? null : setting.source;
            String dest = setting == null ? null : setting.destination;
            int width = source == null ? 0 : source.a.displayWidth();
            int height = source == null ? 0 : source.a.displayHeight();
            if (src == null || dest == null || width <= 0 || height <= 0) {
                if (listener != null) {
                    listener.E(-1);
                }
                return;
            }
            List<File> pngs = new ArrayList<>();
            List<long[]> pngRanges = new ArrayList<>();
            for (View view : views) {
                File png = draw(view, width, height);
                if (png != null) {
                    pngs.add(png);
                    pngRanges.add(ranges.get(view));
                }
            }
            List<String> args = command(src, dest, width, height, pngs, pngRanges, new ArrayList<>(gifs));
            long outputMs = (long) (source.a() / speed);
            FFmpegJob saving = new FFmpegJob(args);
            job = saving;
            new Thread(() -> {
                int code = saving.run(outputMs, p -> {
                    if (listener != null) {
                        listener.x(p);
                    }
                }, cancelled::get);
                job = null;
                for (File png : pngs) {
                    png.delete();
                }
                if (listener == null) {
                    return;
                }
                if (cancelled.get() || saving.isCancelled()) {
                    new File(dest).delete();
                    listener.w();
                } else if (code == 0 && new File(dest).length() > 0) {
                    listener.x(1f);
                    listener.z(dest);
                } else {
                    listener.E(code == 0 ? -1 : code);
                }
            }, "PLShortVideoEditor").start();
        });
    }

    private List<String> command(String src, String dest, int width, int height, List<File> pngs,
                                 List<long[]> pngRanges, List<PLGifWatermarkSetting> gifList) {
        List<String> args = new ArrayList<>(List.of("-y", "-i", src));
        StringBuilder graph = new StringBuilder("[0:v]setpts=PTS-STARTPTS");
        String expression = PLBuiltinFilter.expressionOf(filter);
        if (expression != null) {
            graph.append(',').append(expression);
        }
        graph.append("[v0]");
        int input = 1;
        int label = 0;
        for (int n = 0; n < pngs.size(); n++, input++) {
            args.add("-i");
            args.add(pngs.get(n).getAbsolutePath());
            graph.append(";[v").append(label).append("][").append(input).append(":v]overlay=0:0")
                    .append(enable(pngRanges.get(n))).append("[v").append(++label).append(']');
        }
        for (PLGifWatermarkSetting gif : gifList) {
            if (gif.b == null || !new File(gif.b).isFile()) {
                continue;
            }
            if (gif.b.toLowerCase(Locale.ROOT).endsWith(".gif")) {
                args.add("-ignore_loop");
                args.add("0");
            }
            args.add("-i");
            args.add(gif.b);
            int w = Math.max(2, Math.round(gif.e * width));
            int h = Math.max(2, Math.round(gif.f * height));
            double angle = Math.toRadians(gif.g);
            double boxW = Math.abs(w * Math.cos(angle)) + Math.abs(h * Math.sin(angle));
            double boxH = Math.abs(w * Math.sin(angle)) + Math.abs(h * Math.cos(angle));
            long x = Math.round(gif.c * width + w / 2.0 - boxW / 2);
            long y = Math.round(gif.d * height + h / 2.0 - boxH / 2);
            graph.append(";[").append(input).append(":v]format=rgba,scale=").append(w).append(':').append(h);
            if (gif.g % 360 != 0) {
                String a = number(angle);
                graph.append(",rotate=").append(a).append(":c=none:ow=rotw(").append(a)
                        .append("):oh=roth(").append(a).append(')');
            }
            if (gif.h < 255) {
                graph.append(",colorchannelmixer=aa=").append(number(Math.max(0, gif.h) / 255.0));
            }
            graph.append("[g").append(input).append("];[v").append(label).append("][g").append(input)
                    .append("]overlay=").append(x).append(':').append(y).append(":shortest=1")
                    .append(enable(new long[]{gif.i, gif.j})).append("[v").append(++label).append(']');
            input++;
        }
        graph.append(";[v").append(label).append(']');
        if (speed != 1) {
            graph.append("setpts=PTS/").append(number(speed)).append(',');
        }
        switch (rotation) {
            case 90 -> graph.append("transpose=1,");
            case 180 -> graph.append("hflip,vflip,");
            case 270 -> graph.append("transpose=2,");
            default -> {
            }
        }
        graph.append("format=yuv420p[vout]");
        boolean audio = source.e();
        if (audio) {
            graph.append(";[0:a]asetpts=PTS-STARTPTS");
            if (volume != 1) {
                graph.append(",volume=").append(number(volume));
            }
            // one atempo step goes from 0.5 to 2 times
            double left = speed;
            while (left < 0.5 || left > 2) {
                double step = left < 0.5 ? 0.5 : 2;
                graph.append(",atempo=").append(number(step));
                left /= step;
            }
            if (left != 1) {
                graph.append(",atempo=").append(number(left));
            }
            graph.append("[aout]");
        }
        args.addAll(List.of("-filter_complex", graph.toString(), "-map", "[vout]"));
        if (audio) {
            args.addAll(List.of("-map", "[aout]", "-c:a", "aac"));
        }
        args.addAll(List.of("-c:v", "libx264", "-preset", "veryfast", "-crf", "23",
                "-movflags", "+faststart", dest));
        return args;
    }

    private static String enable(long[] range) {
        if (range == null || range[1] <= 0) {
            return "";
        }
        return ":enable='between(t," + number(range[0] / 1000.0) + ","
                + number((range[0] + range[1]) / 1000.0) + ")'";
    }

    private static String number(double value) {
        return String.format(Locale.US, "%.6f", value);
    }

    /**
     * Draws the view as it sits over the preview (offset, transform, alpha) into a transparent
     * PNG of the video's size, the preview's size scaled to it. Null if nothing usable came out.
     */
    private File draw(View view, int width, int height) {
        try {
            float previewWidth = preview.getWidth() > 0 ? preview.getWidth() : width;
            float previewHeight = preview.getHeight() > 0 ? preview.getHeight() : height;
            if (view.getWidth() <= 0 || view.getHeight() <= 0) {
                // not laid out yet: give it the preview's place
                view.measure(View.MeasureSpec.makeMeasureSpec((int) previewWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec((int) previewHeight, View.MeasureSpec.EXACTLY));
                view.layout(preview.getLeft(), preview.getTop(),
                        preview.getLeft() + (int) previewWidth, preview.getTop() + (int) previewHeight);
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(width / previewWidth, height / previewHeight);
            if (view.getParent() == preview.getParent()) {
                canvas.translate(view.getLeft() - preview.getLeft(), view.getTop() - preview.getTop());
                canvas.concat(view.getMatrix());
            } else {
                int[] at = new int[2];
                int[] origin = new int[2];
                view.getLocationInWindow(at);
                preview.getLocationInWindow(origin);
                canvas.translate(at[0] - origin[0], at[1] - origin[1]);
            }
            // the view's alpha through a layer, which is composited back once the view is drawn
            int layer = view.getAlpha() < 1f
                    ? canvas.saveLayerAlpha(0, 0, view.getWidth(), view.getHeight(), Math.round(view.getAlpha() * 255))
                    : -1;
            view.draw(canvas);
            if (layer >= 0) {
                canvas.restoreToCount(layer);
            }
            File file = File.createTempFile("pl_overlay", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            bitmap.recycle();
            byte[] head = new byte[4];
            try (FileInputStream in = new FileInputStream(file)) {
                if (in.read(head) == 4 && (head[0] & 0xff) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
                    return file;
                }
            }
            // no real PNG (graphics not rendered in this mode): leave this view out
            file.delete();
            return null;
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }
}
