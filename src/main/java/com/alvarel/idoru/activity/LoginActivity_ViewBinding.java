/*
 * ButterKnife view binding for LoginActivity. The constructor finds the two tab icons and two tab
 * buttons in the given root view and stores them in the activity's fields. It also attaches
 * debounced click listeners that call tabLogin and tabRegister. unbind nulls those fields and
 * removes the listeners, and calling it a second time throws. LoginActivity binds in onCreate
 * before initUI, which uses the bound fields.
 */
package com.alvarel.idoru.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tabLoginView;
  private View tabRegisterView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so setContentView must already have run for the ids
    // to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if an id is absent or its view has the wrong type. The error
    // message names the field given here.
    target.ivIconLogin = Utils.findRequiredViewAsType(source, R.id.iv_icon_login, "field 'ivIconLogin'", ImageView.class);
    target.ivIconRegister = Utils.findRequiredViewAsType(source, R.id.iv_icon_register, "field 'ivIconRegister'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_tab_login, "field 'btnTabLogin' and method 'tabLogin'");
    target.btnTabLogin = Utils.castView(view, R.id.btn_tab_login, "field 'btnTabLogin'", Button.class);
    // Each button view is kept so that unbind can remove its listener later.
    tabLoginView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so
    // rapid taps do not run tabLogin twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tabLogin(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tab_register, "field 'btnTabRegister' and method 'tabRegister'");
    target.btnTabRegister = Utils.castView(view, R.id.btn_tab_register, "field 'btnTabRegister'", Button.class);
    tabRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tabRegister(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The target field doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIconLogin = null;
    target.ivIconRegister = null;
    target.btnTabLogin = null;
    target.btnTabRegister = null;

    tabLoginView.setOnClickListener(null);
    tabLoginView = null;
    tabRegisterView.setOnClickListener(null);
    tabRegisterView = null;
  }
}
