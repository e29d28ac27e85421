/*
 * Shows the membership plan list and pay buttons, and drives the payment requests whose replies
 * PayResponseConsumer handles. onCreate sets up a full-screen window, reads the saved token and
 * builds the list adapter, then fetches the plans after a 600 ms delay; their reply fills items
 * and starts the pay type request. A pay button click stores the chosen pay way and creates an
 * order. The payment page's close callback then calls queryOrder with the order number saved from
 * that reply. The public fields are the state these requests and the consumer share.
 */
package com.zalvitro.videoeditor.ui.user.act;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rxjava.rxlife.RxLife;
import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.bean.LoadingBean;
import com.zalvitro.videoeditor.bean.LoadingEndBean;
import com.zalvitro.videoeditor.bean.VipFootBean;
import com.zalvitro.videoeditor.bean.VipHeadBean;
import com.zalvitro.videoeditor.bean.VipPayWayEntity;
import com.zalvitro.videoeditor.bean.VipSpecsEntity;
import com.zalvitro.videoeditor.databinding.ActVipPaymentBinding;
import com.zalvitro.videoeditor.ui.adapter.LoadingEndViewBinder;
import com.zalvitro.videoeditor.ui.adapter.LoadingViewBinder;
import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;
import com.zalvitro.videoeditor.ui.user.adapter.VipFootViewBinder;
import com.zalvitro.videoeditor.ui.user.adapter.VipHeadViewBinder;
import com.zalvitro.videoeditor.ui.user.adapter.VipSpecViewBinder;
import com.zalvitro.videoeditor.ui.view.RecyclerViewNoBugGridLayoutManager;
import com.zalvitro.videoeditor.ui.view.ShowDialog;
import com.zalvitro.videoeditor.ui.view.StatusBarUtil;
import com.zalvitro.videoeditor.ui.view.multitype.MultiTypeAdapter;
import com.zalvitro.videoeditor.utils.PreventDoubleClickUtil;
import com.zalvitro.videoeditor.utils.SharedPreferencesSettings;
import com.zalvitro.videoeditor.utils.Utils;
import com.zalvitro.videoeditor.utils.network.NetworkUtils;

import java.util.ArrayList;

import rxhttp.wrapper.param.ObservableCall;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

