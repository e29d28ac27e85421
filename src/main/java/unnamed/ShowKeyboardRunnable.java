package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.databinding.ActRegisterBinding;
import com.zalvitro.videoeditor.databinding.ActReviseInfoBinding;
import com.zalvitro.videoeditor.ui.user.act.RegisterAct;
import com.zalvitro.videoeditor.ui.user.act.ReviseInfoAct;
import com.zalvitro.videoeditor.utils.CountDownTimerUtils;
import com.zalvitro.videoeditor.utils.Utils;

/**
 * UI work posted with runOnUiThread, chosen by type. Type 9 follows a sent SMS code on
 * RegisterAct; type 10 and any other type open the keyboard on ReviseInfoAct's nickname field.
 */
public final class ShowKeyboardRunnable implements Runnable {
    public final int type;
    public final Object target;

    public ShowKeyboardRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 9: {
                RegisterAct registerAct = (RegisterAct) this.target;
                // The SMS button stays disabled for the 120 s countdown of CountDownTimerUtils.
                new CountDownTimerUtils(registerAct.binding.btnGetsms).start();
                Utils.showToast(registerAct.getString(R.string.send_sms_done), false);
                return;
            }
            default: {
                ReviseInfoAct reviseInfoAct = (ReviseInfoAct) this.target;
                EditText nickname = reviseInfoAct.binding.nickname;
                // The cursor goes after the current name so typing appends to it.
                nickname.setSelection(nickname.getText().length());
                ((InputMethodManager) reviseInfoAct.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(nickname, InputMethodManager.SHOW_IMPLICIT);
                return;
            }
        }
    }
}
