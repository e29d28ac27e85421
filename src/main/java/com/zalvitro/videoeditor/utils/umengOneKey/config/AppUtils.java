/*
 * Declares a public class with no fields, methods or constructors.
 */
package com.zalvitro.videoeditor.utils.umengOneKey.config;

public class AppUtils{

}
