/*
 * Shows result images in a two-column grid and saves the chosen ones to storage. imageList is
 * assigned from outside and is read when initView builds the adapter. Tapping an item flips its
 * selected flag, and the adapter reports chosen paths through onSelect, which replaces
 * selectedImages. checkStoragePermissionAndSave asks for storage permissions and, if the network
 * is available, opens a progress dialog and hands the paths to EventDispatchRunnable on a new
 * thread. saveImages loads each path as a bitmap with Glide and saves it, then posts a progress
 * step or a failure to the UI thread.
 */
package com.zalvitro.videoeditor.ui.video.frag;

import android.Manifest;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.bean.ImageItem;
import com.zalvitro.videoeditor.databinding.FragmentImagesResultBinding;
import com.zalvitro.videoeditor.ui.base.BaseBindingFragment;
import com.zalvitro.videoeditor.ui.video.adapter.ImagesResultAdapter;
import com.zalvitro.videoeditor.ui.view.MyPaddingDecoration;
import com.zalvitro.videoeditor.ui.view.RecyclerViewNoBugGridLayoutManager;
import com.zalvitro.videoeditor.utils.SaveUtils;
import com.zalvitro.videoeditor.utils.SharedPreferencesSettings;
import com.zalvitro.videoeditor.utils.Utils;
import com.zalvitro.videoeditor.utils.network.NetworkUtils;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventDispatchRunnable;
import unnamed.FragmentClickListener;
import unnamed.SaveFailureRunnable;

public class ImagesResultFragment extends BaseBindingFragment<FragmentImagesResultBinding> implements ImagesResultAdapter.OnSelectListener {
    public RecyclerView recyclerView;
    public RadioButton selectButton;
    public SharedPreferencesSettings settings;

    public ImagesResultAdapter adapter;
    public List<ImageItem> imageList;
    /**
     * Starts empty and is replaced as a whole by onSelect; the permission callback reads whichever
     * list is current when permission is granted.
     */
    public List<String> selectedImages = new ArrayList<>();

    @Override
    public final void onDestroy() {
        super.onDestroy();
        selectedImages.clear();
    }

    @Override
    public final void onSelect(ArrayList list) {
        // Keeps the list reference the adapter passes, not a copy, so later changes to that list
        // are seen here.
        selectedImages = list;
    }

    @Override
    public final void initView(View root) {

        recyclerView = root.findViewById(R.id.images_recycler);
        selectButton = root.findViewById(R.id.select_btn);

        settings = new SharedPreferencesSettings(context);

        ImagesResultAdapter imagesAdapter = new ImagesResultAdapter();
        // The adapter starts with an empty path selection and shares imageList, so flipping flags
        // on imageList entries changes what the adapter draws.
        imagesAdapter.selectedPaths = new ArrayList<>();
        imagesAdapter.items = imageList;
        imagesAdapter.selectListener = this;
        adapter = imagesAdapter;
        RecyclerViewNoBugGridLayoutManager mgr = new RecyclerViewNoBugGridLayoutManager(2);
        recyclerView.setLayoutManager(mgr);
        MyPaddingDecoration paddingDecoration = new MyPaddingDecoration();
        // The cell spacing comes from the margin_normal dimension, converted to whole pixels.
        paddingDecoration.padding = context.getResources().getDimensionPixelSize(R.dimen.margin_normal);
        recyclerView.addItemDecoration(paddingDecoration);
        recyclerView.setAdapter(adapter);

        // A tap on an unselected item at position 3 marks it selected and redraws only that row
        // through notifyItemChanged(3).
        adapter.itemClickListener = position -> {
            imageList.get(position).setSelected(!imageList.get(position).isSelected());
            adapter.notifyItemChanged(position);
        };

        selectButton.setOnClickListener(new FragmentClickListener(this, 1));
    }

    public final void checkStoragePermissionAndSave() {

        EasyPermission permission = EasyPermission.a();
        permission.d(requireActivity());
        // Request code 1050 tags this request, and the grant callback acts only when that code
        // comes back.
        permission.a = 1050;
        permission.f = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        permission.c = new PermissionAlertInfo(getString(R.string.title_for_permission_request),
                getString(R.string.content_for_permission_request));
        (permission.b = new EasyPermissionResult() {
            @Override
            public final void c(int requestCode) {
                super.c(requestCode);
                if (requestCode == 1050) {
                    //权限请求成功,执行后续操作

                    List<String> images = selectedImages;

                    // The network is checked before a dialog is shown, so nothing opens when
                    // offline and only a toast appears.
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        //展示保存图片提示
                        ProgressDialog saveProgressDialog = SaveUtils.createProgressDialog(context);
                        // The maximum is the number of selected paths, matching the index-plus-one
                        // steps of ImageSaveProgressRunnable; three images count up from 1 to 3.
                        saveProgressDialog.setMax(images.size());


                        // The save work starts on a separate thread, so the permission callback
                        // returns right away.
                        new Thread(new EventDispatchRunnable(5, ImagesResultFragment.this, images, saveProgressDialog)).start();

                    } else {
                        Utils.showToast(getString(R.string.network_connection_check), false);
                    }

                }
            }

            @Override
            public final void d(int requestCode, List deniedPermissionList) {
                super.d(requestCode, deniedPermissionList);
                Utils.showToast("请允许授权，否则无法保存图片", true);
            }
        }).a = permission;
        permission.c();//开始请求权限
    }

    public static void saveImages(ImagesResultFragment fragment, List<String> images, ProgressDialog saveProgressDialog) {
        // Each path gets its own Glide request; i is copied into the final index so each callback
        // reports the position of its own image.
        for (int i = 0; i < images.size(); i++) {
            final int index = i;
            // Glide.with(fragment) ties each load to the fragment's lifecycle.
            RequestBuilder<Bitmap> requestBuilder = Glide.with(fragment)
                    .asBitmap()
                    .load(images.get(i));

            SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>() {
                @Override
                public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    try {
                        //保存图片

                        SaveUtils.saveBitmap(fragment.context, resource);

                        // The progress step is posted to the UI thread because it touches the
                        // dialog and the adapter.
                        fragment.requireActivity().runOnUiThread(new ImageSaveProgressRunnable(fragment, saveProgressDialog, index, images));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public final void onLoadFailed(Drawable errorDrawable) {
                    // A failed load passes the dialog to SaveFailureRunnable on the UI thread.
                    fragment.requireActivity().runOnUiThread(new SaveFailureRunnable(saveProgressDialog));
                }
            };
            requestBuilder.into(simpleTarget);
        }
    }

}
