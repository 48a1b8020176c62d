/*
 * Shows one property-fee order and lets the user pay it through Alipay, WeChat or the account
 * balance, or cancel it. Every server call goes through request with tag 1 (load), 2 (pay) or 3
 * (cancel), and the shared callBack dispatches on the same tag. A pay answer then branches in pay.
 * Alipay runs its SDK on a worker thread and hands the result string back to the main thread.
 * WeChat answers later through a local broadcast caught by wechatReceiver. An answer with neither
 * set of parameters counts as paid at once. Each success path ends in paySuccess.
 */
package com.alvarel.neighbour.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.wxapi.WXHelper;
import com.alvarel.neighbour.R;
import com.alvarel.neighbour.activity.base.SwipeActivity;
import com.alvarel.neighbour.callback.OtherCallBack;
import com.alvarel.neighbour.entity.park.ParkPayBackBean;
import com.alvarel.neighbour.entity.property.PropertyOrderDetailBean;
import com.alvarel.neighbour.entity.property.PropertyPayBean;
import com.alvarel.neighbour.http.PropertyApi;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.neighbour.utils.NetUtils;
import com.alvarel.neighbour.widget.dialog.HintDialog;

/**
 * 物业缴费待支付订单：显示订单（extra "orderID"），选择支付宝、微信或余额支付，也可取消订单。
 * Paid orders continue to PropertySuccessfulActivity.
 */
public class PropertyWaitPayActivity extends SwipeActivity implements View.OnClickListener {

    /**
     * Action of the local broadcast that carries the WeChat result; onCreate registers the
     * receiver under this name.
     */
    private static final String WECHAT_PAY = "wechat_pay";
    /**
     * Indexed by the checked button's position among pay_type_rg's children, so the group's
     * children must stand in this order: first Alipay, then WeChat, then the "credit" type.
     */
    private static final String[] PAY_TYPES = {"alipay", "wechat", "credit"};

    private TextView payment_house, property_cycle_tv, property_price_tv, elevator_cycle_tv, elevato_price_tv;
    private TextView pay_order_no, order_make_time, pay_money_true;
    private RadioGroup pay_type_rg;
    private Button pay_bt;
    /**
     * Set from the "orderID" extra in onCreate and sent with every load, pay and cancel request,
     * then passed on to the success screen.
     */
    private String orderID = "";

