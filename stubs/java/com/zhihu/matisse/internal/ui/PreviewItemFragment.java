// Stand-in for the Matisse media picker: the page that previews one media item.
package com.zhihu.matisse.internal.ui;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.listener.OnFragmentInteractionListener;

public class PreviewItemFragment extends Fragment {
    public static int V;

    /** Told when the preview is tapped; may be null. */
    public OnFragmentInteractionListener U;

    public final Context m() {
        return getContext();
    }

    public final void g0(Intent intent) {
        startActivity(intent);
    }
}
