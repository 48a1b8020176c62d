/*
 * Lets the user pick Alipay, WeChat or balance for a shop order and then starts the payment.
 * initView makes WeChat the default, builds the pay request and registers for a sticky
 * order-number event that fills it in. Row taps and checkbox changes keep the checkboxes and the
 * payType map in step. The confirm button sends the request to ShopLogic only for Alipay or
 * WeChat. ShopLogic answers through getPayInfoSuccess or onFailure, and on success the returned
 * data goes to the Alipay SDK on a background thread or to WXHelper.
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
import com.alvarel.idoru.model.bean.OrderSnEvent;
import com.alvarel.idoru.model.bean.PayInfoRequest;
import com.alvarel.idoru.model.bean.PayResponse;
import com.alvarel.idoru.model.bean.PayResult;
import com.alvarel.idoru.model.bean.event.PayForPropertyEvent;
import com.alvarel.idoru.presenter.ShopLogic;
import com.alvarel.idoru.presenter.view.IPayView;
import com.alvarel.idoru.ui.activity.PayResultForShopOrderActivity;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.idoru.wxapi.WXHelper;
import com.socks.library.KLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主要为商品提供支付
 */
public class PayFragmentForProduct extends BaseFragment implements IPayView {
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
     * Selection flags keyed by ALI, CREDIT and WEIXIN. initView stores all three keys, so the
     * Boolean unboxing in pay and getPayInfoSuccess never meets a missing entry.
     */
    SparseArray<Boolean> payType = new SparseArray<>();
    private static final int ALI = 1;
    private static final int CREDIT = 2;
    private static final int WEIXIN = 3;
    ShopLogic shopLogic;
    Unbinder unbinder;
    /**
     * Holds the Alipay subscription. onDestroy clears it, so a payment result that arrives after
     * the fragment is gone is not delivered.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Copies the shop order number into the pending request. Because delivery is sticky, an event
     * posted before this fragment registered still arrives.
     */
    @Subscribe(sticky = true)
    public void onReceivedOrderSn(OrderSnEvent orderSnEvent) {
        request.setOrder_sn(orderSnEvent.getOrder_sn());
    }

    /**
     * Created in initView with setApisoure("1"). pay_type is filled on confirm, and order_sn comes
     * from the sticky event.
     */
    PayInfoRequest request;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_pay_product;
    }

    public void initView() {
        unbinder = ButterKnife.bind(this, rootView);
        // WeChat is the default choice, matching the checkbox checked below.
        payType.put(WEIXIN, true);
        payType.put(ALI, false);
        payType.put(CREDIT, false);
        request = new PayInfoRequest();
        request.setApisoure("1");
        shopLogic = new ShopLogic();
        shopLogic.setPayView(this);
        tvSendSave.setText("确认支付");
        // The binding has already attached the checked listener, so this call runs
        // setOnCheckedChanged, which writes WEIXIN true again and clears the other two boxes.
        weixinCheckbox.setChecked(true);
        // This comes after request is created because any waiting sticky OrderSnEvent is handed
        // over during this call, and its handler writes into request.
        EventBus.getDefault().register(this);
    }

    /**
     * Keeps the three checkboxes mutually exclusive. Checking one clears the other two. Unchecking
     * never touches the others, so all three can end up unchecked. This listener only changes the
     * boxes; each box also writes its own payType entry, so a direct tap keeps payType in step.
     */
    @OnCheckedChanged({R.id.credit_checkbox, R.id.weixin_checkbox, R.id.zhifubao_checkbox})
    public void setOnCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.zhifubao_checkbox:
                payType.put(ALI, isChecked);
                // Setting the others to false calls back into this method with isChecked false,
                // which only clears that entry, so there is no recursion.
                if (isChecked) {
                    weixinCheckbox.setChecked(false);
                    creditCheckbox.setChecked(false);
                }
                break;

            case R.id.weixin_checkbox:
                payType.put(WEIXIN, isChecked);
                if (isChecked) {
                    zhifubaoCheckbox.setChecked(false);
                    creditCheckbox.setChecked(false);
                }
                break;
            case R.id.credit_checkbox:
                payType.put(CREDIT, isChecked);
                if (isChecked) {
                    weixinCheckbox.setChecked(false);
                    zhifubaoCheckbox.setChecked(false);
                }
                break;
        }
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
                // Alipay is tested first, then WeChat. A credit choice, or no choice at all,
                // reaches the toast saying balance payment is not yet available, and no request is
                // sent.
                if (payType.get(ALI)) {
                    request.setPay_type("alipay");
                    // The reply arrives later in getPayInfoSuccess or onFailure.
                    shopLogic.getPayInfoData(request);
                } else if (payType.get(WEIXIN)) {
                    request.setPay_type("wechat");
                    shopLogic.getPayInfoData(request);
                } else {
                    MyToast.showShortToast("暂未开通余额支付");
                }
                break;
        }
    }


    @Override
    protected void onInitView() {
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the pending Alipay subscription so its callback cannot act on a destroyed
        // fragment.
        disposables.clear();
        EventBus.getDefault().unregister(this);
        // Drops the stored order number so a later instance does not start with this order's
        // number.
        EventBus.getDefault().removeStickyEvent(OrderSnEvent.class);
    }

    @Override
    public void onFailure(String msg) {
        // Shows the error text that ShopLogic passed back.
        MyToast.showShortToast(msg);
    }

    @Override
    public void getPayInfoSuccess(PayResponse.ResultBean resultBean) {

        if (payType.get(ALI)) {
            // payV2 blocks until the user leaves the Alipay flow, so it runs on the io scheduler,
            // and the result map is handled on the main thread.
            disposables.add(Observable.fromCallable(() -> {
                KLog.d("唤起支付宝支付");
                String param = resultBean.getAlipay_sdk();
                KLog.d("参数" + param);
                PayTask aliPay = new PayTask(getActivity());
                // The second argument asks the SDK to show its loading view while it works.
                Map<String, String> result = aliPay.payV2(param, true);
                KLog.d("result" + result.toString());
                return result;
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(map -> {
                        PayResult payResult = new PayResult(map);
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                        if (TextUtils.equals(resultStatus, "9000")) {
                            IntentUtil.redirectActivity(mContext,PayResultForShopOrderActivity.class);
                            getActivity().finish();
                            Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }, throwable -> Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show()));
        } else if (payType.get(WEIXIN)) {
            // Both checks must pass before sendPayReq. Otherwise an info dialog says whether
            // WeChat is missing or too old, and nothing is sent.
            if (WXHelper.isWXAppInstalled()) {
                if (WXHelper.checkWXPaySupport()) {
                    WXHelper.sendPayReq(resultBean);
                    // Posted sticky so a subscriber that registers after WeChat returns still
                    // receives it. This screen passes 1, where the property screen passes 3.
                    EventBus.getDefault().postSticky(new PayForPropertyEvent(1));
                } else {
                    DialogUtil.showInfoDialog(mContext, "提示", "抱歉，您的微信不支持支付功能，请先升级");
                }
            } else {
                DialogUtil.showInfoDialog(mContext, "提示", "您尚未安装微信,请先安装微信");
            }

        }

    }
}
