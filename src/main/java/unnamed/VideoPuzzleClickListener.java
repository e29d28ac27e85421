/*
 * Handles the video puzzle screen's buttons, with mode picking the action: 0 goes back, 1 exports,
 * 2 and 3 set orientation, 4 picks the first video and any other value the second. Export joins
 * the two chosen videos side by side or one above the other with FFmpegKit, padding the smaller
 * one so the edges line up. It sets isPaused while an export runs. The progress dialog's
 * VideoDismissListener clears that flag when the dialog goes away.
 */
package unnamed;

import android.view.View;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.zalvitro.videoeditor.databinding.ActVideoPuzzleBinding;
import com.zalvitro.videoeditor.ui.video.VideoPuzzleAct;
import com.zalvitro.videoeditor.utils.Utils;

public final class VideoPuzzleClickListener implements View.OnClickListener {
    public final int mode;
    public final VideoPuzzleAct activity;

    public VideoPuzzleClickListener(VideoPuzzleAct activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        switch (this.mode) {
            case 0: {

                this.activity.handleBack();
                return;
            }
            case 1: {

                // A tap during a running export or save is ignored, and both slots need size data
                // before anything starts.
                if (!this.activity.isPaused && !this.activity.isSaving) {
                    if (this.activity.size1 == null || this.activity.size2 == null) {
                        Utils.showToast("请选择视频", false);
                        return;
                    }
                    this.activity.isPaused = true;

                    // Orientation 1 stacks vertically; any other value stacks horizontally.
                    String layout = this.activity.orientation == 1 ? "vstack" : "hstack";

                    String returnSettings = "";
                    String returnMatching = "";

                    // Pad the smaller input so both stack evenly; returnIndex tells which input gets the pad.
                    String returnIndex = "0";

                    // Side by side needs equal heights, so the shorter video is padded to the
                    // taller height and centred vertically; stacked needs equal widths, so the
                    // narrower one is padded and centred horizontally. With sizes 720x1280 and
                    // 1080x1920 the result is ",pad=720:1920:0:320:black"; an odd gap such as 639
                    // floors to 319.
                    if (layout.equals("hstack")) {
                        if (this.activity.size1[2] <= this.activity.size2[2]) {
                            returnSettings = ",pad=" + this.activity.size1[1] + ":" + this.activity.size2[2] + ":0:" + (this.activity.size2[2] - this.activity.size1[2]) / 2 + ":black";
                            returnIndex = "1";
                        } else {
                            returnSettings = ",pad=" + this.activity.size2[1] + ":" + this.activity.size1[2] + ":0:" + (this.activity.size1[2] - this.activity.size2[2]) / 2 + ":black";
                            returnIndex = "2";
                        }
                    } else if (layout.equals("vstack")) {
                        if (this.activity.size1[1] <= this.activity.size2[1]) {
                            returnSettings = ",pad=" + this.activity.size2[1] + ":" + this.activity.size1[2] + ":" + (this.activity.size2[1] - this.activity.size1[1]) / 2 + ":0:black";
                            returnIndex = "1";
                        } else {
                            returnSettings = ",pad=" + this.activity.size1[1] + ":" + this.activity.size2[2] + ":" + (this.activity.size1[1] - this.activity.size2[1]) / 2 + ":0:black";
                            returnIndex = "2";
                        }
                    }
                    try {


                        this.activity.binding.video1.pause();
                        this.activity.binding.video2.pause();


                        // The dialog's dismiss listener is what clears isPaused, so every exit
                        // path must dismiss it, as both catch blocks do.
                        this.activity.progressDialog = Utils.createProgressDialog(this.activity, "处理视频中，请稍后...", true, new VideoDismissListener(this.activity, 0));

                        this.activity.progressDialog.setOnKeyListener(new BackKeyListener(this.activity, 2));
                        try {


                            this.activity.tempFile = this.activity.createTempFile();

                            // Index 1 keeps the pad on the first input's chain; index 2 moves it
                            // onto the second input's chain and empties the first.
                            switch (returnIndex) {
                                case "1":
                                    returnMatching = "";
                                    break;
                                case "2":
                                    returnMatching = returnSettings;
                                    returnSettings = "";
                                    break;
                                default:
                                    returnSettings = "";
                            }

                            // setpts resets both streams to start at zero so the stacked frames
                            // line up, and -y lets ffmpeg overwrite any existing file at
                            // outputPath.
                            final String cmd = "-i \"" + this.activity.videoPaths[0] + "\" -i \"" + this.activity.videoPaths[1] + "\"  -filter_complex \"[0:v]setpts=PTS-STARTPTS" + returnSettings +
                                    "[v0];[1:v]setpts=PTS-STARTPTS" + returnMatching +
                                    "[v1];[v0][v1]" + layout + "=inputs=2[v]\"  -map \"[v]\" -map 0:a?:0 -map 1:a?:0 -c:v libx264 -crf 23 -preset fast -threads 3 -r 40 -b:v 5M -maxrate 5M -bufsize 5M -c:a aac -b:a 192k -y \"" + this.activity.outputPath + "\"";

                            String firstInput = this.activity.videoPaths[0];
                            String secondInput = this.activity.videoPaths[1];

                            this.activity.tempFile.getAbsolutePath();

                            // The command runs off the calling thread and this method returns at
                            // once; progress is measured against the larger of element 3 of the
                            // two size arrays.
                            FFmpegKit.executeAsync(cmd, new VideoFfmpegCallback(this.activity), new VideoFfmpegCallback(this.activity), new VideoPuzzleProgressCallback(
                                    Math.max(this.activity.size1[3], this.activity.size2[3]),
                                    this.activity));
                        } catch (Exception e) {
                            // A failure after the dialog exists shows an error toast and dismisses
                            // the dialog, which through VideoDismissListener clears isPaused.
                            Utils.showToast("视频处理失败！", true);
                            this.activity.progressDialog.dismiss();
                        }
                    } catch (Exception e) {
                        Utils.showToast("视频处理失败！", true);
                        this.activity.progressDialog.dismiss();
                    }
                }
                return;
            }
            case 2: {

                this.activity.applyOrientation(1);
                return;
            }
            case 3: {

                this.activity.applyOrientation(2);
                return;
            }
            case 4: {

                this.activity.openVideoPicker(1);
                return;
            }
            default: {

                this.activity.openVideoPicker(2);
                return;
            }
        }
    }
}
