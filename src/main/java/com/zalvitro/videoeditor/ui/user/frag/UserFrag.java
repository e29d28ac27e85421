/*
 * Fragment for the user profile page: it shows login state, the profile header and the membership
 * area, and routes each tapped entry to its screen. initView pads the header, creates the settings
 * wrapper and registers this fragment as the click handler. loadUserData, called from onResume,
 * either requests fresh user data or resets the header to the logged-out look. A user counts as
 * logged in only when both the stored token and phone are non-empty.
 */
package com.zalvitro.videoeditor.ui.user.frag;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.rxjava.rxlife.RxLife;
import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.databinding.FragUserBinding;
import com.zalvitro.videoeditor.ui.base.BaseBindingFragment;
import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;
import com.zalvitro.videoeditor.ui.user.act.ProgressWebAct;
import com.zalvitro.videoeditor.ui.user.act.ReviseInfoAct;
import com.zalvitro.videoeditor.ui.user.act.SettingAct;
import com.zalvitro.videoeditor.ui.user.act.VipPayAct;
import com.zalvitro.videoeditor.ui.view.StatusBarUtil;
import com.zalvitro.videoeditor.utils.APKVersionCodeUtils;
import com.zalvitro.videoeditor.utils.IntentUtils;
import com.zalvitro.videoeditor.utils.SharedPreferencesSettings;

import rxhttp.wrapper.param.ObservableCall;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

import unnamed.UserLoginResponseConsumer;
import unnamed.CopyNumberClickListener;

public class UserFrag extends BaseBindingFragment<FragUserBinding> implements View.OnClickListener {
    /**
     * Created in initView; loadUserData and onClick read the token and phone through it, so it
     * must exist before either of them runs.
     */
    public SharedPreferencesSettings settings;

    @Override
    public final void onResume() {
        super.onResume();
        //刷新用户信息
        loadUserData();
    }

    @Override
    public final void initView(View view) {
        View clHeader = binding.clHeader;
        int paddingLeft = clHeader.getPaddingLeft();
        int paddingTop = clHeader.getPaddingTop();
        // Adds the status bar height to the header's existing top padding so its content sits
        // below the status bar; for example, a 24px bar plus 16px padding gives 40px.
        clHeader.setPadding(paddingLeft, StatusBarUtil.getStatusBarHeight(context) + paddingTop, clHeader.getPaddingRight(),
                clHeader.getPaddingBottom());

        settings = new SharedPreferencesSettings(context);
        binding.rlLogin.setOnClickListener(this);
        binding.rlLogout.setOnClickListener(this);
        binding.llShare.setOnClickListener(this);
        binding.llCustomerService.setOnClickListener(this);
        binding.llSetting.setOnClickListener(this);
        binding.llYh.setOnClickListener(this);
        binding.llYs.setOnClickListener(this);
        binding.tvVipHint.setOnClickListener(this);
        binding.tvRecharge.setOnClickListener(this);
        binding.tvVersion.setText("v" + APKVersionCodeUtils.getVersionName(requireActivity()));
        // The membership block is shown only if App.initialized is set at the time the view is
        // created.
        if (App.initialized) {
            binding.flVip.setVisibility(View.VISIBLE);
        } else {
            binding.flVip.setVisibility(View.GONE);
        }
    }

