/*
 * Serializable sticker entry with a type and a file name, which Gson maps from the JSON keys
 * "type" and "fileName".
 */
package com.zalvitro.videoeditor.video.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StickerBean implements Serializable {

    @SerializedName("type")
    private String type;
    @SerializedName("fileName")
    private String fileName;

    /**
     * The no-argument constructor lets deserialization create an empty instance before its fields
     * are filled.
     */
    public StickerBean() {
    }

    public final String getFileName() {
        return fileName;
    }

    public final String getType() {
        return type;
    }

    @Override
    public final String toString() {
        return "StickerBean{" +
                "type='" + type + '\'' +
                ", fileName='" + fileName + '\'' +
                '}';
    }


    public StickerBean(String type, String fileName) {
        this.type = type;
        this.fileName = fileName;
    }
}
