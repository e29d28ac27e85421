/*
 * Holds no fields, so an instance carries nothing beyond its type.
 */
package com.zalvitro.videoeditor.bean;

public class LoadingBean {
    public LoadingBean() {
    }
}
