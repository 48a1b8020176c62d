/*
 * Login screen that reads a phone number and password, checks them locally, then asks a LoginLogic
 * presenter to log in with the push registration ID while a wait dialog shows. The presenter
 * answers through the LoadView callbacks. onLoadComplete hides the dialog, onLoadSuccessResponse
 * either stores the token and opens the main screen or shows the server message, and onFailure
 * shows the error. doValidate fills the phone and password fields, and the success callback reads
 * phone again, so validation must run before the request.
 */
package com.alvarel.idoru.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.alvarel.idoru.R;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.entity.LoginEvent;
import com.alvarel.idoru.entity.RegisterResponse;
import com.alvarel.idoru.presenter.LoginLogic;
import com.alvarel.idoru.presenter.core.LoadView;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.idoru.utils.PushManager;
import com.alvarel.idoru.utils.SharePrefrenceUtil;
import com.alvarel.idoru.utils.ValidateUtil;
import com.alvarel.idoru.widget.ClearableEditText;

import org.greenrobot.eventbus.EventBus;

public class LoginFragment extends BaseLoadingFragment implements LoadView<RegisterResponse> {

    @BindView(R.id.text_phone)
    ClearableEditText textPhone;
    @BindView(R.id.text_password)
    ClearableEditText textPassword;
    @BindView(R.id.btn_forget_psw)
    Button btnForgetPsw;
    @BindView(R.id.btn_login)
    Button btnLogin;

    Unbinder unbinder;

    /**
     * Set by doValidate from the trimmed input; phone is read again in onLoadSuccessResponse to be
     * saved with the token.
     */
    private String phone;
    private String password;

    public static LoginFragment getInstance() {
        return new LoginFragment();
    }

    @Override
    View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Binds the annotated views and click handlers; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.btn_login)
    public void login(View view) {
        // doValidate also stores phone and password, which the login call below sends.
        if (doValidate()){
            // A new presenter per click, attached to this fragment, which implements LoadView and
            // so receives the result callbacks.
            LoginLogic logic = new LoginLogic();
            logic.attachView(this);
            DialogUtil.showHubWaitDialog(getContext(),"登录中...");
            logic.login(phone,password,JPushInterface.getRegistrationID(getContext()));
        }
    }

    @OnClick(R.id.btn_forget_psw)
    public void forgetPsw(View view) {
        IntentUtil.redirectResetPsw(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views and removes the click listeners; the binding throws if unbind runs
        // a second time.
        unbinder.unbind();
    }
    private boolean doValidate() {

        phone = textPhone.getText().toString().trim();
        password = textPassword.getText().toString().trim();
        // Only the first failing check adds a message, so the toast shows one problem at a time;
        // e.g. with both fields empty only the missing phone is reported.
        StringBuilder errorMsg = new StringBuilder();
        if (phone.equals("")) {
            errorMsg.append("请填写手机号\n");
        } else if (password.equals("")) {
            errorMsg.append("请填写密码\n");
        } else if (!ValidateUtil.validatePassword(password)) {
            errorMsg.append("密码只能是6至20位的字母和数字\n");
        }

        boolean result = false;
        if (!TextUtils.isEmpty(errorMsg)) {
            // Drops the trailing newline that each message carries.
            MyToast.showShortToast(errorMsg.substring(0, errorMsg.length() - 1));
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void onLoadComplete() {
        DialogUtil.hideHubWaitDialog();
    }

    @Override
    public void onLoadSuccessResponse(RegisterResponse response) {
        // Success only when the response code equals the RIGHT_ANSWER string resource; any other
        // code shows the server's message instead.
        if (getString(R.string.RIGHT_ANSWER).equals(response.getCode())) {
            SharePrefrenceUtil.saveLoginToken(response.getResult(),phone);
            NeighbourApplication.user_mobile = phone;
            MyToast.showShortToast("登录成功");
            PushManager.setAlias(NeighbourApplication.user_id);
            IntentUtil.redirectMain(getContext());
            // Closes the hosting activity after starting the main screen, then posts a LoginEvent
            // to any EventBus subscribers.
            getActivity().finish();
            EventBus.getDefault().post(new LoginEvent());
        }else {
            MyToast.showShortToast(response.getMsg());
        }
    }

    @Override
    public void onFailure(String msg) {
        MyToast.showShortToast(msg);
    }
}
