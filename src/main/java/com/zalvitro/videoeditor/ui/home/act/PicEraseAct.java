/*
 * Lets the user place selection boxes over a picture, erase those areas and then preview, save or
 * share the result. onCreate reads the "picPath" extra, derives the output file name and compress
 * format from its extension, and starts background work on a thread. erase() hides the boxes,
 * converts them to image coordinates through getEraseRects() using frameBounds and imageScale, and
 * hands them to a background runnable. toggleActionPanel() switches the image between
 * originalBitmap and previewBitmap. The isErasing and isSaving flags block repeated starts, and
 * each operation replaces loadingDialog with a new dialog.
 */
package com.zalvitro.videoeditor.ui.home.act;

import android.annotation.SuppressLint;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.renderscript.RenderScript;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.FileProvider;

import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.databinding.ActPicEraseBinding;
import com.zalvitro.videoeditor.databinding.RectViewBinding;
import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;
import com.zalvitro.videoeditor.utils.IntentUtils;
import com.zalvitro.videoeditor.utils.SharedPreferencesSettings;
import com.zalvitro.videoeditor.utils.Utils;
import com.zalvitro.videoeditor.utils.ViewUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.MultiTaskRunnable2;
import unnamed.PicEraseClickListener;
import unnamed.PicEraseDismissListener;

