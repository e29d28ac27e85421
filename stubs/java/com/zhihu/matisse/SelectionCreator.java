// Stand-in for the Matisse media picker: builds a selection and starts the stand-in picker
// activity (ui.MatisseActivity), whose result comes back to the activity or fragment of Matisse.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

public final class SelectionCreator {
    private final Matisse matisse;
    public final SelectionSpec b = new SelectionSpec();

    public SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        b.mimeTypes = mimeTypes;
    }

    /** A display option of the original picker; the system picker has no such setting. */
    public SelectionCreator c() {
        return this;
    }

    /** Most items that may be chosen. */
    public SelectionCreator b(int maxSelectable) {
        b.maxSelectable = maxSelectable;
        return this;
    }

    /** Opens the picker; the result arrives in onActivityResult with {@code requestCode}. */
    public void a(int requestCode) {
        String[] types = new String[b.mimeTypes.size()];
        int i = 0;
        for (MimeType type : b.mimeTypes) {
            types[i++] = type.mimeTypeName;
        }
        Intent intent = new Intent(matisse.activity, MatisseActivity.class)
                .putExtra(MatisseActivity.EXTRA_MIME_TYPES, types)
                .putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, b.maxSelectable);
        if (matisse.fragment != null) {
            matisse.fragment.startActivityForResult(intent, requestCode);
        } else {
            matisse.activity.startActivityForResult(intent, requestCode);
        }
    }
}
