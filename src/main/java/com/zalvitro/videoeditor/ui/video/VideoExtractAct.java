/*
 * Screen where the user pastes text containing a video link and requests extraction from the
 * server. onClick takes the last URL found in the input and checks the network, the stored login
 * and the free-use rule before calling requestExtract. requestExtract encrypts a JSON body and
 * sends it with RxHttp, passing the call through RxLife together with two VideoExtractConsumer
 * objects (flags 0 and 1). The clear button asks for confirmation, and BaseDialogClickListener
 * handles the confirming choice.
 */
package com.zalvitro.videoeditor.ui.video;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.rxjava.rxlife.RxLife;
import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.bean.VideoExtractBean;
import com.zalvitro.videoeditor.databinding.ActVideoExtractBinding;
import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;
import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;
import com.zalvitro.videoeditor.ui.user.act.ProgressWebAct;
import com.zalvitro.videoeditor.ui.view.ShowDialog;
import com.zalvitro.videoeditor.utils.IntentUtils;
import com.zalvitro.videoeditor.utils.PreventDoubleClickUtil;
import com.zalvitro.videoeditor.utils.SharedPreferencesSettings;
import com.zalvitro.videoeditor.utils.Utils;
import com.zalvitro.videoeditor.utils.aes.AES;
import com.zalvitro.videoeditor.utils.network.NetworkUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import rxhttp.wrapper.param.ObservableCall;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

import unnamed.BaseDialogClickListener;
import unnamed.VideoExtractConsumer;

public class VideoExtractAct extends BaseBindingActivity<ActVideoExtractBinding> implements View.OnClickListener {
    public EditText urlInput;
    public RadioButton extractButton;
    public TextView clearButton;
    public TextView helpText;
    public TextView resultText;
    public ShowDialog loadingDialog;
    public static final int FLAG_NONE = 0;
    public SharedPreferencesSettings settings;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_video_extract);
        App.instance.addActivity(this);
        VideoActivityClickListener clickListener = new VideoActivityClickListener(this, 1);
        setTitleWithBack("视频提取", clickListener);
        setLightStatusBar(true);
        settings = new SharedPreferencesSettings(this);
        helpText = findViewById(R.id.tv_how_use);
        clearButton = findViewById(R.id.tv_clear);
        extractButton = findViewById(R.id.rb_start_extract);
        urlInput = findViewById(R.id.et_url_input);
        resultText = findViewById(R.id.tv_extract_result);
        // The loading dialog ignores back presses and outside touches, so it stays until code
        // dismisses it.
        loadingDialog = new ShowDialog(this, "正在提取视频...", FLAG_NONE);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        // The underline flag is ORed into the current paint flags, so the other flags are kept.
        helpText.setPaintFlags(binding.tvHowUse.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        helpText.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        extractButton.setOnClickListener(this);
        resultText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_how_use:
                ProgressWebAct.Q(this, "使用教程", "http://help.example/how2use_ai_wenan.html");
                break;
            case R.id.rb_start_extract:
                // Taps that PreventDoubleClickUtil reports as fast repeats are dropped before any
                // validation.
                if (PreventDoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                String url = urlInput.getText().toString().trim();
                if (TextUtils.isEmpty(url)) {
                    Toast.makeText(VideoExtractAct.this, "请输入要提取的视频链接", Toast.LENGTH_SHORT).show();
                    return;
                }
                String reg = "(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&:\\/~\\+#!\\$\\(\\)\\\\|]*[\\w\\-\\@?^=%&\\/~\\+#!\\$\\(\\)\\\\|])?";
                Pattern pattern = Pattern.compile(reg);
                Matcher matcher = pattern.matcher(url);
                String iptUrl = "";
                // Only the last match is kept, so with two links the second one wins; with none,
                // iptUrl stays empty.
                while (matcher.find()) {
                    iptUrl = matcher.group(FLAG_NONE);
                }
                try {
                    iptUrl = iptUrl.replaceAll("[\u4e00-\u9fa5]", "").trim();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(iptUrl) || !iptUrl.contains("http")) {
                    Toast.makeText(VideoExtractAct.this, "请输入正确的视频链接", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Without network only a toast is shown; the login and quota checks are never
                // reached.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    Utils.showToast(getString(R.string.no_network), false);
                } else {
                    String tokenId = settings.preferences.getString("tokenid", "");
                    String userCode = settings.preferences.getString("userCode", "");
                    boolean videoExtra = settings.preferences.getBoolean("videoExtra", true);
                    String vipState = settings.preferences.getString("vipState", "0");
                    // A missing token or user code sends the user to LoginMethodAct instead of
                    // making a request.
                    if (TextUtils.isEmpty(tokenId) || TextUtils.isEmpty(userCode)) {
                        IntentUtils.startActivity(this, LoginMethodAct.class);
                    } else {
                        // If App.initialized is false, the usage limit is skipped. vipState "1"
                        // also bypasses it.
                        if (App.initialized) {
                            if (!"1".equals(vipState)) {
                                // videoExtra defaults to true, which gives one free request. It is
                                // set to false right after the request is started and before any
                                // response arrives, so a request that fails still uses it up.
                                if (videoExtra) {
                                    requestExtract(iptUrl, userCode, tokenId);
                                    settings.saveBoolean("videoExtra", false);
                                } else {
                                    loadingDialog.dismiss();
                                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                    builder.setTitle("提示");
                                    builder.setMessage("免费次数已用完，开通会员解锁功能");
                                    builder.setCancelable(false);
                                    // The positive button opens VipPayAct through
                                    // VideoExtractVipListener; the negative button's
                                    // VideoExtractCancelListener does nothing.
                                    builder.setPositiveButton("去开通", new VideoExtractVipListener(VideoExtractAct.this));
                                    builder.setNegativeButton("取消", new VideoExtractCancelListener());
                                    builder.show();
                                }
                            } else {
                                requestExtract(iptUrl, userCode, tokenId);
                            }
                        } else {
                            requestExtract(iptUrl, userCode, tokenId);
                        }
                    }
                }
                break;
            case R.id.tv_clear:
                if (PreventDoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("温馨提示");
                builder.setMessage("确定要清除内容吗？");
                // The confirming action sits on the negative button with BaseDialogClickListener.
                // The positive button has no listener, so it only closes the dialog.
                builder.setPositiveButton("取消", null);
                builder.setNegativeButton("确定", new BaseDialogClickListener(this, FLAG_NONE));
                builder.show();
                break;
        }
    }

    /**
     * Shows the loading dialog, then builds a JSON body from the URL, the user code and fixed
     * platform and isWenAn values. The body is encrypted with AES.encryptToBase64 and attached as
     * "data" through f, with tokenId passed through d. The result of c, typed to VideoExtractBean,
     * goes through RxLife.a(this) to the two consumers.
     */
    public final void requestExtract(String url, String userCode, String tokenId) {
        loadingDialog.show();
        try {
            JSONObject json = new JSONObject();
            json.put("srcVideoUrl", url);
            json.put("userid", userCode);
            Context context = App.context;
            json.put("plat_no", "android_videoeditor");
            json.put("isWenAn", "0");
            String data = AES.encryptToBase64(json.toString());
            RxHttpJsonParam param = RxHttp.e("qushuiyin/videoQuShuiYinNew2");
            param.d(tokenId);
            param.f(data, "data");
            ObservableCall<VideoExtractBean> call = param.c(VideoExtractBean.class);
            RxLife.a(this).a(call).a(new VideoExtractConsumer(this, 0), new VideoExtractConsumer(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
