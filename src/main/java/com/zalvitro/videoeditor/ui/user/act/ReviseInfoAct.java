/*
 * Profile edit screen that shows the stored avatar, nickname and gender, lets the user pick a new
 * avatar image, edit the nickname and choose a gender, then posts the values to the server.
 * onCreate fills the views from shared preferences and makes this activity the click listener, and
 * onClick routes each click by view id. A new avatar takes three steps: a storage permission
 * request, then selectInformationAvatar opens an image-only Matisse selection, then
 * onActivityResult with request code 1 uploads the chosen file and previews it. Saving reads the
 * gender back from the label text, so that label is the only state the gender dialog changes.
 */
package com.zalvitro.videoeditor.ui.user.act;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.rxjava.rxlife.RxLife;
import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.databinding.ActReviseInfoBinding;
import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;
import com.zalvitro.videoeditor.ui.view.ShowDialog;
import com.zalvitro.videoeditor.utils.PreventDoubleClickUtil;
import com.zalvitro.videoeditor.utils.SharedPreferencesSettings;
import com.zalvitro.videoeditor.utils.UriUtils;
import com.zalvitro.videoeditor.utils.Utils;
import com.zalvitro.videoeditor.utils.network.NetworkUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.io.File;
import java.util.List;
import java.util.Set;

import rxhttp.wrapper.param.FormParam;
import rxhttp.wrapper.param.Method;
import rxhttp.wrapper.param.ObservableCall;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;
import rxhttp.wrapper.param.RxHttpJsonParam;

import unnamed.ReviseInfoConsumer;
import unnamed.ShowKeyboardRunnable;
import unnamed.ViewClickDispatcher;

public class ReviseInfoAct extends BaseBindingActivity<ActReviseInfoBinding> implements View.OnClickListener {
    public ShowDialog loadingDialog;
    /**
     * Gender code sent on save ("0" unknown, "1" male, "2" female, the same codes onCreate reads
     * from preferences); it is reassigned from the label text every time save is pressed.
     */
    public String gender = "0";
    public SharedPreferencesSettings sharedPreferences;
    /**
     * Holds the displayed nickname after onCreate and the trimmed edit text after each save press.
     */
    public String nickname;
    /**
     * Sent as userUrl when the profile is saved. It starts from the stored avatar URL.
     */
    public String avatarUrl = "";
    //动态权限
    public final String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //将状态栏图标和字体置为黑色
        setLightStatusBar(true);
        App.instance.addActivity(ReviseInfoAct.this);
        setTitleWithBack("修改信息", new ViewClickDispatcher(5, this));
        sharedPreferences = new SharedPreferencesSettings(ReviseInfoAct.this);
        // Each of the four reads falls back to an empty string when the key is missing, and the
        // nickname fallback and gender mapping below rely on that.
        String cid = sharedPreferences.preferences.getString("userCode", "");
        String headpath = sharedPreferences.preferences.getString("userUrl", "");
        avatarUrl = headpath;
        String name = sharedPreferences.preferences.getString("userName", "");
        String sex = sharedPreferences.preferences.getString("gender", "");
        // An exception thrown while setting up the Glide load is only logged, so onCreate still
        // goes on to fill the text fields and listeners.
        try {
            //头像显示
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            RequestManager manager = Glide.with(ReviseInfoAct.this);
            manager.asDrawable().load(headpath).apply(options).into(binding.headerPreview);
        } catch (Exception e) {
            e.printStackTrace();
        }
        nickname = name;
        // A missing name or the literal text "null" is replaced by a generated default: the
        // resource text, then "100", then the user code. For example, code "57" gives the resource
        // text followed by "10057", and an empty code gives the text followed by "100".
        if (TextUtils.isEmpty(nickname) || "null".equals(nickname)) {
            nickname = getString(R.string.have_not_set_a_wonderful_nickname) + "100" + cid;
        }
        if (!TextUtils.isEmpty(nickname)) {
            binding.nickname.setText(nickname);
        }

