package unnamed;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.internal.ViewUtils;

/**
 * ViewUtils.hideKeyboard is called on the view only when none of the given fields has focus. Focus moving
 * between these fields skips the call.
 */
public final class EditTextFocusListener implements View.OnFocusChangeListener {
    public final EditText[] editTexts;

    public EditTextFocusListener(EditText[] editTexts) {
        this.editTexts = editTexts;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        EditText[] editTextArr = this.editTexts;
        int length = editTextArr.length;
        for (int i = 0; i < length; i++) {
            if (editTextArr[i].hasFocus()) {
                return;
            }
        }
        ViewUtils.hideKeyboard(view, true);
    }
}
