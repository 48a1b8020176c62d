/*
 * Prepares a property-fee order for one house: it shows fee details, lets the user pick a period
 * on a seek bar or in a bottom sheet, and starts payment. onInitView registers with EventBus, then
 * a sticky SendHourseIdAndStateusEvent brings house id and status, which switch the late-fee views
 * and ask the presenter for pay details. showpreparePayDetails fills the header, picks the first
 * time-cost entry and builds the seek bar segments. After that, seek bar moves and TimeCostBean
 * events both go through setChooseItemData, which keeps rule_id and choostTime current. Confirming
 * opens the pay dialog and posts a sticky order request built from house_id, rule_id and
 * choostTime.
 */
package com.alvarel.idoru.ui.fragment;

import android.graphics.Color;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.PropertyCreateOrderRequest;
import com.alvarel.idoru.model.bean.PropertyPaymentRecordPayDetailsResponse;
import com.alvarel.idoru.model.bean.SendHourseIdAndStateusEvent;
import com.alvarel.idoru.model.bean.SendHourseIdEvent;
import com.alvarel.idoru.presenter.PropertyPaymentLogic;
import com.alvarel.idoru.presenter.view.IPropertyPaymentView;
import com.alvarel.neighbour.utils.MyToast;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Desc:准备订单页面
 */
public class PropertyPaymentPrepareOrderFragment extends BaseFragment implements IPropertyPaymentView.IPropertyPaymentPayView {

