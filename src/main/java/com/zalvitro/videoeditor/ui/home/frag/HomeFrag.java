/*
 * Builds the home screen and routes its tools to editor screens. initView fills two item lists
 * once and binds them to two RecyclerView adapters, each given a callback that holds this
 * fragment. HomeClickListener either starts an activity or calls requestPermission, which asks for
 * external storage read and write access with a HomeFragStoragePermissionResult callback.
 * openMatisse opens an MP4 picker with a request code. onActivityResult turns the picked Uris into
 * file paths and starts the editor chosen by that code.
 */
package com.zalvitro.videoeditor.ui.home.frag;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.bean.HomeItem;
import com.zalvitro.videoeditor.databinding.FragHomeBinding;
import com.zalvitro.videoeditor.ui.adapter.HomeAdapter;
import com.zalvitro.videoeditor.ui.adapter.HomeOtherAdapter;
import com.zalvitro.videoeditor.ui.base.BaseBindingFragment;
import com.zalvitro.videoeditor.ui.home.act.PicEraseAct;
import com.zalvitro.videoeditor.ui.video.VideoAreaCutAct;
import com.zalvitro.videoeditor.ui.video.VideoCutAct;
import com.zalvitro.videoeditor.ui.video.VideoEraseAct;
import com.zalvitro.videoeditor.ui.video.VideoFilterAct;
import com.zalvitro.videoeditor.ui.video.VideoGraffitiAct;
import com.zalvitro.videoeditor.ui.video.VideoJoinAct;
import com.zalvitro.videoeditor.ui.video.VideoMD5Act;
import com.zalvitro.videoeditor.ui.video.VideoRotateAct;
import com.zalvitro.videoeditor.ui.video.VideoSpeedAct;
import com.zalvitro.videoeditor.ui.video.VideoStickerAct;
import com.zalvitro.videoeditor.ui.video.VideoTextAct;
import com.zalvitro.videoeditor.ui.video.VideoTranscodeAct;
import com.zalvitro.videoeditor.ui.video.VideoWatermarkAct;
import com.zalvitro.videoeditor.ui.view.MyPaddingDecoration;
import com.zalvitro.videoeditor.ui.view.StatusBarUtil;
import com.zalvitro.videoeditor.utils.IntentUtils;
import com.zalvitro.videoeditor.utils.UriUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import unnamed.HomeAdapterCallback;
import unnamed.HomeFragActionTask;
import unnamed.ViewClickDispatcher;

