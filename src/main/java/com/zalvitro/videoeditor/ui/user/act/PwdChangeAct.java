/*
 * Sets up the password-change screen. The title's back action and btnPwdChange each get a
 * PwdChangeClickListener built with this activity and a flag: FLAG_NONE for the title and 1 for
 * the button. The activity's own onClick is empty, so those listeners handle the clicks.
 */
package com.zalvitro.videoeditor.ui.user.act;

import android.os.Bundle;
import android.view.View;

import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.databinding.ActPwdChangeBinding;
import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;
import com.zalvitro.videoeditor.ui.view.ShowDialog;
import com.zalvitro.videoeditor.utils.SharedPreferencesSettings;

import unnamed.PwdChangeClickListener;

public class PwdChangeAct extends BaseBindingActivity<ActPwdChangeBinding> implements View.OnClickListener {

    public SharedPreferencesSettings mSharedpRerences;
    public ShowDialog dialog;

    /**
     * Flag 0, given to the title's listener; the change button passes 1 instead.
     */
    public static final int FLAG_NONE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar(true);
        App.instance.addActivity(this);
        setTitleWithBack("修改密码", new PwdChangeClickListener(this, FLAG_NONE));
        mSharedpRerences = new SharedPreferencesSettings(PwdChangeAct.this);
        binding.btnPwdChange.setOnClickListener(new PwdChangeClickListener(this, 1));
    }

    @Override
    public void onClick(View view) {

    }

}
