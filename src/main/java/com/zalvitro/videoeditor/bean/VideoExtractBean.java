package com.zalvitro.videoeditor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer to qushuiyin/videoQuShuiYinNew2, filled by Gson. Serializable because VideoExtractAct
 * hands it to VideoResultAct as the "result" extra. data is only there when code is 200.
 */
public class VideoExtractBean implements Serializable {
    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public Data getData() {
        return this.data;
    }

    /**
     * The extracted post: type "video" (url is the video) or "image"; images may be empty, and
     * then VideoResultAct shows the cover alone; title is the post's text.
     */
    public static class Data implements Serializable {
        private String type;
        private String url;
        private String cover;
        private String title;
        private List<String> images;

        public String getType() {
            return this.type;
        }

        public String getUrl() {
            return this.url;
        }

        public String getCover() {
            return this.cover;
        }

        public String getTitle() {
            return this.title;
        }

        public List<String> getImages() {
            return this.images;
        }
    }
}
