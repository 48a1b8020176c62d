/*
 * Bottom-sheet payment picker for a property order, offering the same Alipay, WeChat and balance
 * choices as the product payment screen. The order request arrives as a sticky
 * PropertyCreateOrderRequest when initView registers with EventBus. The confirm button sets the
 * request's pay type and hands it to PropertyPaymentLogic.createOrder. The reply comes back in
 * showPayInfo, which publishes the order number as a sticky OrderNumberEvent and then starts
 * Alipay on a background thread or sends the WeChat request through WXHelper. Errors from the
 * presenter arrive in onFailure and show as a toast.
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
import com.alvarel.idoru.model.bean.PayResponse;
import com.alvarel.idoru.model.bean.PayResult;
import com.alvarel.idoru.model.bean.PropertyCreateOrderRequest;
import com.alvarel.idoru.model.bean.event.PayForPropertyEvent;
import com.alvarel.idoru.presenter.PropertyPaymentLogic;
import com.alvarel.idoru.presenter.view.CarWaitListView;
import com.alvarel.idoru.ui.activity.PayResultForPropertyOrderActivity;
import com.alvarel.idoru.ui.fragment.base.BaseBottomSheetFrag;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.idoru.wxapi.WXHelper;
import com.socks.library.KLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayFragmentForProperty extends BaseBottomSheetFrag implements CarWaitListView.PayInfoView {
    @BindView(R.id.zhifubao_rl)
    ConstraintLayout zhifubaoRl;
    @BindView(R.id.weixin_cl)
    ConstraintLayout weixinRl;
    @BindView(R.id.credit_rl)
    ConstraintLayout creditRl;
    @BindView(R.id.zhifubao_checkbox)
    CheckBox zhifubaoCheckbox;
    @BindView(R.id.weixin_checkbox)
    CheckBox weixinCheckbox;
    @BindView(R.id.credit_checkbox)
    CheckBox creditCheckbox;
    @BindView(R.id.tv_send_save)
    TextView tvSendSave;
    /**
     * Selection flags for ALI, CREDIT and WEIXIN. initView stores all three keys, so the Boolean
     * unboxing in pay and showPayInfo never meets a missing entry.
     */
    SparseArray<Boolean> payType = new SparseArray<>();
    private static final int ALI = 1;
    private static final int CREDIT = 2;
    private static final int WEIXIN = 3;
    PropertyPaymentLogic propertyPaymentLogic;
    Unbinder unbinder;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_pay;
    }

    /**
     * Stays null until the sticky request event is delivered. The fragment takes the posted object
     * whole instead of building its own.
     */
    PropertyCreateOrderRequest request;

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this, rootView);
        payType.put(WEIXIN, true);
        payType.put(ALI, false);
        payType.put(CREDIT, false);
        propertyPaymentLogic = new PropertyPaymentLogic();
        propertyPaymentLogic.setPayInfoView(this);
        tvSendSave.setText("确认支付");
        // The binding has already attached the listeners, so this call runs setOnCheckedChanged,
        // which rebuilds payType from the boxes.
        weixinCheckbox.setChecked(true);
        // Registering hands over any waiting PropertyCreateOrderRequest at once, through
        // onReceivedPropertyPayRequest.
        EventBus.getDefault().register(this);
    }

    @OnCheckedChanged({R.id.credit_checkbox, R.id.weixin_checkbox, R.id.zhifubao_checkbox})
    public void setOnCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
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
        }
        // Reads the boxes after any nested setChecked calls above have finished, so these last
        // writes reflect the final states.
        payType.put(ALI, zhifubaoCheckbox.isChecked());
        payType.put(WEIXIN, weixinCheckbox.isChecked());
        payType.put(CREDIT, creditCheckbox.isChecked());
    }

    @OnClick({R.id.zhifubao_rl, R.id.weixin_cl, R.id.credit_rl, R.id.tv_send_save})
    public void pay(View view) {
        switch (view.getId()) {
            case R.id.zhifubao_rl:
                if (!zhifubaoCheckbox.isChecked()) {
                    zhifubaoCheckbox.setChecked(true);
                }
                payType.put(ALI, zhifubaoCheckbox.isChecked());
                payType.put(WEIXIN, false);
                payType.put(CREDIT, false);
                break;
            case R.id.weixin_cl:

                if (!weixinCheckbox.isChecked()) {
                    weixinCheckbox.setChecked(true);
                }
                payType.put(WEIXIN, weixinCheckbox.isChecked());
                payType.put(ALI, false);
                payType.put(CREDIT, false);
                break;
            case R.id.credit_rl:
                if (!creditCheckbox.isChecked()) {
                    creditCheckbox.setChecked(true);
                }
                payType.put(CREDIT, creditCheckbox.isChecked());
                payType.put(WEIXIN, false);
                payType.put(ALI, false);
                break;
            case R.id.tv_send_save:
                if (payType.get(ALI)) {
                    request.setPay_type("alipay");
                    // The presenter answers through showPayInfo or onFailure.
                    propertyPaymentLogic.createOrder(request);
                } else if (payType.get(WEIXIN)) {
                    request.setPay_type("wechat");
                    propertyPaymentLogic.createOrder(request);
                } else {
                    MyToast.showShortToast("暂未开通余额支付");
                }
                break;
        }
    }

    /**
     * Immutable carrier for the order number returned with the pay info. It is posted sticky, so a
     * screen opened later can still read it.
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

    @Override
    public void showPayInfo(PayResponse.ResultBean resultBean) {
        // Posted before either branch, so the order number is published even when WeChat turns out
        // to be missing and no payment starts.
        EventBus.getDefault().postSticky(new OrderNumberEvent(resultBean.getOrdernumber()));
        if (payType.get(ALI)) {
            // payV2 blocks for the whole Alipay flow, so it runs on the io scheduler. The
            // subscription is not kept, so the result can arrive after the fragment has been
            // detached.
            Observable.fromCallable(() -> {
                KLog.d("唤起支付宝支付");
                String param = resultBean.getAlipay_sdk();
                KLog.d("参数" + param);
                PayTask aliPay = new PayTask(getActivity());
                Map<String, String> result = aliPay.payV2(param, true);
                KLog.d("result" + result.toString());
                return result;
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(map -> {
                        // getActivity returns null once the fragment is detached. Returning here
                        // keeps finish and the toasts from running without an activity.
                        if (getActivity() == null) {
                            return;
                        }
                        PayResult payResult = new PayResult(map);
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                        if (TextUtils.equals(resultStatus, "9000")) {
                            IntentUtil.redirectActivity(mContext,PayResultForPropertyOrderActivity.class);
                            getActivity().finish();
                            Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }, throwable -> MyToast.showShortToast("支付失败"));
        } else if (payType.get(WEIXIN)) {
            if (WXHelper.isWXAppInstalled()) {
                if (WXHelper.checkWXPaySupport()) {
                    WXHelper.sendPayReq(resultBean);
                    // Sticky so a subscriber that registers after the WeChat round trip still
                    // receives it. The value 3 differs from the 1 the product screen posts.
                    EventBus.getDefault().postSticky(new PayForPropertyEvent(3));
                } else {
                    DialogUtil.showInfoDialog(mContext, "提示", "抱歉，您的微信不支持支付功能，请先升级");
                }
            } else {
                DialogUtil.showInfoDialog(mContext, "提示", "您尚未安装微信,请先安装微信");
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes the stored request so the next sheet does not pick up this order's request.
        EventBus.getDefault().removeStickyEvent(PropertyCreateOrderRequest.class);
    }

    @Override
    public void onFailure(String msg) {
        MyToast.showShortToast(msg);
    }

    @Subscribe(sticky = true)
    public void onReceivedPropertyPayRequest(PropertyCreateOrderRequest request) {
        this.request = request;
    }

}
