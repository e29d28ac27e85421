/*
 * Sets up the home screen so that content draws under a transparent status bar, and makes Back
 * exit only on a second press within two seconds, closing every activity. It also ties the bottom
 * navigation to the pager in pageController: each tap stores the tab index in selectedTab,
 * restyles the status bar and moves the pager to that index.
 */
package com.zalvitro.videoeditor.ui.home.act;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.OnBackPressedCallback;

import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.databinding.ActMainBinding;
import com.zalvitro.videoeditor.ui.adapter.MainPageController;
import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;
import com.zalvitro.videoeditor.utils.Utils;

/****************************************************************
 * 主页
 ****************************************************************/
public class MainAct extends BaseBindingActivity<ActMainBinding> {
    /**
     * Tab index that is also the pager page: 0 is home and 1 is profile.
     */
    public int selectedTab = 0;

    public MainPageController pageController;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 由窗口绘制系统栏背景
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT); // 设置状态栏为透明色
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Lets the layout extend under the status bar while keeping the reported insets stable.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        // 返回键：再按一次退出
        OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                long currentTime = System.currentTimeMillis();
                // 两次返回间隔在 2 秒内才退出
                if ((currentTime - lastBackPressTime) > 2000) {
                    lastBackPressTime = currentTime;
                    Utils.showToast("再返回一次退出程序", false);
                } else {
                    App.instance.finishAllActivities();
                    finish();
                }
            }
        };
        getOnBackPressedDispatcher().addCallback(backCallback);

        // 配置 ViewPager 使用 MainPageController
        pageController = new MainPageController(this, binding.fragmentContainer);

        // 设置导航点击监听器
        binding.nav.setOnItemSelectedListener(item -> {
            if (item.getItemId() == R.id.nav_home) {
                selectedTab = 0;

            } else if (item.getItemId() == R.id.nav_profile) {
                selectedTab = 1;
            }

            // 动态切换状态栏样式，非首页时使用另一种样式
            setLightStatusBar(selectedTab != 0);

            // 切换 ViewPager 页面
            pageController.viewPager.setCurrentItem(selectedTab);
            return true;  // 返回 true 表示选择已消耗，允许高亮
        });



        // 设置默认的选中项
        switch (selectedTab) {
            case 0:
                binding.nav.setSelectedItemId(R.id.nav_home);
                break;
            case 1:
                binding.nav.setSelectedItemId(R.id.nav_profile);
                break;
        }
        // Moves the pager here as well, so it shows selectedTab whether or not the listener ran.
        pageController.viewPager.setCurrentItem(selectedTab);
    }

    /**
     * Time in milliseconds of the last Back press that only showed the toast.
     */
    public long lastBackPressTime;

}
