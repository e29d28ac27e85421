// Stand-in for the Matisse media picker: told when the preview page is tapped.
package com.zhihu.matisse.listener;

public interface OnFragmentInteractionListener {
    void r();
}
