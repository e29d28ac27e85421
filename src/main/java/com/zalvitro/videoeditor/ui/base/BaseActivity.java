/*
 * Activity base that sets its content from the subclass's getLayoutId in onCreate, pauses and
 * resumes Glide requests with the activity, and passes permission and activity results on to
 * EasyPermissionHelper. Both setTitle overloads write to the tv_title_base TextView rather than
 * the action bar, so every layout used here must contain that view.
 */
package com.zalvitro.videoeditor.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.zalvitro.videoeditor.R;
import com.zyq.easypermission.EasyPermissionHelper;

public abstract class BaseActivity extends AppCompatActivity {
    public abstract int getLayoutId();

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is passed on after super has run.
        EasyPermissionHelper.a().e(requestCode);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            // Any exception from Glide is swallowed so a pause never breaks the activity
            // lifecycle.
            Glide.with(this).pauseRequests();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissionHelper.a().f(requestCode, permissions, grantResults);
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            Glide.with(this).resumeRequests();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void setTitle(int titleId) {
        // The resource id is turned into text here, so both overloads end at the tv_title_base
        // TextView.
        setTitle(getText(titleId));
    }

    @Override
    public final void setTitle(CharSequence title) {
        ((TextView) findViewById(R.id.tv_title_base)).setText(title);
    }
}
