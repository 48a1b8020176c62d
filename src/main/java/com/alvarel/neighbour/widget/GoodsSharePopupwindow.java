/*
 * Full-screen transparent popup. Each share item sends the same message code to the caller's
 * Handler, with a Boolean obj naming the target, and then dismisses.
 */
package com.alvarel.neighbour.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alvarel.neighbour.R;
import com.alvarel.neighbour.activity.GoodsDetailActivity;

/**
 * Share panel of the goods detail screen, at the bottom of the screen: 微信好友 and 朋友圈 post
 * SHARE_WEIXIN_IMG to the handler with true (a friend) or false (Moments) and close; 取消 or a tap
 * above the panel just closes.
 */
public class GoodsSharePopupwindow extends PopupWindow {

    public GoodsSharePopupwindow(Context context, Handler handler) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_goods_share, null);
        contentView.findViewById(R.id.share_wechat_tv).setOnClickListener(v -> {
            // The Boolean travels in msg.obj, so the handler must cast it back to tell a friend
            // share from a Moments share.
            handler.obtainMessage(GoodsDetailActivity.SHARE_WEIXIN_IMG, true).sendToTarget();
            dismiss();
        });
        contentView.findViewById(R.id.share_moments_tv).setOnClickListener(v -> {
            handler.obtainMessage(GoodsDetailActivity.SHARE_WEIXIN_IMG, false).sendToTarget();
            dismiss();
        });
        contentView.findViewById(R.id.share_cancel_tv).setOnClickListener(v -> dismiss());
        contentView.setOnClickListener(v -> dismiss());
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT height makes the transparent area above the panel part of the root, so taps
        // there reach its dismiss listener.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, so that the back key also closes the panel.
        setFocusable(true);
        // A background drawable, even a transparent one, is needed for outside touches to dismiss
        // on older Android versions.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
