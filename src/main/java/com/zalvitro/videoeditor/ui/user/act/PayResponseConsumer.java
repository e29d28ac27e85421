/*
 * Handles the replies and failures of the four payment requests made by VipPayAct, and picks what
 * to do from the type code given at construction. Each request subscribes a pair of instances.
 * Codes 0, 2, 4 and 6 parse a JSON string reply, while codes 1, 3, 5 and any other value show an
 * error toast. The chain runs from 4 (plan list, which then requests pay types) to 6 (pay way
 * buttons), then 0 (order created, payment page opened), then 2 (order state checked after that
 * page closes). Results are written straight into the activity's public fields, which it reads
 * when the user picks a plan or pays.
 */
package com.zalvitro.videoeditor.ui.user.act;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.rxjava.rxlife.RxLife;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.bean.VipFootBean;
import com.zalvitro.videoeditor.bean.VipHeadBean;
import com.zalvitro.videoeditor.bean.VipPayWayEntity;
import com.zalvitro.videoeditor.bean.VipSpecsEntity;
import com.zalvitro.videoeditor.ui.view.ShowDialog;
import com.zalvitro.videoeditor.utils.Utils;
import com.zalvitro.videoeditor.utils.network.NetworkUtils;

import io.reactivex.rxjava3.functions.Consumer;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.wrapper.param.ObservableCall;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

/**
 * Implements the raw Consumer so one class serves as both the success callback, where the value is
 * a String, and the error callback, where it is a Throwable; pairing a code with the wrong value
 * type throws ClassCastException.
 */
public final class PayResponseConsumer implements Consumer {
    private final VipPayAct activity;
    /**
     * Chooses the branch in accept: 0 and 1 for order creation, 2 and 3 for the order query, 4 and
     * 5 for the plan list, 6 for the pay type list, and the default branch for 7 or any other
     * value.
     */
    private final int type;

