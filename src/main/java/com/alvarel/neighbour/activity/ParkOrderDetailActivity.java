/*
 * Shows an unpaid parking bill for one licence plate, lets the user pick a coupon and a payment
 * method, and runs the payment. onCreate registers the payment-result receiver and then loads the
 * bill; the reply reaches callBack with request code 1, which fills the screen through
 * setViewValue. Coupon picks from the popup come back through handler, which reprices through
 * updateView and setViewState. The pay button sends request code 2; Alipay and WeChat results
 * return as local broadcasts that trigger the completion request code 3. Balance payment and
 * completed payments both open PayStateActivity and finish this screen.
 */
package com.alvarel.neighbour.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.alvarel.neighbour.R;
import com.alvarel.neighbour.activity.base.SwipeActivity;
import com.alvarel.neighbour.adapter.ParkingHistoryAdapter;
import com.alvarel.neighbour.callback.OtherCallBack;
import com.alvarel.idoru.entity.park.ParkCouponBean;
import com.alvarel.neighbour.entity.park.ParkPayBackBean;
import com.alvarel.neighbour.entity.park.ParkPayRequestBean;
import com.alvarel.neighbour.entity.park.PayDetailBean;
import com.alvarel.neighbour.entity.shopping.BaseEntity;
import com.alvarel.neighbour.http.ParkApi;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.utils.DoubleUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.neighbour.utils.NetUtils;
import com.alvarel.idoru.utils.TimeUtil;
import com.alvarel.idoru.widget.ListViewForScrollView;
import com.alvarel.neighbour.widget.ParkCouponPopupwindow;
import com.alvarel.neighbour.widget.dialog.ParkingDialog;
import com.alvarel.idoru.wxapi.WXHelper;

import java.util.List;

import retrofit2.Call;

/**
 * 在线支付 Activity
 */

public class ParkOrderDetailActivity extends SwipeActivity implements View.OnClickListener {

    private TextView freetime_tv;
    private TextView car_code_tv;
    private TextView parking_area_tv;
    private TextView enter_time_tv;
    private TextView parking_total_time;
    private TextView pay_wait_tv;
    private TextView pay_sure_tv;
    private TextView credit_tv;
    private TextView pay_coupon_tv;
    private ListViewForScrollView history_list;
    private LinearLayout pay_history_ly;
    private TextView park_coupon_tv;
    private View translucence_bg;
    private Button pay_bt;

    private CheckBox weixin_checkbox;
    private CheckBox zhifubao_checkbox;
    private CheckBox credit_checkbox;
    private RelativeLayout weixin_rl;
    private RelativeLayout zhifubao_rl;
    private RelativeLayout credit_rl;
    private View pop_line;

    private String license_plate;
    // 支付方式 alipay wechat credit
    private int payThod = 0;
    /**
     * Indexed by payThod, so position 0 is Alipay, 1 WeChat and 2 balance, the same order as
     * arrayCheckBox and arrayRelativeLayout.
     */
    private String[] payType = {"alipay", "wechat", "credit"};
    /**
     * Bill loaded by request code 1; every later pricing and payment step reads it, so none of
     * them may run before that reply arrives.
     */
    private PayDetailBean payDetailBean;
    /**
     * Reply to the pay request (code 2); the Alipay thread reads its Alipay parameters after the
     * handler has stored it.
     */
    private ParkPayBackBean parkPayBackBean;

    /**
     * Created on the first coupon tap and reused, so it keeps the coupon list from that first tap.
     */
    private ParkCouponPopupwindow parkCouponPopupwindow;
    /**
     * Index into the bill's coupon list of the chosen coupon, or -1 when none is chosen; the pay
     * button sends that coupon's id only when this is above -1.
     */
    private int checkPosition = -1;

