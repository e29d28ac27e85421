/*
 * Wires a NoScrollViewPager to a MainPageAdapter holding a HomeFrag at page 0 and a UserFrag at
 * page 1, using the activity's support FragmentManager.
 */
package com.zalvitro.videoeditor.ui.adapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zalvitro.videoeditor.ui.home.frag.HomeFrag;
import com.zalvitro.videoeditor.ui.user.frag.UserFrag;
import com.zalvitro.videoeditor.ui.view.NoScrollViewPager;

import java.util.ArrayList;

public class MainPageController
{
    public final NoScrollViewPager viewPager;

    public MainPageController(AppCompatActivity activity, NoScrollViewPager viewPager)
    {
        this.viewPager = viewPager;
        ArrayList<Fragment> fragments = new ArrayList<>();
        if (fragments.isEmpty()) {
            fragments.add(new HomeFrag());
            fragments.add(new UserFrag());
        }
        MainPageAdapter adapter = new MainPageAdapter(activity.getSupportFragmentManager(), fragments);
        // A limit equal to the page count, 2 here, keeps both pages created while the other one is
        // shown.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);
    }
}
