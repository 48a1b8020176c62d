/*
 * Shows the parking fee owed for one license plate and lets the user apply a coupon and pay it.
 * Registering delivers a sticky LicensePlateEvent, which sends a details request through
 * PayCarMoneyLogic. showOrderCarDetails then fills the views, records the amount due and the
 * coupon count, and builds a new pay sheet. A coupon picked in the chooser comes back as
 * SendCheckedCouponIdEvent. That event re-requests the details with or without the coupon and
 * forwards the choice to the pay sheet as a sticky event. A zero amount is submitted directly with
 * pay type "nopay"; any other amount opens the pay sheet.
 */
package com.alvarel.idoru.ui.fragment;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.CarOrderDetailsResponse;
import com.alvarel.idoru.model.bean.LicensePlateEvent;
import com.alvarel.idoru.model.bean.PayCarDetailsRequest;
import com.alvarel.idoru.model.bean.PayCarSubmitRequest;
import com.alvarel.idoru.model.bean.PayResponse;
import com.alvarel.idoru.model.bean.SendCheckedCouponIdEvent;
import com.alvarel.idoru.presenter.PayCarMoneyLogic;
import com.alvarel.idoru.presenter.view.CarWaitListView;
import com.alvarel.idoru.ui.activity.ChooseCouponActivity;
import com.alvarel.idoru.ui.activity.PayCarMoneyResultActivity;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayCarMoneyFragment extends BaseFragment implements CarWaitListView.CarDetailsView, CarWaitListView.PayInfoView {


    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.tv_enter_location)
    TextView tvEnterLocation;
    @BindView(R.id.tv_during_time)
    TextView tvDuringTime;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_rare_money)
    TextView tvRareMoney;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_send_save)
    TextView tvSendSave;
    @BindView(R.id.tv_coupon_nums)
    TextView tvCouponNums;
    /**
     * Stays null until the first details response, so tapping confirm before then does nothing.
     */
    PayFragment payFragment;
    /**
     * Amount due exactly as the server returned it; showBottomPayFragment compares it as text, not
     * as a number.
     */
    private String payMoney;
    private String licensePlate;
    /**
     * Coupon count parsed in setUI; it stays 0 until a count parses, and while it is 0 the coupon
     * chooser cannot be opened.
     */
    private int couponNUms;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_pay_money;
    }

    @Override
    protected void onInitView() {
        // This presenter is wired only to the details view; a zero-amount payment attaches the pay
        // result view to a separate presenter created for that tap.
        mPresenter = new PayCarMoneyLogic();
        ((PayCarMoneyLogic) mPresenter).setCarDetailsView(this);
        tvSendSave.setText(R.string.confirm_pay);
        // Registering delivers any pending sticky LicensePlateEvent at once, which starts the
        // first details load.
        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.tv_send_save)
    public void showBottomPayFragment() {
        // Only the exact strings "0" and "0.00" count as free; for example "0.0" or null falls
        // through to the pay sheet. A free order is submitted with the current couponId, and the
        // result arrives in showPayInfo.
        if ("0".equals(payMoney) || "0.00".equals(payMoney)) {//支付接口
            PayCarMoneyLogic payCarMoneyLogic = new PayCarMoneyLogic();
            payCarMoneyLogic.setPayInfoView(this);
            PayCarSubmitRequest payCarSubmitRequest = new PayCarSubmitRequest();
            payCarSubmitRequest.setCoupon_data_id(couponId);
            payCarSubmitRequest.setPay_type("nopay");
            payCarSubmitRequest.setLicense_plate(licensePlate);
            payCarMoneyLogic.payCar(payCarSubmitRequest);
        } else {
            if (payFragment != null)
                payFragment.show(getFragmentManager(), "payFragment");
        }
    }

    /**
     * Set to -1 when the chooser reports no coupon, or to the chosen id; before any choice it
     * holds the int default 0.
     */
    private int couponId;

    /**
     * Tapping the coupon count, the discount line or the coupon description lands here; with no
     * coupons only a toast is shown, otherwise the chooser opens.
     */
    @OnClick({R.id.tv_coupon_nums, R.id.tv_rare_money, R.id.tv_couon_des})
    public void coupon(View view) {
        if (couponNUms == 0) {
            MyToast.showShortToast("暂无可用的优惠劵");
        } else {
            IntentUtil.redirectActivity(getContext(), ChooseCouponActivity.class);
            // Posted sticky so the chooser screen still receives the plate and current coupon if
            // it registers after this call.
            EventBus.getDefault().postSticky(new SendCarNums2CouponEvent(licensePlate, couponId));
        }
    }


    /**
     * Sticky, so a plate posted before this fragment registered is still delivered.
     */
    @Subscribe(sticky = true)
    public void getLicensePlateEvent(LicensePlateEvent licensePlateEvent) {
        PayCarDetailsRequest payCarDetailsRequest = new PayCarDetailsRequest();
        payCarDetailsRequest.setLicense_plate(licensePlateEvent.getLicense_plate());
        // Kept so later coupon changes can re-request details for the same plate.
        licensePlate = licensePlateEvent.getLicense_plate();
        ((PayCarMoneyLogic) mPresenter).getPayCarDetails(payCarDetailsRequest);
        // The wait dialog is hidden again in showOrderCarDetails or onFailure.
        DialogUtil.showHubWaitDialogGradientCancel(getContext(), "正在加载中");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing the sticky event stops a later registration from receiving this plate again.
        EventBus.getDefault().removeStickyEvent(LicensePlateEvent.class);////eventbus 黏性事件的正确处理方式
    }

    @Override
    public void onFailure(String msg) {
        // Also closes the loading dialog opened while details were fetched.
        DialogUtil.hideHubWaitDialog();
        MyToast.showLongToast(msg);
    }

    @Override
    public void showOrderCarDetails(CarOrderDetailsResponse.ResultBean resultBean) {
        DialogUtil.hideHubWaitDialog();
        // The plate from the response replaces the one taken from the event.
        licensePlate = resultBean.getLicense_plate();
        // A new pay sheet is built on every details response, including the ones that follow a
        // coupon change.
        payFragment = new PayFragment(licensePlate);
        setUI(resultBean);
    }

    @Subscribe
    public void onReceivedCheckedCouponIdEvent(SendCheckedCouponIdEvent sendCheckedCouponIdEvent) {
        // Coupon id -1 together with a null denomination means the chooser returned no coupon; the
        // discount line is hidden and the details are fetched without a coupon id.
        if (sendCheckedCouponIdEvent.getCoupon_id() == -1 && sendCheckedCouponIdEvent.getDenomination() == null) {
            tvRareMoney.setVisibility(View.GONE);
            PayCarDetailsRequest payCarDetailsRequest = new PayCarDetailsRequest();
            payCarDetailsRequest.setLicense_plate(licensePlate);
            ((PayCarMoneyLogic) mPresenter).getPayCarDetails(payCarDetailsRequest);
            couponId = -1;
            // The pay sheet must not keep paying with the coupon chosen before.
            EventBus.getDefault().postSticky(new SendCheckedCouponId2PayFragmentEvent(-1));
        } else {
            tvRareMoney.setVisibility(View.VISIBLE);
            // Shows the currency string R.string.rmb and the denomination after a minus sign; for
            // example a denomination of "5" gives "-" followed by the currency text and "5".
            tvRareMoney.setText(String.format(Locale.CHINA, "-%s%s", getString(R.string.rmb), sendCheckedCouponIdEvent.getDenomination()));
            couponId = sendCheckedCouponIdEvent.getCoupon_id();

            PayCarDetailsRequest payCarDetailsRequest = new PayCarDetailsRequest();
            payCarDetailsRequest.setLicense_plate(licensePlate);
            // The coupon id is sent as text; the discounted amount in the response reaches
            // payMoney through showOrderCarDetails and setUI.
            payCarDetailsRequest.setCoupon_data_id(String.valueOf(couponId));
            ((PayCarMoneyLogic) mPresenter).getPayCarDetails(payCarDetailsRequest);
            EventBus.getDefault().postSticky(new SendCheckedCouponId2PayFragmentEvent(sendCheckedCouponIdEvent.getCoupon_id()));
        }
    }

    /**
     * Runs on each details response; besides filling the views it updates couponNUms and payMoney,
     * which decide what the coupon and confirm taps do.
     */
    private void setUI(CarOrderDetailsResponse.ResultBean resultBean) {
        tvCarNumber.setText(resultBean.getLicense_plate());
        tvEnterLocation.setText(resultBean.getEntrance_name());
        tvDuringTime.setText(resultBean.getParking_time());
        tvTotalMoney.setText(String.format("%s%s", getString(R.string.rmb), resultBean.getParking_money()));
        tvPayMoney.setText(String.format("%s%s", getString(R.string.rmb), resultBean.getPay_amount()));
        String coupon_count = resultBean.getCoupon_count();
        // A count of "0" hides the discount line; any other count leaves its visibility as it was.
        if ("0".equals(coupon_count))
            tvRareMoney.setVisibility(View.GONE);
        try {
            couponNUms = Integer.valueOf(coupon_count);
        } catch (NumberFormatException e) {
            MyToast.showShortToast("优惠卷数量获取错误");
        }
        payMoney = resultBean.getPay_amount();
        tvCouponNums.setText(getString(R.string.raremoney, coupon_count));
    }

    @Override
    public void showPayInfo(PayResponse.ResultBean resultBean) {
        // The order number is posted sticky before the result screen opens, so a subscriber that
        // registers there still receives it.
        EventBus.getDefault().postSticky(new PayFragment.OrderNumberEvent(resultBean.getOrdernumber()));
        IntentUtil.redirectActivity(mContext, PayCarMoneyResultActivity.class);
        // Finishing the host activity ends the payment flow after a successful payment.
        getActivity().finish();
        Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Carries the plate and the current coupon id to the coupon chooser.
     */
    public static class SendCarNums2CouponEvent {
        public int getCouponId() {
            return couponId;
        }

        private final int couponId;

        public String getLicensePlate() {
            return licensePlate;
        }

        private final String licensePlate;

        public SendCarNums2CouponEvent(String licensePlate, int couponId) {
            this.licensePlate = licensePlate;
            this.couponId = couponId;
        }
    }

    /**
     * Carries the chosen coupon id, or -1 for none, to the pay sheet; it is an inner class, so
     * each instance holds a reference to this fragment.
     */
    public class SendCheckedCouponId2PayFragmentEvent {
        private final int coupon_id;

        public int getCoupon_id() {
            return coupon_id;
        }

        public SendCheckedCouponId2PayFragmentEvent(int coupon_id) {
            this.coupon_id = coupon_id;
        }
    }
}