    @BindView(R.id.tv_send_save)
    TextView tvSendSave;
    @BindView(R.id.bt_from)
    Button bFrom;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_arrearage)
    TextView tvArrearage;
    @BindView(R.id.tv_discounts)
    TextView tvDiscounts;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.tv_show_bottom_choose_time)
    TextView tvShowBottomChooseTimeDialog;
    @BindView(R.id.seekBar)
    LinearLayout seekBar;
    @BindView(R.id.tv_arrearage_des)
    TextView tv_arrearage_des;
    @BindView(R.id.tv_arrearage_des2)
    TextView tv_arrearage_des2;
    @BindView(R.id.tv_overdue)
    TextView tv_overdue;
    @BindView(R.id.tv_pay_money)
    TextView tv_pay_money;


    PayFragmentForProperty payFragment;
    ChoosePropertyPayTimeBottomSheetsFragemtn fragment;
    /**
     * Sum of every entry's scale, set in bindData2SeekBar; progress per block is the seek bar max
     * divided by this.
     */
    int blocks;
    /**
     * Running sums of scale in ascending order, one per entry; equal sums are stored once.
     */
    Set<Integer> blockSet;

    TextView topContentView;

    private String house_id;
    private String state;

    /**
     * choostTime and rule_id are the chosen period sent with the order; both stay null until a
     * selection or the details reply sets them.
     */
    private String choostTime;
    private String rule_id;
    private List<PropertyPaymentRecordPayDetailsResponse.ResultBean.TimeCostBean> timeCostBeans;

    /**
     * Built in code by createSeekBar and placed inside the seekBar container.
     */
    IndicatorSeekBar indicatorSeekBar1;

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_propertypayment;
    }

    @Override
    protected void onInitView() {
        tvSendSave.setText(R.string.sure_pay);

        payFragment = new PayFragmentForProperty();

        mPresenter = new PropertyPaymentLogic();
        ((PropertyPaymentLogic) mPresenter).setiPropertyPaymentPayView(this);

        createSeekBar();

        EventBus.getDefault().register(this);


    }

    /**
     * 创建进度条指示器
     */
    private void createSeekBar() {
        /**
         * 创建文字指示器
         */
        topContentView = new TextView(getContext());
        // The seek bar shows this view as its custom indicator, and onProgressChanged writes the
        // selected entry's describe text into it.
        topContentView.setTextColor(Color.parseColor("#ffffff"));
//        设置progress可移动slider在seekBar中显示
        indicatorSeekBar1 = new IndicatorSeekBar
                .Builder(getContext())
                .setIndicatorStay(true)
                .setSeekBarType(0)
                .setMax(88)
                .setMin(2)
                .setBackgroundTrackSize(2)
                .setTextColor(Color.parseColor("#888888"))
                .setTextSize(11)
                .setBackgroundTrackColor(Color.parseColor("#FF0000"))
                .setProgressTrackSize(8)
                .setProgressTrackColor(Color.parseColor("#FF0000"))
                .setThumbColor(Color.parseColor("#FF0000"))
                .showIndicator(true)
                .setIndicatorCustomTopContentView(topContentView)
                .setIndicatorType(1)
                .setIndicatorColor(Color.parseColor("#FF0000")).build();
        // The layout gives only a LinearLayout, so the bar built here must be added to it to
        // appear.
        seekBar.addView(indicatorSeekBar1);
    }

    /**
     * @param event
     * 第一次进入时接受到houseId 和 状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceivedHouseIdEvent(SendHourseIdAndStateusEvent event) {
        // Status stays text as posted by the list screen and is parsed below only for the late-fee
        // check.
        state = event.getStatus();
        house_id = event.getHouseID();
        // Status 1 shows arrears, overdue and their two labels; any other value hides all four.
        if (1 == Integer.valueOf(state)) {
//                显示滞纳金
            tvArrearage.setVisibility(View.VISIBLE);
            tv_overdue.setVisibility(View.VISIBLE);
            tv_arrearage_des.setVisibility(View.VISIBLE);
            tv_arrearage_des2.setVisibility(View.VISIBLE);

        }else {
            //                隐藏滞纳金
            tvArrearage.setVisibility(View.GONE);
            tv_overdue.setVisibility(View.GONE);
            tv_arrearage_des.setVisibility(View.GONE);
            tv_arrearage_des2.setVisibility(View.GONE);
        }
        ((PropertyPaymentLogic) mPresenter).getPropertypaymentPayDetails(event.getHouseID(), event.getStatus());
    }


    @OnClick(R.id.tv_send_save)
    public void onViewClicked() {

        // The dialog is shown first; the sticky post after it still reaches a subscriber that
        // registers later.
        payFragment.show(getFragmentManager(), "payfragment");
        PropertyCreateOrderRequest propertyCreateOrderRequest = new PropertyCreateOrderRequest();
//        传递需要携带的数据
        propertyCreateOrderRequest.setHouse_id(house_id);
        // Both values hold whatever setChooseItemData or showpreparePayDetails set last.
        propertyCreateOrderRequest.setRule_id(rule_id);
        propertyCreateOrderRequest.setTo(choostTime);
        EventBus.getDefault().postSticky(propertyCreateOrderRequest);

    }

    /**
     * fragment exists only after details with at least one time-cost entry have arrived, so taps
     * before that do nothing.
     */
    @OnClick(R.id.tv_show_bottom_choose_time)
    void chooseTime(View view) {
//        弹出底部单选弹窗
        if (null != fragment)
            fragment.show(getFragmentManager(), "ChoosePropertyPayTimeBottomSheetsFragemtn");
    }

    @Override
    public void onFailure(String s) {
        MyToast.showLongToast(s);
    }

    @Override
    public void showpreparePayDetails(PropertyPaymentRecordPayDetailsResponse.ResultBean data) {

        tvTime.setText(data.getPayed_time());
        tvAddress.setText(data.getHouse_mess());
        bFrom.setText(data.getStart_time());

        timeCostBeans = data.getTime_cost();
        // A null or empty list leaves the period text, rule_id, seek bar and sheet as they were.
        if (null != timeCostBeans && timeCostBeans.size() > 0) {

            /**
             * 首先显示第一条数据
             */
            PropertyPaymentRecordPayDetailsResponse.ResultBean.TimeCostBean timeCostBean = timeCostBeans.get(0);
            tvShowBottomChooseTimeDialog.setText(timeCostBean.getDate());
            /**
             * 保留rule_id
             */
            rule_id = timeCostBean.getRule_id();
//           设置进度到指示器第一个位置
            position2Progress(timeCostBean);
            // Must run after rule_id is kept, and it sets blocks and blockSet, which the progress
            // listener reads.
            bindData2SeekBar(data.getStart_time(), timeCostBeans);
            fragment = new ChoosePropertyPayTimeBottomSheetsFragemtn(timeCostBeans);
        }


    }

    /**
     * Builds labels and colour stops from running sums of scale; e.g. scales 3, 2, 4 with show 1,
     * 0, 1 give sums 3, 5, 9, blockSet {3, 5, 9}, labels [start, first date, third date], colour
     * stops at 0, 3 and 9, and a total of 9.
     */
    private void bindData2SeekBar(String start_time, List<PropertyPaymentRecordPayDetailsResponse.ResultBean.TimeCostBean> timeCostBeans) {

        SparseArray<Integer> sparseArray = new SparseArray<>();
        ArrayList<String> texts = new ArrayList<>();
//        首先添加一个开始日期
        texts.add(start_time);
        int buffer = 0;
        // Stop 0 gives the track a colour from its start up to the first shown sum.
        sparseArray.put(0, Color.parseColor("#000000"));
        blockSet = new TreeSet<>();
//       缓存所有日期包含显示的日期和不显示的日期
        for (PropertyPaymentRecordPayDetailsResponse.ResultBean.TimeCostBean timeCost : timeCostBeans) {
            buffer += timeCost.getScale();
            blockSet.add(buffer);
            // Entries with show other than 1 still add to the sums and blockSet, so block
            // positions stay in line with list indexes, but get no label or colour stop.
            if (!(1==timeCost.getShow()))continue;
            texts.add(timeCost.getDate());
            sparseArray.put(buffer, Color.parseColor(timeCost.getColour()));
        }
        indicatorSeekBar1.setProgressTrackColors(sparseArray);
        indicatorSeekBar1.setTotalArea(buffer);
        blocks = buffer;
//        buffer为总的块数
        indicatorSeekBar1.setTextList(texts);

        indicatorSeekBar1.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                int index = 0;
                float max = seekBar.getMax();
//               进度换算成块的位置，再找出所在的时间段
                int divide = Math.round(progress/(max/blocks));
                for (Integer integer : blockSet) {
                    if (divide <= integer) {
                        break;
                    }
                    index++;
                }
                // index counts the sums passed before the break, so it points at the matching
                // entry.
                PropertyPaymentRecordPayDetailsResponse.ResultBean.TimeCostBean timeCostBean = timeCostBeans.get(index);
                setChooseItemData(timeCostBean);
                topContentView.setText(timeCostBean.getDescribe());
            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String tickBelowText, boolean fromUserTouch) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });

