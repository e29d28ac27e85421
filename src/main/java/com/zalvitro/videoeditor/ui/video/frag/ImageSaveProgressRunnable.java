/*
 * Runs on the UI thread after one image has been saved and moves the progress dialog to that
 * image's position plus one. When that count equals the size of the path list, it closes the
 * dialog, shows a toast, clears the selected flag on every adapter item and redraws the grid.
 */
package com.zalvitro.videoeditor.ui.video.frag;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.zalvitro.videoeditor.bean.ImageItem;

import java.util.List;

public final class ImageSaveProgressRunnable implements Runnable {
    public final ImagesResultFragment target;

    public final ProgressDialog dialog;

    public final int index;

    public final List list;


    public ImageSaveProgressRunnable(ImagesResultFragment target, ProgressDialog dialog, int index, List list) {
        this.target = target;
        this.dialog = dialog;
        this.index = index;
        this.list = list;
    }

    @Override
    public final void run() {
        ImagesResultFragment target = this.target;
        ProgressDialog dialog = this.dialog;
        int index = this.index;
        List list = this.list;
        // index is zero-based, so with three paths the image at index 2 sets progress 3, which
        // matches the list size and finishes the save.
        int i = index + 1;

        dialog.setProgress(i);
        //已完成最后一个图片的保存
        if (i == list.size()) {
            dialog.dismiss();
            Toast.makeText(target.context, "保存成功", Toast.LENGTH_SHORT).show();

            List<ImageItem> items = target.adapter.items;
            for (ImageItem item : items) {
                item.setSelected(false);
            }
            target.adapter.items = items;
            target.adapter.notifyDataSetChanged();
        }
    }
}
