/*
 * Runs one step of the pic-erase screen on a PicEraseAct, chosen by the action code given at
 * construction. Codes 0, 1 and 3 raise prompts that differ in message and positive-button
 * listener. Code 2 decodes the picture and, if it is usable, chains through code 4 to code 5. Code
 * 5 fits the image to the view, records where it sits on screen and its scale, and only then
 * enables touch input and closes the loading dialog. Code 6 toggles the action panel, and every
 * other code only closes the loading dialog.
 */
package com.zalvitro.videoeditor.ui.home.act;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.zalvitro.videoeditor.databinding.ActPicEraseBinding;
import com.zalvitro.videoeditor.utils.BitmapUtils;
import com.zalvitro.videoeditor.utils.Utils;
import com.zalvitro.videoeditor.utils.ViewUtils;

import unnamed.PicEraseDialogClickListener;

public final class PicEraseActionRunnable implements Runnable {
	public final int action;
	public final PicEraseAct activity;
	public PicEraseActionRunnable(PicEraseAct act, int i) {
		this.action = i;
		this.activity = act;
	}
	@Override
	public final void run() {
		final int action = this.action;
		final PicEraseAct activity = this.activity;
		switch (action) {
			case 0: {
				// 权限不足提示.
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("提示");
				builder.setMessage("开通会员解锁功能");
				// Not cancelable, so back or an outside touch cannot close it and one of the two
				// buttons must be pressed; a null negative listener still dismisses the dialog.
				builder.setCancelable(false);
				builder.setPositiveButton("去开通", new PicEraseDialogClickListener(activity, 1));
				builder.setNegativeButton("取消", null);
				builder.show();
				return;
			}
			case 1: {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("提示");
				builder.setMessage("免费次数已用完，开通会员解锁功能");
				builder.setCancelable(false);
				builder.setPositiveButton("去开通", new PicEraseFreeUsedVipPayListener(activity));
				builder.setNegativeButton("取消", new PicEraseFreeUsedNoOpClickListener());
				builder.show();
				return;
			}
			case 2:
				activity.decodedBitmap = BitmapUtils.loadRotatedBitmap(activity.picPath);
				if (activity.decodedBitmap == null) {
					Utils.showToast("图片解析失败！", true);
					activity.finish();
					return;
				}
				// 判断图片大小.
				if (activity.decodedBitmap.getWidth() < activity.defaultRectWidth
						|| activity.decodedBitmap.getHeight() < activity.defaultRectHeight) {
					Utils.showToast("图片分辨率太小了，请选择大一些的图片！", true);
					activity.finish();
					return;
				}
				// 获取定位框图片区域.
				activity.runOnUiThread(new PicEraseActionRunnable(activity, 4));
				return;
			case 3: {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("提示");
				builder.setMessage("开通会员解锁功能");
				builder.setCancelable(false);
				builder.setPositiveButton("去开通", new PicEraseDialogClickListener(activity,0));
				builder.setNegativeButton("取消", null);
				builder.show();
				return;
			}
			case 4: {
				// 获取定位框图片区域.
				// Posting through the view queues step 5 behind pending layout, so view sizes and
				// the image matrix are read from a laid-out view.
				activity.binding.iv.post(new PicEraseActionRunnable(activity, 5));
				return;
			}
			case 5: {

				Bitmap resizedBitmap = BitmapUtils.scaleToView(activity.binding.iv, activity.decodedBitmap);
				activity.originalBitmap = resizedBitmap;
				activity.binding.iv.setImageBitmap(resizedBitmap);

				// 获取定位框的边界.
				Rect imageBounds = ViewUtils.getViewRect(activity.binding.frame);
				activity.imageBounds.set(imageBounds);
				// 计算图片在窗口中的显示区域.
				ImageView iv = activity.binding.iv;
				int[] location = new int[2];
				iv.getLocationInWindow(location);
				// Mapping the bitmap bounds through a copy of the image matrix and adding the
				// view's window offset gives the image rect in window coordinates. For example, a
				// scale of 0.5 with translate (0, 100) maps a 2000x1000 bitmap to
				// (0,100,1000,600), and a view at window position (0,200) makes it
				// (0,300,1000,800).
				Matrix matrix = new Matrix(iv.getImageMatrix());
				Drawable drawable = iv.getDrawable();
				Rect imageFrame = null;
				if (drawable instanceof BitmapDrawable) {
					Bitmap drawableBitmap = ((BitmapDrawable) drawable).getBitmap();
					RectF mappedRect = new RectF(0.0F, 0.0F, drawableBitmap.getWidth(), drawableBitmap.getHeight());
					matrix.mapRect(mappedRect);
					imageFrame = new Rect(Math.round(mappedRect.left) + location[0],
							Math.round(mappedRect.top) + location[1],
							Math.round(mappedRect.right) + location[0],
							Math.round(mappedRect.bottom) + location[1]);
				}
				// Touch handling is attached only on this path, after frameBounds and imageScale
				// are set; without a bitmap rect the screen closes instead.
				if (imageFrame != null) {
					activity.frameBounds.set(imageFrame);
					imageFrame.toString();
					// 获取缩放比例.
					float widthScale = activity.binding.iv.getWidth() * 1.0f / activity.decodedBitmap.getWidth();
					float heightScale = activity.binding.iv.getHeight() * 1.0f / activity.decodedBitmap.getHeight();
					activity.imageScale = Math.min(widthScale, heightScale);
					activity.binding.iv.setOnTouchListener(new PicEraseAddRectTouchListener(activity));
					// 关闭进度对话框.
					activity.loadingDialog.dismiss();
				}
				else {
					Utils.showToast("无法获取图片坐标！", true);
					activity.finish();
				}
				return;
			}
			case 6: {
				activity.toggleActionPanel();
				return;
			}
			case 7:
			case 8:
			default:
				activity.loadingDialog.dismiss();
				return;
		}
	}
}
