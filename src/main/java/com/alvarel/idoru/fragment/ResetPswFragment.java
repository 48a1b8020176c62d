/*
 * Runs a password reset by phone: the user asks for an SMS code, then submits the phone, the code
 * and a new password typed twice. Each button handler first validates its inputs, copying the
 * trimmed text into the phone, code and newPassword fields. It then checks the network, shows a
 * wait dialog and passes the work to a newly created logic object with this fragment attached as
 * its view. Results come back through the SendSmsView and LoadView callbacks, which hide the
 * dialog. A successful SMS starts the resend countdown, and a reset reply with code "200" closes
 * the host activity.
 */
package com.alvarel.idoru.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.alvarel.idoru.R;
import com.alvarel.idoru.entity.auth.ResetRequest;
import com.alvarel.idoru.model.bean.BaseResponse;
import com.alvarel.idoru.presenter.ResetPswLogic;
import com.alvarel.idoru.presenter.SendSmsLogic;
import com.alvarel.idoru.presenter.core.LoadView;
import com.alvarel.idoru.presenter.view.SendSmsView;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.neighbour.utils.NetUtils;
import com.alvarel.idoru.utils.ValidateUtil;
import com.alvarel.idoru.widget.ClearableEditText;
import com.alvarel.idoru.widget.TimeButton;

public class ResetPswFragment extends BaseLoadingFragment implements SendSmsView, LoadView<BaseResponse> {
    private Unbinder unbinder;
    @BindView(R.id.text_phone)
    ClearableEditText textPhone;
    @BindView(R.id.text_code)
    ClearableEditText textCode;
    @BindView(R.id.text_new_password)
    ClearableEditText textNewPassword;
    @BindView(R.id.text_confirm_password)
    ClearableEditText textConfirmPassword;
    @BindView(R.id.btn_get_code)
    TimeButton btnGetCode;

    /**
     * Filled by validatePhone or doValidate and read by sendSms and resetPswReq, so a validation
     * must run before each request.
     */
    private String phone, code, newPassword;

    @Override
    View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reset_psw, container, false);
        // Binding has to come before initTimeButton, which calls methods on btnGetCode.
        unbinder  = ButterKnife.bind(this, view);
        initTimeButton();
        return view;
    }

    @OnClick(R.id.btn_confirm)
    public void resetPsw(View v) {
        if (!doValidate()) {
            return;
        }
        // 执行密码重置

        resetPswReq(new ResetRequest(phone, code, newPassword, ""));
    }

    @OnClick(R.id.btn_get_code)
    public void getCode(View v) {
        // Only an empty phone is rejected here; the phone format is checked only in doValidate,
        // when the reset is submitted.
        if (!validatePhone()) {
            return;
        }
        sendSms();

    }

    private void initTimeButton() {
        btnGetCode.onCreate();
        // 60*2*1000 evaluates to 120000 and is passed as the countdown length; the countdown
        // itself begins only in sendSmsSuccess.
        btnGetCode.setTextAfter("秒").setTextBefore("获取验证码").setLenght(60*2*1000);

    }

    private void sendSms() {
        // Without a network the method returns before the wait dialog is shown, so no callback has
        // to hide it.
        if (!NetUtils.hasNetWorkConection(getContext())) {
            MyToast.showShortToast(getResources().getString(R.string.no_network_warn));
            return ;
        }
        DialogUtil.showHubWaitDialog(getContext(), "发送验证码中...");
        // A new logic instance is made for each request and attached to this fragment, so its
        // result arrives through this fragment's view callbacks.
        SendSmsLogic sendSmsLogic = new SendSmsLogic();
        sendSmsLogic.attachView(this);
        sendSmsLogic.sendSms(phone);
    }

    private boolean validatePhone() {
        phone = textPhone.getText().toString().trim();
        StringBuilder errBuilder = new StringBuilder();
        if (phone.equals("")) {
            errBuilder.append("请填写手机号\n");
        }
        if (!TextUtils.isEmpty(errBuilder)) {
            // The substring drops the trailing newline, so the single message "请填写手机号\n" is shown
            // as "请填写手机号".
            MyToast.showShortToast(errBuilder.substring(0,errBuilder.length()-1));
            return false;
        }
       return true;
    }

    private boolean doValidate() {
        phone = textPhone.getText().toString().trim();
        code = textCode.getText().toString().trim();
        newPassword = textNewPassword.getText().toString().trim();
        StringBuilder errBuilder = new StringBuilder();
        // The else-if chain stops at the first failing rule, so at most one message is built; for
        // example, a valid phone with an empty code yields only the missing-code message.
        if (phone.equals("")) {
            errBuilder.append("请填写手机号\n");
        } else if (!ValidateUtil.validatePhone(phone)) {
            errBuilder.append("请填写有效的手机号\n");
        } else if (code.equals("")) {
            errBuilder.append("请填写验证码\n");
        } else if (!ValidateUtil.validateCode(code)) {
            errBuilder.append("验证码只能是6位数字\n");
        } else if (newPassword.equals("")) {
            errBuilder.append("请填写新密码\n");
        } else if (!ValidateUtil.validatePassword(newPassword)) {
            errBuilder.append("密码只能是6至20位的字母和数字\n");
        } else if (!newPassword.equals(textConfirmPassword.getText().toString().trim())) {
            errBuilder.append("两次输入的密码不一致\n");
        }
        if (!TextUtils.isEmpty(errBuilder)) {
            MyToast.showShortToast(errBuilder.substring(0,errBuilder.length()-1));
            return false;
        }
        return true;
    }

    private void resetPswReq(ResetRequest resetRequest) {
        if (!NetUtils.hasNetWorkConection(getContext())) {
            MyToast.showShortToast(getResources().getString(R.string.no_network_warn));
            return ;
        }
        DialogUtil.showHubWaitDialog(getContext(), "重置密码中...");
        ResetPswLogic resetPswLogic = new ResetPswLogic();
        resetPswLogic.attachView(this);
        // This device's push registration ID is sent along with the cached phone, code and new
        // password.
        resetPswLogic.resetPsw(phone, code, newPassword, JPushInterface.getRegistrationID(getContext()));
    }

    // 短信回调 -----------------------------------------------------
    @Override
    public void sendSmsSuccess() {
        DialogUtil.hideHubWaitDialog();
        MyToast.showShortToast(getString(R.string.sendsmssuccess));
        // The resend countdown starts only after the SMS request has succeeded.
        btnGetCode.start();
    }

    // 实际业务回调 ---------------------------------------------------------------

    @Override
    public void onLoadComplete() {
        // Hides the wait dialog once a load finishes.
        DialogUtil.hideHubWaitDialog();
    }

    /**
     * The response code is compared as the string "200". On a match a success toast is shown and
     * the host activity closes; any other code shows the server's message and leaves the form
     * filled for another try.
     */
    @Override
    public void onLoadSuccessResponse(BaseResponse response) {
        // 重置密码回调
        if (response.getCode().equals("200")) {
            MyToast.showShortToast("重置密码成功！");

            getActivity().finish();
        } else {
            MyToast.showShortToast(response.getMessage());
        }
    }

    @Override
    public void onFailure(String msg) {
        // A failure also hides the wait dialog, so it does not stay on screen after an error.
        DialogUtil.hideHubWaitDialog();
        MyToast.showShortToast(msg);
    }
}