public class VipPayAct extends BaseBindingActivity<ActVipPaymentBinding> implements View.OnClickListener {
    /**
     * Sent as returnUrl with every order request.
     */
    public final String returnUrl = "";
    /**
     * Guards the delayed plan fetch in onCreate, and is set only after getPaySpecs has been
     * called.
     */
    public boolean specsLoaded = false;
    public SharedPreferencesSettings settings;
    /**
     * Set to the first plan when the list loads and to the tapped plan in initView; createOrder
     * sends its id.
     */
    public VipSpecsEntity selectedSpecs;
    /**
     * Copied from wechatPayWay or aliPayWay on click; the order reply uses its name and payType to
     * pick the referer and the page type.
     */
    public VipPayWayEntity selectedPayWay;
    /**
     * Order number taken from the create-order reply and sent back by queryOrder.
     */
    public String outTradeNo;
    /**
     * Read once from settings under "tokenid", with an empty default, and attached to every
     * request.
     */
    public String tokenId;
    public RecyclerView recyclerView;
    public View payWayContainer;
    public View wechatPayButton;
    public View aliPayButton;
    public VipPayWayEntity wechatPayWay;
    public VipPayWayEntity aliPayWay;
    /**
     * Backing list for the adapter, holding head, plans and foot; the adapter and the span lookup
     * share it by reference.
     */
    public final ArrayList<Object> items = new ArrayList<>();
    public MultiTypeAdapter adapter;
    /**
     * Replaced with a new dialog before each request, so the dismiss calls act on the most recent
     * one.
     */
    public ShowDialog loadingDialog;
    /**
     * Position in the plan array that starts out selected.
     */
    public static final int DEFAULT_INDEX = 0;
    public ImageView backButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_vip_payment);
        // These flags let content draw behind a transparent status bar, which is why the back
        // button's top margin is pushed down below.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setLightStatusBar(true);
        backButton = findViewById(R.id.ll_bottom_back);
        ViewGroup.LayoutParams layoutParams = backButton.getLayoutParams();
        // The margin changes only when the layout params carry margins; for example, a 16 px
        // margin with a 24 px status bar becomes 40 px.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.topMargin += StatusBarUtil.getStatusBarHeight(VipPayAct.this);
        }
        backButton.setLayoutParams(layoutParams);
        backButton.setOnClickListener(this);
        App.instance.addActivity(this);
        settings = new SharedPreferencesSettings(this);
        tokenId = settings.preferences.getString("tokenid", "");
        payWayContainer = findViewById(R.id.ll_pay_way);
        wechatPayButton = findViewById(R.id.tv_pay_wechat);
        aliPayButton = findViewById(R.id.tv_pay_ali);
        wechatPayButton.setOnClickListener(this);
        aliPayButton.setOnClickListener(this);
        initView();
        if (!specsLoaded) {
            // The plan request runs 600 ms after creation rather than at once, and the flag is set
            // inside the runnable after the request starts.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getPaySpecs();
                    specsLoaded = true;
                }
            }, 600);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bottom_back: {
                finish();
                break;
            }
            case R.id.tv_pay_wechat: {
                // A tap counted as a fast double click is ignored, so one tap creates one order;
                // selectedPayWay must be set before createOrder reads it.
                if (!PreventDoubleClickUtil.isFastDoubleClick()) {
                    selectedPayWay = wechatPayWay;
                    loadingDialog = new ShowDialog(VipPayAct.this);
                    loadingDialog.setCancelable(false);
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.show();
                    createOrder();
                }
                break;
            }
            case R.id.tv_pay_ali: {
                if (!PreventDoubleClickUtil.isFastDoubleClick()) {
                    selectedPayWay = aliPayWay;
                    loadingDialog = new ShowDialog(VipPayAct.this);
                    loadingDialog.setCancelable(false);
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.show();
                    createOrder();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 获取支持套餐
     */
    private void getPaySpecs() {
        // The dialog blocks back presses and outside taps while the request is set up; it is
        // dismissed in finally, and also at once when no network is available.
        loadingDialog = new ShowDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        if (NetworkUtils.isNetworkAvailable(this)) {
            try {
                RxHttpJsonParam rxHttpParam = RxHttp.e("pay/getPaySpecs");
                rxHttpParam.d(tokenId);
                ObservableCall observableCall = rxHttpParam.c(String.class);
                // Success goes to code 4 and failure to code 5 of PayResponseConsumer.
                RxLife.a(this).a(observableCall)
                        .a(new PayResponseConsumer(this, 4), new PayResponseConsumer(this, 5));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                loadingDialog.dismiss();
            }
        } else {
            loadingDialog.dismiss();
            Utils.showToast(getString(R.string.string_fault_be_with_network), false);
        }

    }

    /**
     * 创建支付订单
     */
    public final void createOrder() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            try {
                RxHttpJsonParam rxHttpParam = RxHttp.e("pay/unifiedOrder");
                // Sends the selected plan id, a fixed description, the chosen pay config id,
                // returnUrl and a fixed thirdNo; a null selectedSpecs or selectedPayWay throws
                // here and is caught below.
                rxHttpParam.f(selectedSpecs.getId(), "specsId");
                rxHttpParam.f("充值视频剪辑APP会员", "body");
                rxHttpParam.f(selectedPayWay.getConfigId(), "configId");
                rxHttpParam.f(returnUrl, "returnUrl");
                Context context = App.context;

                rxHttpParam.f("vivo", "thirdNo");
                rxHttpParam.d(tokenId);
                ObservableCall observableCall = rxHttpParam.c(String.class);
                // Replies go to codes 0 and 1 of PayResponseConsumer.
                RxLife.a(this).a(observableCall)
                        .a(new PayResponseConsumer(this, 0), new PayResponseConsumer(this, 1));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                loadingDialog.dismiss();
            }
        } else {
            Utils.showToast(getString(R.string.string_fault_be_with_network), false);
        }

    }

    //查询订单支付结果
    public static void queryOrder(VipPayAct activity) {
        // Static so the payment page's close listener can call it with the activity; it sends the
        // saved outTradeNo, and codes 2 and 3 handle the reply.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            try {
                RxHttpJsonParam rxHttpParam = RxHttp.e("pay/queryOrder");
                rxHttpParam.f(activity.outTradeNo, "outTradeNo");
                rxHttpParam.d(activity.tokenId);
                ObservableCall observableCall = rxHttpParam.c(String.class);
                RxLife.a(activity).a(observableCall)
                        .a(new PayResponseConsumer(activity,2), new PayResponseConsumer(activity,3));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                activity.loadingDialog.dismiss();
            }
        } else {
            Utils.showToast(activity.getString(R.string.string_fault_be_with_network), false);
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        recyclerView = findViewById(R.id.rv_vip_pay);
        recyclerView.setHasFixedSize(true);
        //创建注册实例
        adapter = new MultiTypeAdapter();
        VipSpecViewBinder specViewBinder = new VipSpecViewBinder();
        adapter.register(VipHeadBean.class, new VipHeadViewBinder());
        adapter.register(VipFootBean.class, new VipFootViewBinder());
        adapter.register(VipSpecsEntity.class, specViewBinder);
        adapter.register(LoadingBean.class, new LoadingViewBinder());
        adapter.register(LoadingEndBean.class, new LoadingEndViewBinder());
        // Tapping a plan makes it selectedSpecs and marks as selected only the entries with the
        // same id, then redraws the whole list.
        specViewBinder.itemClickListener = new VipSpecViewBinder.onItemClickListener() {
            @Override
            public void onItemClick(VipSpecsEntity item) {
                selectedSpecs = item;
                //重新遍历所有item，使所有选中状态都设为false，然后单独将当前选中项Item置为true
                for (Object vip : items) {
                    if (vip instanceof VipSpecsEntity) {
                        VipSpecsEntity vipSpecsEntity = (VipSpecsEntity) vip;
                        if (vipSpecsEntity.getId() == item.getId()) {
                            vipSpecsEntity.setSelected(true);
                        } else {
                            vipSpecsEntity.setSelected(false);
                        }
                    }
                }
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }
        };
        //设置表格
        GridLayoutManager layoutManager = new RecyclerViewNoBugGridLayoutManager(1);
        // LoadingBean and LoadingEndBean rows span the full width, while head, foot and plans take
        // one span each; positions match because items is the list the adapter shows.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //加载项占满整行，其余占一列
                Object object = items.get(position);
                if (object instanceof LoadingBean || object instanceof LoadingEndBean) {
                    return layoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        //绑定适配器
        recyclerView.setAdapter(adapter);
    }
}
