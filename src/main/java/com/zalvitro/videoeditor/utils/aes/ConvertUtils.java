/*
 * Abstract class holding only a private DecimalFormat with no fraction digits.
 */
package com.zalvitro.videoeditor.utils.aes;

import java.text.DecimalFormat;

public abstract class ConvertUtils {

  // 整数格式，不保留小数
  private final static DecimalFormat decimalFormat = new DecimalFormat("####");

}
