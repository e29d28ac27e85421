/*
 * Turns a cent string into units by dividing by 100: '1234' becomes '12.34', and null or empty
 * gives '0'.
 */
package com.zalvitro.videoeditor.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class AmountUtil {

    public static String formatAmount(String cent) {
        if (TextUtils.isEmpty(cent)) return "0";
        BigDecimal bigDecimal = BigDecimal.valueOf(Double.valueOf(cent));
        return bigDecimal.divide(new BigDecimal(100)).toString();
    }
}
