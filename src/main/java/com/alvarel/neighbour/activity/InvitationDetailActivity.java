/*
 * Shows one invitation, loaded by its id, and lets the inviter send it or cancel it. Every request
 * goes through the shared otherCallBack with a tag. Tag 1 stores the answer in detailBean and
 * fills the views. Tags 2 (mark as sent) and 3 (cancel) only trigger a reload, so after any action
 * the screen shows the status the server now holds. detailBean stays null until the first load
 * succeeds, and the share buttons do nothing until then.
 */
package com.alvarel.neighbour.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.wxapi.WXHelper;
import com.alvarel.neighbour.R;
import com.alvarel.neighbour.activity.base.SwipeActivity;
import com.alvarel.neighbour.callback.OtherCallBack;
import com.alvarel.neighbour.entity.invitation.CancelInvitationBean;
import com.alvarel.neighbour.entity.invitation.InvitationDetailBean;
import com.alvarel.neighbour.entity.invitation.SendSmsBean;
import com.alvarel.neighbour.http.InvitationApi;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.neighbour.utils.NetUtils;
import com.alvarel.neighbour.widget.dialog.HintDialog;
import com.bumptech.glide.Glide;

/**
 * 邀请函详情：访客信息、开门码和二维码（extra "id" 为邀请id）；可通过微信或短信发给访客，
 * 发出后标记为已发送；未使用的邀请可以取消。
 */
public class InvitationDetailActivity extends SwipeActivity implements View.OnClickListener {

