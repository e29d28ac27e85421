// Stand-in for the Matisse media picker: the options of one selection.
package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.MimeType;

import java.util.Set;

public final class SelectionSpec {
    public Set<MimeType> mimeTypes;
    /** Show only the chosen media types (the system picker is asked for them anyway). */
    public boolean c;
    /** Number the selected items (no effect on the system picker). */
    public boolean f;
    public int maxSelectable = 1;
}
