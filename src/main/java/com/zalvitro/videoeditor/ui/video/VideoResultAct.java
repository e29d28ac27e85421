/*
 * Shows the result of a video extraction, passed as a VideoExtractBean under "result", as tabbed
 * pages in a ViewPager tied to a SlidingTabLayout. onCreate builds three fragments up front: a
 * video page given the URL, an image page given the image list or the cover, and a text page given
 * the title. The bean's type decides which pages are used: "video" keeps all three, "image" keeps
 * only images and text, and any other type leaves the pager empty. Titles and fragments go to
 * ExtraVideoAdapter as parallel lists, so the entry at each index must describe the same page.
 */
package com.zalvitro.videoeditor.ui.video;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.bean.ImageItem;
import com.zalvitro.videoeditor.bean.VideoExtractBean;
import com.zalvitro.videoeditor.databinding.ActVideoResultBinding;
import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;
import com.zalvitro.videoeditor.ui.video.adapter.ExtraVideoAdapter;
import com.zalvitro.videoeditor.ui.video.frag.CopywriteResultFragment;
import com.zalvitro.videoeditor.ui.video.frag.ImagesResultFragment;
import com.zalvitro.videoeditor.ui.video.frag.VideoResultFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoResultAct extends BaseBindingActivity<ActVideoResultBinding> {

    public final static String[] TAB_TITLES = {"视频", "图集", "文案"};
    public final ArrayList<String> titles = new ArrayList<>();
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pager and tab strip below are looked up by id in this layout.
        setContentView(R.layout.act_video_result);
        App.instance.addActivity(this);
        setLightStatusBar(true);
        Serializable serializableExtra;
        try {
            // A value that cannot be deserialized becomes null here, and the screen closes below.
            serializableExtra = getIntent().getSerializableExtra("result");
        } catch (Exception e) {
            e.printStackTrace();
            serializableExtra = null;
        }
        VideoExtractBean result = (VideoExtractBean) serializableExtra;
        if (result == null) {
            finish();
            return;
        }
        setTitleWithBack("视频提取", new VideoActivityClickListener(this, 2));
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.slidingTabLayout);
        Fragment video = new VideoResultFragment();
        Bundle bundle = new Bundle();
        // Every later getData() call assumes the bean carries a non-null data object.
        bundle.putString("videoUrl", result.getData().getUrl());
        video.setArguments(bundle);
        ImagesResultFragment images = new ImagesResultFragment();
        List<String> imgParam = result.getData().getImages();
        ArrayList<ImageItem> imageList = new ArrayList<>();
        // With no image list, the cover becomes the only entry, so the image page always has at
        // least one item.
        if (imgParam == null || imgParam.isEmpty()) {
            imageList.add(new ImageItem(result.getData().getCover()));
            images.imageList = imageList;
        } else {
            for (String url : imgParam) {
                imageList.add(new ImageItem(url));
            }
            images.imageList = imageList;
        }
        Fragment copyWrite = new CopywriteResultFragment();
        bundle = new Bundle();
        bundle.putString("copyWrite", result.getData().getTitle());
        copyWrite.setArguments(bundle);
        if (result.getData().getType().equals("video")) {
            titles.addAll(Arrays.asList(TAB_TITLES));
            // Fragments are added only when the list is empty, which keeps a repeated build from
            // adding duplicates.
            if (fragments.isEmpty()) {
                fragments.add(video);
                fragments.add(images);
                fragments.add(copyWrite);
            }
        } else if (result.getData().getType().equals("image")) {
            // Image results skip the video page, so titles use indices 1 and 2 of TAB_TITLES to
            // stay aligned with the two fragments.
            titles.add(TAB_TITLES[1]); //图集
            titles.add(TAB_TITLES[2]); //文案
            if (fragments.isEmpty()) {
                fragments.add(images);
                fragments.add(copyWrite);
            }
        }
        ExtraVideoAdapter videoAdapter = new ExtraVideoAdapter(getSupportFragmentManager());
        videoAdapter.fragments = fragments;
        videoAdapter.titles = titles;
        viewPager.setAdapter(videoAdapter);
        // Setting the limit to the page count (3 for video, 2 for image) keeps every page alive
        // instead of recreating it on swipe.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager);
        // Always opens on the first page, which is the video page for videos and the image page
        // for image results.
        viewPager.setCurrentItem(0);
    }
}
