/*
 * Shows the details of one finished parking record. Registering in onInitView delivers a sticky
 * RecordIdEvent, whose id is converted with Integer.valueOf and passed to PayCarMoneyLogic. The
 * response comes back through showCarRecordDetails, which writes plate, entrance, exit, times,
 * duration, fee breakdown and pay type into the bound views. On an error, onFailure shows a toast.
 * The sticky event is removed on destroy so a later instance does not reload the same record.
 */
package com.alvarel.idoru.ui.fragment;

import android.widget.TextView;
import butterknife.BindView;
import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.CarRecordDetailsResponse;
import com.alvarel.idoru.model.bean.RecordIdEvent;
import com.alvarel.idoru.presenter.PayCarMoneyLogic;
import com.alvarel.idoru.presenter.view.CarWaitListView;
import com.alvarel.neighbour.utils.MyToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayCarRecordDetailsFragment extends BaseFragment implements CarWaitListView.CarRecordDetailsView {


    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.tv_enter_location)
    TextView tvEnterLocation;
    @BindView(R.id.tv_exit_location)
    TextView tvExitLocation;
    @BindView(R.id.tv_entter_time)
    TextView tvEntterTime;
    @BindView(R.id.tv_exit_time)
    TextView tvExitTime;
    @BindView(R.id.tv_during_time)
    TextView tvDuringTime;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_rare_money)
    TextView tvRareMoney;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_car_record_details;
    }

    @Override
    protected void onInitView() {
        mPresenter = new PayCarMoneyLogic();
        ((PayCarMoneyLogic) mPresenter).setCarRecordDetailsView(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Runs at registration if a record id was already posted, otherwise on the next post; no
     * loading dialog is shown, so onFailure only needs a toast.
     */
    @Subscribe(sticky = true)
    public void receivedRecordIdEvent(RecordIdEvent recordIdEvent) {
        ((PayCarMoneyLogic) mPresenter).getPayCarRecordDetails(Integer.valueOf(recordIdEvent.getId()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeStickyEvent(RecordIdEvent.class);
    }

    @Override
    public void onFailure(String msg) {
        MyToast.showShortToast(msg);
    }

    @Override
    public void showCarRecordDetails(CarRecordDetailsResponse.ResultBean resultBean) {
        tvCarNumber.setText(resultBean.getLicense_plate());
        tvEnterLocation.setText(resultBean.getEntrance_name());
        tvExitLocation.setText(resultBean.getExport_name());
        // The entry time view is filled from getFree_second, and the exit time view from
        // getLeave_second.
        tvEntterTime.setText(resultBean.getFree_second());
        tvExitTime.setText(resultBean.getLeave_second());
        tvDuringTime.setText(resultBean.getParking_time());
        tvTotalMoney.setText(String.format("%s%s", getString(R.string.rmb), resultBean.getTotal_fee()));
        // Total, discount and paid amounts each get the currency string R.string.rmb as prefix;
        // only the discount also gets a leading minus sign.
        tvRareMoney.setText(String.format("-%s%s", getString(R.string.rmb), resultBean.getFavourable_pay()));
        tvPayMoney.setText(String.format("%s%s", getString(R.string.rmb), resultBean.getFee()));
        tv_pay_type.setText(resultBean.getPay_type());
    }
}
