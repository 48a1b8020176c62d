/*
 * Shows the property-fee payment screen for the user's house. Each time the screen resumes it
 * requests the fee summary. The shared callback stores the result, collects the rows flagged as
 * activities into a scrolling notice bar, and then rebuilds the screen. Each fee row becomes an
 * item in content_ly at the same index it has in the data list. Enabled rows can be tapped, and
 * payPosition tracks the selected one, whose amount and discount image appear at the bottom. The
 * pay button sends that row's id to create an order, and the callback then opens the
 * waiting-for-payment screen with the returned order id.
 */
package com.alvarel.neighbour.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvarel.neighbour.R;
import com.alvarel.neighbour.activity.base.SwipeActivity;
import com.alvarel.neighbour.callback.OtherCallBack;
import com.alvarel.neighbour.entity.property.ActivityRowsBean;
import com.alvarel.neighbour.entity.property.CreatPropertyBean;
import com.alvarel.neighbour.entity.property.PropertyMainBean;
import com.alvarel.neighbour.entity.shopping.BaseEntity;
import com.alvarel.neighbour.http.PropertyApi;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.neighbour.utils.NetUtils;
import com.alvarel.neighbour.widget.MyGunDong2;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class PropertyPaymentActivity extends SwipeActivity implements View.OnClickListener {
    private TextView payment_house, payment_property, payment_elevator;
    private TextView money_hint_tv, money_tv, rule_tv, payment_go_tv;
    private LinearLayout content_ly;
    private MyGunDong2 notice_ly;
    private RelativeLayout all_layout;
    /**
     * Latest fee summary from the server; it is null until the first load succeeds and is replaced
     * on each reload.
     */
    private PropertyMainBean propertyMainBean;
    /**
     * Notice titles for the scrolling bar, kept parallel to activityBean: index n in both lists
     * refers to the same activity row.
     */
    private List<String> activitys = new ArrayList<>();
    /**
     * Holds only the rows flagged as activities, so a notice tap at position n reads the row
     * behind the n-th title rather than the n-th row of the full list.
     */
    private List<ActivityRowsBean> activityBean = new ArrayList<>();
    private ImageView activity_icon;
    /**
     * Index of the selected row, both in the full activity_rows list and among content_ly's
     * children; creatOrder sends that row's id.
     */
    private int payPosition = 0;
    /**
     * Set to true once any row is enabled; it decides whether the pay button is active.
     */
    private boolean isHaveActivity = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitypropertypayment);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on resume rather than in onCreate refreshes the summary each time the screen
        // comes back to the front.
        initData();
    }

    /**
     * Binds the views, including the toolbar fields inherited from SwipeActivity, and routes taps
     * on history, pay and rule to onClick.
     */
    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.text_title);
        right_tv = (TextView) findViewById(R.id.right_tv);
        payment_house = (TextView) findViewById(R.id.payment_house);
        payment_property = (TextView) findViewById(R.id.payment_property);
        payment_elevator = (TextView) findViewById(R.id.payment_elevator);
        money_hint_tv = (TextView) findViewById(R.id.money_hint_tv);
        money_tv = (TextView) findViewById(R.id.money_tv);
        rule_tv = (TextView) findViewById(R.id.rule_tv);
        payment_go_tv = (TextView) findViewById(R.id.payment_go_tv);
        content_ly = (LinearLayout) findViewById(R.id.content_ly);
        notice_ly = (MyGunDong2) findViewById(R.id.notice_ly);
        all_layout = (RelativeLayout) findViewById(R.id.all_layout);
        activity_icon = (ImageView) findViewById(R.id.activity_icon);
        initToolBar("物业缴费");
        right_tv.setText("缴费历史");
        right_tv.setOnClickListener(this);
        payment_go_tv.setOnClickListener(this);
        rule_tv.setOnClickListener(this);
    }

    /**
     * Rebuilds the whole screen from propertyMainBean, so it must run after the callback has
     * refilled activitys and activityBean.
     */
    private void setViewValue() {
        // Reset before the loop so that a reload in which no row is enabled disables the pay
        // button again.
        isHaveActivity = false;
        all_layout.setVisibility(View.VISIBLE);
        payment_house.setText(propertyMainBean.getHouse_text());
        payment_property.setText(propertyMainBean.getCost_status().getProperty_end_date());
        payment_elevator.setText(propertyMainBean.getCost_status().getLift_end_date());
        notice_ly.setData(activitys);
        notice_ly.setOnClickItemListen(new MyGunDong2.OnClickItemListen() {
            @Override
            public void onClickItemListen(int position) {
                // Rows with an empty activity URL do nothing when tapped in the notice bar.
                if (!activityBean.get(position).getActivity_url().isEmpty()) {
                    IntentUtil.redirectWebView(context, activityBean.get(position).getTitle(), activityBean.get(position).getActivity_url(), false, "", "");
                }
            }
        });

        // Clearing first keeps child indexes equal to row indexes on reload, which changeBg
        // depends on.
        content_ly.removeAllViews();
        View itemView;
        FrameLayout frameLayout;
        TextView name_tv;
        TextView detail_tv;
        ActivityRowsBean memberBean;
        // Only ever moves from 0 to 1, so the first enabled row gets the selected styling and
        // every later enabled row gets the plain styling.
        int activityCount = 0;
        for (int i = 0; i < propertyMainBean.getCost_status().getActivity_rows().size(); i++) {
            memberBean = propertyMainBean.getCost_status().getActivity_rows().get(i);
            itemView = getLayoutInflater().inflate(R.layout.itempropertypayment, null);
            frameLayout = (FrameLayout) itemView.findViewById(R.id.frame_view);
            name_tv = (TextView) itemView.findViewById(R.id.name_tv);
            detail_tv = (TextView) itemView.findViewById(R.id.detail_tv);
            content_ly.addView(itemView);

            name_tv.setText(memberBean.getTitle());
            detail_tv.setText(memberBean.getProminent());

            // Enabled rows are selectable; disabled rows get grey styling and no click listener,
            // so changeBg is never called with their index.
            if (memberBean.is_enabled()) {
                isHaveActivity = true;
                // Copied into a final local so the listener created in this pass keeps this row's
                // index.
                final int finalI = i;
                if (activityCount == 0) {//默认选中第一个可用项
                    // If rows 0 and 1 are disabled and row 2 is enabled, row 2 becomes the default
                    // selection and payPosition is 2.
                    payPosition = i;
                    if (memberBean.is_activity()) {
                        name_tv.setTextColor(getResources().getColor(R.color.park_down_up));
                        frameLayout.setBackgroundResource(R.drawable.payment_activity_red_t);
                    } else {
                        name_tv.setTextColor(getResources().getColor(R.color.payment_blue));
                        frameLayout.setBackgroundResource(R.drawable.payment_activity_bg_t);
                    }

                    // A null or empty discount image hides the icon instead of loading nothing
                    // into it.
                    if (memberBean.getDiscount_img() == null || "".equals(memberBean.getDiscount_img())) {
                        activity_icon.setVisibility(View.GONE);
                    } else {
                        activity_icon.setVisibility(View.VISIBLE);
                        //加载图片
                        Glide.with(this).load(memberBean.getDiscount_img()).centerCrop().into(activity_icon);
                    }

                    money_hint_tv.setText(memberBean.getBig_title());
                    // Shows the price less the property discount after the rmb string and a space;
                    // a price of 1200 with a discount of 100 shows 1100.
                    money_tv.setText(getResources().getString(R.string.rmb) + " " + (memberBean.getPrice() - memberBean.getProperty_discount()));
                    activityCount = 1;
                } else {
                    if (memberBean.is_activity()) {
                        name_tv.setTextColor(getResources().getColor(R.color.park_down_up));
                        frameLayout.setBackgroundResource(R.drawable.payment_activity_bg_red);
                    } else {
                        name_tv.setTextColor(getResources().getColor(R.color.payment_blue));
                        frameLayout.setBackgroundResource(R.drawable.payment_activity_bg);
                    }
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //改变背景颜色
                        changeBg(finalI);
                    }
                });
            } else {
                if (memberBean.is_activity()) {
                    name_tv.setTextColor(getResources().getColor(R.color.payment_hint));
                    frameLayout.setBackgroundResource(R.drawable.property_enable_activity_f);
                } else {
                    name_tv.setTextColor(getResources().getColor(R.color.payment_hint));
                    frameLayout.setBackgroundResource(R.drawable.property_enable_f);
                }
            }
        }

        if (isHaveActivity) {
            money_tv.setVisibility(View.VISIBLE);
            payment_go_tv.setBackgroundColor(getResources().getColor(R.color.activity_cart));
            payment_go_tv.setEnabled(true);
        } else {
            money_hint_tv.setText(propertyMainBean.getCost_status().getMsg());
            money_hint_tv.setTextSize(23);
            money_hint_tv.setTextColor(getResources().getColor(R.color.park_free_hint));
            money_tv.setVisibility(View.GONE);
            payment_go_tv.setEnabled(false);
            payment_go_tv.setBackgroundColor(getResources().getColor(R.color.invitation_hint));
        }
    }

    /**
     * Moves the selection from payPosition to position. The old item's background returns to the
     * plain style for its kind, the new item takes the selected style, and the icon and amount are
     * redrawn for the new row. Tapping the row that is already selected changes nothing.
     */
    private void changeBg(int position) {
        if (payPosition != position) {
            if (propertyMainBean.getCost_status().getActivity_rows().get(payPosition).is_activity()) {
                ((FrameLayout) content_ly.getChildAt(payPosition).findViewById(R.id.frame_view)).setBackgroundResource(R.drawable.payment_activity_bg_red);
            } else {
                ((FrameLayout) content_ly.getChildAt(payPosition).findViewById(R.id.frame_view)).setBackgroundResource(R.drawable.payment_activity_bg);
            }

            ActivityRowsBean memberBean = propertyMainBean.getCost_status().getActivity_rows().get(position);
            if (memberBean.is_activity()) {
                ((FrameLayout) content_ly.getChildAt(position).findViewById(R.id.frame_view)).setBackgroundResource(R.drawable.payment_activity_red_t);
            } else {
                ((FrameLayout) content_ly.getChildAt(position).findViewById(R.id.frame_view)).setBackgroundResource(R.drawable.payment_activity_bg_t);
            }

            if (memberBean.getDiscount_img() == null || "".equals(memberBean.getDiscount_img())) {
                activity_icon.setVisibility(View.GONE);
            } else {
                activity_icon.setVisibility(View.VISIBLE);
                //加载图片
                Glide.with(this).load(memberBean.getDiscount_img()).centerCrop().into(activity_icon);
            }

            money_hint_tv.setText(memberBean.getBig_title());
            money_tv.setText(getResources().getString(R.string.rmb) + " " + (memberBean.getPrice() - memberBean.getProperty_discount()));
            // Updated last because the lines above still need the old index to restyle the
            // previous item.
            payPosition = position;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_tv:
                startActivity(new Intent(context, MyPropertyOrderActivity.class));
                break;
            case R.id.payment_go_tv:
                creatOrder();
                break;
            case R.id.rule_tv:
                // The rule page URL comes from the loaded summary, so this link relies on a
                // completed load.
                IntentUtil.redirectWebView(context, "缴费模式", propertyMainBean.getCost_status().getUrl(), false, "", "");
                break;
        }
    }

    /**
     * Shared by both requests; the type code separates the summary load (1) from order creation
     * (2).
     */
    private OtherCallBack callBack = new OtherCallBack() {
        @Override
        public void onSuccess(int typeCode, Object object) {
            DialogUtil.hideHubWaitDialog();
            switch (typeCode) {
                case 1:
                    propertyMainBean = (PropertyMainBean) object;
                    // Both lists are cleared and refilled together from the new rows so notice
                    // positions stay aligned with activityBean.
                    activitys.clear();
                    activityBean.clear();
                    for (ActivityRowsBean memberBean1 : propertyMainBean.getCost_status().getActivity_rows()) {
                        if (memberBean1.is_activity()) {
                            activitys.add(memberBean1.getActivity_title());
                            activityBean.add(memberBean1);
                        }
                    }
                    setViewValue();
                    break;
                case 2:
                    CreatPropertyBean creatPropertyBean = (CreatPropertyBean) object;
                    Intent intent = new Intent(context, PropertyWaitPayActivity.class);
                    // The new order's id lets the next screen fetch that order, and the extra
                    // named from records which screen opened it.
                    intent.putExtra("orderID", creatPropertyBean.getOrder_id());
                    intent.putExtra("from", "PropertyPaymentActivity");
                    startActivity(intent);
                    break;
            }
        }

        @Override
        public void onFail(int typeCode, Object object) {
            DialogUtil.hideHubWaitDialog();
            // The failure payload is cast to String for the toast.
            MyToast.showShortToast((String) object);
        }
    };

    private void initData() {
        // When offline, only a toast is shown and the previous data stays on screen.
        if (NetUtils.hasNetWorkConection(context)) {
            DialogUtil.showHubWaitDialog(context, "加载中...");
            // Tagged with 1 so that callBack's case 1 handles the result; the call is kept in
            // callList, a list held by the base activity.
            Call<BaseEntity<PropertyMainBean>> call = PropertyApi.costIndex(callBack, 1);
            callList.add(call);
        } else {
            MyToast.showShortToast(getResources().getString(R.string.no_network_warn));
        }
    }

    private void creatOrder() {
        if (NetUtils.hasNetWorkConection(context)) {
            DialogUtil.showHubWaitDialog(context, "加载中...");
            callList.clear();
            // Orders the row at payPosition, which setViewValue or changeBg set last.
            Call<BaseEntity<CreatPropertyBean>> call = PropertyApi.costCreat(callBack, 2, propertyMainBean.getCost_status().getActivity_rows().get(payPosition).getId());
            callList.add(call);
        } else {
            MyToast.showShortToast(getResources().getString(R.string.no_network_warn));
        }
    }
}
