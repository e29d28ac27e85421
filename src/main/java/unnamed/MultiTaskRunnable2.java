package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.view.Surface;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.util.NetworkTypeObserver;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.qiniu.pili.droid.shortvideo.PLGifWatermarkSetting;
import com.qiniu.pili.droid.shortvideo.PLWatermarkSetting;
import com.qiniu.pili.droid.shortvideo.core.QosManager;
import com.rxjava.rxlife.AbstractLifecycle;
import com.zalvitro.videoeditor.databinding.ActPicEraseBinding;
import com.zalvitro.videoeditor.ui.home.act.PicEraseAct;
import com.zalvitro.videoeditor.ui.home.act.PicEraseActionRunnable;
import com.zalvitro.videoeditor.ui.video.frag.VideoResultFragment;
import com.zalvitro.videoeditor.utils.BitmapUtils;
import com.zalvitro.videoeditor.utils.Utils;

import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import rxhttp.wrapper.entity.Progress;

/**
 * Runs one of several unrelated actions on target with argument, chosen by type. Types above 13
 * and negatives all take the progress-dialog branch.
 */
public final class MultiTaskRunnable2 implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    @Override // java.lang.Runnable
    public final void run() {
        ConcurrentHashMap concurrentHashMap;
        int type = this.type;
        Object argument = this.argument;
        Object target = this.target;
        switch (type) {
            case 0:
                ((ResourcesCompat.FontCallback) target).d((Typeface) argument);
                return;
            case 1: {
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) target;
                // Throws NullPointerException here for a null dispatcher, before the listener
                // call.
                eventDispatcher.getClass();
                int utilValue = Util.a;
                eventDispatcher.b.t((String) argument);
                return;
            }
            case 2:
                NetworkTypeObserver networkTypeObserver = (NetworkTypeObserver) target;
                ((NetworkTypeObserver.Listener) argument).a(networkTypeObserver.c());
                return;
            case 3: {
                VideoRendererEventListener.EventDispatcher eventDispatcher = (VideoRendererEventListener.EventDispatcher) target;
                eventDispatcher.getClass();
                int utilValue = Util.a;
                eventDispatcher.b.p((VideoSize) argument);
                return;
            }
            case 4: {
                VideoRendererEventListener.EventDispatcher eventDispatcher = (VideoRendererEventListener.EventDispatcher) target;
                eventDispatcher.getClass();
                int utilValue = Util.a;
                eventDispatcher.b.f((String) argument);
                return;
            }
            case 5: {
                VideoRendererEventListener.EventDispatcher eventDispatcher = (VideoRendererEventListener.EventDispatcher) target;
                eventDispatcher.getClass();
                int utilValue = Util.a;
                eventDispatcher.b.o((Exception) argument);
                return;
            }
            case 6:
                SphericalGLSurfaceView sphericalGLSurfaceView = (SphericalGLSurfaceView) target;
                SurfaceTexture newTexture = (SurfaceTexture) argument;
                SurfaceTexture oldTexture = sphericalGLSurfaceView.g;
                Surface oldSurface = sphericalGLSurfaceView.h;
                // The new surface is stored and sent to every listener before the old texture and
                // surface are released.
                Surface newSurface = new Surface(newTexture);
                sphericalGLSurfaceView.g = newTexture;
                sphericalGLSurfaceView.h = newSurface;
                Iterator it = sphericalGLSurfaceView.a.iterator();
                while (it.hasNext()) {
                    ((SphericalGLSurfaceView.VideoSurfaceListener) it.next()).v(newSurface);
                }
                // On the first swap there is no previous texture or surface, so both may be null.
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                    return;
                }
                return;
            case 7:
                com.qiniu.droid.shortvideo.l.a filterPipeline = (com.qiniu.droid.shortvideo.l.a) target;
                String filterName = (String) argument;
                com.qiniu.droid.shortvideo.e.a filterEffect = filterPipeline.k;
                // The current filter is always released first. A null name therefore just removes
                // the filter.
                if (filterEffect != null) {
                    filterEffect.m();
                    filterPipeline.k = null;
                }
                if (filterName != null) {
                    // With b set, the name is a folder under the filters directory: "warm" becomes
                    // "filters/warm/filter.png". Otherwise the name is passed as given with false.
                    if (filterPipeline.b) {
                        String filterPath = PathJoiner.join("filters/", filterName, "/filter.png");
                        Context context = filterPipeline.a;
                        filterPipeline.k = new com.qiniu.droid.shortvideo.e.a(context, filterPath, true);
                    } else {
                        filterPipeline.k = new com.qiniu.droid.shortvideo.e.a(filterPipeline.a, filterName, false);
                    }
                    // The filter is sized to the pipeline's c by d.
                    filterPipeline.k.t(filterPipeline.c, filterPipeline.d);
                    // If n() returns false, the tag is logged and the pipeline is left with no
                    // filter.
                    if (!filterPipeline.k.n()) {
                        com.qiniu.droid.shortvideo.m.h.f.a("VideoFilterManager");
                        filterPipeline.k = null;
                        return;
                    }
                    return;
                }
                return;
            case 8:
                com.qiniu.droid.shortvideo.l.a gifPipeline = (com.qiniu.droid.shortvideo.l.a) target;
                Set set = (Set) argument;
                // The map is rebuilt from scratch, so an empty set leaves no gif watermarks. Each
                // setting is the key for its own watermark.
                gifPipeline.j_2.clear();
                Iterator settingIterator = set.iterator();
                while (settingIterator.hasNext()) {
                    PLGifWatermarkSetting gifSetting = (PLGifWatermarkSetting) settingIterator.next();
                    com.qiniu.droid.shortvideo.i.b gifWatermark = new com.qiniu.droid.shortvideo.i.b(gifSetting);
                    int width = gifPipeline.c;
                    int height = gifPipeline.d;
                    // Every gif watermark is sized to the pipeline's c by d before n() is called.
                    gifWatermark.x = width;
                    gifWatermark.y = height;
                    gifWatermark.n();
                    concurrentHashMap = gifPipeline.j_2;
                    concurrentHashMap.put(gifSetting, gifWatermark);
                }
                return;
            case 9:
                com.qiniu.droid.shortvideo.l.a watermarkPipeline = (com.qiniu.droid.shortvideo.l.a) target;
                // The old watermark is released and h_2 is cleared even when the new setting is
                // null. A null argument therefore removes the watermark.
                com.qiniu.droid.shortvideo.i.d oldWatermark = watermarkPipeline.m;
                if (oldWatermark != null) {
                    oldWatermark.m();
                    watermarkPipeline.m = null;
                }
                watermarkPipeline.h_2 = null;
                PLWatermarkSetting watermarkSetting = (PLWatermarkSetting) argument;
                if (watermarkSetting != null) {
                    watermarkPipeline.h_2 = watermarkSetting;
                    watermarkSetting.getClass();
                    Bitmap watermarkBitmap = BitmapFactory.decodeResource(watermarkPipeline.a.getResources(), 0);
                    com.qiniu.droid.shortvideo.i.d watermark = new com.qiniu.droid.shortvideo.i.d(watermarkBitmap);
                    watermarkSetting.getClass();
                    watermark.D = 0 / 255.0f;
                    watermarkSetting.getClass();
                    watermark.x = 0.0f;
                    watermarkSetting.getClass();
                    watermark.y = 0.0f;
                    watermarkSetting.getClass();
                    if (0.0f > 0.0f) {
                        watermarkSetting.getClass();
                        if (0.0f > 0.0f) {
                            watermarkSetting.getClass();
                            watermarkSetting.getClass();
                            watermark.s(0.0f, 0.0f);
                        }
                    }
                    com.qiniu.droid.shortvideo.i.e sizeSource = watermarkPipeline.l;
                    // The output size comes from l when it is present, otherwise from c and d.
                    int outputWidth = sizeSource != null ? sizeSource.a : watermarkPipeline.c;
                    int outputHeight = sizeSource != null ? sizeSource.b : watermarkPipeline.d;
                    watermark.a = outputWidth;
                    watermark.b = outputHeight;
                    watermarkSetting.getClass();
                    watermark.e = 0;
                    watermark.n();
                    watermarkPipeline.m = watermark;
                    return;
                }
                return;
            // Types 10 and 11 only check that target is non-null. A null target throws
            // NullPointerException.
            case 10:
                ((QosManager) target).getClass();
                return;
            case 11:
                ((QosManager) target).getClass();
                return;
            case 12:
                AbstractLifecycle.a((AbstractLifecycle) target, argument);
                return;
            case 13:
                final PicEraseAct picEraseAct = (PicEraseAct) target;
                final List paths = (List) argument;
                int eraseIndex = PicEraseAct.DEFAULT_INDEX;
                picEraseAct.getClass();
                boolean processed;
                // Anything the inner catch does not handle, such as an Error or a failing toast,
                // posts action 9 and is rethrown. Actions 7 and 8 are then never posted.
                try {
                    try {
                        Bitmap erasedBitmap = BitmapUtils.erase(picEraseAct.renderScript, picEraseAct.decodedBitmap, paths);
                        picEraseAct.previewBitmap = BitmapUtils.fitToView(((ActPicEraseBinding) picEraseAct.binding).iv, erasedBitmap);
                        // A failed save only shows a toast. The run still counts as processed and
                        // action 6 is still posted.
                        try {
                            picEraseAct.tempFile = picEraseAct.getOutputFile();
                            FileOutputStream fileOutputStream = new FileOutputStream(picEraseAct.tempFile);
                            erasedBitmap.compress(picEraseAct.compressFormat, 100, fileOutputStream);
                            fileOutputStream.close();
                        } catch (Exception e) {
                            Utils.showToast("图片保存失败！\n" + e.getMessage(), true);
                        }
                        // Action 6 is posted before 7, so on the UI thread they run in that order.
                        picEraseAct.runOnUiThread(new PicEraseActionRunnable(picEraseAct, 6));
                        processed = true;
                    } catch (Exception e2) {
                        Utils.showToast("图片处理失败！\n" + e2.getMessage(), true);
                        processed = false;
                    }
                } catch (Throwable th) {
                    picEraseAct.runOnUiThread(new PicEraseActionRunnable(picEraseAct, 9));
                    throw th;
                }
                // Exactly one of 7 (success) or 8 (failure) is posted when nothing escapes the
                // outer try.
                if (processed) {
                    picEraseAct.runOnUiThread(new PicEraseActionRunnable(picEraseAct, 7));
                } else {
                    picEraseAct.runOnUiThread(new PicEraseActionRunnable(picEraseAct, 8));
                }
                return;
            default:
                ProgressDialog progressDialog = (ProgressDialog) target;
                int resultIndex = VideoResultFragment.DEFAULT_INDEX;
                // Scales a() by 100 and truncates, so 0.425 becomes 42.
                progressDialog.setProgress((int) (((Progress) argument).a() * 100.0f));
                return;
        }
    }

    public MultiTaskRunnable2(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }
}
