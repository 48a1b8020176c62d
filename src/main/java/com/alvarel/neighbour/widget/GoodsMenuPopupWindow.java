/*
 * Popup built entirely in its constructor from one inflated layout. Each menu item first notifies
 * the caller's Handler, then starts an activity through IntentUtil, then dismisses the popup. The
 * Handler message is therefore queued before the new screen starts.
 */
package com.alvarel.neighbour.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.R;
import com.alvarel.neighbour.activity.MainActivity;
import com.alvarel.neighbour.activity.MyOrderActivity;

/**
 * Drop-down menu of the goods detail screen: 首页 goes back to the residents' main screen, 我的订单
 * opens the order list. The choice is also posted to the handler (what 1 or 2) before the menu
 * closes; a tap beside the menu just closes it.
 */
public class GoodsMenuPopupWindow extends PopupWindow {

    public GoodsMenuPopupWindow(Context context, Handler handler) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_goods_menu, null);
        contentView.findViewById(R.id.menu_home_tv).setOnClickListener(v -> {
            handler.obtainMessage(1).sendToTarget();
            Intent intent = new Intent(context, MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity and closes the screens
            // above it, instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            IntentUtil.redirectActivity(context, intent);
            dismiss();
        });
        contentView.findViewById(R.id.menu_order_tv).setOnClickListener(v -> {
            handler.obtainMessage(2).sendToTarget();
            IntentUtil.redirectActivity(context, MyOrderActivity.class);
            dismiss();
        });
        contentView.setOnClickListener(v -> dismiss());
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take the back key and outside touches, so it can close on them.
        setFocusable(true);
        // Setting a background drawable, even a fully transparent one, lets a PopupWindow dismiss
        // on an outside touch on older Android versions.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
