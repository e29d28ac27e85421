/*
 * Pages a ViewPager with fragments and titles taken from two parallel lists, both set by the
 * caller after construction. Position n shows fragments[n] with titles[n].
 */
package com.zalvitro.videoeditor.ui.video.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ExtraVideoAdapter extends FragmentPagerAdapter {
    public List fragments;
    public List titles;

    @Override
    public final int getCount() {
        List fragments = this.fragments;
        // A null fragment list gives an empty pager rather than an exception.
        if (fragments == null) {
            return 0;
        } else {
            return fragments.size();
        }
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // titles is not null-checked, so it must be set and hold at least as many entries as
        // fragments.
        return (CharSequence) titles.get(position);
    }

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    public ExtraVideoAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
