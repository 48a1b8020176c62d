/*
 * Shows a pop-up image sized from the screen width and loads its picture from the PopBean given to
 * setImage. setImage must be called before show, because show reads popBean's thumb. A tap on the
 * image reports the item id to DismissListener and then opens the item's target. A tap on the
 * close icon only reports the id and leaves dismissing to the listener.
 */
package com.alvarel.neighbour.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvarel.neighbour.R;
import com.alvarel.neighbour.entity.NotificationInfo;
import com.alvarel.neighbour.entity.home.PopBean;
import com.alvarel.idoru.utils.DeviceManager;
import com.alvarel.idoru.utils.IntentUtil;

public class AdDialog extends Dialog {

    DismissListener dismissListener;

    ImageView iv_ad;

    ImageView iv_dialog_close;

    int with;

    int height;

    Context context;

    PopBean popBean;

    public AdDialog(@NonNull Context context, DismissListener dismissListener) {
        super(context);
        this.context = context;
        this.dismissListener = dismissListener;
        // The width is 530/750 of the screen and the height keeps a 530:794 ratio. Multiplying
        // before dividing keeps the integer result close: a 1080 px screen gives 1080*530/750 =
        // 763 wide and 763*794/530 = 1143 high.
        with = DeviceManager.getScreenWidth(context) * 530 / 750;
        height = with * 794 / 530;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ad);

        iv_ad = (ImageView) findViewById(R.id.iv_ad);
        iv_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dismissListener != null) {
                    dismissListener.clickdialog(popBean.getId());
                }

                if (popBean != null) {
                    onItemClick(popBean);
                }
            }
        });
        iv_dialog_close = (ImageView) findViewById(R.id.iv_dialog_close);
        iv_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dismissListener != null) {
                    dismissListener.dismissdialog(popBean.getId());
                }
            }
        });
        setCancelable(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setImage(PopBean popBean) {
        this.popBean = popBean;
    }

    @Override
    public void show() {
        super.show();
        // The size is applied after super.show(), because onCreate runs during the first show and
        // iv_ad is only found there.
        ViewGroup.LayoutParams layoutParams = iv_ad.getLayoutParams();
        layoutParams.width = with;
        layoutParams.height = height;
        iv_ad.setLayoutParams(layoutParams);
        Glide.with(context).load(popBean.getThumb()).centerCrop().into(iv_ad);
    }

    private void onItemClick(PopBean item) {
        // A non-empty URL opens a web view with the item's title. Otherwise the tag, title, URL
        // and optional param are wrapped in a NotificationInfo and handed to JudgetoGo to pick the
        // screen.
        if (item.getUrl() != null && !item.getUrl().equals("")) {
            IntentUtil.redirectWebView(context, item.getTitle(), item.getUrl(), false, "", "");
        } else {
            NotificationInfo notificationInfo = new NotificationInfo();
            notificationInfo.setTag(item.getTag());
            notificationInfo.setTitle(item.getTitle());
            notificationInfo.setUrl(item.getUrl());
            String param = null;
            if (item.getParam() != null) {
                param = item.getParam();
            }
            IntentUtil.JudgetoGo(notificationInfo, param, null, context);
        }

    }

    /**
     * Both callbacks receive the id of the current PopBean, not a view id.
     */
    public interface DismissListener {
        void dismissdialog(int id);

        void clickdialog(int id);
    }
}