public class HomeFrag extends BaseBindingFragment<FragHomeBinding> {
    /**
     * Top-row items, filled once in initView. Their order is the position numbering that
     * HomeClickListener.action0 switches on.
     */
    public final ArrayList<HomeItem> homeItems = new ArrayList<>();
    /**
     * Icon resource and label pairs for the second list. Index i is position i in
     * HomeClickListener.action1, whose case comments carry the same labels, so reorder both
     * together.
     */
    public final ArrayList<Pair<Integer, String>> otherItems = new ArrayList<>();
    /**
     * Read and write external storage, the set asked for both by requestPermission and by the
     * picture-erase branch in HomeClickListener.
     */
    public static final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    // Opens the editor that matches the request code with the picked media paths
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without an Intent, does nothing.
        if (resultCode == Activity.RESULT_OK&&data!=null) {
            List<Uri> uris= data.getParcelableArrayListExtra("extra_result_selection");
            ArrayList<String> pathStrings=new ArrayList<>();
            for (int i=0;i<uris.size();i++){
                String path= UriUtils.getPath(context,uris.get(i));
                // Uris that UriUtils cannot turn into a non-empty path are skipped, so pathStrings
                // may be shorter than uris.
                if (!(TextUtils.isEmpty(path)))
                    pathStrings.add(path);
            }
            // Nothing usable was picked, so no editor is started.
            if (pathStrings.isEmpty())
                return;
            // Each code from 1 to 14 picks one editor, and any other code does nothing. Every
            // branch except 13 passes only the first path, under the key written in that branch.
            // For example, picking three files with code 5 opens VideoRotateAct with the first
            // path alone.
            if (requestCode==1){
                IntentUtils.startActivityWithString(context, VideoCutAct.class,"MP4_PATH", pathStrings.get(0));
            }
            else if (requestCode==2){
                IntentUtils.startActivityWithString(context, VideoEraseAct.class,"videoPath", pathStrings.get(0));
            }
            else if (requestCode==3){
                IntentUtils.startActivityWithString(context, PicEraseAct.class,"picPath", pathStrings.get(0));
            }
            else if (requestCode==4){
                IntentUtils.startActivityWithString(context, VideoMD5Act.class,"MP4_PATH", pathStrings.get(0));
            }
            else if (requestCode==5){
                IntentUtils.startActivityWithString(context, VideoRotateAct.class,"MP4_PATH", pathStrings.get(0));
            }
            else if (requestCode==6){
                IntentUtils.startActivityWithString(context, VideoFilterAct.class,"MP4_PATH", pathStrings.get(0));
            }
            else if (requestCode==7){
                IntentUtils.startActivityWithString(context, VideoGraffitiAct.class,"MP4_PATH", pathStrings.get(0));
            }
            else if (requestCode==8){
                IntentUtils.startActivityWithString(context, VideoWatermarkAct.class,"MP4_PATH", pathStrings.get(0));
            }
            else if (requestCode==9){
                IntentUtils.startActivityWithString(context, VideoStickerAct.class,"MP4_PATH", pathStrings.get(0));
            }
            else if (requestCode==10){
                IntentUtils.startActivityWithString(context, VideoSpeedAct.class,"MP4_PATH", pathStrings.get(0));
            }
            else if (requestCode==11){
                IntentUtils.startActivityWithString(context, VideoAreaCutAct.class,"videoPath", pathStrings.get(0));
            }
            else if (requestCode==12){
                IntentUtils.startActivityWithString(context, VideoTranscodeAct.class,"MP4_PATH",pathStrings.get(0));
            }
            else if (requestCode==13){
                // Joining uses every picked path, so the whole list goes in as a Serializable
                // extra under "videos" instead of a single string.
                IntentUtils.startActivityWithSerializable(context, VideoJoinAct.class,"videos",pathStrings);
            }
            else if (requestCode==14){
                IntentUtils.startActivityWithString(context, VideoTextAct.class, "MP4_PATH",pathStrings.get(0));
            }
        }

    }

    @Override
    public final void initView(View view) {
        Context context = this.context;
        FragHomeBinding binding=this.binding;
        // Copies the title's current padding so that only the top value changes.
        int[] paddings = new int[]{
                binding.homeTitle.getPaddingLeft(),
                binding.homeTitle.getPaddingTop(),
                binding.homeTitle.getPaddingRight(),
                binding.homeTitle.getPaddingBottom()
        };
        // Pushes the title below the status bar. With a top padding of 16 px and a status bar 72
        // px high, the new top padding is 88 px.
        paddings[1] += StatusBarUtil.getStatusBarHeight(context);
        binding.homeTitle.setPadding(paddings[0], paddings[1], paddings[2], paddings[3]);

        // The lists are fields that outlive the view, so this check keeps a second initView call
        // from adding the items again.
        if (homeItems.isEmpty()){
            homeItems.add(new HomeItem("视频提取","平台链接提取视频", R.mipmap.home_item_links));
            homeItems.add(new HomeItem("视频剪辑","视频剪切 编辑", R.mipmap.home_item_cut));
            homeItems.add(new HomeItem("视频去水印","本地视频水印擦除", R.mipmap.home_item_delete_logo));
            homeItems.add(new HomeItem("视频裁剪","画面大小任意裁剪", R.mipmap.home_item_object));
        }
        if (otherItems.isEmpty()){
            otherItems.add(new Pair(R.mipmap.home_other_join, "视频拼接"));
            otherItems.add(new Pair(R.mipmap.home_other_contrast, "视频同框"));
            otherItems.add(new Pair(R.mipmap.home_other_speed, "视频变速"));
            otherItems.add(new Pair(R.mipmap.home_other_doodle, "视频涂鸦"));
            otherItems.add(new Pair(R.mipmap.home_other_rota, "视频旋转"));
            otherItems.add(new Pair(R.mipmap.home_other_md5, "MD5转码"));
            otherItems.add(new Pair(R.mipmap.home_other_trancecode, "视频转码"));
            otherItems.add(new Pair(R.mipmap.home_other_sticker, "视频贴纸"));
            otherItems.add(new Pair(R.mipmap.home_other_filter, "视频滤镜"));
            otherItems.add(new Pair<>(R.mipmap.home_pic_watermark, "视频水印"));
            otherItems.add(new Pair<>(R.mipmap.home_pic_clear, "图片擦除"));
            otherItems.add(new Pair<>(R.mipmap.home_other_text, "文字水印"));
        }
        HomeAdapter adapter=new HomeAdapter(homeItems,new HomeAdapterCallback(this));
        binding.rvCommon.setAdapter(adapter);
        binding.rvCommon.addItemDecoration(new MyPaddingDecoration(requireActivity()));
        HomeOtherAdapter adapter2=new HomeOtherAdapter(otherItems,new HomeAdapterCallback(this));
        binding.rvOther.setAdapter(adapter2);
        binding.rvOther.addItemDecoration(new MyPaddingDecoration(requireActivity()));

        binding.ivMain.setOnClickListener(new ViewClickDispatcher(0, this));
    }

    /**
     * Sets 100 in field a, the storage permissions and an alert title and text from string
     * resources on an EasyPermission instance. It then attaches a HomeFragStoragePermissionResult
     * carrying the action and calls c.
     */
    public final void requestPermission(HomeFragActionTask action){
        EasyPermission easyPermission=EasyPermission.a();
        easyPermission.d(requireActivity());
        easyPermission.a = 100;
        easyPermission.f = storagePermissions;
        easyPermission.c = new PermissionAlertInfo(getString(R.string.permission_alert),getString(R.string.permission_alert_detail));
        HomeFragStoragePermissionResult result = new HomeFragStoragePermissionResult(this, action);
        easyPermission.b = result;
        // The result gets the same instance back through its field a, so each side can reach the
        // other before c runs.
        result.a = easyPermission;
        easyPermission.c();
    }
    /**
     * Starts media picking limited to the MP4 MIME type, and passes requestCode to the builder's
     * final call. onActivityResult acts only on codes 1 to 14.
     */
    public final void openMatisse(int requestCode){
        Matisse matisse=new Matisse(requireActivity(),this);
        SelectionCreator selectionCreator = new SelectionCreator(matisse, EnumSet.of(MimeType.MP4));
        selectionCreator.b.c = true;
        selectionCreator.c();
        selectionCreator.b(1);
        selectionCreator.a(requestCode);
    }
}
