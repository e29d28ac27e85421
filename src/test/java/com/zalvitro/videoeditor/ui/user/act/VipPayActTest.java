package com.zalvitro.videoeditor.ui.user.act;

import static com.zalvitro.videoeditor.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvitro.videoeditor.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** VIP purchase: VipPayAct (specs, pay types, order) → PayWebAct → pay/queryOrder → vipState. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class VipPayActTest {

    @Test
    public void purchaseFromSpecsToPaidVipState() throws Exception {
        enterApp();
        login("13900000091", "secret91");
        // The Me tab opens it without extras.
        VipPayAct pay = Robolectric.buildActivity(VipPayAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitUntil(() -> pay.wechatPayButton.getVisibility() == View.VISIBLE, 10000);

        // Head, the three plans with AmountUtil's prices (cents in; 9900 shows as 99.0), foot;
        // both pay types offered.
        RecyclerView list = pay.findViewById(R.id.rv_vip_pay);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(5, list.getAdapter().getItemCount());
        List<String> cards = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            View card = list.findViewHolderForAdapterPosition(i).itemView;
            cards.add(text(card, R.id.name_text) + " " + text(card, R.id.money_text) + " "
                    + text(card, R.id.reawrd_text) + " " + text(card, R.id.desc_text));
        }
        assertEquals(List.of("月度会员 19.9 39.8 仅需0.66元/天", "年度会员 99.0 198.0 仅需0.27元/天",
                "永久会员 199.0 398.0 终身永久使用"), cards);
        assertEquals(View.VISIBLE, pay.aliPayButton.getVisibility());
        // The head shows the logged-in phone; the foot's agreement opens in ProgressWebAct.
        assertEquals("13900000091", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.textView_vips));
        list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.agreement_text).performClick();
        assertEquals("会员服务协议", shadowOf(pay).getNextStartedActivity().getStringExtra("title"));

        // The yearly plan by WeChat: its order opens PayWebAct on the pay page's URL with the referer.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        tap(pay.wechatPayButton);
        Intent intent = payPage(pay);
        String no = BackendServer.lastOrder();
        assertEquals(2, BackendServer.order(no).specsId);
        assertEquals(BackendServer.baseUrl() + "paypage/" + no, intent.getStringExtra("url"));
        assertEquals("WeiXin", intent.getStringExtra("type"));
        assertEquals("http://referer-one.example", intent.getStringExtra("referer"));
        ActivityController<PayWebAct> web = Robolectric.buildActivity(PayWebAct.class, intent).setup();
        assertEquals(intent.getStringExtra("url"), shadowOf(web.get().webView).getLastLoadedUrl());
        assertEquals("http://referer-one.example",
                shadowOf(web.get().webView).getLastAdditionalHttpHeaders().get("Referer"));
        // Back from the pay app, unpaid: close → the unpaid toast, vipState as it was.
        web.pause().resume();
        assertEquals(View.VISIBLE, web.get().btnClose.getVisibility());
        web.get().btnClose.performClick();
        assertNextToast("订单未支付");
        assertEquals("0", prefs().getString("vipState", "0"));

        // Alipay: its order form is loaded as HTML; paid on the server, back → vipState "1".
        tap(pay.aliPayButton);
        intent = payPage(pay);
        assertEquals("AliPay", intent.getStringExtra("type"));
        assertEquals("http://referer-two.example", intent.getStringExtra("referer"));
        web = Robolectric.buildActivity(PayWebAct.class, intent).setup();
        assertEquals(intent.getStringExtra("url"), shadowOf(web.get().webView).getLastLoadDataWithBaseURL().data);
        assertTrue(BackendServer.markPaid(BackendServer.lastOrder()));
        web.get().onBackPressed();
        assertNextToast("订单支付完成");
        assertEquals("1", prefs().getString("vipState", "0"));
    }

    /** The pay page that VipPayAct opens for an order. */
    private static Intent payPage(VipPayAct pay) {
        Intent page = nextStarted(pay);
        assertEquals(PayWebAct.class.getName(), page.getComponent().getClassName());
        return page;
    }

    private static void assertNextToast(String text) {
        ShadowToast.reset();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }
}
