/*
 * Loads one invitation's details through VisitorLogic and fills the page in getDetailsSuccess. The
 * sticky invite id is stored as text and starts the load, under a wait dialog that the success or
 * failure callback closes. Only the first accepted visitor is shown. The door code becomes one
 * TextView per character plus a QR bitmap, and the plate and coupon rows appear only when that
 * visitor has them. The WeChat data is kept for the share button, and the SMS button needs the
 * invite id.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.InviterCanSendSmsClicksResponse;
import com.alvarel.idoru.model.bean.InviterDetailsResponse;
import com.alvarel.idoru.presenter.VisitorLogic;
import com.alvarel.idoru.presenter.view.IVisitorView;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.utils.QrCodeUtlis;
import com.alvarel.idoru.wxapi.WXHelper;
import com.alvarel.neighbour.utils.MyToast;
import com.google.zxing.WriterException;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Result page of a temporary invitation: the visitor's door code (digit by digit and as a QR
 * code), where and until when it is valid, the visitor's mobile, identity, plate and parking
 * coupon. The code can be sent again by SMS or shared to WeChat. The invite id comes as the
 * sticky SendInviteIdEvent; a finished invitation hides the bottom buttons.
 */
public class GenerateTempInviterCodeWithCarFragment extends BaseFragment implements IVisitorView.IVisitorDeaitlView {
    @BindView(R.id.ll_paaword)
    LinearLayout llPaswords;
    @BindView(R.id.imageView20)
    ImageView ivQrCode;
    @BindView(R.id.textView43)
    TextView tvLocation;
    @BindView(R.id.textView52)
    TextView tvCarNumber;
    @BindView(R.id.textView48)
    TextView tvEndTime;
    @BindView(R.id.textView47)
    TextView tvMobile;
    @BindView(R.id.tv_send_save)
    TextView tvSendSms;
    @BindView(R.id.textView59)
    TextView tvSf;
    @BindView(R.id.cl_bottom)
    ConstraintLayout cl_bottom;
    @BindView(R.id.textView51)
    TextView tvCouponDes;
    @BindView(R.id.textView53)
    TextView tvCouponMoney;

    private VisitorLogic logic;
    /**
     * Null until the sticky event arrives, so taps on the SMS button before then do nothing. It is
     * kept as a String because both VisitorLogic calls take the id as text.
     */
    private String inviteId;
    /** Null until the details arrive. */
    private InviterDetailsResponse.ResultBean.Wechat wechat;

    @Override
    protected int getLayoutResource() {
        return R.layout.adl_generate_temp_inviter_code;
    }

