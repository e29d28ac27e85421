/*
 * Pager adapter that serves fragments from a fixed list: the page count is the list size and page
 * n is fragments.get(n).
 */
package com.zalvitro.videoeditor.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class MainPageAdapter extends FragmentStatePagerAdapter {
    /**
     * The caller's list itself, not a copy; changing it needs notifyDataSetChanged on this
     * adapter.
     */
    public final List<Fragment> fragments;

    public MainPageAdapter(FragmentManager manager, List<Fragment> fragments)
    {
        super(manager);
        this.fragments = fragments;
    }

    /**
     * The empty body means the parent class's destroyItem never runs.
     */
    @Override
    public final void destroyItem(android.view.ViewGroup container, int position, Object object)
    {
        // 不调用父类实现
    }

    @Override
    public final int getCount()
    {
        return this.fragments.size();
    }

    @Override
    public final Fragment getItem(int position)
    {
        // A position outside 0 to size minus one throws IndexOutOfBoundsException.
        return this.fragments.get(position);
    }
}