    /** WeChat answers through the app's local "wechat_pay" broadcast, result 1 meaning paid. */
    private final BroadcastReceiver wechatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "result" extra reads as 0, so only an explicit 1 counts as paid; any other
            // value shows the cancelled dialog.
            if (intent.getIntExtra("result", 0) == 1) {
                paySuccess();
            } else {
                DialogUtil.showInfoDialog(PropertyWaitPayActivity.this, "支付状态", "支付已取消");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitypropertywaitpay);
        orderID = getIntent().getStringExtra("orderID");
        // Payment results come only from inside the app, so no other app can send one.
        LocalBroadcastManager.getInstance(this).registerReceiver(wechatReceiver, new IntentFilter(WECHAT_PAY));
        // initView must run before initData, because the load answer fills the views that initView
        // looks up.
        initView();
        initData();
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.text_title);
        right_tv = (TextView) findViewById(R.id.right_tv);
        payment_house = (TextView) findViewById(R.id.payment_house);
        property_cycle_tv = (TextView) findViewById(R.id.property_cycle_tv);
        property_price_tv = (TextView) findViewById(R.id.property_price_tv);
        elevator_cycle_tv = (TextView) findViewById(R.id.elevator_cycle_tv);
        elevato_price_tv = (TextView) findViewById(R.id.elevato_price_tv);
        pay_order_no = (TextView) findViewById(R.id.pay_order_no);
        order_make_time = (TextView) findViewById(R.id.order_make_time);
        pay_money_true = (TextView) findViewById(R.id.pay_money_true);
        pay_type_rg = (RadioGroup) findViewById(R.id.pay_type_rg);
        pay_bt = (Button) findViewById(R.id.pay_bt);
        initToolBar(getResources().getString(R.string.wait_pay));
        right_tv.setText("取消订单");
        right_tv.setOnClickListener(this);
        pay_bt.setText(getResources().getString(R.string.confirm_pay));
        pay_bt.setOnClickListener(this);
        // Nothing can be paid or cancelled before the order has loaded.
        pay_bt.setEnabled(false);
        right_tv.setVisibility(View.GONE);
    }

    /**
     * Amounts are prefixed with the R.string.rmb text, and each billing period is written as its
     * start date, "至", then its end date.
     */
    private void setViewValue(PropertyOrderDetailBean bean) {
        String rmb = getResources().getString(R.string.rmb);
        payment_house.setText(bean.getHouse_text());
        property_cycle_tv.setText("物业费：" + bean.getProperty_start_date_text() + "至" + bean.getProperty_end_date_text());
        property_price_tv.setText(rmb + bean.getTotal_property_cost_value());
        elevator_cycle_tv.setText("电梯费：" + bean.getLift_start_date_text() + "至" + bean.getLift_end_date_text());
        elevato_price_tv.setText(rmb + bean.getTotal_lift_cost_value());
        pay_order_no.setText("订单号：" + bean.getSn());
        order_make_time.setText("下单时间：" + bean.getAdd_time());
        pay_money_true.setText("应付：" + rmb + bean.getFee());
        // Only an order still waiting for payment can be paid or cancelled here.
        boolean waiting = "wait_pay".equals(bean.getStatus());
        pay_bt.setEnabled(waiting);
        right_tv.setVisibility(waiting ? View.VISIBLE : View.GONE);
        // For any other status the pay button stays disabled and shows the server's status text in
        // place of the confirm label.
        if (!waiting) {
            pay_bt.setText(bean.getStatus_text());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_bt:
                // With nothing checked the id is -1 (View.NO_ID), findViewById gives null and
                // indexOfChild gives -1, which the guard below catches. Otherwise the index picks
                // from PAY_TYPES, so the second child gives "wechat".
                int payThod = pay_type_rg.indexOfChild(findViewById(pay_type_rg.getCheckedRadioButtonId()));
                if (payThod < 0) {
                    MyToast.showShortToast("请选择支付方式");
                    return;
                }
                PropertyPayBean propertyPayBean = new PropertyPayBean();
                propertyPayBean.setId(orderID);
                propertyPayBean.setPay_type(PAY_TYPES[payThod]);
                // The server's answer to this request decides which payment channel runs, through
                // callBack tag 2 and then pay.
                request(2, propertyPayBean);
                break;
            case R.id.right_tv:
                // Cancelling waits for the user to confirm in the dialog, and a touch outside it
                // is set not to dismiss it.
                HintDialog dialog = new HintDialog(context, "确定取消该订单吗?", () -> request(3, null));
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
        }
    }

    /**
     * Tag 1 loads the order, 2 pays it with the given body, 3 cancels it.
     */
    private void request(int tag, PropertyPayBean propertyPayBean) {
        // With no network nothing is sent and no wait dialog opens, so callBack has nothing to
        // hide.
        if (!NetUtils.hasNetWorkConection(context)) {
            MyToast.showShortToast(getResources().getString(R.string.no_network_warn));
            return;
        }
        // callBack hides this dialog in both onSuccess and onFail, whatever the tag.
        DialogUtil.showHubWaitDialog(context, "加载中...");
        // The tag handed to PropertyApi comes back in callBack to tell the answers apart; any tag
        // other than 1 or 2 sends a cancel.
        if (tag == 1) {
            callList.add(PropertyApi.costDetail(callBack, 1, orderID));
        } else if (tag == 2) {
            callList.add(PropertyApi.costPay(callBack, 2, propertyPayBean));
        } else {
            callList.add(PropertyApi.costCancel(callBack, 3, orderID));
        }
    }

    private void initData() {
        request(1, null);
    }

    /**
     * The answer object is cast by tag: 1 to PropertyOrderDetailBean and 2 to ParkPayBackBean. Tag
     * 3 needs no body.
     */
    private final OtherCallBack callBack = new OtherCallBack() {
        @Override
        public void onSuccess(int tag, Object object) {
            DialogUtil.hideHubWaitDialog();
            switch (tag) {
                case 1:
                    setViewValue((PropertyOrderDetailBean) object);
                    break;
                case 2:
                    pay((ParkPayBackBean) object);
                    break;
                case 3:
                    MyToast.showShortToast("订单已取消");
                    finish();
                    break;
            }
        }

        @Override
        public void onFail(int tag, Object object) {
            DialogUtil.hideHubWaitDialog();
            // A failure carrying a String shows that text. Anything else shows the generic retry
            // message.
            MyToast.showShortToast(object instanceof String ? (String) object : "加载失败,请稍后再试");
        }
    };

    /**
     * Alipay runs off the main thread and its answer comes back to it; a balance payment is
     * already settled by the server's answer.
     */
    private void pay(ParkPayBackBean payBack) {
        // Alipay parameters are checked first, so an answer that carries both kinds goes to
        // Alipay.
        if (payBack.getAlipayparams() != null) {
            // PayTask.pay blocks until Alipay returns, so it runs on its own thread. The result is
            // posted back because dialogs and startActivity belong on the main thread.
            new Thread(() -> {
                String result = new PayTask(PropertyWaitPayActivity.this).pay(payBack.getAlipayparams(), true);
                runOnUiThread(() -> onAliPayResult(result));
            }).start();
        } else if (payBack.getWechatparams() != null) {
            // If WeChat is missing or cannot pay, only a hint dialog shows and the order stays
            // unpaid on this screen.
            if (!WXHelper.isWXAppInstalled()) {
                DialogUtil.showInfoDialog(context, "提示", "您尚未安装微信,请先安装微信");
            } else if (!WXHelper.checkWXPaySupport()) {
                DialogUtil.showInfoDialog(context, "提示", "抱歉，您的微信不支持支付功能，请先升级");
            } else {
                // The outcome arrives later as the local broadcast handled by wechatReceiver.
                WXHelper.sendPayReq(payBack.getWechatparams());
            }
        } else {
            // With no channel parameters, the server's answer already settled the payment.
            paySuccess();
        }
    }

    /**
     * Alipay's answer is "resultStatus={9000};memo={..};result={..}": 9000 paid, 6001 cancelled.
     */
    private void onAliPayResult(String result) {
        // (?s) lets the dots span line breaks, and the capture keeps the digits after
        // "resultStatus=", with or without braces. The whole string becomes those digits, so
        // "resultStatus={6001};memo={};result={}" turns into "6001". Without "resultStatus=" the
        // pattern does not match, the string stays as it was, and the failure dialog shows.
        String status = result.replaceAll("(?s).*resultStatus=\\{?(\\d*)\\}?.*", "$1");
        if ("9000".equals(status)) {
            paySuccess();
        } else if ("6001".equals(status)) {
            DialogUtil.showInfoDialog(this, "支付状态", "支付已取消");
        } else {
            DialogUtil.showInfoDialog(this, "支付状态", "支付失败,请重新尝试");
        }
    }

    /**
     * Finishing here means Back does not return to an order that is already paid.
     */
    private void paySuccess() {
        Intent intent = new Intent(context, PropertySuccessfulActivity.class);
        intent.putExtra("orderID", orderID);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // This undoes the registration made in onCreate, so a later WeChat broadcast no longer
        // reaches this destroyed screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wechatReceiver);
        super.onDestroy();
    }
}
