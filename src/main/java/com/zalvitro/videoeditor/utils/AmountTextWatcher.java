/*
 * Limits typed amounts to two digits after the first dot.
 */
package com.zalvitro.videoeditor.utils;

import android.text.Editable;
import android.text.TextWatcher;

class  AmountTextWatcher implements TextWatcher {

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String temp = editable.toString();
        int posDot = temp.indexOf(".");
        // Text with no dot, or with a dot first as in '.123', is left alone.
        if (posDot <= 0) return;
        if (temp.length() - posDot - 1 > 2) {
            // '1.234' has posDot 1, so index 4 is deleted, leaving '1.23'.
            editable.delete(posDot + 3, posDot + 4);
        }
    }
}