        // Stored codes other than "0", "1" and "2", including the empty default, leave the label
        // text as it was, and save later maps any text that is neither the male nor the female
        // string to "0".
        if ("0".equals(sex)) {
            binding.tvEditGender.setText("未知");
        } else if ("1".equals(sex)) {
            binding.tvEditGender.setText(getResources().getString(R.string.male));
        } else if ("2".equals(sex)) {
            binding.tvEditGender.setText(getResources().getString(R.string.female));
        }

        // All three rows and the save button share this activity as their listener, and onClick
        // tells them apart by view id.
        binding.headerLayout.setOnClickListener(this);
        binding.nicknameLayout.setOnClickListener(this);
        binding.genderlayout.setOnClickListener(this);
        //完成
        binding.btnEditSave.setOnClickListener(ReviseInfoAct.this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with a non-null result intent is handled, and resultCode is not
        // checked. The first Uri in the extra_result_selection list is resolved to a file path
        // through UriUtils.
        if (requestCode == 1 && data != null) {
            Uri avatarUri = (Uri) data.getParcelableArrayListExtra("extra_result_selection").get(0);
            String avatarPath = UriUtils.getPath(this, avatarUri);
            File file = new File(avatarPath);
            // If the resolved path does not name an existing file, nothing is uploaded or
            // previewed and a toast is shown instead.
            if (file.exists()) {
                loadingDialog = new ShowDialog(ReviseInfoAct.this);
                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.show();
                if (NetworkUtils.isNetworkAvailable(ReviseInfoAct.this)) {
                    try {
                        // The file is sent to file/uploadFile with a POST form and the reply is
                        // typed as String. The two ReviseInfoConsumer objects, tagged 0 and 1, are
                        // passed into the chained RxLife calls.
                        RxHttpFormParam param = new RxHttpFormParam(new FormParam("file/uploadFile", Method.POST));
                        param.f(file);
                        ObservableCall<String> proceed = param.c(String.class);
                        RxLife.a(ReviseInfoAct.this).a(proceed).a(new ReviseInfoConsumer(this, 0),
                                new ReviseInfoConsumer(this, 1));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.showToast("图片上传失败", false);
                    } finally {
                        // The finally block closes the dialog as soon as this block returns or
                        // throws, whichever happens.
                        loadingDialog.dismiss();
                    }
                } else {
                    loadingDialog.dismiss();
                    Utils.showToast(getString(R.string.tip_no_network), false);
                }
                // The preview is set from the local path whether or not the network was available,
                // so it shows the picked image even when no upload was started.
                try {
                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    RequestManager manager = Glide.with(ReviseInfoAct.this);
                    manager.asDrawable().load(avatarPath).apply(options).into(binding.headerPreview);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Utils.showToast(ReviseInfoAct.this.getString(R.string.move_by_system_authorization), false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch tests the view id before calling PreventDoubleClickUtil, so the double-click
        // check runs only for the branch that matches the clicked view.
        if (v.getId() == R.id.headerLayout && !PreventDoubleClickUtil.isFastDoubleClick()) {
            //先检查权限
            EasyPermission permission = EasyPermission.a();
            permission.d(this);
            permission.a = 1001;
            permission.f = storagePermissions;
            permission.c = new PermissionAlertInfo(ReviseInfoAct.this.getString(R.string.authorization_request),
                    ReviseInfoAct.this.getString(R.string.ok));
            (permission.b = new EasyPermissionResult() {
                @Override
                public void c(int requestCode) {
                    super.c(requestCode);
                    //回调授权成功持久式权限，进行业务逻辑操作
                    selectInformationAvatar();
                }

                @Override
                public void d(int requestCode, List<String> permissions) {
                    super.d(requestCode, permissions);
                    Utils.showToast(ReviseInfoAct.this.getString(R.string.reject_permissions), true);
                }
            }).a = permission;
            permission.c();
        }

        if (v.getId() == R.id.nickname_layout && !PreventDoubleClickUtil.isFastDoubleClick()) {
            // Focus moves to the nickname field first, so getCurrentFocus returns that field and
            // showSoftInput targets it.
            binding.nickname.requestFocus();
            //自动弹出软键盘
            InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            View currentFocus = this.getCurrentFocus();
            if (currentFocus != null) {
                inputManager.showSoftInput(currentFocus, InputMethodManager.SHOW_IMPLICIT);
            }
            // onClick runs on the UI thread, so runOnUiThread executes ShowKeyboardRunnable right
            // away instead of queuing it.
            ReviseInfoAct.this.runOnUiThread(new ShowKeyboardRunnable(10, ReviseInfoAct.this));
        }

        if (v.getId() == R.id.genderlayout && !PreventDoubleClickUtil.isFastDoubleClick()) {
            String[] mGender = new String[]{getString(R.string.male), getString(R.string.female)};
            AlertDialog.Builder builder = new AlertDialog.Builder(ReviseInfoAct.this);
            builder.setTitle("请选择性别：");
            // Picking an item changes only the label, and the gender code is derived from it when
            // save is pressed. Only male and female are offered, so once either is picked the "未知"
            // text cannot be restored here.
            builder.setItems(mGender, (dialog, which) -> {
                switch (which) {
                    case 0:
                        binding.tvEditGender.setText(getString(R.string.male));
                        break;
                    case 1:
                        binding.tvEditGender.setText(getString(R.string.female));
                        break;
                }
            });
            builder.create().show();
        }

        if (v.getId() == R.id.btnEditSave && !PreventDoubleClickUtil.isFastDoubleClick()) {
            // An empty or all-space nickname ends the save with a toast before any dialog or
            // request is made.
            nickname = binding.nickname.getText().toString().trim();
            if (TextUtils.isEmpty(nickname)) {
                Utils.showToast("请填写昵称", false);
                return;
            }
            String sex = binding.tvEditGender.getText().toString().trim();
            // The label is compared with the localized male and female strings, and any other text
            // such as "未知" stays "0". For example, a label equal to R.string.female gives "2".
            gender = "0";
            if (getResources().getString(R.string.female).equals(sex)) {
                gender = "2";
            }
            if (getResources().getString(R.string.male).equals(sex)) {
                gender = "1";
            }
            loadingDialog = new ShowDialog(ReviseInfoAct.this);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
            if (NetworkUtils.isNetworkAvailable(ReviseInfoAct.this)) {
                // The token defaults to empty, and this branch makes no login check before sending
                // it, unlike SettingAct.
                String tokenId = sharedPreferences.preferences.getString("tokenid", "");
                try {
                    // The values are paired with the keys userName, gender, birthDay and userUrl.
                    // birthDay is always the empty string, and userUrl comes from avatarUrl.
                    RxHttpJsonParam param = RxHttp.e("user/updateUserData");
                    param.f(nickname, "userName");
                    param.f(gender, "gender");
                    param.f("", "birthDay");
                    param.f(avatarUrl, "userUrl");
                    param.d(tokenId);
                    ObservableCall<String> proceed = param.c(String.class);
                    // The results go to ReviseInfoConsumer objects tagged 2 and 3, apart from the
                    // upload's 0 and 1.
                    RxLife.a(ReviseInfoAct.this).a(proceed).a(
                            new ReviseInfoConsumer(this, 2),
                            new ReviseInfoConsumer(this, 3));
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.showToast("信息更新失败", false);
                } finally {
                    loadingDialog.dismiss();
                }
            } else {
                loadingDialog.dismiss();
                Utils.showToast(getString(R.string.tip_no_network), false);
            }
        }
    }

    //选择图片
    private void selectInformationAvatar() {
        // Builds a Matisse selection restricted to the image MIME types from MimeType.ofImage.
        // onActivityResult expects request code 1 and reads the extra_result_selection list.
        Matisse matisse = Matisse.a(this);
        Set<MimeType> mimeTypes = MimeType.ofImage();
        SelectionCreator creator = new SelectionCreator(matisse, mimeTypes);
        creator.b.c = true;
        creator.c();
        creator.b(1);
        creator.a(1);
    }
}
