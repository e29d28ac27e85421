/*
 * Shows a picture file passed in the "file" intent extra, fitted to the image view, and wires the
 * share and save buttons. A missing extra closes the screen, and an unreadable picture closes it
 * with a toast.
 */
package com.zalvitro.videoeditor.ui.home.act;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.databinding.ActPicPreviewBinding;
import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;
import com.zalvitro.videoeditor.utils.BitmapUtils;
import com.zalvitro.videoeditor.utils.Utils;

import java.io.File;
import java.io.Serializable;

import unnamed.PicEraseClickListener;
import unnamed.TodoClickListener;

public class PicPreviewAct extends BaseBindingActivity<ActPicPreviewBinding> {
	public static final int defaultValue = 0;
	public File previewFile;
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("图片预览");
		App.instance.addActivity(this);
		Serializable serializableExtra;
		// A failure reading the extra is logged and treated like a missing file, which finishes
		// the activity.
		try {
			serializableExtra = getIntent().getSerializableExtra("file");
		} catch (Exception e) {
			e.printStackTrace();
			serializableExtra = null;
		}
		previewFile = (File) serializableExtra;
		if (previewFile == null) {
			finish();
			return;
		}
		// The bitmap is decoded on the main thread during onCreate, before the view has a size.
		Bitmap bitmap = BitmapUtils.loadRotatedBitmap(previewFile.getAbsolutePath());
		if (bitmap == null) {
			Utils.showToast("图片读取失败！", true);
			finish();
			return;
		}
		// Scaling depends on the view, so the bitmap is fitted to binding.iv once it is laid out
		// (a post on the view runs after its first layout).
		final Bitmap loaded = bitmap;
		binding.iv.post(() -> binding.iv.setImageBitmap(BitmapUtils.scaleToView(binding.iv, loaded)));

		binding.llShare.setOnClickListener(new PicEraseClickListener(this, 4));
		binding.llSave.setOnClickListener(new TodoClickListener());
	}
}
