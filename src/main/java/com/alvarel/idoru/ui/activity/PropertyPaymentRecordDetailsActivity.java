/*
 * Hosts PropertyPaymentDetailsFragment under 物业缴费 and adds a help icon to the toolbar at run time.
 * Each tap inflates a dialog layout holding a WebView, loads the property-fee help page,
 * configures the WebView and shows it with DialogUtil.showInfoDialog. The activity registers on
 * the default EventBus in initMainFragment and unregisters in onDestroy, so it receives
 * SendRuleTextEvent posts only while alive.
 */
package com.alvarel.idoru.ui.activity;

import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvarel.idoru.R;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.PropertyPaymentDetailsFragment;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.utils.ScreenUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PropertyPaymentRecordDetailsActivity extends BaseToolBarAndSwipeBackActivity {

    /**
     * Help icon built in code and added to the toolbar, unlike sibling screens that reuse the
     * toolbar's iv view.
     */
    ImageView imageView;

    @Override
    public void initMainFragment() {
        setMainFragment(new PropertyPaymentDetailsFragment(), "物业缴费");
        // Paired with unregister in onDestroy. EventBus throws if the same subscriber is
        // registered twice, so initMainFragment must run only once per instance.
        EventBus.getDefault().register(this);
        imageView = new ImageView(context);
        Glide.with(context).load(R.drawable.menu_des).fitCenter().into(imageView);
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT);
        // The WRAP_CONTENT values from the constructor are overwritten at once by sizes of 40 by
        // 25, with an end margin of 8, each passed through ScreenUtil.dp2px.
        params.width = ScreenUtil.dp2px(context, 40);
        params.height = ScreenUtil.dp2px(context, 25);
        params.setMarginEnd(ScreenUtil.dp2px(context, 8));
        // END together with CENTER_VERTICAL puts the icon at the toolbar's trailing edge, centred
        // vertically.
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        imageView.setOnClickListener(v -> {
            // Returns before urlResult is dereferenced whenever urlResultMissing() is true, so the
            // tap then does nothing.
            if (NeighbourApplication.urlResultMissing()) return;
            // A fresh dialog view and WebView are inflated on every tap rather than reused.
            View view = View.inflate(context, R.layout.show_info_car_rule, null);
            WebView car_level_ruleWebView = (WebView) view.findViewById(R.id.dialogWebView);
            // The help URL comes from NeighbourApplication.urlResult.
            car_level_ruleWebView.loadUrl(NeighbourApplication.urlResult.getPropertyFeeHelp());
            setWebView(car_level_ruleWebView);
            DialogUtil.showInfoDialog(context, view);
        });
        toolbar.addView(imageView, params);

    }


    /**
     * Enables JavaScript and automatic window opening, turns off zoom controls, and bypasses the
     * cache so each open fetches the page again.
     */
    void setWebView(WebView webView) {
        WebSettings web_settings = webView.getSettings();
        web_settings.setJavaScriptEnabled(true);
        web_settings.setJavaScriptCanOpenWindowsAutomatically(true);
        web_settings.setAllowFileAccess(true);
        web_settings.setBuiltInZoomControls(false);
        web_settings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        // Returning true consumes the long press, so the WebView's default long-press handling,
        // such as text selection, never starts.
        webView.setOnLongClickListener(v -> {
            return true;
        }); //长按事件

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLoadsImagesAutomatically(true);  //     支持自动加载图片
        } else {
            webView.getSettings().setLoadsImagesAutomatically(false);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the default EventBus would keep a reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onReceivedRuleEvent(PropertyPaymentDetailsFragment.SendRuleTextEvent event) {
    }
}
