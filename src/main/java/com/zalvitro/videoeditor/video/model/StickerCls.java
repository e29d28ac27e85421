/*
 * Serializable pair of sticker type and file path, set once in the constructor and read only
 * through the getters.
 */
package com.zalvitro.videoeditor.video.model;

import java.io.Serializable;

public class StickerCls implements Serializable {
    private String type;
    private String filePath;

    public final String getFilePath() {
        return filePath;
    }

    public final String getType() {
        return type;
    }

    public StickerCls(String type, String filePath) {
        this.type = type;
        this.filePath = filePath;
    }

}
