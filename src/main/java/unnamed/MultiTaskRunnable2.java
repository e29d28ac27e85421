/*
 * Runs one deferred action, chosen by type, on a target object and one argument, both stored as
 * Object and cast in run. Types 0 to 5 hand the argument to a font callback, a network-type
 * listener or an ExoPlayer audio or video dispatcher. Types 6 to 11 do nothing, apart from a null
 * check on the target in 10 and 11. Type 12 passes both objects to AbstractLifecycle.a, and type
 * 13 processes a PicEraseAct bitmap with the given paths and saves it. Any other type sets a
 * ProgressDialog's progress.
 */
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
                ((ResourcesCompat.FontCallback) target).onFontRetrieved((Typeface) argument);
                return;
            case 1: {
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) target;
                // Throws NullPointerException here for a null dispatcher, before the listener
                // call. The dispatcher's listener is private, so its public method passes it on.
                eventDispatcher.getClass();
                eventDispatcher.decoderReleased((String) argument);
                return;
            }
            case 2:
                NetworkTypeObserver networkTypeObserver = (NetworkTypeObserver) target;
                ((NetworkTypeObserver.Listener) argument).onNetworkTypeChanged(networkTypeObserver.getNetworkType());
                return;
            case 3: {
                VideoRendererEventListener.EventDispatcher eventDispatcher = (VideoRendererEventListener.EventDispatcher) target;
                eventDispatcher.getClass();
                eventDispatcher.videoSizeChanged((VideoSize) argument);
                return;
            }
            case 4: {
                VideoRendererEventListener.EventDispatcher eventDispatcher = (VideoRendererEventListener.EventDispatcher) target;
                eventDispatcher.getClass();
                eventDispatcher.decoderReleased((String) argument);
                return;
            }
            case 5: {
                VideoRendererEventListener.EventDispatcher eventDispatcher = (VideoRendererEventListener.EventDispatcher) target;
                eventDispatcher.getClass();
                eventDispatcher.videoCodecError((Exception) argument);
                return;
            }
            case 6:
                // SphericalGLSurfaceView's own surface-texture swap: it replaces the view's private
                // texture, surface and listener set, which nothing outside that view can reach, so
                // it is left out here.
                return;
            case 7:
            case 8:
            case 9:
                // The Qiniu SDK's own filter, gif-watermark and watermark pipeline steps: they work
                // on SDK internals that the Qiniu stand-in does not have (it renders with ffmpeg),
                // so they are left out here.
                return;
            case 10:
                ((QosManager) target).getClass();
                return;
            case 11:
                ((QosManager) target).getClass();
                return;
            case 12:
                // Both stored objects go unchanged to the static AbstractLifecycle.a, the argument
                // without any cast.
                AbstractLifecycle.a((AbstractLifecycle) target, argument);
                return;
            case 13:
                final PicEraseAct picEraseAct = (PicEraseAct) target;
                final List paths = (List) argument;
                picEraseAct.getClass();
                boolean processed;
                try {
                    try {
                        // Uses the activity's RenderScript and decoded bitmap with the given
                        // paths. The bitmap returned here, not the one from scaleToView, is what
                        // gets written to the file.
                        Bitmap erasedBitmap = BitmapUtils.blurRegions(picEraseAct.renderScript, picEraseAct.decodedBitmap, paths);
                        picEraseAct.previewBitmap = BitmapUtils.scaleToView(picEraseAct.binding.iv, erasedBitmap);
                        // A save failure is caught on its own: it shows a toast, but the run still
                        // counts as processed, so action 6 and then action 7 are posted.
                        try {
                            picEraseAct.tempFile = picEraseAct.getOutputFile();
                            FileOutputStream fileOutputStream = new FileOutputStream(picEraseAct.tempFile);
                            // Writes at quality 100, in the activity's compressFormat, to the
                            // newly chosen tempFile.
                            erasedBitmap.compress(picEraseAct.compressFormat, 100, fileOutputStream);
                            fileOutputStream.close();
                        } catch (Exception e) {
                            Utils.showToast("图片保存失败！\n" + e.getMessage(), true);
                        }
                        // Queued ahead of action 7 on the UI thread, so 6 runs before 7 on
                        // success.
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
                if (processed) {
                    picEraseAct.runOnUiThread(new PicEraseActionRunnable(picEraseAct, 7));
                } else {
                    picEraseAct.runOnUiThread(new PicEraseActionRunnable(picEraseAct, 8));
                }
                return;
            default:
                ProgressDialog progressDialog = (ProgressDialog) target;
                // The float from a() is multiplied by 100 and truncated by the int cast, so 0.456
                // gives 45 and 0.999 gives 99.
                progressDialog.setProgress((int) (((Progress) argument).a() * 100.0f));
                return;
        }
    }

    /**
     * Stores the objects without checks; a type whose casts don't match them fails only when run
     * executes.
     */
    public MultiTaskRunnable2(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }
}
