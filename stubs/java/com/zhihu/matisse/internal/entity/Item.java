// Stand-in for the Matisse media picker: one media item of the picker.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

public final class Item {
    /** Content Uri of the item. */
    public final Uri c;

    public Item(Uri c) {
        this.c = c;
    }
}
