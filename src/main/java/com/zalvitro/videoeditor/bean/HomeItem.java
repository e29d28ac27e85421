/*
 * Mutable holder for a title, a description and an int image value, with a getter and a setter for
 * each.
 */
package com.zalvitro.videoeditor.bean;

public class HomeItem {
    private String desc;
    private int imageSource;
    private String title;

    public String getDesc() {
        return this.desc;
    }

    public int getImageSource() {
        return this.imageSource;
    }

    public String getTitle() {
        return this.title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImageSource(int imageSource) {
        this.imageSource = imageSource;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The argument order is title, description, image value, which differs from the order the
     * fields are declared in.
     */
    public HomeItem(String title, String desc, int imageSource) {
        this.title = title;
        this.desc = desc;
        this.imageSource = imageSource;
    }

    public HomeItem() {
    }
}
