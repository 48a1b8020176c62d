/*
 * Runs the payment screen for a visitor-invitation parking fee: it loads the fee details for the
 * token passed in the Intent, shows them, lets the user pick a coupon and one of three payment
 * methods, then submits the payment. All server replies come back through the single
 * OtherCallBack, which switches on the numeric flag given to each request: 1 for fee details, 2
 * for the pay request, 3 for the completion request, 4 for charge rules. Alipay and WeChat results
 * come back as local broadcasts, and a result counted as successful sends the completion request
 * (flag 3). The fields payThod, checkPosition and payDetailBean carry state between the click
 * handlers, the coupon Handler and these callbacks.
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
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.neighbour.callback.OtherCallBack;
import com.alvarel.idoru.entity.park.ParkCouponBean;
import com.alvarel.neighbour.entity.park.ParkPayBackBean;
import com.alvarel.neighbour.entity.park.ParkPayRequestBean;
import com.alvarel.neighbour.entity.park.ParkRulesBean;
import com.alvarel.neighbour.entity.park.PayDetailBean;
import com.alvarel.neighbour.entity.shopping.BaseEntity;
import com.alvarel.neighbour.http.InvitationApi;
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

import retrofit2.Call;

/**
 * Swipe-to-close screen that is its own click listener for the toolbar icon, the coupon row, the
 * pay button and the three payment-method rows.
 */
public class InvitationPayActivity extends SwipeActivity implements View.OnClickListener {
    private Button pay_bt;

    private TextView freetime_tv, car_code_tv, parking_area_tv, enter_time_tv,
            parking_total_time;
    private TextView pay_wait_tv, pay_sure_tv, pay_coupon_tv, park_coupon_tv,
            credit_tv;
    private ListViewForScrollView history_list;
    private LinearLayout pay_history_ly;

    // 三种支付方式
    private RelativeLayout weixin_rl, zhifubao_rl, credit_rl;
    private CheckBox weixin_checkbox, zhifubao_checkbox, credit_checkbox;
    /**
     * Both arrays are filled in initUI in payType order (alipay, wechat, credit), so an index i
     * means the same method in arrayCheckBox, arrayRelativeLayout and payType; setViewState
     * depends on index 2 being credit.
     */
    private CheckBox[] arrayCheckBox;
    private RelativeLayout[] arrayRelativeLayout;

    private View pop_line, translucence_bg;
    /**
     * Broadcast actions for the two external payment results; the receiver below switches on these
     * same strings, so a sender must use them exactly.
     */
    public static final String WECHEAT_PAY = "wechat_pay", ALI_PAY = "ali_pay";
    private ParkCouponPopupwindow parkCouponPopupwindow;
    // 接口需要字段
    private String token;

    // 选择支付方式
    private int payThod = 0;
    /**
     * Indexed by payThod: 0 is alipay, 1 is wechat, 2 is credit. payThod is -1 when no method is
     * chosen and must never be used as an index then; the pay button checks this.
     */
    private String[] payType = {"alipay", "wechat", "credit"};

    // 选择优惠券
    private int checkPosition = -1;