//        设置默认应该从哪里开始current
        position2Progress(timeCostBeans.get(0));

    }

    /**
     * 接收选择时间
     * 需要包含数据
     */
    @Subscribe
    public void onReceivedChooseTimeEvent(PropertyPaymentRecordPayDetailsResponse.ResultBean.TimeCostBean timeCostBean) {
        // A choice from the sheet updates the amounts, then moves the thumb to match it.
        setChooseItemData(timeCostBean);
        position2Progress(timeCostBean);

    }

    /**
     * 设置选择的条目数据
     *
     * @param timeCostBean
     */
    private void setChooseItemData(PropertyPaymentRecordPayDetailsResponse.ResultBean.TimeCostBean timeCostBean) {
        /**
         * 更新rule_id
         */
        rule_id = timeCostBean.getRule_id();
        // choostTime is set only here, so the order's period follows the last selection.
        choostTime = timeCostBean.getDate();
        // Discount gets a leading minus; every amount is prefixed with the rmb string.
        tvDiscounts.setText(String.format(Locale.CHINA, "-%s%s", getString(R.string.rmb), timeCostBean.getDiscounts()));
        tv_pay_money.setText(String.format(Locale.CHINA, "%s%s", getString(R.string.rmb), String.valueOf(timeCostBean.getPay())));
        tvCost.setText(String.format(Locale.CHINA, "%s%s", getString(R.string.rmb), String.valueOf(timeCostBean.getPrepayment())));
        tvArrearage.setText(String.format(Locale.CHINA, "%s%s", getString(R.string.rmb), timeCostBean.getArrearage()));
        tv_overdue.setText(String.format(Locale.CHINA, "%s%s", getString(R.string.rmb), String.valueOf(timeCostBean.getOverdue())));

//           显示缴费的具体时间
        tvShowBottomChooseTimeDialog.setText(timeCostBean.getDate());

    }

    /**
     * Inverse of the listener's mapping: sums scale up to and including the entry, then multiplies
     * by progress per block; e.g. the second entry of scales 3, 2, 4 gives 5 × 88 / 9 ≈ 48.9.
     */
    private void position2Progress(PropertyPaymentRecordPayDetailsResponse.ResultBean.TimeCostBean timeCostBean) {
        // indexOf compares with equals; an entry not in the list gives -1, the loop does nothing
        // and progress is 0.
        int index = timeCostBeans.indexOf(timeCostBean);
        int total = 0;
        for (int i = 0; i <= index; i++) {
            total += timeCostBeans.get(i).getScale();
        }

        float progress = total*(indicatorSeekBar1.getMax()/blocks);
        indicatorSeekBar1.setProgress(progress);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onInitView, so events stop reaching this fragment after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeStickyEvent(SendHourseIdEvent.class);
    }


}
