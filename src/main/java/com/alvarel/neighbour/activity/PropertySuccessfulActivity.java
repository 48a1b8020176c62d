/*
 * Shows the details of one finished property-fee order. onCreate reads the order id from the
 * launching intent and requests that order's details once. The callback stores the result and
 * fills every field through setViewValue. setViewValue is also the only place that makes
 * all_layout visible, so the content appears only after the data arrives.
 */
package com.alvarel.neighbour.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvarel.neighbour.R;
import com.alvarel.neighbour.activity.base.SwipeActivity;
import com.alvarel.neighbour.callback.OtherCallBack;
import com.alvarel.neighbour.entity.property.PropertyOrderDetailBean;
import com.alvarel.neighbour.entity.shopping.BaseEntity;
import com.alvarel.neighbour.http.PropertyApi;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.neighbour.utils.NetUtils;

import retrofit2.Call;

public class PropertySuccessfulActivity extends SwipeActivity {
    private TextView payment_house, pay_discount, property_company, property_pay_from, pay_money_true, property_cycle_tv, property_price_tv;
    private TextView elevator_cycle_tv, elevato_price_tv, pay_order_no, order_make_time, payment_pay_name_tv;
    private LinearLayout all_layout;
    /**
     * Id of the order to display, taken from the orderID extra and sent with the detail request.
     */
    private String orderID = "";
    private PropertyOrderDetailBean propertyOrderDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitypropertysuccessfulorder);
        // Requires the launching intent to carry extras; the key must match the one the sender
        // used.
        orderID = getIntent().getExtras().getString("orderID");
        initView();
        // Loaded once here rather than on resume, so the details are not refreshed when the screen
        // returns to the front.
        initData();
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.text_title);
        payment_house = (TextView) findViewById(R.id.payment_house);
        pay_discount = (TextView) findViewById(R.id.pay_discount);
        property_company = (TextView) findViewById(R.id.property_company);
        property_pay_from = (TextView) findViewById(R.id.property_pay_from);
        pay_money_true = (TextView) findViewById(R.id.pay_money_true);
        property_cycle_tv = (TextView) findViewById(R.id.property_cycle_tv);
        property_price_tv = (TextView) findViewById(R.id.property_price_tv);
        elevator_cycle_tv = (TextView) findViewById(R.id.elevator_cycle_tv);
        elevato_price_tv = (TextView) findViewById(R.id.elevato_price_tv);
        pay_order_no = (TextView) findViewById(R.id.pay_order_no);
        order_make_time = (TextView) findViewById(R.id.order_make_time);
        payment_pay_name_tv = (TextView) findViewById(R.id.payment_pay_name_tv);
        all_layout = (LinearLayout) findViewById(R.id.all_layout);
        initToolBar("缴费详情");
    }

    /**
     * Called only after the callback has set propertyOrderDetailBean.
     */
    private void setViewValue() {
        all_layout.setVisibility(View.VISIBLE);
        payment_house.setText(propertyOrderDetailBean.getHouse_text());
        // Each period joins its start and end date texts with 至 between them.
        property_cycle_tv.setText(propertyOrderDetailBean.getProperty_start_date_text() + "至" + propertyOrderDetailBean.getProperty_end_date_text());
        // Amounts are the raw values with .00 appended, so a property cost of 600 shows the rmb
        // string followed by 600.00.
        property_price_tv.setText(getResources().getString(R.string.rmb) + propertyOrderDetailBean.getTotal_property_cost_value() + ".00");
        elevato_price_tv.setText(getResources().getString(R.string.rmb) + propertyOrderDetailBean.getTotal_lift_cost_value() + ".00");
        elevator_cycle_tv.setText(propertyOrderDetailBean.getLift_start_date_text() + "至" + propertyOrderDetailBean.getLift_end_date_text());

        pay_order_no.setText(propertyOrderDetailBean.getSn());
        order_make_time.setText(propertyOrderDetailBean.getAdd_time());
        property_company.setText(propertyOrderDetailBean.getCommunity_name());
        property_pay_from.setText(propertyOrderDetailBean.getFrom_text());
        // The paid fee and the discount both get a leading minus sign; a fee of 350 shows a minus,
        // the rmb string, then 350.00.
        pay_money_true.setText("-" + getResources().getString(R.string.rmb) + propertyOrderDetailBean.getFee() + ".00");
        pay_discount.setText("-" + getResources().getString(R.string.rmb) + propertyOrderDetailBean.getProperty_discount() + ".00");
        payment_pay_name_tv.setText(propertyOrderDetailBean.getRealname());
    }

    /**
     * Handles the single detail request, whose code is 1. On failure it hides the wait dialog and
     * toasts the message.
     */
    private OtherCallBack callBack = new OtherCallBack() {
        @Override
        public void onSuccess(int typeCode, Object object) {
            DialogUtil.hideHubWaitDialog();
            switch (typeCode) {
                case 1:
                    propertyOrderDetailBean = (PropertyOrderDetailBean) object;
                    setViewValue();
                    break;
            }
        }

        @Override
        public void onFail(int typeCode, Object object) {
            DialogUtil.hideHubWaitDialog();
            MyToast.showShortToast((String) object);
        }
    };

    private void initData() {
        // When offline, only a toast is shown and the layout is left as it is.
        if (NetUtils.hasNetWorkConection(context)) {
            DialogUtil.showHubWaitDialog(context, "加载中...");
            // Tagged with 1 so that callBack's case 1 stores and shows the result.
            Call<BaseEntity<PropertyOrderDetailBean>> call = PropertyApi.costDetail(callBack, 1, orderID);
            callList.add(call);
        } else {
            MyToast.showShortToast(getResources().getString(R.string.no_network_warn));
        }
    }
}