    @Override
    protected void onInitView() {
        logic = new VisitorLogic();
        logic.setiVisitorDeaitlView(this);
        rootView.findViewById(R.id.tv_send_sms).setOnClickListener(v -> {
            if (inviteId != null) {
                DialogUtil.showHubWaitDialog(getContext(), "");
                logic.sendSms2Visitor(inviteId);
            }
        });
        // Registered last: the sticky invite id is delivered at once and starts the load.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true)
    public void onReceivedSendInviteIdEvent(TempInviterFragment.SendInviteIdEvent event) {
        inviteId = String.valueOf(event.getInviteId());
        // A finished invitation still loads its details; it only loses the bottom buttons.
        if (event.isHasDone()) {
            cl_bottom.setVisibility(View.GONE);
        }
        DialogUtil.showHubWaitDialog(getContext(), "");
        logic.getInviterDetails(inviteId);
    }

    @Override
    public void getDetailsSuccess(InviterDetailsResponse response) {
        DialogUtil.hideHubWaitDialog();
        InviterDetailsResponse.ResultBean result = response.getResult();
        // Stored before anything else is read, so sharing works even when the visitor list is
        // empty and the method returns early.
        wechat = result.getWechat();
        tvLocation.setText(String.format("拜访地址：%s", result.getHouse_name()));
        tvEndTime.setText(String.format("有效期至：%s", result.getInvitee_end()));
        tvSf.setText(String.format("访客身份：%s", result.getTmp_type_name()));
        List<InviterDetailsResponse.ResultBean.AcceptBean> accept = result.getAccept();
        // With no accepted visitor, the code, mobile, plate and coupon views keep whatever the
        // layout gave them.
        if (accept == null || accept.isEmpty()) {
            return;
        }
        InviterDetailsResponse.ResultBean.AcceptBean visitor = accept.get(0);
        tvMobile.setText(String.format("访客手机：%s", visitor.getMobile()));
        showCode(visitor.getInvite_code());
        // A visitor on foot has no plate and no coupon: those rows stay hidden.
        boolean hasCar = !TextUtils.isEmpty(visitor.getLicense_plate());
        tvCarNumber.setVisibility(hasCar ? View.VISIBLE : View.GONE);
        // The text is set even when the row is hidden, since visibility alone decides what is
        // shown.
        tvCarNumber.setText(String.format("车牌号码：%s", visitor.getLicense_plate()));
        // Example: a coupon id of 0 hides both coupon rows. A non-zero id shows the description,
        // and shows the amount too only if deduct is non-empty.
        boolean hasCoupon = visitor.getCoupon_data_id() != 0;
        tvCouponDes.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        tvCouponDes.setText("已赠送停车券");
        tvCouponMoney.setVisibility(hasCoupon && !TextUtils.isEmpty(result.getDeduct()) ? View.VISIBLE : View.GONE);
        tvCouponMoney.setText(result.getDeduct());
    }

    /**
     * One text per digit of the door code, and the code as a QR image.
     */
    private void showCode(String code) {
        // Old digits are removed first, so a second load does not append to the previous code. An
        // empty code leaves the digit row empty and the QR image unchanged.
        llPaswords.removeAllViews();
        if (TextUtils.isEmpty(code)) {
            return;
        }
        // Example: the code "4821" gives four TextViews, "4", "8", "2" and "1", each 24sp with
        // 12px of padding on each side.
        for (char c : code.toCharArray()) {
            TextView digit = new TextView(getContext());
            digit.setText(String.valueOf(c));
            digit.setTextSize(24);
            digit.setPadding(12, 0, 12, 0);
            llPaswords.addView(digit);
        }
        try {
            ivQrCode.setImageBitmap(QrCodeUtlis.create2DCodeForServer(code));
        } catch (WriterException e) {
            MyToast.showShortToast("二维码生成失败");
        }
    }

    @Override
    public void postSendSmsSuccess(InviterCanSendSmsClicksResponse response) {
        DialogUtil.hideHubWaitDialog();
        MyToast.showShortToast("短信已发送");
    }

    /**
     * ButterKnife binds this to tv_send_save. The SMS button is a different view, wired by hand in
     * onInitView.
     */
    @OnClick(R.id.tv_send_save)
    public void shareWeixin() {
        // Before the details arrive, or when they carry no wechat block, sharing stops with an
        // error toast.
        if (wechat == null) {
            MyToast.showShortToast("错误代码1001 数据结构返回异常");
            return;
        }
        // The checks run in order: WeChat not installed, then too old to share. The page is sent
        // only when both pass.
        if (!WXHelper.isWXAppInstalled()) {
            DialogUtil.showInfoDialog(getContext(), "提示", "您尚未安装微信,请先安装微信");
        } else if (!WXHelper.checkWXAppSupport()) {
            DialogUtil.showInfoDialog(getContext(), "提示", "抱歉，您的微信不支持分享功能，请先升级");
        } else {
            WXHelper.sendWebPageToWX(getContext(), wechat.getTitle(), wechat.getContent(), wechat.getUrl(), true);
        }
    }

    @Override
    public void onFailure(String reason) {
        DialogUtil.hideHubWaitDialog();
        MyToast.showShortToast(reason);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing the sticky id means the next page opens on a fresh invitation rather than this
        // one.
        EventBus.getDefault().removeStickyEvent(TempInviterFragment.SendInviteIdEvent.class);
    }
}