@SuppressLint("ClickableViewAccessibility")
public class PicEraseAct extends BaseBindingActivity<ActPicEraseBinding> {
    /**
     * Box views in creation order; erase() hides all of them, and closing the action panel shows
     * them again.
     */
    public final ArrayList<RectViewBinding> rectViews = new ArrayList<>();
    public final int rectPadding = ViewUtils.dpToPx(App.context, 7.0F);
    public final int handleHalfSize = ViewUtils.dpToPx(App.context, 15.0F);
    public String picPath, imageExtension, outputFileName;
    /**
     * Ratio of displayed pixels to image pixels; getEraseRects divides on-screen offsets by it.
     */
    public float imageScale;
    public final int defaultRectWidth = ViewUtils.dpToPx(App.context, 90.0F);
    public final int defaultRectHeight = ViewUtils.dpToPx(App.context, 50.0F);
    public Bitmap originalBitmap, decodedBitmap, previewBitmap;
    /**
     * frameBounds holds the window position of the displayed image, and its left/top are the
     * origin for box conversion.
     */
    public final Rect imageBounds = new Rect(), frameBounds = new Rect();
    public ProgressDialog loadingDialog;
    public RenderScript renderScript;
    public boolean isErasing, isSaving;
    public File tempFile;
    public SharedPreferencesSettings settings;
    public Bitmap.CompressFormat compressFormat;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a path the activity finishes before anything else is created, so onDestroy must
        // tolerate null fields.
        picPath = IntentUtils.getStringExtra2(this, "picPath");
        if (picPath == null) {
            finish();
            return;
        }
        App.instance.addActivity(this);
        setLightStatusBar(true);
        settings = new SharedPreferencesSettings(this);
        setTitleWithAction("图片擦除", new PicEraseClickListener(this, 0), "完成", new PicEraseClickListener(this, 1));
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // While the action panel is open, back closes the panel instead of leaving the
                // screen.
                if (ViewUtils.isVisible(binding.llAction)) {
                    toggleActionPanel();
                } else {
                    finish();
                }
            }
        });
        try {
            // Example: "/a/photo.JPEG" gives name "photo.JPEG", imageExtension "JPEG" and ext
            // "jpg"; a name without a dot makes lastIndexOf return -1, so the whole name becomes
            // the extension.
            String[] pa = picPath.split("/");
            String name = pa[pa.length - 1];
            imageExtension = name.substring(name.lastIndexOf('.') + 1);
            String ext = imageExtension.equalsIgnoreCase("jpeg") ? "jpg" : imageExtension.toLowerCase();
            outputFileName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(new Date()) + "." + ext;
            // png stays lossless, webp uses WEBP_LOSSLESS where API 30+ provides it and the older
            // WEBP constant otherwise, and every other extension, unknown ones included, is
            // encoded as JPEG.
            switch (imageExtension.toLowerCase()) {
                case "png" -> compressFormat = Bitmap.CompressFormat.PNG;
                case "webp" -> {
                    if (Build.VERSION.SDK_INT >= 30) {
                        compressFormat = Bitmap.CompressFormat.WEBP_LOSSLESS;
                    } else {
                        compressFormat = Bitmap.CompressFormat.WEBP;
                    }
                }
                default -> compressFormat = Bitmap.CompressFormat.JPEG;
            }
        } catch (Exception e) {
            Utils.showToast("无法获取文件名！", true);
            finish();
            return;
        }

        // The dialog is created before the thread starts, so the background work can find it.
        loadingDialog = Utils.createProgressDialog(this, "加载图片中，请稍后...", false, null);
        renderScript = RenderScript.create(this);
        new Thread(new PicEraseActionRunnable(this, 2)).start();
        binding.llShare.setOnClickListener(new PicEraseClickListener(this, 2));
        binding.llSave.setOnClickListener(new PicEraseClickListener(this, 3));
    }

    @Override
    public final void onDestroy() {
        // Null checks cover the early-finish paths in onCreate, which return before these objects
        // exist.
        if (renderScript != null) {
            renderScript.destroy();
        }
        try {
            if (tempFile != null && tempFile.exists()) {
                tempFile.delete();
            }
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    /**
     * Returns the same name on every call because outputFileName is fixed once in onCreate; if
     * getExternalCacheDir() returns null, it builds the app's external cache path by hand.
     */
    public final File getOutputFile() {
        File dir = getExternalCacheDir();
        if (dir == null) {
            dir = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + getPackageName() + "/cache");
        }
        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } catch (Exception ignored) {
        }
        return new File(dir, outputFileName);
    }

    // Maps the on-screen selection boxes to rectangles in image coordinates.
    public final ArrayList<Rect> getEraseRects() {
        ArrayList<Rect> rects = new ArrayList<>();
        for (RectViewBinding rectView : rectViews) {
            // Example: frameBounds (40,200), imageScale 0.5, box at window (140,300) sized 90x50
            // gives image rect (200,200,380,300); the int casts truncate fractions.
            int[] outLocation = new int[2];
            rectView.flRect.getLocationInWindow(outLocation);
            int left = outLocation[0], top = outLocation[1];
            int right = left + rectView.flRect.getWidth(), bottom = top + rectView.flRect.getHeight();
            Rect rect = new Rect((int) ((left - frameBounds.left) / imageScale), (int) ((top - frameBounds.top) / imageScale), (int) ((right - frameBounds.left) / imageScale), (int) ((bottom - frameBounds.top) / imageScale));
            rect.toString();
            rects.add(rect);
        }
        return rects;
    }

    public final void erase() {
        // Erasing is refused while one is already running or while the result panel is showing.
        if (isErasing || ViewUtils.isVisible(binding.llAction)) {
            return;
        }
        isErasing = true;
        try {
            // The boxes are hidden before their positions are read.
            for (RectViewBinding rectView : rectViews) {
                rectView.getRoot().setVisibility(View.GONE);
            }
            ArrayList<Rect> rects = getEraseRects();
            // With no boxes, a toast is shown and the flag is reset so that a later tap can try
            // again.
            if (rects.isEmpty()) {
                Utils.showToast("请点击图片添加选择框", false);
                isErasing = false;
                return;
            }

            // Replaces loadingDialog; dismiss-listener variant 1 is tied to the erase operation.
            loadingDialog = Utils.createProgressDialog(this, "处理图片中，请稍后...", false, new PicEraseDismissListener(this, 1));
            new Thread(new MultiTaskRunnable2(13, this, rects)).start();
        } catch (Exception ignored) {
        }
    }

    public final void save() {
        // A save already in progress makes further calls return at once.
        if (isSaving) {
            return;
        }
        isSaving = true;
        loadingDialog = Utils.createProgressDialog(this, "保存图片中，请稍后...", false, new PicEraseDismissListener(this, 0));
        new Thread(new PicEraseSaveRunnable(this)).start();
    }

    public final boolean share(File tempFile) {
        try {
            // The authority must equal the package name plus ".fileProvider"; getUriForFile throws
            // for files outside the provider's configured paths, and that case returns false.
            Uri imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", tempFile);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.setType("image/*");
            // Grants the chosen target temporary read access to the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "分享图片"));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public final void toggleActionPanel() {
        if (ViewUtils.isVisible(binding.llAction)) {
            // Hiding slides the panel down by its own height and, only after the animation ends,
            // restores the original image, the boxes and tvEnd.
            binding.llAction.animate().translationY(binding.llAction.getHeight()).setDuration(300).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ViewUtils.hide(binding.llAction);
                    binding.iv.setImageBitmap(originalBitmap);
                    for (RectViewBinding rectView : rectViews) {
                        rectView.getRoot().setVisibility(View.VISIBLE);
                    }
                    ViewUtils.show(binding.tvEnd);
                }
            }).start();
        } else {
            // Showing swaps in previewBitmap at the start of the slide-up, so the result is
            // visible while the panel animates.
            binding.llAction.animate().translationY(0).setDuration(300).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // INVISIBLE rather than GONE keeps tvEnd's layout space, so the title bar does
                    // not shift.
                    if (binding.tvEnd.getVisibility() != View.INVISIBLE) {
                        binding.tvEnd.setVisibility(View.INVISIBLE);
                    }
                    ViewUtils.show(binding.llAction);
                    binding.iv.setImageBitmap(previewBitmap);
                }
            }).start();
        }
    }
}
