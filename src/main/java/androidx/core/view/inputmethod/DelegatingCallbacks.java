package androidx.core.view.inputmethod;

import android.content.ClipData;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;
import com.zalvitro.videoeditor.utils.Utils;
import com.zhihu.matisse.internal.ui.PreviewItemFragment;
import com.zhihu.matisse.listener.OnFragmentInteractionListener;

import io.reactivex.rxjava3.functions.Consumer;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import okhttp3.Call;
import okhttp3.EventListener;

import org.json.JSONObject;

/**
 * Each method casts delegate to one fixed type, so an instance only works through the method that
 * matches the object it was built with; any other call fails with ClassCastException.
 */
public final class DelegatingCallbacks implements InputConnectionCompat.OnCommitContentListener, BinarySearchSeeker.SeekTimestampConverter, TrackSelectionUtil.AdaptiveTrackSelectionFactory, VideoFrameReleaseHelper.DisplayHelper.Listener, AccessibilityViewCommand, CanvasCompat.CanvasOperation, Consumer, ImageViewTouch.OnImageViewTouchSingleTapListener, EventListener.Factory {
    public final Object delegate;

    public DelegatingCallbacks(Object delegate) {
        this.delegate = delegate;
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public final boolean a(View view) {
        BottomSheetDragHandleView bottomSheetDragHandleView = (BottomSheetDragHandleView) this.delegate;
        int i = BottomSheetDragHandleView.m;
        return bottomSheetDragHandleView.c();
    }

    @Override
    public final void accept(Object obj) {
        try {
            LoginMethodAct loginMethodAct = (LoginMethodAct) this.delegate;
            String str = (String) obj;
            int i = LoginMethodAct.defaultValue;
            // Fails with NullPointerException if the delegate is null.
            loginMethodAct.getClass();
            JSONObject jSONObject = new JSONObject(str);
            // Code "200" stores the token and profile before the page closes. Missing profile
            // fields are stored as empty strings, but a missing token or data object throws.
            if (jSONObject.getString("code").equals("200")) {
                JSONObject jSONObject2 = jSONObject.getJSONObject("data");
                String string = jSONObject2.getString("token");
                JSONObject jSONObject3 = jSONObject2.getJSONObject("userInfo");
                String optString = jSONObject3.optString("userCode");
                String optString2 = jSONObject3.optString("userPhone");
                String optString3 = jSONObject3.optString("userName");
                String optString4 = jSONObject3.optString("userUrl");
                String optString5 = jSONObject3.optString("vipState");
                String optString6 = jSONObject3.optString("vipTime");
                String optString7 = jSONObject3.optString("vipDay");
                String optString8 = jSONObject3.optString("gender");
                String optString9 = jSONObject3.optString("birthDay");
                loginMethodAct.settings.put("tokenid", string);
                loginMethodAct.settings.put("userCode", optString);
                loginMethodAct.settings.put("userPhone", optString2);
                loginMethodAct.settings.put("userName", optString3);
                loginMethodAct.settings.put("userUrl", optString4);
                loginMethodAct.settings.put("vipState", optString5);
                loginMethodAct.settings.put("vipTime", optString6);
                loginMethodAct.settings.put("vipDay", optString7);
                loginMethodAct.settings.put("gender", optString8);
                loginMethodAct.settings.put("birthDay", optString9);
                loginMethodAct.verifyHelper.quitLoginPage();
                loginMethodAct.finish();
                Utils.showToast("登录成功", false);
            } else if (jSONObject.getString("code").equals("203")) {
                loginMethodAct.verifyHelper.quitLoginPage();
                Utils.showToast(jSONObject.getString("message"), false);
            } else {
                Utils.showToast(jSONObject.getString("message"), false);
            }
        } catch (Throwable e) {
            // JSON errors are rethrown unchanged, without wrapping.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void b() {
        OnFragmentInteractionListener onFragmentInteractionListener = ((PreviewItemFragment) this.delegate).U;
        // No listener may be attached, and then the tap is ignored.
        if (onFragmentInteractionListener != null) {
            onFragmentInteractionListener.r();
        }
    }

    @Override // com.google.android.exoplayer2.extractor.BinarySearchSeeker.SeekTimestampConverter
    public final long c(long j) {
        FlacStreamMetadata flacStreamMetadata = (FlacStreamMetadata) this.delegate;
        // Multiplying before dividing by 1,000,000 keeps precision; with e = 44100 and j = 500000
        // the product gives 22050. The result is then passed with 0 and j - 1 from the metadata.
        return Util.l((flacStreamMetadata.e * j) / 1000000, 0, flacStreamMetadata.j - 1);
    }

    @Override
    public final EventListener create(Call call) {
        return okhttp3.internal.Util.a((EventListener) this.delegate, call);
    }

    @Override
    public final boolean d(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        boolean z;
        View view = (View) this.delegate;
        // Bit 1 is the read-URI grant flag. On API 25 and later, if the call on a throws, the
        // content is rejected before any bundle is built.
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                inputContentInfoCompat.a.d();
            } catch (Exception unused) {
                return false;
            }
            InputContentInfo inputContentInfo = (InputContentInfo) inputContentInfoCompat.a.b();
            // Works on a copy so the caller's bundle is not changed, and a null bundle still gets
            // the extra.
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        InputContentInfoCompat.InputContentInfoCompatImpl inputContentInfoCompatImpl = inputContentInfoCompat.a;
        // Source 2 marks the content as coming from an input method.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(new ClipData(inputContentInfoCompatImpl.a(), new ClipData.Item(inputContentInfoCompatImpl.c())), 2);
        builder.d(inputContentInfoCompatImpl.e());
        builder.b(bundle);
        // Reports true only when the view call returns null.
        if (ViewCompat.O(view, builder.a()) == null) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public final void e(Canvas canvas) {
        MaskableFrameLayout.a((MaskableFrameLayout) this.delegate, canvas);
    }

    @Override // com.google.android.exoplayer2.video.VideoFrameReleaseHelper.DisplayHelper.Listener
    public final void f(Display display) {
        VideoFrameReleaseHelper videoFrameReleaseHelper = (VideoFrameReleaseHelper) this.delegate;
        if (display != null) {
            videoFrameReleaseHelper.getClass();
            // Nanoseconds per frame: a 60 Hz display gives 16,666,666, and l becomes 80% of that,
            // 13,333,332.
            long refreshRate = (long) (1.0E9d / ((double) display.getRefreshRate()));
            videoFrameReleaseHelper.k = refreshRate;
            videoFrameReleaseHelper.l = (refreshRate * 80) / 100;
            return;
        }
        // With no display, Long.MIN_VALUE + 1 marks both values as unknown.
        videoFrameReleaseHelper.k = -9223372036854775807L;
        videoFrameReleaseHelper.l = -9223372036854775807L;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original exception escapes unchanged. The return
        // type lets callers write "throw".
        throw (T) thrown;
    }
}
