/*
 * Serializable holder for one audio track's metadata, where duration is the only numeric field and
 * every other value, size and year included, is a string.
 */
package com.zalvitro.videoeditor.video.model;

import java.io.Serializable;

/**
 * 音频文件实体类
 */

public class AudioFile implements Serializable {

    private String fileName;
    private String title;
    private int duration;
    private String singer;
    private String album;
    private String year;
    private String type;
    private String size;
    private String filePath;



    /**
     * Prints every field in declaration order in one bracketed line; unset strings appear as null
     * and an unset duration as 0.
     */
    @Override
    public final String toString() {
        return "AudioFile [fileName=" + fileName + ", title=" + title + ", duration=" + duration + ", singer=" + singer
                + ", album=" + album + ", year=" + year + ", type=" + type + ", size=" + size + ", filePath=" + filePath
                + "]";
    }


}
