/*
 * Configures the one-key login page as a centered dialog through verifyHelper. setupAuthUi clears
 * earlier custom registrations, measures the screen in dp, and stores width and height by
 * orientation in the inherited screenWidth and screenHeight. It sizes the dialog from those
 * values, then registers the switch-login link, an XML layout with an exit control, and the page
 * UI config. verifyHelper, context, activity and packageName must be set before the call.
 */
package com.zalvitro.videoeditor.utils.umengOneKey.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.umeng.umverify.listener.UMCustomInterface;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.ui.user.act.LoginAct;

public class DialogPortConfig extends BaseUIConfig {
    /**
     * Passed to setPackageName in the UI config; read only during setupAuthUi.
     */
    public String packageName;

    public final void setupAuthUi() {
        // Clears custom views and XML layouts registered by an earlier call, so each call ends
        // with only the ones added below.
        verifyHelper.removeAuthRegisterXmlConfig();
        verifyHelper.removeAuthRegisterViewConfig();
        // 默认使用竖屏配置，Android 8.0 上跟随下层页面的方向
        int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        if (Build.VERSION.SDK_INT == 26) {
            // With BEHIND, the orientation used for sizing is read later from the activity's
            // requested orientation instead of fixed portrait.
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        // 获取屏幕的高，单位为dp
        Context context = this.context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        // Pixels become dp by dividing by density and rounding: 2400 px at density 3 gives 800.5,
        // cast to 800. Null window manager leaves the metrics at zero.
        int displayHeight = dm.heightPixels;
        try {
            float density = context.getResources().getDisplayMetrics().density;
            displayHeight = (int) (displayHeight / density + 0.5f);
        } catch (Exception ignored) {
            // Ignored.
        }
        // 获取屏幕的宽，单位为dp
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        dm = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        int displayWidth = dm.widthPixels;
        try {
            float density = context.getResources().getDisplayMetrics().density;
            displayWidth = (int) (displayWidth / density + 0.5f);
        } catch (Exception ignored) {
            // Ignored.
        }
        Activity activity = this.activity;
        // Starts from the display's current rotation, which decides the swap below only when the
        // orientation is not one of the fixed landscape or portrait values.
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int orientation;
        if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            orientation = activity.getRequestedOrientation();
        } else {
            orientation = screenOrientation;
        }
        // 固定横屏按横向尺寸处理，固定竖屏按竖向尺寸处理
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE) {
            // A fixed landscape request is treated as 90 degrees so width and height swap; a fixed
            // portrait request, the default outside API 26, as 180 so they stay.
            rotation = Surface.ROTATION_90;
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                || orientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT) {
            rotation = Surface.ROTATION_180;
        }
        // Rotations 90 and 270 swap the measured sizes, 0 and 180 keep them; any other value
        // leaves the fields as they were.
        switch (rotation) {
            case Surface.ROTATION_0:
                screenWidth = displayWidth;
                screenHeight = displayHeight;
                break;
            case Surface.ROTATION_90:
                screenWidth = displayHeight;
                screenHeight = displayWidth;
                break;
            case Surface.ROTATION_180:
                screenWidth = displayWidth;
                screenHeight = displayHeight;
                break;
            case Surface.ROTATION_270:
                screenWidth = displayHeight;
                screenHeight = displayWidth;
                break;
        }
        // Worked example for 360 by 800 dp: the dialog is 288 by 520, the offsets are 36 and 140,
        // and offsetY is (520 - 50) / 10 = 47.
        int dialogWidth = (int) (screenWidth * 0.8f);
        int dialogHeight = (int) (screenHeight * 0.65f);
        int dialogOffsetX = (screenWidth - dialogWidth) / 2;
        int dialogOffsetY = (screenHeight - dialogHeight) / 2;
        // offsetY is the vertical step for the dialog contents: the number field sits at 10 plus
        // one step (57), the slogan at three (141), and the login button at four (188), 56 tall.
        // The switch link sits at six steps (282 dp), which createSwitchLoginView turns into
        // pixels.
        int offsetY = (dialogHeight - 50) / 10;
        verifyHelper.addAuthRegistViewConfig("switch_msg",
                new UMAuthRegisterViewConfig.Builder().setView(createSwitchLoginView(offsetY * 6)).setRootViewId(0)
                        .setCustomInterface(new UMCustomInterface() {
                            // 切换到普通登录的回调
                            @Override
                            public void onClick(Context context) {
                                // The switch link shows a toast, starts LoginAct with request code
                                // 1002, closes the auth page and finishes the activity, in that
                                // order.
                                Toast.makeText(DialogPortConfig.this.context, "切换到普通登录方式", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(activity, LoginAct.class);
                                activity.startActivityForResult(intent, 1002);
                                verifyHelper.quitLoginPage();
                                activity.finish();
                            }
                        }).build());
        verifyHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.dialog_port_config, new UMAbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        // The exit control, tv_exit in dialog_port_config, only closes the auth
                        // page; unlike the switch link it neither opens another screen nor
                        // finishes the activity.
                        findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                verifyHelper.quitLoginPage();
                            }
                        });
                    }
                }).build());
        // Sizes here use the dp values computed above: the login button width dialogWidth - 30
        // plus two margins of 15 fills the dialog (258 + 30 = 288 in the example), and
        // setScreenOrientation reuses the value chosen at the top.
        verifyHelper.setAuthUIConfig(new UMAuthUIConfig.Builder()
                // 自定义隐私栏文字
                .setAppPrivacyOne("《隐私政策》", "http://server.example:8090/agreement/202409241838492227790176256/1")
                .setAppPrivacyTwo("《用户协议》", "http://server.example:8090/agreement/202409241838492353459912704/1")
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#002E00"))
                .setPrivacyConectTexts(new String[]{",", "\u548c"})
                .setPrivacyOperatorIndex(2)
                .setPrivacyState(false)
                .setCheckboxHidden(false)
                .setNavHidden(true)
                .setSwitchAccHidden(true)
                .setNavReturnHidden(true)
                .setDialogBottom(false)     //弹窗是否居底
                .setPackageName(packageName)

                .setNavColor(Color.TRANSPARENT)
                .setWebNavColor(Color.parseColor("#1890FF"))
                .setLogoOffsetY(0)
                .setLogoWidth(42)
                .setLogoHeight(42)
                .setLogoImgPath("ic_logo_round")


                .setNumFieldOffsetY(10 + offsetY)
                .setNumberSizeDp(17)
                .setLogBtnWidth(dialogWidth - 30)
                .setLogBtnMarginLeftAndRight(15)
                .setLogBtnHeight((int) (offsetY * 1.2))
                .setLogBtnTextSizeDp(16)
                .setLogBtnBackgroundPath("login_btn_bg")
                .setLogBtnOffsetY(offsetY * 4)

                .setSloganText("天翼账号提供认证服务")
                .setSloganOffsetY(offsetY * 3)
                .setSloganTextSizeDp(11)


        .setPageBackgroundPath("dialog_page_background")
        .setAuthPageActIn("in_activity", "out_activity")
        .setAuthPageActOut("in_activity", "out_activity")
        .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setDialogWidth(dialogWidth)
                .setDialogHeight(dialogHeight)
                .setDialogOffsetX(dialogOffsetX)
                .setDialogOffsetY(dialogOffsetY)
        .setStatusBarColor(Color.TRANSPARENT)
                .setLightColor(false)
                .setScreenOrientation(screenOrientation)
                .create());
    }
}
