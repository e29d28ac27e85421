/*
 * Activity base that inflates its VB binding in onCreate, makes its root the content view and
 * offers helpers for a title bar made of tv_title_base, iv_back_base and tv_right_base. It toggles
 * the light status bar flag, hides the soft keyboard on touches no view consumes, pauses and
 * resumes Glide requests, and forwards permission and activity results to EasyPermissionHelper.
 * onCreate, onPause, onResume and onActivityResult stay overridable; a subclass that overrides
 * onCreate must call super before touching binding.
 */
package com.zalvitro.videoeditor.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.dylanc.viewbinding.base.ViewBindingUtil;
import com.zalvitro.videoeditor.R;
import com.zyq.easypermission.EasyPermissionHelper;

import unnamed.FinishOrClickListener;

public abstract class BaseBindingActivity<VB extends ViewBinding> extends AppCompatActivity {
    /**
     * Null until super.onCreate runs; it is set once there and never cleared.
     */
    public VB binding;

    public final void setLightStatusBar(boolean enable) {
        Window window = getWindow();
        View decorView = window.getDecorView();
        
        // Only the light status bar bit changes; the other flags are read first and kept. For
        // example, with flags 0x0400, enable true gives 0x2400 and enable false leaves 0x0400.
        int systemUiVisibility = decorView.getSystemUiVisibility();
        
        if (enable) {
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        
        decorView.setSystemUiVisibility(systemUiVisibility);
    }

    /**
     * The back icon's listener is a FinishOrClickListener built from this activity and onBack with
     * mode 1, whereas setTitleWithAction passes 0.
     */
    public final void setTitleWithBack(String title, View.OnClickListener onBack) {
        ((TextView) findViewById(R.id.tv_title_base)).setText(title);
        ((ImageView) findViewById(R.id.iv_back_base))
                .setOnClickListener(new FinishOrClickListener(this, onBack, 1));
    }

    /**
     * Needs all three title bar views in the layout; a missing one makes findViewById return null
     * and the call throw NullPointerException.
     */
    public final void setTitleWithAction(String title, View.OnClickListener onBack,
                                            String actionText, View.OnClickListener onAction) {
        ((TextView) findViewById(R.id.tv_title_base)).setText(title);
        ((ImageView) findViewById(R.id.iv_back_base))
                .setOnClickListener(new FinishOrClickListener(this, onBack, 0));
        ((TextView) findViewById(R.id.tv_right_base)).setText(actionText);
        findViewById(R.id.tv_right_base).setOnClickListener(onAction);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EasyPermissionHelper.a().e(requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 使用ViewBindingUtil初始化ViewBinding
        binding = ViewBindingUtil.a(this, getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            Glide.with(this).pauseRequests();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                 int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissionHelper.a().f(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            Glide.with(this).resumeRequests();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            // When a view has focus, the touch is used to hide the keyboard and the result of
            // hideSoftInputFromWindow is returned instead of reaching super.
            return ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public final void setTitle(int titleId) {
        setTitle(getText(titleId));
    }

    @Override
    public final void setTitle(CharSequence title) {
        ((TextView) findViewById(R.id.tv_title_base)).setText(title);
    }
}
