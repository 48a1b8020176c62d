/*
 * Bottom sheet where the user picks Alipay, WeChat or a credit option and pays for a car by plate.
 * The three checkboxes and their rows keep payType in step. The confirm button sends a
 * PayCarSubmitRequest built from the chosen method, the plate and a coupon id received as a sticky
 * event. PayCarMoneyLogic answers in showPayInfo, which posts the order number and then launches
 * the Alipay or WeChat SDK according to payType. EventBus is registered in initView, and the
 * sticky coupon and pay-info events can only arrive after that. onDestroy clears two of those
 * sticky events.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.PayCarSubmitRequest;
import com.alvarel.idoru.model.bean.PayResponse;
import com.alvarel.idoru.model.bean.PayResult;
import com.alvarel.idoru.model.bean.PropertyCreateOrderRequest;
import com.alvarel.idoru.model.bean.event.PayForPropertyEvent;
import com.alvarel.idoru.presenter.PayCarMoneyLogic;
import com.alvarel.idoru.presenter.view.CarWaitListView;
import com.alvarel.idoru.ui.activity.PayCarMoneyResultActivity;
import com.alvarel.idoru.ui.fragment.base.BaseBottomSheetFrag;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.idoru.wxapi.WXHelper;
import com.socks.library.KLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayFragment extends BaseBottomSheetFrag implements CarWaitListView.PayInfoView {

    /**
     * Keys into payType; initView uses the literal values 3, 1 and 2 for WEIXIN, ALI and CREDIT.
     */
    private static final int ALI = 1;
    private static final int CREDIT = 2;
    private static final int WEIXIN = 3;

    @BindView(R.id.credit_checkbox)
    CheckBox creditCheckbox;
    @BindView(R.id.credit_rl)
    ConstraintLayout creditRl;
    @BindView(R.id.weixin_checkbox)
    CheckBox weixinCheckbox;
    @BindView(R.id.weixin_cl)
    ConstraintLayout weixinRl;

    @BindView(R.id.zhifubao_checkbox)
    CheckBox zhifubaoCheckbox;
    @BindView(R.id.zhifubao_rl)
    ConstraintLayout zhifubaoRl;
    @BindView(R.id.tv_send_save)
    TextView tvSendSave;

    // 储存支付状态
    SparseArray<Boolean> payType = new SparseArray<>();


    Unbinder unbinder;
    PayCarMoneyLogic mPresenter;

    private PayResponse.ResultBean payResponse;

    /**
     * Holds the running Alipay call so onDestroy can dispose it.
     */
    private Disposable payDisposable;

    PropertyCreateOrderRequest request;

    /**
     * Sent as the plate on submit; only the one-argument constructor sets it, otherwise it stays
     * null.
     */
    private String licensePlate;

    public PayFragment() {
    }

    public PayFragment(String licensePlate) {
        super();
        this.licensePlate = licensePlate;

    }

    @Override
    public void initView() {
        // Binding must come first: the checkbox listeners and tvSendSave are not attached or set
        // until it runs.
        unbinder = ButterKnife.bind(this, rootView);
        payType.put(3, true);
        payType.put(1, false);
        payType.put(2, false);

        mPresenter = new PayCarMoneyLogic();
        mPresenter.setPayInfoView(this);
        tvSendSave.setText("确认支付");
        // Fires setOnCheckedChanged, which unchecks the other two boxes and rewrites payType to
        // match WeChat as the default.
        weixinCheckbox.setChecked(true);
        // Registering delivers any sticky coupon, pay-info and order-request events that were
        // already posted, right away.
        EventBus.getDefault().register(this);

    }

    /**
     * Keeps the three boxes mutually exclusive. The method used on submit comes from payType,
     * which both this method and the row clicks in pay update.
     */
    @OnCheckedChanged({R.id.zhifubao_checkbox, R.id.weixin_checkbox, R.id.credit_checkbox})
    public void setOnCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        switch (checkBox.getId()) {
            case R.id.zhifubao_checkbox:
                if (isChecked) {
                    weixinCheckbox.setChecked(false);
                    creditCheckbox.setChecked(false);
                }
                break;
            case R.id.weixin_checkbox:
                if (isChecked) {
                    zhifubaoCheckbox.setChecked(false);
                    creditCheckbox.setChecked(false);
                }
                break;
            case R.id.credit_checkbox:
                if (isChecked) {
                    weixinCheckbox.setChecked(false);
                    zhifubaoCheckbox.setChecked(false);
                }
                break;
            default:
                break;
        }
        // Written after every change, including the unchecks caused by the calls above, so payType
        // ends up mirroring the three boxes.
        payType.put(ALI, zhifubaoCheckbox.isChecked());
        payType.put(WEIXIN, weixinCheckbox.isChecked());
        payType.put(CREDIT, creditCheckbox.isChecked());
    }

    @OnClick({R.id.zhifubao_rl, R.id.weixin_cl, R.id.credit_rl, R.id.tv_send_save})
    public void pay(View v) {
        switch (v.getId()) {
            case R.id.zhifubao_rl:
                // A row tap only ever checks its box and never unchecks it, so tapping a row
                // cannot leave no method selected.
                if (!zhifubaoCheckbox.isChecked())
                    zhifubaoCheckbox.setChecked(true);
                payType.put(ALI, zhifubaoCheckbox.isChecked());
                payType.put(WEIXIN, false);
                payType.put(CREDIT, false);
                break;
            case R.id.weixin_cl:
                if (!weixinCheckbox.isChecked()) weixinCheckbox.setChecked(true);
                payType.put(WEIXIN, weixinCheckbox.isChecked());
                payType.put(ALI, false);
                payType.put(CREDIT, false);
                break;
            case R.id.credit_rl:
                if (!creditCheckbox.isChecked()) creditCheckbox.setChecked(true);
                payType.put(CREDIT, creditCheckbox.isChecked());
                payType.put(WEIXIN, false);
                payType.put(ALI, false);
                break;
            case R.id.tv_send_save:
                // Checked in order Alipay, then WeChat. When neither is selected, as with the
                // credit option, no request is sent and only a toast shows.
                if (payType.get(ALI)) {
                    PayCarSubmitRequest payCarSubmitRequest = new PayCarSubmitRequest();
                    payCarSubmitRequest.setCoupon_data_id(coupon_id);
                    payCarSubmitRequest.setPay_type("alipay");
                    payCarSubmitRequest.setLicense_plate(licensePlate);
                    mPresenter.payCar(payCarSubmitRequest);
                } else if (payType.get(WEIXIN)) {
                    PayCarSubmitRequest payCarSubmitRequest = new PayCarSubmitRequest();
                    payCarSubmitRequest.setCoupon_data_id(coupon_id);
                    payCarSubmitRequest.setPay_type("wechat");
                    payCarSubmitRequest.setLicense_plate(licensePlate);
                    mPresenter.payCar(payCarSubmitRequest);
                } else {
                    MyToast.showShortToast("暂未开通余额支付");
                }

            default:
        }
    }

    @Subscribe(sticky = true)
    public void receivedPayInfo(PayResponse.ResultBean payResponse) {
        this.payResponse = payResponse;
    }

    /**
     * Stays 0 until a SendCheckedCouponId2PayFragmentEvent arrives; it is read when the confirm
     * button builds the request.
     */
    int coupon_id = 0;

    @Subscribe(sticky = true)
    public void receivedSendCheckedCouponId2PayFragmentEvent(PayCarMoneyFragment
                                                                     .SendCheckedCouponId2PayFragmentEvent
                syncDoorAuthDetailEvent) {

        coupon_id = syncDoorAuthDetailEvent.getCoupon_id();

    }

    @Override
    public void showPayInfo(PayResponse.ResultBean payResponse) {

        // The order number is posted sticky before either SDK starts, so a later screen can read
        // it whichever payment path runs.
        EventBus.getDefault().postSticky(new OrderNumberEvent(payResponse.getOrdernumber()));
        // payType is read as it stands when this reply arrives, not as it was on submit.
        if (payType.get(ALI)) {
            // payV2 blocks until Alipay returns, so it runs on an io thread and its result map is
            // handled on the main thread.
            payDisposable = Observable.fromCallable(() -> {
                        KLog.d("唤起支付宝支付");
                        String orderInfo = payResponse.getAlipay_sdk();   // 订单信息
                        KLog.d("参数" + orderInfo);
                        PayTask alipay = new PayTask(getActivity());
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        KLog.d("result" + result.toString());
                        return result;
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Map<String, String> result1) -> {
                        // The fragment may have been detached while Alipay was open, and then
                        // there is no host activity to redirect from or finish.
                        if (getActivity() == null) return;
                        /**
                         * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                         */
                        PayResult payResult = new PayResult(result1);
                        payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为“9000”则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // On success the result screen opens and the host activity finishes,
                            // so back does not return to this sheet.
                            IntentUtil.redirectActivity(mContext, PayCarMoneyResultActivity.class);
                            getActivity().finish();
                            Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }, throwable -> MyToast.showShortToast("支付失败"));

        } else if (payType.get(WEIXIN)) {
            // Nothing is sent unless WeChat is installed and supports pay, and each failed check
            // shows its own dialog. This method ends once the request is sent and does not handle
            // the outcome.
            if (WXHelper.isWXAppInstalled()) {
                if (WXHelper.checkWXPaySupport()) {
                    WXHelper.sendPayReq(payResponse);
                    EventBus.getDefault().postSticky(new
                            PayForPropertyEvent(2));
                } else {
                    DialogUtil.showInfoDialog(mContext, "提示", "抱歉，您的微信不支持支付功能，请先升级");
                }
            } else {
                DialogUtil.showInfoDialog(mContext, "提示", "您尚未安装微信,请先安装微信");

            }

        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_pay;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing keeps the Alipay result callback from running after the fragment is gone.
        if (payDisposable != null) payDisposable.dispose();
        EventBus.getDefault().unregister(this);
        // Removed so a later PayFragment does not pick up this payment's pay info or coupon.
        EventBus.getDefault().removeStickyEvent(PayResponse.ResultBean.class);
        EventBus.getDefault().removeStickyEvent(PayCarMoneyFragment
                .SendCheckedCouponId2PayFragmentEvent.class);

    }


    @Override
    public void onFailure(String msgStr) {
        MyToast.showShortToast(msgStr);
    }

    /**
     * Immutable carrier for the order number that showPayInfo posts as a sticky event.
     */
    public static class OrderNumberEvent {
        private final String ordernumber;

        public String getOrdernumber() {
            return ordernumber;
        }

        public OrderNumberEvent(String ordernumber) {
            this.ordernumber = ordernumber;
        }
    }


    /**
     * Keeps the latest sticky PropertyCreateOrderRequest, delivered once this fragment is
     * registered.
     */
    @Subscribe(sticky = true)
    public void onReceivedPropertyPayRequest(PropertyCreateOrderRequest request) {
        this.request = request;
    }
}
