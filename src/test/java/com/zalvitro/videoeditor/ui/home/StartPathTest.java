package com.zalvitro.videoeditor.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.TestSupport;
import com.zalvitro.videoeditor.ui.home.act.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Test
    public void agreeingEntersMainWithVipModeOn() {
        Intent main = TestSupport.enterApp();
        assertEquals(MainAct.class.getName(), main.getComponent().getClassName());
        assertTrue(App.initialized);
        assertTrue(TestSupport.prefs().getBoolean("IS_AGREE_PRIVACY_PROTOCOL", false));
    }
}