    /**
     * Stays null until the flag-1 response arrives. The click, Handler and broadcast paths read it
     * without a null check, so they expect that response to have arrived first.
     */
    private PayDetailBean payDetailBean;
    private ParkPayBackBean parkPayBackBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityparkorder);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WECHEAT_PAY);
        intentFilter.addAction(ALI_PAY);
        // Payment results come only from inside the app, so no other app can send one.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);

        // The token picked by the caller is the only input the fee-detail request needs.
        token = getIntent().getExtras().getString("token");

        // Views are looked up before any request starts, because the flag-1 callback writes
        // straight into them.
        initUI();
        initData();
    }


    private void initUI() {
        // toolbar, textTitle, right_tv and right_iv are not declared in this class; they are
        // assigned here and come from the SwipeActivity base.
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

        arrayCheckBox = new CheckBox[]{zhifubao_checkbox, weixin_checkbox, credit_checkbox};
        arrayRelativeLayout = new RelativeLayout[]{zhifubao_rl, weixin_rl, credit_rl};

        initToolBar("\u5728\u7ebf\u652f\u4ed8");
        right_tv.setVisibility(View.GONE);

        right_iv.setOnClickListener(this);
        park_coupon_tv.setOnClickListener(this);
        pay_bt.setOnClickListener(this);
        weixin_rl.setOnClickListener(this);
        zhifubao_rl.setOnClickListener(this);
        credit_rl.setOnClickListener(this);


        // The three checkbox listeners together act as a radio group. Checking one sets payThod,
        // disables that box so a tap cannot uncheck it, and enables and unchecks the other two.
        // Those unchecks fire the other listeners with isChecked false, and they ignore it, so
        // payThod is not overwritten.
        zhifubao_checkbox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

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

        // Credit follows the same pattern and selects payThod 2.
        credit_checkbox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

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

        // WeChat follows the same pattern and selects payThod 1.
        weixin_checkbox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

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

    /**
     * Starts two requests at once when a network is present: the fee details (flag 1) and the
     * charge rules (flag 4). Either reply may arrive first. Both Call objects go into callList.
     * With no network only a toast is shown, and the screen stays with empty views.
     */
    private void initData() {
        if (NetUtils.hasNetWorkConection(context)) {
            DialogUtil.showHubWaitDialog(context, "\u52a0\u8f7d\u4e2d...");
            Call<BaseEntity<PayDetailBean>> listCall = InvitationApi.invitationPay(callBack, 1, token);
            callList.add(listCall);

            Call<BaseEntity<ParkRulesBean>> callcall = ParkApi.parkChargeRules(callBack, 4);
            callList.add(callcall);
        } else {
            MyToast.showShortToast(getResources().getString(
                    R.string.no_network_warn));
        }
    }

    /**
     * Fills the screen from payDetailBean. Called only from the flag-1 callback after a non-null
     * result.
     */
    private void setViewValue() {
        // free_time is divided by 60 for display, so it is treated as seconds; 900 shows as 15 in
        // the notice.
        if (payDetailBean.getFree_time() > 0) {
            freetime_tv.setText("\u652f\u4ed8\u540e\u5982\u672a\u5728" + (payDetailBean.getFree_time() / 60)
                    + "\u5206\u949f"
                    + "\u5185\u79bb\u573a\u9700\u8981\u652f\u4ed8\u989d\u5916\u8d39\u7528");
            freetime_tv.setVisibility(View.VISIBLE);
        } else {
            freetime_tv.setVisibility(View.GONE);
        }

        car_code_tv.setText(payDetailBean.getLicense_plate());
        parking_area_tv.setText(payDetailBean.getCommunity_name());
        // come_at is turned into milliseconds by appending "000" to its string form, so a seconds
        // value N becomes N000 before TimeUtil formats it.
        enter_time_tv.setText(TimeUtil.long2Date(payDetailBean.getCome_at() + "000"));

        // Only values strictly above 3600 show hours. For example 5000 gives hour 1 and minute
        // (5000 - 3600) / 60 = 23, while exactly 3600 falls to the else branch and shows 60
        // minutes.
        if (payDetailBean.getParking_time() > 3600) {
            int hour = (int) (payDetailBean.getParking_time() / 3600);
            int minute = (int) (payDetailBean.getParking_time() - hour * 3600) / 60;
            parking_total_time.setText(hour + "\u5c0f\u65f6" + minute + "\u5206\u949f");
        } else {
            int minute = (int) payDetailBean.getParking_time() / 60;
            parking_total_time.setText(minute + "\u5206\u949f");
        }

        // A null or empty pay history hides the whole history section, not just the list.
        if(payDetailBean.getPay_history()!=null && payDetailBean.getPay_history().size()>0){
            ParkingHistoryAdapter adapter = new ParkingHistoryAdapter(this, payDetailBean.getPay_history());
            history_list.setAdapter(adapter);
        }else {
            pay_history_ly.setVisibility(View.GONE);
        }

        // Without coupons the coupon row gets a fixed message and is disabled, so its click path,
        // which opens the popup, cannot run.
        if(payDetailBean.getCoupon_list()!=null && payDetailBean.getCoupon_list().size()>0) {
            park_coupon_tv.setEnabled(true);
        }else {
            park_coupon_tv.setText("\u6682\u65e0\u505c\u8f66\u5238");
            park_coupon_tv.setEnabled(false);
        }

        // Each pay type reported as 0 hides its row. The checkboxes stay in the arrays, so
        // setViewState can still make them visible again later.
        if (payDetailBean.getPay_types().getAlipay() == 0) {
            zhifubao_rl.setVisibility(View.GONE);
        }
        if (payDetailBean.getPay_types().getWechat() == 0) {
            weixin_rl.setVisibility(View.GONE);
        }
        if (payDetailBean.getPay_types().getCredit() == 0) {
            credit_rl.setVisibility(View.GONE);
        } else {
            // current_credit2 is a numeric string; Double.valueOf throws if it does not parse. A
            // balance of zero or less leaves the credit row shown with its balance, but disabled
            // and without a checkbox.
            if (Double.valueOf(payDetailBean.getPay_types().getCurrent_credit2()) > 0) {
                credit_rl.setEnabled(true);
                credit_checkbox.setEnabled(true);
            } else {
                credit_rl.setEnabled(false);
                credit_checkbox.setEnabled(false);
                credit_checkbox.setVisibility(View.GONE);
            }
            credit_tv.setText("( \u4f59\u989d " + getResources().getString(R.string.rmb) + payDetailBean.getPay_types().getCurrent_credit2() + " )");
        }

        // Before any coupon is applied, both the amount due and the amount to pay are the raw
        // overdue_fee string. The coupon paths replace them with DoubleUtil-formatted values.
        pay_wait_tv.setText(getResources().getString(R.string.rmb) + " " + payDetailBean.getOverdue_fee());
        pay_sure_tv.setText(payDetailBean.getOverdue_fee());
    }

    /**
     * Dispatches by view id. Choosing a method by tapping a row goes through setChecked, so the
     * checkbox listeners above still keep the three boxes exclusive.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_iv:
                ParkingDialog dialog = new ParkingDialog(InvitationPayActivity.this);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
            case R.id.park_coupon_tv:
                translucence_bg.setVisibility(View.VISIBLE);
                // The popup is built once, from the coupon list at the first click, and reused
                // after that. The dim background is shown on every open and hidden again by the
                // dismiss listener.
                if (parkCouponPopupwindow == null) {
                    parkCouponPopupwindow = new ParkCouponPopupwindow(InvitationPayActivity.this,
                            payDetailBean.getCoupon_list(), handler);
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
                // -1 is set by setViewState after a coupon is chosen or cleared while a payment is
                // still due, forcing the user to pick a method again.
                if (payThod == -1) {
                    MyToast.showShortToast("\u8bf7\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f");
                } else {
                    ParkPayRequestBean payRequestBean = new ParkPayRequestBean();
                    payRequestBean.setPay_type(payType[payThod]);
                    // checkPosition indexes the coupon list; -1 means no coupon is sent with the
                    // request.
                    if (checkPosition > -1) {
                        payRequestBean.setMy_coupon_id(payDetailBean.getCoupon_list().get(checkPosition).getId());
                    }
                    payRequestBean.setPaylog_id(payDetailBean.getPaylog_id());
                    if (NetUtils.hasNetWorkConection(context)) {
                        DialogUtil.showHubWaitDialog(context, "\u52a0\u8f7d\u4e2d...");
                        // The list is emptied before the pay call (flag 2) is added, so afterwards
                        // it holds only this call.
                        callList.clear();
                        Call<BaseEntity<Object>> entityCall = ParkApi.parkPay(callBack, 2, payRequestBean);
                        callList.add(entityCall);
                    } else {
                        MyToast.showShortToast(getResources().getString(
                                R.string.no_network_warn));
                    }
                }

                break;
            case R.id.weixin_rl:
                // The row only checks the box when it is not yet checked. Checking it fires the
                // listener, which sets payThod to the same value again.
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
                // This case has no break and falls into default, which only breaks.
                if (!credit_checkbox.isChecked()) {
                    payThod = 2;
                    credit_checkbox.setChecked(true);
                }
            default:
                break;
        }
    }


    /**
     * Given to ParkCouponPopupwindow as its callback. what 1 carries the chosen coupon index in
     * arg1; what 2 clears the coupon and restores the full fee.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // checkPosition is saved before the coupon is read, so a later pay click sends
                    // this coupon's id.
                    checkPosition = msg.arg1;
                    ParkCouponBean parkCouponBean = payDetailBean.getCoupon_list().get(checkPosition);
                    updateView(parkCouponBean);
                    break;
                case 2:
                    checkPosition = -1;
                    park_coupon_tv.setText("");
                    pay_wait_tv.setText(getResources().getString(R.string.rmb) + " "
                            + DoubleUtil.convert2dot(payDetailBean.getOverdue_fee()));
                    pay_coupon_tv.setText("-" + getResources().getString(R.string.rmb) + "0.00");
                    pay_sure_tv.setText(DoubleUtil.convert2dot(payDetailBean.getOverdue_fee()));
                    // The amount to pay is read back from the text just set. The value shown is
                    // the one passed to setViewState, so it must parse as a double.
                    double sureFee2 = Double.valueOf(pay_sure_tv.getText().toString());
                    setViewState(sureFee2, Double.valueOf(payDetailBean.getPay_types().getCurrent_credit2()));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Works out the coupon saving and the final amount from overdue_fee, shows both, then calls
     * setViewState with the final amount and the credit balance.
     */
    private void updateView(ParkCouponBean parkCouponBean) {
        double overdue_fee = Double.valueOf(payDetailBean.getOverdue_fee());
        // back_type "0" is a fixed-amount coupon; any other value is handled as a discount, where
        // discount 8 means 80 percent of the fee.
        if(parkCouponBean.getBack_type().equals("0")){
            // A deduction larger than the fee is capped. With a fee of 10, a deduct of 12 shows a
            // saving of 10 and 0.00 to pay, while a deduct of 3 shows a saving of 3 and 7 to pay.
            if(Double.valueOf(parkCouponBean.getDeduct())>overdue_fee){
                pay_sure_tv.setText("0.00");
                pay_coupon_tv.setText("-"+getResources().getString(R.string.rmb)+ DoubleUtil.convert2dot(overdue_fee));
            }else{
                pay_coupon_tv.setText("-"+getResources().getString(R.string.rmb)+DoubleUtil.convert2dot(parkCouponBean.getDeduct()));
                pay_sure_tv.setText(String.valueOf(DoubleUtil.convert2dot(overdue_fee-Double.valueOf(parkCouponBean.getDeduct()))));
            }
            park_coupon_tv.setText(parkCouponBean.getDeduct()+"\u62b5\u7528\u5238");
        }else {
            // The discount is scaled by 0.1. With discount 8 and a fee of 10, the saving is (1 -
            // 0.8) * 10 = 2 and the amount to pay is 10 * 0.8 = 8, before DoubleUtil formatting.
            double discount = Double.valueOf(parkCouponBean.getDiscount());
            park_coupon_tv.setText(DoubleUtil.convert1dot(discount)+"\u6298 \u6298\u6263\u5238");
            pay_coupon_tv.setText("-"+getResources().getString(R.string.rmb)+
                    DoubleUtil.convert2dot((1-discount * 0.1)*overdue_fee));
            pay_sure_tv.setText(String.valueOf(DoubleUtil.convert2dot(overdue_fee*discount * 0.1)));
        }

        // Reading the final amount back from the view means the choice below uses the same value
        // the user sees.
        double sureFee = Double.valueOf(pay_sure_tv.getText().toString());
        setViewState(sureFee, Double.valueOf(payDetailBean.getPay_types().getCurrent_credit2()));
    }


    /**
     * Resets the payment choice for a new final amount. Nothing left to pay selects credit (2)
     * with every checkbox hidden and every row disabled. If the amount is above the credit
     * balance, alipay and WeChat are shown and credit is hidden. Otherwise all three are offered.
     * Both non-zero cases uncheck everything and set payThod to -1, so the user must choose again.
     */
    private void setViewState(double surePayFee, double credite) {
        // An exact compare with 0 only matches when the parsed text is exactly zero, such as the
        // "0.00" set for a capped deduction.
        if (surePayFee == 0) {
            payThod = 2;
            for (int i = 0; i < arrayCheckBox.length; i++) {
                arrayCheckBox[i].setVisibility(View.GONE);
                arrayRelativeLayout[i].setEnabled(false);
            }
        } else if (surePayFee > credite) {
            payThod = -1;
            for (int i = 0; i < arrayCheckBox.length; i++) {
                arrayCheckBox[i].setVisibility(View.VISIBLE);
                arrayCheckBox[i].setChecked(false);
                arrayRelativeLayout[i].setEnabled(true);
            }
            // Index 2 is credit, as the array order in initUI sets.
            arrayCheckBox[2].setVisibility(View.GONE);
            arrayRelativeLayout[2].setEnabled(false);
        } else {
            payThod = -1;
            for (int i = 0; i < arrayCheckBox.length; i++) {
                arrayCheckBox[i].setVisibility(View.VISIBLE);
                arrayCheckBox[i].setChecked(false);
                arrayRelativeLayout[i].setEnabled(true);
            }
        }
    }

    /**
     * Shared callback for every request here. The flag passed when the call was made decides how
     * the returned object is cast and used.
     */
    private OtherCallBack callBack = new OtherCallBack() {
        @Override
        public void onSuccess(int flag, Object object) {
            // The wait dialog is hidden for every reply, including flag 4, which may arrive while
            // the flag-1 request is still running.
            DialogUtil.hideHubWaitDialog();
            switch (flag) {
                case 1:
                    payDetailBean = (PayDetailBean) object;
                    if (payDetailBean != null) {
                        setViewValue();
                    }
                    break;
                case 2:
                    parkPayBackBean = (ParkPayBackBean) object;
                    if (parkPayBackBean != null) {
                        // What follows the pay reply depends on the method chosen when the pay
                        // button was pressed: alipay starts its SDK, WeChat sends a pay request,
                        // and any other method (credit, or the forced 2 when nothing is due)
                        // counts as paid at once and leaves for VisitorInvitationActivity.
                        if (payThod == 0) {
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    // 构造PayTask 对象
                                    PayTask alipay = new PayTask((Activity) context);
                                    // 调用支付接口，获取支付结果
                                    String result = alipay.pay(parkPayBackBean.getAlipayparams(), true);

                                    Intent intent = new Intent();
                                    intent.setAction(ALI_PAY);
                                    intent.putExtra("result", result);
                                    LocalBroadcastManager.getInstance(InvitationPayActivity.this).sendBroadcast(intent);

                                }
                            };

                            // PayTask.pay blocks until the user leaves the payment UI, so it runs
                            // on a new thread. Its result string is handed back through a local
                            // broadcast, whose receiver runs on the main thread.
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else if (payThod == 1) {

                            // WeChat pay is started only if the app is installed and supports
                            // payment; otherwise an info dialog is shown and no request is sent.
                            if (WXHelper.isWXAppInstalled()) {
                                if (WXHelper.checkWXPaySupport()) {
                                    WXHelper.sendPayReq(parkPayBackBean.getWechatparams());
                                } else {
                                    DialogUtil.showInfoDialog(context, "\u63d0\u793a", "\u62b1\u6b49\uff0c\u60a8\u7684\u5fae\u4fe1\u4e0d\u652f\u6301\u652f\u4ed8\u529f\u80fd\uff0c\u8bf7\u5148\u5347\u7ea7");
                                }
                            } else {
                                DialogUtil.showInfoDialog(context, "\u63d0\u793a", "\u60a8\u5c1a\u672a\u5b89\u88c5\u5fae\u4fe1,\u8bf7\u5148\u5b89\u88c5\u5fae\u4fe1");
                            }
                        } else {
                            MyToast.showShortToast("\u5df2\u6210\u529f\u652f\u4ed8");
                            Intent intentin = new Intent(context, VisitorInvitationActivity.class);
                            startActivity(intentin);
                            finish();
                        }
                    }
                    break;
                // The completion reply (flag 3) ends the flow with the same success toast and
                // navigation as the credit path.
                case 3:
                    MyToast.showShortToast("\u5df2\u6210\u529f\u652f\u4ed8");
                    Intent intentin = new Intent(context, VisitorInvitationActivity.class);
                    startActivity(intentin);
                    finish();
                    break;
                case 4:
                    // The charge rules are stored in a static field on the application class,
                    // where other screens can read them; this screen does not use them itself.
                    NeighbourApplication.parkRulesBean = (ParkRulesBean) object;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFail(int flag, Object msg) {
            DialogUtil.hideHubWaitDialog();
            MyToast.showShortToast((String) msg);
            finish();
        }
    };

    /**
     * Registered in onCreate and removed in onDestroy. Both branches build the completion request
     * from payThod and payDetailBean, so they expect payThod to be unchanged since the pay button
     * was pressed.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case WECHEAT_PAY:
                    // For WeChat, an int extra "result" of 1 counts as success and sends the
                    // completion call (flag 3). Any other value shows a status dialog.
                    if (intent.getExtras().getInt("result") == 1) {
                        ParkPayRequestBean payRequestBean = new ParkPayRequestBean();
                        payRequestBean.setPay_type(payType[payThod]);
                        payRequestBean.setPaylog_id(payDetailBean.getPaylog_id());
                        Call<BaseEntity<ParkPayBackBean>> call = ParkApi.parkComplete(callBack, 3, payRequestBean);
                        callList.add(call);
                    } else {
                        DialogUtil.showInfoDialog(InvitationPayActivity.this, "\u652f\u4ed8\u72b6\u6001", "\u652f\u4ed8\u5df2\u53d6\u6d88");
                    }

                    break;
                case ALI_PAY:
                    // 解析支付宝返回的状态
                    int ret = parsePayResult(intent.getExtras().getString("result"));
                    // 6001 and 9000 are the only resultStatus values handled specially: 6001 shows
                    // one status dialog, 9000 sends the completion call, and every other value
                    // shows a different status dialog.
                    if (ret == 6001) {
                        DialogUtil.showInfoDialog(InvitationPayActivity.this, "\u652f\u4ed8\u72b6\u6001", "\u652f\u4ed8\u5df2\u53d6\u6d88");
                    } else if (ret == 9000) {  //完成支付请求
                        ParkPayRequestBean payRequestBean = new ParkPayRequestBean();
                        payRequestBean.setPay_type(payType[payThod]);
                        payRequestBean.setPaylog_id(payDetailBean.getPaylog_id());
                        Call<BaseEntity<ParkPayBackBean>> call = ParkApi.parkComplete(callBack, 3, payRequestBean);
                        callList.add(call);
                    } else {  //支付失败
                        DialogUtil.showInfoDialog(InvitationPayActivity.this, "\u652f\u4ed8\u72b6\u6001", "\u652f\u4ed8\u5931\u8d25,\u8bf7\u91cd\u65b0\u5c1d\u8bd5");
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 返回支付结果
     *
     * @param result
     */
    private static int parsePayResult(String result) {
        String ret = "";
        // Pulls resultStatus out of the Alipay result string by removing braces and splitting on
        // ';'. For example "resultStatus={9000};memo={};result={}" becomes
        // "resultStatus=9000;memo=;result=", and the text after the first '=' of the resultStatus
        // entry gives "9000".
        String[] result_params = result.replace("{", "").replace("}", "").split(";");
        for (int i = 0; i < result_params.length; i++) {
            if (result_params[i].startsWith("resultStatus=")) {
                ret = result_params[i].substring(result_params[i].indexOf("=") + 1);
            }
            if (result_params[i].startsWith("memo=")) {
                String memo = result_params[i].substring(result_params[i].indexOf("=") + 1);
            }
        }

        // If no entry starts with "resultStatus=", ret stays empty, and Integer.parseInt throws
        // NumberFormatException.
        return Integer.parseInt(ret);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate, so broadcasts stop reaching this
        // destroyed activity.
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        }
    }
}