    private ImageView qrcode_iv;
    private TextView door_token_tv, invitee_name_tv, visit_time_tv, house_info_tv, coupon_tv, status_tv;
    /**
     * Replaced in onCreate by the "id" extra, which is null when the extra is absent.
     */
    private String id = "";
    private InvitationDetailBean detailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityinvitationdetail);
        id = getIntent().getStringExtra("id");
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.text_title);
        right_tv = (TextView) findViewById(R.id.right_tv);
        qrcode_iv = (ImageView) findViewById(R.id.qrcode_iv);
        door_token_tv = (TextView) findViewById(R.id.door_token_tv);
        invitee_name_tv = (TextView) findViewById(R.id.invitee_name_tv);
        visit_time_tv = (TextView) findViewById(R.id.visit_time_tv);
        house_info_tv = (TextView) findViewById(R.id.house_info_tv);
        coupon_tv = (TextView) findViewById(R.id.coupon_tv);
        status_tv = (TextView) findViewById(R.id.status_tv);
        TextView share_weixin_tv = (TextView) findViewById(R.id.share_weixin_tv);
        TextView share_sms_tv = (TextView) findViewById(R.id.share_sms_tv);
        initToolBar("邀请函");
        right_tv.setText("取消邀请");
        // Hidden until setViewValue decides from the loaded status.
        right_tv.setVisibility(View.GONE);
        share_weixin_tv.setText("微信发送");
        share_sms_tv.setText("短信发送");
        right_tv.setOnClickListener(this);
        share_weixin_tv.setOnClickListener(this);
        share_sms_tv.setOnClickListener(this);
        // The invitation is fetched here and again after each action; nothing is cached between
        // loads.
        loadDetail();
    }

    private void loadDetail() {
        if (NetUtils.hasNetWorkConection(context)) {
            DialogUtil.showHubWaitDialog(context, "加载中...");
            callList.add(InvitationApi.invitationDetail(otherCallBack, 1, id));
        } else {
            MyToast.showShortToast(getResources().getString(R.string.no_network_warn));
        }
    }

    private void setViewValue() {
        Glide.with(this).load(detailBean.getQrcode_img()).into(qrcode_iv);
        door_token_tv.setText("开门码：" + detailBean.getDoor_token());
        // "1" adds " 先生" and "2" adds " 女士"; any other value, null included, adds nothing. The
        // leading space separates the title from the name.
        String gender = "1".equals(detailBean.getInvitee_gender()) ? " 先生" : "2".equals(detailBean.getInvitee_gender()) ? " 女士" : "";
        invitee_name_tv.setText("访客：" + detailBean.getInvitee_name() + gender);
        visit_time_tv.setText("到访时间：" + detailBean.getInvitee_start() + " 至 " + detailBean.getInvitee_end());
        house_info_tv.setText("被访房屋：" + detailBean.getHouse_info());
        // The coupon is optional; it is hidden when absent, so a reload also hides a coupon shown
        // earlier.
        if (detailBean.getCoupon_info() != null) {
            coupon_tv.setText("停车券：" + detailBean.getCoupon_info().getName());
            coupon_tv.setVisibility(View.VISIBLE);
        } else {
            coupon_tv.setVisibility(View.GONE);
        }
        status_tv.setText(statusText(detailBean.getStatus()));
        // Only an invitation not yet used, expired or cancelled ("1" not sent, "3" sent) can be
        // cancelled.
        right_tv.setVisibility("1".equals(detailBean.getStatus()) || "3".equals(detailBean.getStatus()) ? View.VISIBLE : View.GONE);
    }

    private static String statusText(String status) {
        // A switch on a null String throws NullPointerException, so null is mapped to "", which
        // falls to the default case and shows nothing.
        switch (status == null ? "" : status) {
            case "-1":
                return "已取消";
            case "1":
                return "未发送";
            case "2":
                return "已过期";
            case "3":
                return "已发送";
            // Both 4 and 5 are shown as used.
            case "4":
            case "5":
                return "已使用";
            default:
                return "";
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.right_tv) {
            // The lambda runs only when the user confirms; the cancel goes out under tag 3.
            HintDialog dialog = new HintDialog(context, "确定取消此次邀请吗?", () -> {
                CancelInvitationBean bean = new CancelInvitationBean();
                bean.setId(id);
                DialogUtil.showHubWaitDialog(context, "加载中...");
                callList.add(InvitationApi.cancelInvitation(otherCallBack, 3, bean));
            });
            // The dialog stays open until one of its buttons is pressed.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return;
        }
        // Sharing needs the loaded invitation.
        if (detailBean == null) {
            return;
        }
        if (v.getId() == R.id.share_weixin_tv) {
            if (!WXHelper.isWXAppInstalled()) {
                DialogUtil.showInfoDialog(context, "提示", "您尚未安装微信,请先安装微信");
                return;
            }
            // true sends to a chat; no thumbnail is passed, so the message has no picture.
            WXHelper.sendWebPageToWX(context, detailBean.getWeixin_share_title(), detailBean.getWeixin_share_content(),
                    detailBean.getWeixin_share_url(), true);
        } else {
            // "smsto:" with no number opens a compose screen where the user picks the recipient.
            // resolveActivity is null when no app can handle it, and the return then skips marking
            // the invitation as sent.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body", detailBean.getSms_content());
            if (intent.resolveActivity(getPackageManager()) == null) {
                MyToast.showShortToast("未找到短信应用");
                return;
            }
            startActivity(intent);
        }
        // Once handed to WeChat or the SMS app, the invitation counts as sent.
        SendSmsBean sendSmsBean = new SendSmsBean();
        // Reached only after WeChat or the SMS app was actually started, since the early returns
        // above skip it.
        sendSmsBean.setId(id);
        // No wait dialog is shown for tag 2; the hide call in the callback then has nothing to
        // close.
        callList.add(InvitationApi.smsSendComplete(otherCallBack, 2, sendSmsBean));
    }

    /**
     * Tag 1 loads the invitation, 2 marks it sent, 3 cancels it; 2 and 3 reload it.
     */
    private final OtherCallBack otherCallBack = new OtherCallBack() {
        @Override
        public void onSuccess(int tag, Object object) {
            DialogUtil.hideHubWaitDialog();
            if (tag == 1) {
                detailBean = (InvitationDetailBean) object;
                setViewValue();
            } else {
                if (tag == 3) {
                    MyToast.showShortToast("邀请已取消");
                }
                // The reload refreshes the status, for example from "1" to "3" after sending, or
                // to "-1" after cancelling, which also hides the cancel action.
                loadDetail();
            }
        }

        @Override
        public void onFail(int tag, Object object) {
            DialogUtil.hideHubWaitDialog();
            // Shows the server's message when the failure carries a String, and a generic one
            // otherwise.
            MyToast.showShortToast(object instanceof String ? (String) object : "加载失败,请稍后再试");
        }
    };
}
