/*
 * Pairs an image path with a selection flag. The path is fixed at construction, while the flag
 * starts false and can be toggled.
 */
package com.zalvitro.videoeditor.bean;

public class ImageItem {
    private String imagePath;
    private boolean isSelected;

    public ImageItem(String imagePath) {
        this.imagePath = imagePath;
        this.isSelected = false;
    }

    public String getImagePath() {
        return this.imagePath;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