    /**
     * Action names for the local broadcasts that carry WeChat and Alipay results; onCreate
     * registers the receiver for both.
     */
    public static final String WECHEAT_PAY = "wechat_pay";
    public static final String ALI_PAY = "ali_pay";
    /**
     * Turns a payment result into either the completion request (code 3) or a cancel or failure
     * dialog.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            switch (action) {
                case WECHEAT_PAY:
                    Bundle bundle = intent.getExtras();
                    // For WeChat the extra "result" is an int, and only 1 counts as paid; any
                    // other value shows the cancel dialog.
                    int result = bundle.getInt("result");
                    if (result == 1) {
                        ParkPayRequestBean parkPayRequestBean = new ParkPayRequestBean();
                        parkPayRequestBean.setPay_type(payType[payThod]);
                        parkPayRequestBean.setPaylog_id(payDetailBean.getPaylog_id());
                        // Tells the server the payment succeeded, reusing the current method and
                        // the bill's paylog id; the reply arrives in callBack as code 3.
                        Call<BaseEntity<ParkPayBackBean>> call = ParkApi.parkComplete(callBack, 3, parkPayRequestBean);
                        callList.add(call);
                    } else {
                        DialogUtil.showInfoDialog(ParkOrderDetailActivity.this, "支付状态", "支付已取消");
                    }
                    break;
                case ALI_PAY:
                    Bundle bundle1 = intent.getExtras();
                    String resultStr = bundle1.getString("result");
                    // For Alipay the extra is the raw result string; parsePayResult pulls out its
                    // status number.
                    int result1 = parsePayResult(resultStr);
                    // 6001 is handled as a cancel and 9000 as success; every other status shows
                    // the failure dialog.
                    if (result1 == 6001) {
                        DialogUtil.showInfoDialog(ParkOrderDetailActivity.this, "支付状态", "支付已取消");
                    } else {
                        if (result1 == 9000) {

                            ParkPayRequestBean parkPayRequestBean = new ParkPayRequestBean();
                            parkPayRequestBean.setPay_type(payType[payThod]);
                            parkPayRequestBean.setPaylog_id(payDetailBean.getPaylog_id());
                            Call<BaseEntity<ParkPayBackBean>> call = ParkApi.parkComplete(callBack, 3, parkPayRequestBean);
                            callList.add(call);
                        } else {
                            DialogUtil.showInfoDialog(ParkOrderDetailActivity.this, "支付状态", "支付失败,请重新尝试");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shared by all three requests; requestCode tells them apart: 1 loads the bill, 2 starts a
     * payment, 3 confirms one.
     */
    private OtherCallBack callBack = new OtherCallBack() {
        @Override
        public void onSuccess(int requestCode, Object result) {

            // Hides the wait dialog before branching, so it also closes for code 3, which does not
            // show one itself.
            DialogUtil.hideHubWaitDialog();
            switch (requestCode) {
                case 1:
                    payDetailBean = (PayDetailBean) result;
                    if (payDetailBean != null) {
                        setViewValue();
                    }
                    break;
                case 2:
                    parkPayBackBean = (ParkPayBackBean) result;
                    if (parkPayBackBean != null) {
                        // Branches on payThod as it is when the reply arrives, so a method change
                        // made while the request is in flight decides which payment runs.
                        if (payThod == 0) {
                            //调用支付宝支付
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    // PayTask.pay waits for the Alipay flow to finish, which is
                                    // why it runs on its own thread and not on the main thread.
                                    PayTask alipay = new PayTask(((Activity) context));
                                    //调用支付接口，获取支付结果
                                    String resultStr = alipay.pay(parkPayBackBean.getAlipayparams(), true);

                                    Intent intent = new Intent();
                                    intent.setAction(ALI_PAY);
                                    intent.putExtra("result", resultStr);
                                    // Returns the result through a local broadcast, so
                                    // broadcastReceiver handles it on the main thread, where
                                    // dialogs and new requests can be started.
                                    LocalBroadcastManager.getInstance(ParkOrderDetailActivity.this).sendBroadcast(intent);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();

                        } else if (payThod == 1) {
                            // WeChat needs the app installed and supporting payment; in either
                            // failing case only a dialog shows and nothing is sent.
                            if (WXHelper.isWXAppInstalled()) {
                                if (WXHelper.checkWXPaySupport()) {
                                    // Only hands the request to WeChat; the outcome arrives later
                                    // as a WECHEAT_PAY broadcast.
                                    WXHelper.sendPayReq(parkPayBackBean.getWechatparams());
                                } else {
                                    DialogUtil.showInfoDialog(context, "提示", "抱歉，您的微信不支持支付功能，请先升级");
                                }
                            } else {
                                DialogUtil.showInfoDialog(context, "提示", "您尚未安装微信,请先安装微信");
                            }
                        } else {
                            // 余额支付
                            Intent intent = new Intent(context, PayStateActivity.class);
                            // A balance payment needs no third party, so this reply already means
                            // paid. The deadline is paid_at plus free_time, and elements 1, 2 and
                            // 3 of the returned list are passed on as hour, minute and second.
                            List<Long> longs = TimeUtil.getTimeDifference(parkPayBackBean.getPaid_at() +
                                    Integer.valueOf(parkPayBackBean.getFree_time()), 0);
                            intent.putExtra("hour", longs.get(1).intValue());
                            intent.putExtra("min", longs.get(2).intValue());
                            intent.putExtra("second", longs.get(3).intValue());
                            startActivity(intent);
                            finish();
                        }
                    }
                    break;
                case 3:
                    // Reply to the completion request; it opens the result screen the same way as
                    // the balance branch and closes this one.
                    ParkPayBackBean bean = (ParkPayBackBean) result;
                    Intent intent = new Intent(context, PayStateActivity.class);
                    List<Long> longs = TimeUtil.getTimeDifference(Integer.valueOf(bean.getPaid_at()) +
                            Integer.valueOf(bean.getFree_time()), 0);
                    intent.putExtra("hour", longs.get(1).intValue());
                    intent.putExtra("min", longs.get(2).intValue());
                    intent.putExtra("second", longs.get(3).intValue());
                    startActivity(intent);
                    finish();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFail(int requestCode, Object result) {
            DialogUtil.hideHubWaitDialog();
            // Failure replies are shown as a toast, so the result object must be a String.
            MyToast.showShortToast((String) result);
        }
    };

    /**
     * Gets coupon choices from ParkCouponPopupwindow, which receives this handler when it is
     * built: what 1 selects the coupon at index arg1, and what 2 clears the choice.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    checkPosition = msg.arg1;
                    // A negative arg1 is stored but causes no repricing.
                    if (checkPosition >= 0) {
                        ParkCouponBean parkCouponBean = payDetailBean.getCoupon_list().get(checkPosition);
                        updateView(parkCouponBean);
                    }
                    break;
                case 2:
                    // Clearing restores the full overdue fee with a zero discount, then reapplies
                    // the method rules for that amount.
                    checkPosition = -1;
                    park_coupon_tv.setText("");
                    pay_wait_tv.setText(getResources().getString(R.string.rmb) + " "
                            + DoubleUtil.convert2dot(payDetailBean.getOverdue_fee()));
                    pay_coupon_tv.setText("-" + getResources().getString(R.string.rmb) + "0.00");
                    pay_sure_tv.setText(DoubleUtil.convert2dot(payDetailBean.getOverdue_fee()));
                    // 根据付款金额判断按钮
                    double sureFee = Double.valueOf(pay_sure_tv.getText().toString());
                    double credit_fee = Double.valueOf(payDetailBean.getPay_types().getCurrent_credit2());
                    setViewState(sureFee, credit_fee);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The receiver is registered before any request can start, so no result broadcast is
        // missed; onDestroy unregisters it.
        setContentView(R.layout.activityparkorder);
        //支付结果通知
        IntentFilter filter = new IntentFilter();
        filter.addAction(WECHEAT_PAY);
        filter.addAction(ALI_PAY);
        // Payment results come only from inside the app, so no other app can send one.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, filter);

        // The plate must be in the launching Intent; it is the only key used to fetch the bill.
        license_plate = getIntent().getExtras().getString("license_plate");

        initUI();
        // initUI must run first, because the bill reply writes into the views it finds.
        initData();
    }

    private void initUI() {

        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.text_title);
        right_tv = (TextView) findViewById(R.id.right_tv);
        right_iv = (ImageView) findViewById(R.id.right_iv);

        freetime_tv = (TextView) findViewById(R.id.freetime_tv);
        car_code_tv = (TextView) findViewById(R.id.car_code_tv);
        parking_area_tv = (TextView) findViewById(R.id.parking_area_tv);
        enter_time_tv = (TextView) findViewById(R.id.enter_time_tv);
        parking_total_time = (TextView) findViewById(R.id.parking_total_time);
        pay_wait_tv = (TextView) findViewById(R.id.pay_wait_tv);
        pay_sure_tv = (TextView) findViewById(R.id.pay_sure_tv);
        credit_tv = (TextView) findViewById(R.id.credit_tv);
        pay_coupon_tv = (TextView) findViewById(R.id.pay_coupon_tv);
        history_list = (ListViewForScrollView) findViewById(R.id.history_list);
        pay_history_ly = (LinearLayout) findViewById(R.id.pay_history_ly);
        park_coupon_tv = (TextView) findViewById(R.id.park_coupon_tv);
        pop_line = findViewById(R.id.pop_line);
        translucence_bg = findViewById(R.id.translucence_bg);
        pay_bt = (Button) findViewById(R.id.pay_bt);

        weixin_checkbox = (CheckBox) findViewById(R.id.weixin_checkbox);
        zhifubao_checkbox = (CheckBox) findViewById(R.id.zhifubao_checkbox);
        credit_checkbox = (CheckBox) findViewById(R.id.credit_checkbox);

        weixin_rl = (RelativeLayout) findViewById(R.id.weixin_rl);
        zhifubao_rl = (RelativeLayout) findViewById(R.id.zhifubao_rl);
        credit_rl = (RelativeLayout) findViewById(R.id.credit_rl);

        // The three arrays share one order so that one index picks a checkbox, its row and its
        // payType entry.
        arrayCheckBox = new CheckBox[]{zhifubao_checkbox, weixin_checkbox, credit_checkbox};
        arrayRelativeLayout = new RelativeLayout[]{zhifubao_rl, weixin_rl, credit_rl};

        initToolBar("在线支付");
        right_tv.setVisibility(View.GONE);
        right_iv.setOnClickListener(this);
        park_coupon_tv.setOnClickListener(this);
        pay_bt.setOnClickListener(this);
        weixin_rl.setOnClickListener(this);
        zhifubao_rl.setOnClickListener(this);
        credit_rl.setOnClickListener(this);

        // The three listeners act alike: a checked box sets payThod, unchecks the other two and
        // disables itself, so the chosen box cannot be unchecked by tapping it again. Unchecking
        // does nothing, which keeps payThod at its last value.
        zhifubao_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payThod = 0;
                    weixin_checkbox.setEnabled(true);
                    credit_checkbox.setEnabled(true);
                    zhifubao_checkbox.setEnabled(false);
                    weixin_checkbox.setChecked(false);
                    credit_checkbox.setChecked(false);
                }
            }
        });

        credit_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payThod = 2;
                    weixin_checkbox.setEnabled(true);
                    zhifubao_checkbox.setEnabled(true);
                    credit_checkbox.setEnabled(false);
                    weixin_checkbox.setChecked(false);
                    zhifubao_checkbox.setChecked(false);
                }
            }
        });

        weixin_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payThod = 1;
                    weixin_checkbox.setEnabled(false);
                    zhifubao_checkbox.setEnabled(true);
                    credit_checkbox.setEnabled(true);
                    zhifubao_checkbox.setChecked(false);
                    credit_checkbox.setChecked(false);
                }
            }
        });

    }

    private void initData() {

        // Without a network only a toast shows, and the screen stays empty with no retry.
        if (NetUtils.hasNetWorkConection(context)) {
            DialogUtil.showHubWaitDialog(context, "加载中...");
            Call<BaseEntity<PayDetailBean>> call = ParkApi.parkDetail(callBack, 1, license_plate);
            callList.add(call);
        } else {
            MyToast.showShortToast(getResources().getString(R.string.no_network_warn));
        }
    }

    private void setViewValue() {

        if (payDetailBean.getFree_time() > 0) {
            // Free time is in seconds and is shown in whole minutes; for example 900 shows as 15
            // minutes.
            freetime_tv.setText("支付后如未在" + payDetailBean.getFree_time() / 60 + "分钟内离场需要支付额外费用");
            freetime_tv.setVisibility(View.VISIBLE);
        } else {
            freetime_tv.setVisibility(View.GONE);
        }
        car_code_tv.setText(payDetailBean.getLicense_plate());
        parking_area_tv.setText(payDetailBean.getCommunity_name());
        // Appending "000" turns a seconds timestamp into milliseconds as text; for example
        // 1500000000 becomes "1500000000000".
        enter_time_tv.setText(TimeUtil.long2Date(payDetailBean.getCome_at() + "000"));
        // Parking time is in seconds. For example, 5000 gives 1 hour and (5000 - 3600) / 60 = 23
        // minutes. Exactly 3600 is not above the limit, so it shows as 60 minutes.
        if (payDetailBean.getParking_time() > 3600) {
            int hours = payDetailBean.getParking_time() / 3600;
            int mins = (payDetailBean.getParking_time() - hours * 3600) / 60;
            parking_total_time.setText(hours + "小时" + mins + "分钟");
        } else {
            int mins = payDetailBean.getParking_time() / 60;
            parking_total_time.setText(mins + "分钟");
        }

        // With no history the whole history block is hidden, not just the list.
        if (payDetailBean.getPay_history() != null && payDetailBean.getPay_history().size() > 0) {
            ParkingHistoryAdapter historyAdapter = new ParkingHistoryAdapter(this, payDetailBean.getPay_history());
            history_list.setAdapter(historyAdapter);
        } else {
            pay_history_ly.setVisibility(View.GONE);
        }

        // With no coupons the coupon text is disabled, so the popup can never open on an empty
        // list.
        if (payDetailBean.getCoupon_list() != null && payDetailBean.getCoupon_list().size() > 0) {
            park_coupon_tv.setEnabled(true);
        } else {
            park_coupon_tv.setText("暂无停车券");
            park_coupon_tv.setEnabled(false);
        }

        // A flag of 0 for a method hides its row; the others stay as laid out.
        if (payDetailBean.getPay_types().getAlipay() == 0) {
            zhifubao_rl.setVisibility(View.GONE);
        }
        if (payDetailBean.getPay_types().getWechat() == 0) {
            weixin_rl.setVisibility(View.GONE);
        }
        // A credit row with a zero balance stays visible but disabled, with its checkbox hidden,
        // so the balance can still be read.
        if (payDetailBean.getPay_types().getCredit() == 0) {
            credit_rl.setVisibility(View.GONE);
        } else {
            //余额大于0时才可选余额支付
            if (Double.valueOf(payDetailBean.getPay_types().getCurrent_credit2()) > 0) {
                credit_rl.setEnabled(true);
                credit_checkbox.setEnabled(true);
            } else {
                credit_rl.setEnabled(false);
                credit_checkbox.setEnabled(false);
                credit_checkbox.setVisibility(View.GONE);
            }
            credit_tv.setText("( 余额 " + getResources().getString(R.string.rmb) + payDetailBean.getPay_types().getCurrent_credit2() + " )");
        }
        pay_wait_tv.setText(getResources().getString(R.string.rmb) + " " + payDetailBean.getOverdue_fee());

        // Starts the amount due at the full overdue fee; coupon changes replace it later.
        pay_sure_tv.setText(payDetailBean.getOverdue_fee());

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.right_iv:
                ParkingDialog dialog = new ParkingDialog(this);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
            case R.id.park_coupon_tv:

                translucence_bg.setVisibility(View.VISIBLE);
                // The popup gets its dismiss listener again on each tap; it hides the dimming view
                // that this tap just showed.
                if (parkCouponPopupwindow == null) {
                    parkCouponPopupwindow = new ParkCouponPopupwindow(this, payDetailBean.getCoupon_list(), handler);
                }
                parkCouponPopupwindow.setAnimationStyle(R.style.mypopwindow_anim_style);
                parkCouponPopupwindow.showAsDropDown(pop_line);
                parkCouponPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                        translucence_bg.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.pay_bt:
                // payThod is -1 only after setViewState has reset the choice and the user has not
                // picked a method again.
                if (payThod == -1) {
                    MyToast.showShortToast("请选择支付方式");
                } else {
                    ParkPayRequestBean parkPayRequestBean = new ParkPayRequestBean();
                    parkPayRequestBean.setPay_type(payType[payThod]);
                    // The coupon id goes with the pay request; the discounted amount on screen is
                    // not sent.
                    if (checkPosition > -1) {
                        String couponId = payDetailBean.getCoupon_list().get(checkPosition).getId();
                        parkPayRequestBean.setMy_coupon_id(couponId);
                    }
                    parkPayRequestBean.setPaylog_id(payDetailBean.getPaylog_id());

                    if (NetUtils.hasNetWorkConection(context)) {
                        DialogUtil.showHubWaitDialog(context, "加载中...");
                        // Dropping earlier call references leaves only this pay request in
                        // callList.
                        callList.clear();
                        Call<BaseEntity<Object>> call = ParkApi.parkPay(callBack, 2, parkPayRequestBean);
                        callList.add(call);
                    } else {
                        MyToast.showShortToast(getResources().getString(R.string.no_network_warn));
                    }
                }
                break;
            case R.id.weixin_rl:
                // Tapping a row checks its box; the box's listener then does the rest of the
                // switch, so payThod is set twice with the same value.
                if (!weixin_checkbox.isChecked()) {
                    payThod = 1;
                    weixin_checkbox.setChecked(true);
                }
                break;
            case R.id.zhifubao_rl:
                if (!zhifubao_checkbox.isChecked()) {
                    payThod = 0;
                    zhifubao_checkbox.setChecked(true);
                }
                break;
            case R.id.credit_rl:
                if (!credit_checkbox.isChecked()) {
                    payThod = 2;
                    credit_checkbox.setChecked(true);
                }
                break;
            default:
                break;

        }
    }

    // 根据停车卷，计算出需要付款的金额
    private void updateView(ParkCouponBean parkCouponBean) {

        double overdue_fee = Double.valueOf(payDetailBean.getOverdue_fee());
        // Back type "0" is a fixed deduction; any other value is treated as a discount in tenths.
        if (parkCouponBean.getBack_type().equals("0")) {
            // The deduction is capped at the fee. With a fee of 10.00, a deduct of 15 gives 0.00
            // due and -10.00 off, and a deduct of 4 gives -4.00 off and 6.00 due.
            if (Double.valueOf(parkCouponBean.getDeduct()) > overdue_fee) {
                // 面值大于实际支付金额
                pay_sure_tv.setText("0.00");
                // 优惠券金额按照实际支付金额计算
                pay_coupon_tv.setText("-" + (getResources().getString(R.string.rmb)) + DoubleUtil.convert2dot(overdue_fee));
            } else {
                pay_coupon_tv.setText("-" + (getResources().getString(R.string.rmb)) + DoubleUtil.convert2dot(parkCouponBean.getDeduct()));
                pay_sure_tv.setText(String.valueOf(DoubleUtil.convert2dot(overdue_fee - Double.valueOf(parkCouponBean.getDeduct()))));
            }
            park_coupon_tv.setText(parkCouponBean.getDeduct() + "抵用券");
        } else {

            double discount = Double.valueOf(parkCouponBean.getDiscount());
            // A discount of 8 shows as "8.0折". On a fee of 10.00 that takes (1 - 0.8) × 10 = 2.00
            // off, leaving 8.00 due.
            park_coupon_tv.setText(DoubleUtil.convert1dot(discount) + "折 折扣券");
            pay_coupon_tv.setText("-" + getResources().getString(R.string.rmb) + DoubleUtil.convert2dot((1 - discount * 0.1) * overdue_fee));
            pay_sure_tv.setText(String.valueOf(DoubleUtil.convert2dot(overdue_fee * discount * 0.1)));
        }

        // setViewState runs after every coupon choice, so the payment method is reset each time a
        // coupon is picked.
        double sureFee = Double.valueOf(pay_sure_tv.getText().toString());
        double credit_fee = Double.valueOf(payDetailBean.getPay_types().getCurrent_credit2());
        setViewState(sureFee, credit_fee);
    }

    // 根据付款金额，动态显示checkBox
    private CheckBox[] arrayCheckBox;
    private RelativeLayout[] arrayRelativeLayout;

    /**
     * Decides which methods fit the amount due and resets the choice. It reads the arrays that
     * initUI builds, so it must not run before initUI.
     */
    private void setViewState(double sureFee, double credit_fee) {

        // An amount of zero is settled as a balance payment with every choice hidden and every row
        // disabled, so the pay button sends "credit" at once.
        if (sureFee == 0) {
            payThod = 2;
            for (int i = 0; i < arrayCheckBox.length; i++) {
                arrayCheckBox[i].setVisibility(View.GONE);
                arrayRelativeLayout[i].setEnabled(false);
            }
        } else if (sureFee > credit_fee) {
            // When the amount is more than the balance, the user must choose again, and only
            // Alipay or WeChat can be chosen. Unchecking the boxes fires the listeners with false,
            // so payThod stays -1.
            payThod = -1;
            for (int i = 0; i < arrayCheckBox.length; i++) {
                arrayCheckBox[i].setVisibility(View.VISIBLE);
                arrayCheckBox[i].setChecked(false);
                arrayRelativeLayout[i].setEnabled(true);
            }
            // Index 2 is the credit entry in both arrays.
            arrayCheckBox[2].setVisibility(View.GONE);
            arrayRelativeLayout[2].setEnabled(false);
        } else {
            // When the balance covers the amount, all three methods can be chosen, but the user
            // must still pick one.
            payThod = -1;
            for (int i = 0; i < arrayCheckBox.length; i++) {
                arrayCheckBox[i].setVisibility(View.VISIBLE);
                arrayCheckBox[i].setChecked(false);
                arrayRelativeLayout[i].setEnabled(true);
            }
        }
    }

    /**
     * 解析 支付宝 返回 结果
     */
    private static int parsePayResult(String result) {
        String resultStatus = "";
        int resultStatusCode = 0;
        String memo = "";
        String[] arrays;
        // Strips the braces, then splits the result on ";" into key=value parts.
        arrays = result.replace("{", "").replace("}", "").split(";");
        for (int i = 0; i < arrays.length; i++) {
            String temp = arrays[i];
            // Only the part that starts with "resultStatus=" decides the return value; the text
            // after its first "=" is parsed as the status number.
            if (temp.startsWith("resultStatus=")) {
                int index = temp.indexOf("=");
                resultStatus = temp.substring(index + 1);
            }
            if (temp.startsWith("memo=")) {
                int index = temp.indexOf("=");
                memo = temp.substring(index + 1);
            }
        }
        resultStatusCode = Integer.parseInt(resultStatus);
        return resultStatusCode;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no payment broadcast reaches the receiver
        // after this screen is gone.
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        }
    }
}
