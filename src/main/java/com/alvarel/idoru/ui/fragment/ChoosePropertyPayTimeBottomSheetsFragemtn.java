/*
 * Bottom sheet that shows a list of payment time entries on a wheel and posts the selected entry
 * over EventBus on confirm. The list comes from the constructor and is bound to the first wheel,
 * with each row showing the entry's date. The wheel's selection callback keeps chooseItem current,
 * and the layout's second wheel is hidden. Cancel and confirm both dismiss the sheet.
 */
package com.alvarel.idoru.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.PropertyPaymentRecordPayDetailsResponse;
import com.alvarel.idoru.ui.fragment.base.BaseBottomSheetFrag;
import com.wx.wheelview.adapter.BaseWheelAdapter;
import com.wx.wheelview.widget.WheelItem;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChoosePropertyPayTimeBottomSheetsFragemtn extends BaseBottomSheetFrag {


    Unbinder unbinder;
    @BindView(R.id.wv_building)
    WheelView wvBuilding;
    @BindView(R.id.wv_danyuan)
    WheelView wvDanyuan;

    /**
     * Held by reference, not copied, so later changes made by the caller show up when the wheel
     * binds.
     */
    private final List<PropertyPaymentRecordPayDetailsResponse.ResultBean.TimeCostBean> data;
    /**
     * The row the wheel reports: the one it starts on once laid out, then each one scrolled to.
     */
    private PropertyPaymentRecordPayDetailsResponse.ResultBean.TimeCostBean chooseItem;

    public ChoosePropertyPayTimeBottomSheetsFragemtn(List<PropertyPaymentRecordPayDetailsResponse.ResultBean.TimeCostBean> data) {
        this.data = data;
    }

    /**
     * Used by the system when it recreates the sheet; the list then starts out empty.
     */
    public ChoosePropertyPayTimeBottomSheetsFragemtn() {
        this.data = new ArrayList<>();
    }

    @Override
    public void initView() {
        // Binding must happen before initUI, which uses both wheel fields.
        unbinder = ButterKnife.bind(this, rootView);
        initUI();
    }

    private void initUI() {

        // Only one wheel is needed, so the second wheel in the shared layout is hidden.
        wvDanyuan.setVisibility(View.GONE);

        wvBuilding.setWheelAdapter(new BaseWheelAdapter<PropertyPaymentRecordPayDetailsResponse.ResultBean.TimeCostBean>() {

            @Override
            public View bindView(int index, View convertView, ViewGroup parent) {
                // A WheelItem is created only when no recycled view is passed in; a recycled one
                // is cast and reused.
                if (convertView == null)
                    convertView = new WheelItem(mContext);
                WheelItem textView = (WheelItem) convertView;
                PropertyPaymentRecordPayDetailsResponse.ResultBean.TimeCostBean itemObj = mList.get(index);
                // A null entry leaves whatever text the reused row already held.
                if (itemObj != null) {
                    textView.setText(itemObj.getDate());
                }
                return convertView;
            }
        });
        wvBuilding.setWheelData(data);
        // Five rows are visible at once. For the selection below, an empty list gives max(0, -1) =
        // 0, and two entries give min(3, 1) = 1.
        wvBuilding.setWheelSize(5);
        // Starts at index 3, or at the last entry when the data has fewer than four entries.
        wvBuilding.setSelection(Math.min(3, Math.max(0, data.size() - 1)));
        wvBuilding.setSkin(WheelView.Skin.Holo);

        // The listener stores the entry object the wheel passes, so confirm posts the entry itself
        // and subscribers must accept this TimeCostBean type.
        wvBuilding.setOnWheelItemSelectedListener((position, itemObj) -> {
            chooseItem = (PropertyPaymentRecordPayDetailsResponse.ResultBean.TimeCostBean) itemObj;
        });

    }


    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // The sheet is dismissed before posting; if the wheel has reported no selection
                // yet, nothing is posted and confirm acts like cancel.
                dismiss();
                if (chooseItem != null) {
                    EventBus.getDefault().post(chooseItem);
                }
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        // Reuses the layout named fragment_choose_address, which holds both wheels and the cancel
        // and confirm views.
        return R.layout.fragment_choose_address;
    }
}
