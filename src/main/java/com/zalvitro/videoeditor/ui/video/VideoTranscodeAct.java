/*
 * Reads a picked video's bitrate, size, rotation, frame rate and duration, shows them with
 * editable output fields, and runs an FFmpeg transcode built from those fields through FFmpegKit
 * asynchronously. onCreate gathers the media info and wires click listeners built with codes 0, 1
 * and 2. startTranscode reads the edited fields, sets transcoding, shows the progress dialog and
 * stores the session, which the dialog's back-key handler cancels. onActivityResult turns a picked
 * audio Uri into a file path in mixAudioPath, and startTranscode adds that audio only when the
 * path exists as a file.
 */
package com.zalvitro.videoeditor.ui.video;

import android.Manifest;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.SessionState;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.databinding.ActVideoTranscodeBinding;
import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;
import com.zalvitro.videoeditor.utils.GetPathFromUri;
import com.zalvitro.videoeditor.utils.IntentUtils;
import com.zalvitro.videoeditor.utils.SharedPreferencesSettings;
import com.zalvitro.videoeditor.utils.Utils;
import com.zalvitro.videoeditor.video.view.CustomProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import unnamed.TranscodeCallback;

/**
 * 视频转码
 */

public class VideoTranscodeAct extends BaseBindingActivity<ActVideoTranscodeBinding> {
	/**
	 * mixAudioPath stays empty until onActivityResult stores a resolved path; outputPath is
	 * rebuilt on every startTranscode call.
	 */
	public String inputPath = "", mixAudioPath = "", outputPath;//输入、混音文件、输出路径
	public long duration = 0;//视频时长
	public final String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
	public CustomProgressDialog progressDialog;
	public FFmpegSession ffmpegSession;
	public SharedPreferencesSettings settings;
	/**
	 * Set true just before the session starts; the dialog's back-key handler consumes back presses
	 * only while this is true.
	 */
	public boolean transcoding = false;//是否正在转码
	/**
	 * Time of the previous back press, used to detect a second press within one second.
	 */
	public long lastBackPressTime;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no video path there is nothing to transcode, so the activity closes before
		// registering itself or building any UI state.
		inputPath = IntentUtils.getStringExtra2(this, "MP4_PATH");//获取视频文件地址
		if (TextUtils.isEmpty(inputPath)) {//判断是否选择视频
			finish();
			return;
		}
		App.instance.addActivity(this);
		settings = new SharedPreferencesSettings(this);
		setTitleWithBack("视频转码", new TranscodeClickListener(this, 0));
		setLightStatusBar(true);
		progressDialog = new CustomProgressDialog(this);
		// Only ACTION_UP is handled, so the key-down and key-up of one press are not counted as
		// two presses. Example: presses at 0 ms and 700 ms cancel the job; presses at 0 ms and
		// 1500 ms only show the toast again.
		progressDialog.setOnKeyListener((dialog, keyCode, event) -> {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
				if (transcoding) {
					long currentBackPressTime = System.currentTimeMillis();
					if (currentBackPressTime - lastBackPressTime > 1000) {//1秒
						lastBackPressTime = currentBackPressTime;
						Utils.showToast("再返回一次取消处理视频", false);
					} else {//返回两次操作
						transcoding = false;
						// The native cancel is sent only while the session is RUNNING; in any
						// other state the dialog is just dismissed.
						if (ffmpegSession.getState() == SessionState.RUNNING) {
							FFmpegKitConfig.nativeFFmpegCancel(ffmpegSession.getSessionId());
						}
						progressDialog.dismiss();
					}
					// Consuming the key stops the dialog's default back handling while a transcode
					// runs; when not transcoding, false lets the default happen.
					return true;
				}
			}
			return false;
		});

		//获取视频信息
		PLMediaFile mediaFile = new PLMediaFile(inputPath);
		// The bitrate and frame-rate lookups below read this object's MediaFormat field d first
		// and fall back to its other fields.
		com.qiniu.droid.shortvideo.m.i mediaInfo = mediaFile.a;
		com.qiniu.droid.shortvideo.m.h logger = com.qiniu.droid.shortvideo.m.h.p;
		//获取视频码率
		int videoBitrate;
		MediaFormat bitrateFormat = mediaInfo.d;
		// Bitrate comes from the format's "bitrate" key, then from retriever metadata key 20, and
		// is 0 when neither exists.
		if (bitrateFormat != null && bitrateFormat.containsKey("bitrate")) {
			videoBitrate = mediaInfo.d.getInteger("bitrate");
		} else {
			String bitrateMetadata = mediaInfo.f.extractMetadata(20);//METADATA_KEY_BITRATE
			if (bitrateMetadata != null) {
				videoBitrate = Integer.parseInt(bitrateMetadata);
			} else {
				logger.a("MediaFile");
				videoBitrate = 0;
			}
		}
		// Converts bits per second to kbps with integer division, e.g. 2,500,000 becomes 2500 and
		// anything under 1000 becomes 0.
		int srcVideoBitrate = videoBitrate / 1000;
		//获取视频分辨率
		int videoWidth = mediaFile.d();
		int videoHeight = mediaFile.b();
		//获取视频旋转角度
		int rotation = mediaFile.c();
		//获取视频帧率
		int renderingFPS;
		MediaFormat frameRateFormat = mediaInfo.d;
		if (frameRateFormat != null && frameRateFormat.containsKey("frame-rate")) {
			renderingFPS = mediaInfo.d.getInteger("frame-rate");
		} else {
			renderingFPS = 0;
		}
		// When the format gives no usable frame rate, it is estimated as video samples per unit of
		// the value from j.g, which must be nonzero because it is the divisor.
		if (renderingFPS == 0) {//格式中没有帧率时，按视频轨采样数与时长估算
			String videoPath = mediaInfo.a_4;
			if (com.qiniu.droid.shortvideo.m.j.g(videoPath) != 0L) {
				int frameCount = -1;
				// The sample-time lists are built once and kept on mediaInfo, and field i records
				// whether reading them succeeded, so later calls reuse the result.
				if (mediaInfo.h_2 == null || mediaInfo.g == null) {
					logger.a("MediaFile");
					mediaInfo.g = new ArrayList<>();
					mediaInfo.h_2 = new ArrayList<>();
					MediaExtractor extractor = new MediaExtractor();
					boolean sampleTimesRead = false;
					try {
						extractor.setDataSource(videoPath);
						int videoTrack = -1;
						for (int track = 0; track < extractor.getTrackCount(); track++) {
							// The first track whose MIME type starts with "video" is used; other
							// tracks are ignored.
							if (extractor.getTrackFormat(track).getString("mime").startsWith("video")) {
								videoTrack = track;
								break;
							}
						}
						if (videoTrack != -1) {
							extractor.selectTrack(videoTrack);
							do {
								// Flag bit 1 is MediaExtractor.SAMPLE_FLAG_SYNC, so list g
								// collects keyframe times while h_2 collects every sample time.
								if ((extractor.getSampleFlags() & 1) > 0) {//关键帧
									mediaInfo.g.add(Long.valueOf(extractor.getSampleTime()));
								}
								mediaInfo.h_2.add(Long.valueOf(extractor.getSampleTime()));
							} while (extractor.advance() && extractor.getSampleTime() >= 0L);
							logger.a("MediaFile");
							logger.a("MediaFile");
							sampleTimesRead = true;
						} else {
							logger.a("MediaFile");
						}
					} catch (IOException e) {
						logger.a("MediaFile");
					}
					mediaInfo.i = sampleTimesRead;
				}
				if (mediaInfo.i) {
					frameCount = mediaInfo.h_2.size();
				}
				// Integer arithmetic: 300 samples and a divisor of 10000 give 300 * 1000 / 10000 =
				// 30 fps, with the fraction dropped.
				renderingFPS = (int) (frameCount * 1000 / com.qiniu.droid.shortvideo.m.j.g(videoPath));
			} else {
				logger.a("MediaFile");
			}
		}
		//获取视频时长
		duration = mediaFile.a();

		//获取视频旋转后的分辨率
		int rotationWidth, rotationHeight;
		// A rotation of 90 or 270 swaps the displayed size, e.g. 1920 x 1080 rotated 90 shows as
		// 1080 x 1920.
		if (rotation == 0 || rotation == 180) {
			rotationWidth = mediaFile.d();
			rotationHeight = mediaFile.b();
		} else {
			rotationWidth = mediaFile.b();
			rotationHeight = mediaFile.d();
		}

		binding.tvSrcVideoBitrate.setText(srcVideoBitrate + " kbps");//显示视频码率
		binding.tvSrcVideoPath.setText(new File(inputPath).getName());//显示视频路径
		binding.tvSrcVideoSize.setText(videoWidth + " x " + videoHeight);//显示视频分辨率
		binding.tvSrcVideoSizeRotation.setText(rotationWidth + " x " + rotationHeight);//显示视频旋转后的分辨率
		//设置视频和旋转后尺寸
		binding.etWidth.setText(rotationWidth + "");
		binding.etHeight.setText(rotationHeight + "");
		//显示视频旋转角度
		binding.tvSrcVideoRotation.setText(rotation + "");
		//显示原码率和原帧率，供编辑
		binding.etBitrate.setText("" + srcVideoBitrate);
		binding.etMaxFps.setText("" + renderingFPS);
		// Limits the fps field to as many characters as the detected rate has, e.g. 30 allows two,
		// so 99 can be typed but 120 cannot.
		binding.etMaxFps.setFilters(new InputFilter[]{new InputFilter.LengthFilter(String.valueOf(renderingFPS).length())});
		//开始转码
		binding.btnTranscode.setOnClickListener(new TranscodeClickListener(this, 1));
		//选择混音文件
		binding.btnAddMixAudio.setOnClickListener(new TranscodeClickListener(this, 2));
	}

	/**
	 * 开始转码
	 */
	public final void startTranscode() {
		// Output goes to the app's external cache directory, or to a path built the same way under
		// external storage when that is unavailable.
		File dir = getExternalCacheDir();
		if (dir == null) dir = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + getPackageName() + "/cache");
		try {
			if (!dir.exists()) dir.mkdirs();
		} catch (Exception ignored) {
		}
		// A millisecond timestamp names each output file, so repeated runs write separate files.
		outputPath = new File(dir, "VID_" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + ".mp4").getAbsolutePath();//输出路径

		//转码信息
		int bitrate = Integer.parseInt(binding.etBitrate.getText().toString());//码率kb/s
		int mSelectedValueIndex = binding.spinnerRotation.getSelectedItemPosition();//顺时针旋转角度参数
		int transcodeWidth = Integer.parseInt(binding.etWidth.getText().toString());//输出宽度
		int transcodeHeight = Integer.parseInt(binding.etHeight.getText().toString());//输出高度
		int maxFPS = Integer.parseInt(binding.etMaxFps.getText().toString());//最大帧率
		// The spinner position indexes the spinner_values array, so the spinner entries and this
		// array must stay in the same order.
		int rotateDegree = getResources().getIntArray(com.zalvitro.videoeditor.R.array.spinner_values)[mSelectedValueIndex];//顺时针旋转角度，真实值
		// Each transpose=1 turns the frame 90 degrees clockwise and is appended after scale, so a
		// 1920:1080 scale rotated 90 gives a 1080 x 1920 output; any other degree value adds no
		// rotation.
		String vfv = "";
		if (rotateDegree == 0) {
			vfv = "";
		} else if (rotateDegree == 90) {
			vfv = ",transpose=1";
		} else if (rotateDegree == 180) {
			vfv = ",transpose=1,transpose=1";
		} else if (rotateDegree == 270) {
			vfv = ",transpose=1,transpose=1,transpose=1";
		}
		//转码
		String cmd;
		if (new File(mixAudioPath).exists()) {//添加了混音
			// With mixing, video is mapped from the first input and audio from the second, audio
			// is re-encoded to AAC at 192k, and -shortest ends at the shorter stream; bufsize is
			// twice the bitrate, e.g. 2500k gives 5000k.
			cmd = String.format(Locale.ENGLISH, "-i \"%s\" %s -vf \"scale=%d:%d%s,fps=fps=%d\" -b:v %dk -maxrate %dk -bufsize %dk -c:v libx264 -crf 25 -preset fast -threads 3 -c:a aac -b:a 192k -map 0:v:0 -map 1:a:0 -shortest -y \"%s\"", inputPath, "-i \"" + mixAudioPath + "\"", transcodeWidth, transcodeHeight, vfv, maxFPS, bitrate, bitrate, bitrate * 2, outputPath);
		} else {//未添加混音
			// Without mixing, the second input slot is empty and the source audio stream is copied
			// unchanged.
			cmd = String.format(Locale.ENGLISH, "-i \"%s\" %s -vf \"scale=%d:%d%s,fps=fps=%d\" -b:v %dk -maxrate %dk -bufsize %dk -c:v libx264 -crf 25 -preset fast -threads 3 -c:a copy -y \"%s\"", inputPath, "", transcodeWidth, transcodeHeight, vfv, maxFPS, bitrate, bitrate, bitrate * 2, outputPath);
		}
		// The flag and dialog are set before the async call so the back-key cancel works as soon
		// as the dialog shows.
		transcoding = true;
		progressDialog.show();
		// FFmpegKit's executeAsync takes completion, log and statistics callbacks; a separate
		// TranscodeCallback holding this activity is passed for each.
		ffmpegSession = FFmpegKit.executeAsync(cmd, new TranscodeCallback(this), new TranscodeCallback(this), new TranscodeCallback(this));
	}

	/**
	 * 解析混音文件
	 *
	 * @param requestCode 请求码，与请求一致
	 * @param resultCode  结果码
	 * @param data        数据
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for request code 101 is treated as a mix-audio pick.
		if (resultCode == RESULT_OK && requestCode == 101) {//选择了混音文件
			Uri uri = data.getData();//混音文件Uri
			String audioPath = null;
			if (DocumentsContract.isDocumentUri(this, uri)) {//如果是document类型的Uri，则通过document id处理
				// For external-storage documents the id looks like "primary:Music/a.mp3", which
				// maps to the external storage root plus "Music/a.mp3"; other volumes use the
				// helper.
				if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {//点击量外部存储(内置/SD卡)上的文件
					String docId = DocumentsContract.getDocumentId(uri);//获取uri对应的documentID
					String[] split = docId.split(":");
					String type = split[0];
					if ("primary".equalsIgnoreCase(type)) {//内置
						audioPath = Environment.getExternalStorageDirectory() + "/" + split[1];
					} else {//SD卡
						audioPath = GetPathFromUri.getDocumentPath(this, uri);
					}
				} else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {//选择下载文件夹中的文件
					// The display name is assumed to sit directly in the public Download folder.
					String audioName = GetPathFromUri.getDisplayName(this, uri);//获取文件名
					if (audioName != null) {
						audioPath = Environment.getExternalStorageDirectory().toString() + "/Download/" + audioName;
					} else {
						//点击Download文件夹中的文件，获取到的id是类似raw:/storage/emulated/0/1.txt这样的。需要单独处理
						String id = DocumentsContract.getDocumentId(uri);//获取uri对应的documentID
						// A "raw:" id carries a file path; otherwise the id must be numeric, since
						// Long.parseLong throws on anything else.
						if (id.startsWith("raw:")) {
							id = id.replaceFirst("raw:", "");
							File file = new File(id);//判断文件/storage/emulated/0/1.txt是否存在
							if (file.exists()) {
								audioPath = id;
							} else {
								Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(id));
								audioPath = GetPathFromUri.getDataColumn(this, contentUri, null, null);
							}
						} else {
							Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(id));
							audioPath = GetPathFromUri.getDataColumn(this, contentUri, null, null);
						}
					}
				} else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
					// Media documents use ids like "audio:42", queried by _id in the matching
					// MediaStore table; any exception falls through to the name-based fallback
					// below.
					try {
						String docId = DocumentsContract.getDocumentId(uri);//获取uri对应的documentID
						String[] split = docId.split(":");
						String type = split[0];
						Uri contentUri = null;
						if ("image".equals(type)) {
							contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
						} else if ("audio".equals(type)) {
							contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
						}
						audioPath = GetPathFromUri.getDataColumn(this, contentUri, "_id=?", new String[]{split[1]});
					} catch (Exception e) {
						// Fallback: guess a Download-folder path from the display name and, if no
						// such file exists, copy the content into files/userfiles in 1 KB chunks.
						String fileName = GetPathFromUri.getDisplayName(this, uri);//获取uri对应的下载Download文件名
						if (fileName != null) {
							audioPath = Environment.getExternalStorageDirectory().toString() + "/Download/" + fileName;
							File file = new File(audioPath);//判断路径是否存在
							if (!file.exists()) {//不存在
								Cursor returnCursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE}, null, null, null);
								int nameIndex = returnCursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);//获取字段的位置索引
								returnCursor.moveToFirst();//移动游标光标到第一行
								fileName = returnCursor.getString(nameIndex);//通过位置索引获取字段值
								File muploadDir = new File(this.getFilesDir() + "/userfiles");
								if (!muploadDir.exists()) {
									muploadDir.mkdir();//创建文件夹
								}
								// Only the last segment of the display name is kept, so the copy
								// always lands directly in userfiles.
								File outputFile = new File(muploadDir, new File(fileName).getName());
								FileOutputStream outputStream;
								try {
									InputStream inputStream = getContentResolver().openInputStream(uri);//通过uri获取文件的输入流
									outputStream = new FileOutputStream(outputFile);//指定文件保存的路径，这里是在内部储存空间。
									byte[] buffer = new byte[1024];
									int len = 0;
									while ((len = inputStream.read(buffer)) != -1) {
										outputStream.write(buffer, 0, len);
									}
									inputStream.close();
									outputStream.close();
								} catch (Exception e1) {
									e1.printStackTrace();
								}
								audioPath = outputFile.getPath();
							}
						}
					}
				} else {
					audioPath = GetPathFromUri.getDocumentPath(this, uri);
				}
			} else if ("content".equalsIgnoreCase(uri.getScheme())) {//通用content类型的Uri
				audioPath = GetPathFromUri.getDataColumn(this, uri, null, null);
			} else if ("file".equalsIgnoreCase(uri.getScheme())) {
				audioPath = uri.getPath();
			}
			// A failed lookup stores an empty path, so the File calls below never receive null.
			mixAudioPath = audioPath != null ? audioPath : "";
			// The label changes only for an existing file, but mixAudioPath keeps the new value
			// either way.
			if (new File(mixAudioPath).exists()) {//如果文件存在
				binding.tvMixAudioFile.setText(new File(mixAudioPath).getName());//显示文件名
			}
		}
	}

}
