/*
 * Holds one tips string fixed at construction; toString wraps it in single quotes.
 */
package com.zalvitro.videoeditor.video.model;

public class DelTipsBean {


    public final String tips;

    public DelTipsBean(String tips) {

        this.tips = tips;
    }

    @Override
    public final String toString() {
        return "DelTipsBean{" +
                "tips='" + tips + '\'' +
                '}';
    }
}
