/*
 * Hosts login and register fragments in one container and switches between them like two tabs.
 * setTabSelection hides the fragments tracked in FragmentUtils. It then adds the chosen fragment
 * on first use, tagged "login" or "register", or shows the one it already has. Each tab's fragment
 * is therefore created at most once per activity instance. The tab handlers also swap the
 * selected-tab icon, make the active tab's button unclickable and re-enable the other.
 */
package com.alvarel.idoru.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvarel.idoru.R;
import com.alvarel.idoru.activity.base.SwipeActivity;
import com.alvarel.idoru.fragment.LoginFragment;
import com.alvarel.idoru.fragment.RegisterFragment;
import com.alvarel.idoru.utils.FragmentUtils;

public class LoginActivity extends SwipeActivity {

    @BindView(R.id.iv_icon_login)
    ImageView ivIconLogin;
    @BindView(R.id.iv_icon_register)
    ImageView ivIconRegister;
    @BindView(R.id.btn_tab_login)
    Button btnTabLogin;
    @BindView(R.id.btn_tab_register)
    Button btnTabRegister;
    private FragmentManager fragmentManager;
    private LoginFragment loginFragment;
    private ImageView close_iv;
    private RegisterFragment registerFragment;
    /**
     * Fragments are registered here whenever they are recovered by tag or newly added.
     * setTabSelection passes each transaction to hideFragments before showing the chosen tab.
     */
    FragmentUtils fragmentUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older devices skip making the status
        // bar translucent.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView, because the bound views come from the inflated
        // layout. initUI then relies on btnTabLogin and the two icons being set.
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        fragmentUtils = new FragmentUtils();
        fragmentManager = getSupportFragmentManager();
        // A recreated screen gets its tabs back from the fragment manager instead of adding more.
        loginFragment = (LoginFragment) fragmentManager.findFragmentByTag("login");
        registerFragment = (RegisterFragment) fragmentManager.findFragmentByTag("register");
        if (loginFragment != null) fragmentUtils.addFragment(loginFragment);
        if (registerFragment != null) fragmentUtils.addFragment(registerFragment);
        // The screen always opens on the login tab. If a login fragment was recovered by tag, this
        // only shows it rather than adding another.
        tabLogin(btnTabLogin);
        close_iv = (ImageView) findViewById(R.id.close_iv);
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 设置选中的Tab界面
     */
    private void setTabSelection(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragmentUtils.hideFragments(transaction);
        // Any index other than 0 or 1 only hides the tracked fragments and shows none.
        switch (index) {

            case 0:
                // A null field means this activity has neither added nor recovered that fragment
                // yet. It is created and tagged here so findFragmentByTag can find it after
                // recreation.
                if (loginFragment == null) {
                    loginFragment = LoginFragment.getInstance();
                    transaction.add(R.id.frame_login_or_register, loginFragment, "login");
                    fragmentUtils.addFragment(loginFragment);
                } else {
                    transaction.show(loginFragment);
                }
                break;
            case 1:
                if (registerFragment == null) {
                    registerFragment = RegisterFragment.getInstance();
                    transaction.add(R.id.frame_login_or_register, registerFragment, "register");
                    fragmentUtils.addFragment(registerFragment);
                } else {
                    transaction.show(registerFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets a tab switch go through even after the activity's state has
        // been saved. The trade-off is that such a change may not be restored.
        transaction.commitAllowingStateLoss();
    }

    @OnClick(R.id.btn_tab_login)
    public void tabLogin(View view) {
        ivIconLogin.setVisibility(View.VISIBLE);
        ivIconRegister.setVisibility(View.GONE);
        setTabSelection(0);
        // Disabling the active tab's button stops repeat taps from rerunning the selection.
        // Re-enabling the other tab lets the user switch back. tabRegister mirrors this with the
        // roles swapped.
        view.setClickable(false);
        btnTabRegister.setClickable(true);
    }

    @OnClick(R.id.btn_tab_register)
    public void tabRegister(View view) {
        ivIconLogin.setVisibility(View.GONE);
        ivIconRegister.setVisibility(View.VISIBLE);
        setTabSelection(1);
        view.setClickable(false);
        btnTabLogin.setClickable(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragmentUtils.clearFragments();
    }
}
