/*
 * Gates startup on a stored privacy-agreement flag. Without the flag it shows a non-cancelable
 * agreement dialog: agreeing saves the flag, initializes SDKs, seeds sticker and watermark data
 * and requests the app switch, while refusing closes the screen. With the flag set it initializes
 * SDKs and requests the switch at once. The switch request reports to two WelcomeActCallback
 * handlers, and checkVersionThenEnter sets App.initialized from a version string and opens
 * MainAct.
 */
package com.zalvitro.videoeditor.ui.home.act;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rxjava.rxlife.RxLife;
import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.databinding.ActWelcomeBinding;
import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;
import com.zalvitro.videoeditor.ui.user.act.ProgressWebAct;
import com.zalvitro.videoeditor.utils.DataStorage;
import com.zalvitro.videoeditor.utils.SharedPreferencesSettings;
import com.zalvitro.videoeditor.video.model.StickerBean;
import com.zalvitro.videoeditor.video.utils.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import rxhttp.wrapper.param.ObservableCall;
import rxhttp.wrapper.param.RxHttp;

import unnamed.WelcomeActCallback;

public class WelcomeAct extends BaseBindingActivity<ActWelcomeBinding> {
	public SharedPreferencesSettings prefs;
	public Dialog agreementDialog;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_welcome);
		prefs=new SharedPreferencesSettings(this);
		App.instance.addActivity(WelcomeAct.this);
		// The first launch and every launch after a refusal take this branch, because only the
		// agree button stores the flag; sticker setup runs only from that button, not on the else
		// path.
		if (!prefs.preferences.getBoolean("IS_AGREE_PRIVACY_PROTOCOL", false)) {
			showAgreementDialog();
		} else {
			App.instance.initSdks();
			fetchAppSwitch();
		}
	}

	public final void fetchAppSwitch() {
		try {
			// The response body is read as a String, and two WelcomeActCallback objects with codes
			// 0 and 1 are registered as its handlers. Exceptions while building or subscribing are
			// only logged.
			ObservableCall observable = RxHttp.e("task/appSwitch?switchKey=android_videoeditor_vivo").c(String.class);
			RxLife.a(this)
				.a(observable)
				.a(new WelcomeActCallback(this, 0), new WelcomeActCallback(this, 1));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets App.initialized to true only when isCheckVersion is true and the parsed version differs
	 * from this app's versionCode, then replaces this screen with MainAct. With versionCode 5, "6"
	 * gives true and "5" gives false. An unparsable string becomes 100000000 and also gives true,
	 * and isCheckVersion false always gives false. A failed package lookup leaves versionCode at
	 * 1.
	 */
	public final void checkVersionThenEnter(String s, boolean isCheckVersion) {
		int versionCode = 1;
		try {
			PackageManager packageManager = getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (Exception e) {
		}

		int version = 100000000;
		try {
			version = Integer.parseInt(s);
		} catch (Exception e) {
		}
		if (isCheckVersion && version == versionCode) {
			App.initialized = false;
		} else {
			App.initialized = isCheckVersion;
		}
		Intent intent = new Intent(WelcomeAct.this, MainAct.class);
		startActivity(intent);
		finish();
	}

	private void showAgreementDialog() {
		try {
			// Returns early so a second dialog is never stacked over one already showing.
			if (agreementDialog != null && agreementDialog.isShowing()) {
				return;
			}
			agreementDialog = new Dialog(this, R.style.DialogStyle);

			View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_agreement, null);
			agreementDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.trans)));
			agreementDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			agreementDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			agreementDialog.setContentView(contentView);
			agreementDialog.getWindow().getAttributes();
			agreementDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			agreementDialog.setCancelable(false);
			agreementDialog.setCanceledOnTouchOutside(false);

			LinearLayout dialogLayout = agreementDialog.findViewById(R.id.dialog);
			ViewGroup.LayoutParams lp = dialogLayout.getLayoutParams();
			DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
			int screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;
			// Width is 85% of the shorter screen side, so it fits in either orientation: a
			// 1080x2340 screen gives 918 px.
			if (screenWidth > screenHeight) {
				screenWidth = screenHeight;
			}
			lp.width = (int) (screenWidth * 0.85);
			dialogLayout.setLayoutParams(lp);

			TextView tvPrivacy = agreementDialog.findViewById(R.id.tv_privacy);
			// Two placeholder characters are prepended, and the span over 0..2 makes them
			// transparent, giving the first line a visual indent.
			SpannableStringBuilder builder = new SpannableStringBuilder("缩进" + getText(R.string.privacy_text));
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
			builder.setSpan(colorSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			tvPrivacy.setText(builder);
			tvPrivacy.setMovementMethod(ScrollingMovementMethod.getInstance());

			TextView tvUserAgreement = agreementDialog.findViewById(R.id.tv_user_agreement);
			tvUserAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			tvUserAgreement.setOnClickListener(v->{
				String title = getString(R.string.user_agreement_title);
				ProgressWebAct.start(this, title, "http://policy.example:8090/agreement/202409241838492353459912704/1");
			});

			TextView tvPrivacyPolicy = agreementDialog.findViewById(R.id.tv_privacy_policy);
			tvPrivacyPolicy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			tvPrivacyPolicy.setOnClickListener(v->{
				String title = getString(R.string.privacy_agreement_title);
				ProgressWebAct.start(this, title, "http://policy.example:8090/agreement/202409241838492227790176256/1");
			});

			TextView tvAgree = agreementDialog.findViewById(R.id.tv_agree);
			tvAgree.setText(getString(R.string.agree_protocol));
			agreementDialog.findViewById(R.id.tv_agree).setOnClickListener(v->{
				// Saving the flag makes onCreate skip the dialog and take the direct startup path
				// on later launches.
				prefs.saveBoolean("IS_AGREE_PRIVACY_PROTOCOL", true);
				App.instance.initSdks();

				prepareStickerResources();

				fetchAppSwitch();
				agreementDialog.dismiss();
			});

			agreementDialog.findViewById(R.id.tv_no_agree).setVisibility(View.VISIBLE);
			TextView tvNoAgree = agreementDialog.findViewById(R.id.tv_no_agree);
			tvNoAgree.setText(getString(R.string.not_agree_protocol));
			agreementDialog.findViewById(R.id.tv_no_agree).setOnClickListener(v->{
				// Nothing is stored on refusal, so the dialog reappears on the next launch.
				agreementDialog.dismiss();
				finish();
			});

			agreementDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
//准备加载的贴纸资源和水印资源
	private void prepareStickerResources() {
		try {
			File cacheDir = new File(Config.cacheDir);
			// All copying and sticker registration happen only when the cache directory is absent;
			// once it exists, later calls do nothing.
			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
				String[] assets = getAssets().list("gif");
				for (String asset : assets) {
					InputStream is = getAssets().open("gif/" + asset);
					FileOutputStream fos = new FileOutputStream(new File(cacheDir, asset));
					// Copies each asset in 8 KB chunks until read returns -1 at end of stream.
					byte[] bytes = new byte[8192];
					int len;
					while ((len = is.read(bytes)) != -1) {
						fos.write(bytes, 0, len);
					}
					fos.flush();
					is.close();
					fos.close();
					DataStorage dataStorage = new DataStorage(this);
					/*默认全部存入本地缓存*/
					ArrayList<StickerBean> stickerBeans = new ArrayList();
					// The sticker list holds every GIF name first, then every image name, tagged
					// "gif" and "img". It is rebuilt and saved after each copied asset, so the
					// last save holds the same full list.
					String[] stickerGifNameArray = this.getResources().getStringArray(R.array.stickerGifName);
					for (int i = 0; i < stickerGifNameArray.length; i++) {
						StickerBean sticker = new StickerBean("gif", stickerGifNameArray[i]);
						stickerBeans.add(sticker);
					}

					String[] stickerNameArray = this.getResources().getStringArray(R.array.stickerImgFileName);
					for (int i = 0; i < stickerNameArray.length; i++) {
						StickerBean sticker = new StickerBean("img", stickerNameArray[i]);
						stickerBeans.add(sticker);
					}
					//贴纸资源包
					dataStorage.saveStickers(stickerBeans);

					//不添加水印
					ArrayList<String> watermarkPaths = new ArrayList();
					// The watermark list holds one entry and is stored as JSON under "watermarks".
					watermarkPaths.add("filter_none.png");
					String watermarks = dataStorage.gson.toJson(watermarkPaths);
					dataStorage.settings.saveString("watermarks", watermarks);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