    public PayResponseConsumer(VipPayAct activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void accept(Object o) throws Throwable {
        switch (this.type) {
            case 0: {
                String s = (String) o;
                JSONObject jsonObject = new JSONObject(s);
                // Only code "200" goes on to open a payment page; any other code shows the
                // server's message as a toast.
                if (jsonObject.getString("code").equals("200")) {
                    activity.selectedPayWay.getConfigId();
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    // Either key may carry the order number, and when both are present orderLsh
                    // wins because it is assigned second; queryOrder later sends this value as
                    // outTradeNo.
                    if (dataObject.has("out_trade_no")) {
                        activity.outTradeNo = dataObject.getString("out_trade_no");
                    }
                    if (dataObject.has("orderLsh")) {
                        activity.outTradeNo = dataObject.getString("orderLsh");
                    }
                    // ordersign is the address that PayWebAct loads; a missing key throws
                    // JSONException out of accept.
                    String ordersign = dataObject.getString("ordersign");
                    String referer;
                    // The referer passed to the payment page depends on whether the chosen pay
                    // config's name contains the app name string.
                    if (activity.selectedPayWay.getConfigName().contains(activity.getResources().getString(R.string.app_name))) {
                        referer = "http://referer-one.example";
                    } else {
                        referer = "http://referer-two.example";
                    }
                    // payType 2 is the config stored as aliPayWay in case 6; every other value,
                    // including 1, opens the page with type "WeiXin".
                    if (activity.selectedPayWay.getPayType() == 2) {
                        Intent intent_payWeb = new Intent(activity, PayWebAct.class);
                        intent_payWeb.putExtra("url", ordersign);
                        intent_payWeb.putExtra("title", "wap");
                        intent_payWeb.putExtra("type", "AliPay");
                        intent_payWeb.putExtra("referer", referer);
                        activity.startActivity(intent_payWeb);
                        // closeListener is a static field on PayWebAct, so each new order replaces
                        // it and only the latest activity gets the callback; on close it shows a
                        // blocking dialog and queries the order, whose reply comes back to case 2.
                        PayWebAct.closeListener = new PayWebAct.OnItemClickListener() {
                            @Override
                            public void onClose() {
                                activity.loadingDialog = new ShowDialog(activity);
                                activity.loadingDialog.setCancelable(false);
                                activity.loadingDialog.setCanceledOnTouchOutside(false);
                                activity.loadingDialog.show();
                                VipPayAct.queryOrder(activity);
                            }
                        };
                    } else {
                        Intent intent_payWeb = new Intent(activity, PayWebAct.class);
                        intent_payWeb.putExtra("url", ordersign);
                        intent_payWeb.putExtra("title", "wap");
                        intent_payWeb.putExtra("type", "WeiXin");
                        intent_payWeb.putExtra("referer", referer);
                        activity.startActivity(intent_payWeb);
                        PayWebAct.closeListener = new PayWebAct.OnItemClickListener() {
                            @Override
                            public void onClose() {
                                activity.loadingDialog = new ShowDialog(activity);
                                activity.loadingDialog.setCancelable(false);
                                activity.loadingDialog.setCanceledOnTouchOutside(false);
                                activity.loadingDialog.show();
                                VipPayAct.queryOrder(activity);
                            }
                        };
                    }
                } else {
                    Toast.makeText(activity, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 1: {
                // For order creation failures, the four connection-level exception types map to
                // the generic network message, and any other throwable shows its own message.
                Throwable throwable1 = (Throwable) o;
                if (throwable1 instanceof UnknownHostException || throwable1 instanceof NoRouteToHostException
                        || throwable1 instanceof ConnectException || throwable1 instanceof SocketTimeoutException) {
                    Utils.showToast(activity.getString(R.string.string_fault_be_with_network), false);
                } else {
                    Utils.showToast(throwable1.getMessage(), false);
                }
                throwable1.getMessage();
                break;
            }
            case 2: {
                String result = (String) o;
                JSONObject jsonObject1 = new JSONObject(result);
                if (jsonObject1.getString("code").equals("200")) {
                    JSONObject jsonObject2 = jsonObject1.getJSONObject("data");
                    // payState "2" is the only value treated as paid and stores vipState "1" in
                    // settings; any other state reports the order as unpaid.
                    if ("2".equals(jsonObject2.getString("payState"))) {
                        activity.settings.saveString("vipState", "1");
                        Toast.makeText(activity, "订单支付完成", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, "订单未支付", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, jsonObject1.getString("message"), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 3: {
                Throwable throwable3 = (Throwable) o;
                if (throwable3 instanceof UnknownHostException || throwable3 instanceof NoRouteToHostException
                        || throwable3 instanceof ConnectException || throwable3 instanceof SocketTimeoutException) {
                    Utils.showToast(activity.getString(R.string.string_fault_be_with_network), false);
                } else {
                    Utils.showToast(throwable3.getMessage(), false);
                }
                throwable3.getMessage();
                break;
            }
            case 4: {
                String s4 = (String) o;
                JSONObject jsonObject = new JSONObject(s4);
                String code = jsonObject.optString("code");
                if ("200".equals(code)) {
                    // The list is built as one head item, one entry per plan, then one foot item,
                    // matching the binders registered in initView; items is appended to here and
                    // not cleared.
                    VipHeadBean vipHeadBean = new VipHeadBean();
                    // 支持的套餐
                    activity.items.add(vipHeadBean);
                    JSONArray array;
                    //解析data数据
                    try {
                        array = jsonObject.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject specObj = array.getJSONObject(i);
                            int id = specObj.getInt("id");
                            String specsName = specObj.getString("specsName");
                            int specsMoney = specObj.getInt("specsMoney");
                            String createTime = specObj.getString("createTime");
                            int isEnable = specObj.getInt("isEnable");
                            String apkNo = specObj.getString("apkNo");
                            int specsDay = specObj.getInt("specsDay");
                            VipSpecsEntity vipSpecsEntity = new VipSpecsEntity();
                            vipSpecsEntity.setId(id);
                            vipSpecsEntity.setSpecsName(specsName);
                            vipSpecsEntity.setSpecsMoney(specsMoney);
                            vipSpecsEntity.setCreateTime(createTime);
                            // isEnable counts as enabled only when it is 1; any other number, such
                            // as 0 or 2, marks the plan disabled.
                            if (1 == isEnable) {
                                vipSpecsEntity.setEnable(true);
                            } else {
                                vipSpecsEntity.setEnable(false);
                            }
                            vipSpecsEntity.setApkNo(apkNo);
                            vipSpecsEntity.setSpecsDay(specsDay);
                            // With DEFAULT_INDEX 0, the first plan in the array starts selected
                            // and becomes selectedSpecs, which createOrder reads; an empty array
                            // leaves selectedSpecs unset.
                            if (i == VipPayAct.DEFAULT_INDEX) {
                                vipSpecsEntity.setSelected(true);
                                activity.selectedSpecs = vipSpecsEntity;
                            } else {
                                vipSpecsEntity.setSelected(false);
                            }
                            activity.items.add(vipSpecsEntity);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.items.add(new VipFootBean());
                    // The adapter gets the same list object, so the selection changes made in
                    // initView reach it without a copy.
                    activity.adapter.items = activity.items;
                    activity.adapter.notifyDataSetChanged();
                    // Pay types are requested only after the plans are shown; success goes to case
                    // 6 and failure to the default branch.
                    if (NetworkUtils.isNetworkAvailable(activity)) {
                        try {
                            RxHttpJsonParam rxHttpParam = RxHttp.e("pay/getPayTypeList");
                            rxHttpParam.d(activity.tokenId);
                            ObservableCall observableCall = rxHttpParam.c(String.class);
                            RxLife.a(activity).a(observableCall)
                                    .a(new PayResponseConsumer(activity, 6), new PayResponseConsumer(activity, 7));
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            activity.loadingDialog.dismiss();
                        }
                    } else {
                        Utils.showToast(activity.getString(R.string.string_fault_be_with_network), false);
                    }
                } else {
                    Toast.makeText(activity, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 5: {
                Throwable throwable5 = (Throwable) o;
                if (throwable5 instanceof UnknownHostException || throwable5 instanceof NoRouteToHostException
                        || throwable5 instanceof ConnectException || throwable5 instanceof SocketTimeoutException) {
                    Utils.showToast(activity.getString(R.string.string_fault_be_with_network), false);
                } else {
                    Utils.showToast(throwable5.getMessage(), false);
                }
                throwable5.getMessage();
                break;
            }
            case 6: {
                String result6 = (String) o;
                JSONObject jsonObject = new JSONObject(result6);
                if (jsonObject.getString("code").equals("200")) {
                    JSONArray array = jsonObject.getJSONArray("data");
                    // An empty list hides the whole pay way area; otherwise each entry with
                    // payType 2 or 1 reveals its button and fills aliPayWay or wechatPayWay, which
                    // onClick copies into selectedPayWay.
                    if (array.length() == 0) {
                        activity.payWayContainer.setVisibility(View.GONE);
                    } else {
                        activity.payWayContainer.setVisibility(View.VISIBLE);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject payObj = array.getJSONObject(i);
                            int configId = payObj.getInt("configId");
                            String configName = payObj.getString("configName");
                            int payType = payObj.getInt("payType");
                            int payScene = payObj.getInt("payScene");
                            // Entries with other payType values are skipped, and if two entries
                            // share a type the later one replaces the earlier.
                            if (payType == 2) {
                                activity.aliPayButton.setVisibility(View.VISIBLE);
                                activity.aliPayWay = new VipPayWayEntity();
                                activity.aliPayWay.setConfigId(configId);
                                activity.aliPayWay.setConfigName(configName);
                                activity.aliPayWay.setPayType(payType);
                                activity.aliPayWay.setPayScene(payScene);
                            }
                            if (payType == 1) {
                                activity.wechatPayButton.setVisibility(View.VISIBLE);
                                activity.wechatPayWay = new VipPayWayEntity();
                                activity.wechatPayWay.setConfigId(configId);
                                activity.wechatPayWay.setConfigName(configName);
                                activity.wechatPayWay.setPayType(payType);
                                activity.wechatPayWay.setPayScene(payScene);
                            }
                        }
                    }
                } else {
                    Toast.makeText(activity, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                // Reached by code 7, the failure of the pay type list request, and by any code not
                // handled above, so the value must be a Throwable.
                Throwable throwable7 = (Throwable) o;
                if (throwable7 instanceof UnknownHostException || throwable7 instanceof NoRouteToHostException
                        || throwable7 instanceof ConnectException || throwable7 instanceof SocketTimeoutException) {
                    Utils.showToast(activity.getString(R.string.string_fault_be_with_network), false);
                } else {
                    Utils.showToast(throwable7.getMessage(), false);
                }
                throwable7.getMessage();
                break;
            }
        }
    }
}