    /**
     * 获取和刷新用户信息，头像和名字
     */
    @SuppressLint("CheckResult")
    public final void loadUserData() {
        String bear = settings.preferences.getString("tokenid", "");
        String phone = settings.preferences.getString("userPhone", "");
        // Fetches user data only when both a stored token and phone exist. The response is handled
        // by the two UserLoginResponseConsumer instances built with this fragment and the indexes
        // 0 and 1.
        if (!TextUtils.isEmpty(bear) && !TextUtils.isEmpty(phone)) {
            try {
                RxHttpJsonParam param = RxHttp.e("user/getUserData");
                param.d(bear);
                ObservableCall observable = param.c(String.class);
                RxLife.a(this)
                        .a(observable)
                        .a(new UserLoginResponseConsumer(this, 0),
                                new UserLoginResponseConsumer(this, 1));
            } catch (Exception e) {
                // Errors thrown while building or subscribing to the request are only printed, and
                // the header is left as it was.
                e.printStackTrace();
            }
        } else {
            // Logged-out look: a login prompt as the name, the phone and member-status lines
            // hidden, the default avatar, the logout row hidden, and the open-membership block
            // shown in place of the opened-member block.
            binding.textViewMyName.setText(R.string.prompt_login_or_register);
            binding.textViewPhone.setVisibility(View.GONE);
            binding.textViewPhone.setText("");
            binding.textViewVips.setVisibility(View.GONE);
            binding.circleImageViewMyImg.setImageResource(R.drawable.my_img);
            binding.rlLogout.setVisibility(View.GONE);
            binding.csOpenedVip.setVisibility(View.GONE);
            binding.csVip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onClick(View v) {
        // Token and phone are read once per click. The branches are separate ifs rather than
        // else-ifs, so the view id is tested against each of them.
        String bear = settings.preferences.getString("tokenid", "");
        String phone = settings.preferences.getString("userPhone", "");

        //去登录/编辑
        if (v.getId() == R.id.rl_login) {
            if (!TextUtils.isEmpty(bear) && !TextUtils.isEmpty(phone)) {
                IntentUtils.startActivity(context, ReviseInfoAct.class);
            } else {
                IntentUtils.startActivity(context, LoginMethodAct.class);
            }

        }
        //退出登录
        if (v.getId() == R.id.rl_logout) {
            // Logging out overwrites the token, user code, phone, name, avatar URL, membership
            // state and time, gender and birthday with empty strings. loadUserData then finds no
            // token and redraws the logged-out header.
            settings.saveString("tokenid", "");
            settings.saveString("userCode", "");
            settings.saveString("userPhone", "");
            settings.saveString("userName", "");
            settings.saveString("userUrl", "");
            settings.saveString("vipState", "");
            settings.saveString("vipTime", "");
            settings.saveString("gender", "");
            settings.saveString("birthDay", "");
            loadUserData();
        }

        //分享
        if (v.getId() == R.id.llShare) {
            // Shares a fixed plain-text message through the system chooser.
            Intent share_intent = new Intent(Intent.ACTION_SEND);
            share_intent.setType("text/plain");//设置分享内容的类型
            String shareContent = "我在用视频剪辑软件。下载地址: https://sj.qq.com/appdetail/com.zalvitro.videoeditor";
            share_intent.putExtra(Intent.EXTRA_TEXT, shareContent);
            //创建分享的Dialog
            share_intent = Intent.createChooser(share_intent, "分享到");
            startActivity(share_intent);
        }

        //客服QQ
        if (v.getId() == R.id.llCustomerService) {
            // Shows the customer-service number. The close button only dismisses the dialog, and
            // the copy button runs CopyNumberClickListener with this fragment.
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setTitle("提示");
            String qq = "客服QQ: 123456789";
            builder.setMessage(qq);
            builder.setPositiveButton("关闭", null);
            builder.setNegativeButton("复制客服QQ", new CopyNumberClickListener(this));
            builder.show();
        }

        //设置
        if (v.getId() == R.id.llSetting) {
            IntentUtils.startActivity(context, SettingAct.class);
        }

        //用户协议
        if (v.getId() == R.id.ll_yh) {
            // Agreement pages open in ProgressWebAct with a localized title and a fixed page
            // address.
            String yhUrl = "http://agreement.example:8090/agreement/202409241838492353459912704/1";
            ProgressWebAct.start(context, getString(R.string.xym_agreement), yhUrl);
        }

        //隐私政策
        if (v.getId() == R.id.ll_ys) {
            String ysUrl = "http://agreement.example:8090/agreement/202409241838492227790176256/1";
            ProgressWebAct.start(context, getString(R.string.ys_agreement), ysUrl);
        }

        // 会员开通/重新开通
        if (v.getId() == R.id.tvVipHint || v.getId() == R.id.tv_recharge) {

            // Both membership entries need a login: with no token or phone the login screen opens,
            // and the early return skips VipPayAct.
            if (TextUtils.isEmpty(bear) || TextUtils.isEmpty(phone)) {
                IntentUtils.startActivity(context, LoginMethodAct.class);
                return;
            }

            IntentUtils.startActivity(context, VipPayAct.class);

        }

    }

}
