/*
 * Application subclass that stores itself and its application context in static fields at
 * creation, and keeps a list of registered activities so they can all be finished in one call.
 * initSdks is a separate step that prepares libraries, output directories, a 20-minute-timeout
 * HTTP client and analytics. It must run after onCreate, because it and the preference classes
 * call methods on the static context directly.
 */
package com.zalvitro.videoeditor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.qiniu.pili.droid.shortvideo.core.QosManager;
import com.qiniu.pili.droid.shortvideo.core.m;
import com.umeng.commonsdk.UMConfigure;
import com.zalvitro.videoeditor.ui.video.VideoPreviewAct;
import com.zalvitro.videoeditor.utils.network.RxHttpManager;
import com.zalvitro.videoeditor.video.utils.Config;
import com.zalvitro.videoeditor.video.utils.ToastUtils;
import com.zyq.easypermission.EasyPermissionHelper;

import java.util.Date;
import java.util.LinkedList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.utils.LogUtil;

import unnamed.PathJoiner;

public class App extends Application {
    public static Context context;
    public static boolean initialized;
    public static App instance;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final LinkedList activities = new LinkedList();

    public final void addActivity(Activity activity) {
        LinkedList linkedList = this.activities;
        try {
            linkedList.add(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes every listed activity that is not already finishing, then clears the list so those
     * activities are neither held nor finished again.
     */
    public final void finishAllActivities() {
        LinkedList linkedList = this.activities;
        for (Activity activity : (LinkedList<Activity>) linkedList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        linkedList.clear();
    }

    /** Initializes the video SDK, output directories, HTTP client and analytics. */
    public final void initSdks() {
        // Reads the static context set in onCreate; if initSdks ran earlier, context2 would be
        // null and at the latest getExternalFilesDir below would throw.
        Context context2 = context;
        QosManager.f().b(context2);
        m.e().f(context2);
        QosManager.a(context);
        String previousRootDir = Config.rootDir;
        Config.rootDir = context2.getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/VideoEditor/";
        // cacheDir is built from the rootDir assigned just above, so these two lines must stay in
        // this order.
        Config.cacheDir = PathJoiner.concat(new StringBuilder(), Config.rootDir, "gif/");
        Objects.toString(context2.getExternalFilesDir(null));
        VideoPreviewAct.DATE_FORMAT.format(new Date());
        Toast.makeText(context2, "", 0);
        String baseUrl = RxHttpManager.BASE_URL;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        // Connect, write and read timeouts are each 1200 seconds, which is 20 minutes.
        RxHttpPlugins.e.a = builder.connectTimeout(1200L, unit).writeTimeout(1200L, unit).readTimeout(1200L, unit).build();
        LogUtil.a = !false;
        LogUtil.b_3 = false;
        LogUtil.c = -1;
        UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", "vivo");
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", "vivo", 1, "");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // instance and context are set first so that later readers of App.context, such as the
        // preference classes' static initializers, find them non-null.
        instance = this;
        context = getApplicationContext();
        EasyPermissionHelper.a().d(this);
    }
}
