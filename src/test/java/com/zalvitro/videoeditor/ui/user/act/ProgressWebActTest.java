/*
 * Checks ProgressWebAct, the in-app page screen, and the links that open it: the privacy link on
 * LoginAct, both links in WelcomeAct's privacy dialog, and the how-to link on VideoExtractAct.
 * Callers pass the page in the "url" extra, some with a "title" extra. The activity loads that URL
 * into its WebView and drives a progress bar from the WebChromeClient it registers.
 */
package com.zalvitro.videoeditor.ui.user.act;

import static com.zalvitro.videoeditor.TestSupport.nextInApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.ui.home.act.WelcomeAct;
import com.zalvitro.videoeditor.ui.video.VideoExtractAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProgressWebActTest {

    @Test
    public void agreementLinkOpensThePageWithItsProgressBar() {
        LoginAct login = Robolectric.buildActivity(LoginAct.class, new Intent()).setup().get();
        login.binding.tvPrivacyProtocol.performClick();
        Intent intent = nextInApp();
        assertEquals(ProgressWebAct.class.getName(), intent.getComponent().getClassName());

        ProgressWebAct web = Robolectric.buildActivity(ProgressWebAct.class, intent).setup().get();
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.tv_title_base)).getText().toString());
        // Only the tail of the loaded URL is compared here; the second test checks full URLs on
        // the opening intents.
        assertTrue(shadowOf(web.binding.mWebView).getLastLoadedUrl()
                .endsWith("/agreement/202409241838492227790176256/1"));

        // The page loads: the WebView reports its progress to the screen's WebChromeClient.
        WebChromeClient chrome = shadowOf(web.binding.mWebView).getWebChromeClient();
        // The registered client is called directly. At 40 the bar is visible and shows 40; at 100
        // it turns GONE and so takes no layout space.
        chrome.onProgressChanged(web.binding.mWebView, 40);
        assertEquals(View.VISIBLE, web.binding.mProgressBar.getVisibility());
        assertEquals(40, web.binding.mProgressBar.getProgress());
        chrome.onProgressChanged(web.binding.mWebView, 100);
        assertEquals(View.GONE, web.binding.mProgressBar.getVisibility());

        // The back icon in the base title bar finishes the activity.
        web.findViewById(R.id.iv_back_base).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void welcomeAndHelpLinksOpenIt() {
        Robolectric.buildActivity(WelcomeAct.class).setup();
        // WelcomeAct shows its privacy dialog during setup, so the latest dialog is that one.
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.tv_user_agreement).performClick();
        assertPage("http://policy.example:8090/agreement/202409241838492353459912704/1");
        // The dialog stays usable after the first link. Each click queues one intent, which
        // assertPage takes in order.
        privacy.findViewById(R.id.tv_privacy_policy).performClick();
        assertPage("http://policy.example:8090/agreement/202409241838492227790176256/1");

        VideoExtractAct extract = Robolectric.buildActivity(VideoExtractAct.class, new Intent()).setup().get();
        extract.findViewById(R.id.tv_how_use).performClick();
        // assertPage returns the intent so that extras beyond the URL, here the title, can be
        // checked too.
        assertEquals("使用教程", assertPage("http://help.example/how2use_ai_wenan.html").getStringExtra("title"));
    }

    /**
     * Takes the next in-app intent and checks that it targets ProgressWebAct with exactly this
     * URL.
     */
    private static Intent assertPage(String url) {
        Intent intent = nextInApp();
        assertEquals(ProgressWebAct.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        return intent;
    }
}
