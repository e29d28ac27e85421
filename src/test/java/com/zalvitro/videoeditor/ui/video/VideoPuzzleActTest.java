package com.zalvitro.videoeditor.ui.video;

import static com.zalvitro.videoeditor.TestSupport.duration;
import static com.zalvitro.videoeditor.TestSupport.hasAudio;
import static com.zalvitro.videoeditor.TestSupport.video;
import static com.zalvitro.videoeditor.TestSupport.videoStream;
import static com.zalvitro.videoeditor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.TestSupport;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/** The older side-by-side screen: nothing in the app starts it; it is started here as declared. */
@RunWith(RobolectricTestRunner.class)
public class VideoPuzzleActTest {

    /**
     * A test video whose facts the platform's MediaMetadataRetriever reports (Robolectric's
     * retriever knows only what it is told): read back from the file with ffprobe.
     */
    private static File clip(String name, int width, int height, boolean audio) throws Exception {
        File file = video(name, width, height, 1, audio);
        var stream = videoStream(file);
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, stream.get("width").getAsString());
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, stream.get("height").getAsString());
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf((long) (duration(file) * 1000)));
        return file;
    }

    /** Taps a slot's label and answers the picker (request 1 or 2) with the file. */
    private static void pick(VideoPuzzleAct act, View choose, int requestCode, File file) {
        choose.performClick();
        var picker = shadowOf(act).getNextStartedActivityForResult();
        shadowOf(act).getNextStartedActivity();
        assertEquals(requestCode, picker.requestCode);
        shadowOf(act).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(
                "extra_result_selection", new ArrayList<>(Arrays.asList(Uri.fromFile(file)))));
    }

    @Test
    public void stacksTwoVideosTopAndBottom() throws Exception {
        TestSupport.enterApp();
        VideoPuzzleAct act = Robolectric.buildActivity(VideoPuzzleAct.class).setup().get();
        act.binding.llPuzzleTb.performClick();
        pick(act, act.binding.tvChoose1, 1, clip("one.mp4", 320, 240, true));
        pick(act, act.binding.tvChoose2, 2, clip("two.mp4", 160, 120, false));

        act.findViewById(R.id.tv_right_base).performClick();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(act).getNextStartedActivity()) != null, 60000);
        assertEquals(VideoPreviewAct.class.getName(), next[0].getComponent().getClassName());
        File out = (File) next[0].getSerializableExtra("file");
        assertEquals(320, videoStream(out).get("width").getAsInt());
        assertEquals(360, videoStream(out).get("height").getAsInt());
        assertTrue(hasAudio(out));
    }

    @Test
    public void doneNeedsTwoVideosOfAtLeast100Pixels() throws Exception {
        TestSupport.enterApp();
        VideoPuzzleAct act = Robolectric.buildActivity(VideoPuzzleAct.class).setup().get();
        act.binding.llPuzzleLr.performClick();
        act.findViewById(R.id.tv_right_base).performClick();
        waitUntil(() -> "请选择视频".equals(ShadowToast.getTextOfLatestToast()), 5000);

        pick(act, act.binding.tvChoose1, 1, clip("small.mp4", 96, 80, false));
        waitUntil(() -> "视频分辨率太小了，请选择大一些的视频".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(View.VISIBLE, act.binding.tvChoose1.getVisibility());
    }
}
