/*
 * Shows the details of one property payment record. Registering in onInitView hands over the
 * latest sticky RowsBean, and the handler, run on the main thread, copies its fields into the text
 * views. onDestroy unregisters and removes that sticky event so the next instance does not show
 * the same record.
 */
package com.alvarel.idoru.ui.fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.PropertyPaymentRecordLitResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PropertyPaymentDetailsFragment extends BaseFragment
{

    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_pay_address)
    TextView tvPayAddress;
    @BindView(R.id.tv_duringtime)
    TextView tvDuringtime;
    @BindView(R.id.tv_pay_should_money)
    TextView tvPayShouldMoney;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_rare_money)
    TextView tvRareMoney;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_orderid)
    TextView tvOrderid;
    @BindView(R.id.tv_exit_location)
    TextView tvPayTime;
    @BindView(R.id.tv_pay_type2)
    TextView tv_pay_type2;


    @Override
    protected void onInitView()
    {
        EventBus.getDefault().register(this);
    }

    /**
     * ThreadMode.MAIN is needed because the handler writes to views, whatever thread posted the
     * record.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onReceivedOrderIdEvent(PropertyPaymentRecordLitResponse.ResultBean.RowsBean rowsBean)
    {
        showPropertyPaymentDetails(rowsBean);
    }

    public void showPropertyPaymentDetails(PropertyPaymentRecordLitResponse.ResultBean.RowsBean rowsBean)
    {
        tvPayAddress.setText(rowsBean.getHuse_name());
        // Money fields are the rmb string resource followed by the raw value; payed fills both the
        // paid and the total amount.
        tvPayMoney.setText(getString(R.string.rmb) + rowsBean.getPayed());
        tvTotalMoney.setText(getString(R.string.rmb) + rowsBean.getPayed());
        tvOrderid.setText(String.valueOf(rowsBean.getOrder_id()));
        tvDuringtime.setText(rowsBean.getFrom_to());
        tvPayShouldMoney.setText(getString(R.string.rmb) + rowsBean.getCost());
        tvRareMoney.setText(getString(R.string.rmb) + rowsBean.getDiscounts());
        tvPayType.setText(rowsBean.getRemark());
        // The payment time goes into the view bound to tv_exit_location.
        tvPayTime.setText(rowsBean.getPayed_time());
        tv_pay_type2.setText(rowsBean.getPay_type());
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeStickyEvent(PropertyPaymentRecordLitResponse.ResultBean.RowsBean.class);
    }

    @Override
    protected int getLayoutResource()
    {
        return R.layout.layout_propertypaymentdetails;
    }


    /**
     * Holds one immutable rule string; as a non-static inner class it can only be created with an
     * instance of this fragment.
     */
    public class SendRuleTextEvent
    {
        private final String rule;

        public String getRule()
        {
            return rule;
        }

        public SendRuleTextEvent(String rule)
        {
            this.rule = rule;
        }
    }
}
