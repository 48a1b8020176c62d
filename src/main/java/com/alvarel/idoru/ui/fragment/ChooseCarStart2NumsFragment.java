/*
 * Lets the user pick the first two characters of a car plate in a bottom sheet with two wheels.
 * One wheel lists region characters parsed from an embedded JSON array, and the other lists the
 * letters A to Z. Each wheel's selection listener overwrites its own slot in a shared
 * two-character builder, which starts as "苏F" to match the wheels' starting positions. Confirming
 * posts the builder's text on the default EventBus as a CarHeaderEvent and then dismisses the
 * sheet, while cancelling dismisses it without posting.
 */
package com.alvarel.idoru.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.CarHeader;
import com.alvarel.idoru.model.bean.CarHeaderEvent;
import com.alvarel.idoru.ui.fragment.base.BaseBottomSheetFrag;
import com.alvarel.idoru.utils.GsonUtil;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseCarStart2NumsFragment extends BaseBottomSheetFrag {


    @BindView(R.id.wv_building)
    WheelView wvBuilding;
    @BindView(R.id.wv_danyuan)
    WheelView wvDanyuan;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    Unbinder unbinder;
    /**
     * Holds the current choice: index 0 is the region character from wvBuilding and index 1 is the
     * letter from wvDanyuan. It is created in initUI, so it stays null until initView has run.
     */
    StringBuilder stringBuilder;

    @Override
    public void initView() {
        // Views must be bound before initUI, which dereferences the wheel fields straight away.
        unbinder = ButterKnife.bind(this, rootView);
        initUI();
    }

    private void initUI() {
        // Holds 32 entries whose value and text are the same character; only value is read below.
        String carHeaderStr = "[{\"value\":\"京\",\"text\":\"京\"},{\"value\":\"津\",\"text\":\"津\"},{\"value\":\"冀\",\"text\":\"冀\"},{\"value\":\"晋\",\"text\":\"晋\"},{\"value\":\"鲁\",\"text\":\"鲁\"},{\"value\":\"蒙\",\"text\":\"蒙\"},{\"value\":\"辽\",\"text\":\"辽\"},{\"value\":\"吉\",\"text\":\"吉\"},{\"value\":\"黑\",\"text\":\"黑\"},{\"value\":\"沪\",\"text\":\"沪\"},{\"value\":\"苏\",\"text\":\"苏\"},{\"value\":\"浙\",\"text\":\"浙\"},{\"value\":\"皖\",\"text\":\"皖\"},{\"value\":\"闽\",\"text\":\"闽\"},{\"value\":\"赣\",\"text\":\"赣\"},{\"value\":\"豫\",\"text\":\"豫\"},{\"value\":\"鄂\",\"text\":\"鄂\"},{\"value\":\"湘\",\"text\":\"湘\"},{\"value\":\"粤\",\"text\":\"粤\"},{\"value\":\"桂\",\"text\":\"桂\"},{\"value\":\"琼\",\"text\":\"琼\"},{\"value\":\"渝\",\"text\":\"渝\"},{\"value\":\"川\",\"text\":\"川\"},{\"value\":\"贵\",\"text\":\"贵\"},{\"value\":\"云\",\"text\":\"云\"},{\"value\":\"藏\",\"text\":\"藏\"},{\"value\":\"陕\",\"text\":\"陕\"},{\"value\":\"甘\",\"text\":\"甘\"},{\"value\":\"青\",\"text\":\"青\"},{\"value\":\"宁\",\"text\":\"宁\"},{\"value\":\"新\",\"text\":\"新\"},{\"value\":\"台\",\"text\":\"台\"}]";
        List<CarHeader> list = GsonUtil.jsonToList(carHeaderStr, CarHeader.class);
        List<String> stringList = new ArrayList<>();

        for (CarHeader s : list) {
            stringList.add(s.getValue());
        }

        stringBuilder = new StringBuilder(2);
        stringBuilder.append("苏").append("F");

        List<String> wordList = new ArrayList<>();
        // 65 is the code of 'A', so i running from 0 to 25 yields "A" through "Z" as one-character
        // strings.
        for (int i = 0; i < 26; i++) {
            wordList.add((char) (65 + i) + "");
        }

        wvBuilding.setWheelAdapter(new ArrayWheelAdapter(getContext()));
        wvBuilding.setWheelData(stringList);
        // Shows five rows of each wheel at a time.
        wvBuilding.setWheelSize(5);
        // Index 10 of the parsed list is "苏", the character the builder was seeded with, so the
        // builder agrees with what the wheel shows before any scroll.
        wvBuilding.setSelection(10);

        WheelView.Skin skinl = WheelView.Skin.Holo;
        wvBuilding.setSkin(skinl);
        wvBuilding.setOnWheelItemSelectedListener((position, o) -> {
            // Replaces only the first character: choosing "粤" while the builder holds "苏F" gives
            // "粤F".
            stringBuilder.replace(0,1,String.valueOf(o));
        });

        wvDanyuan.setWheelAdapter(new ArrayWheelAdapter(getContext()));
        wvDanyuan.setWheelData(wordList);
        wvDanyuan.setWheelSize(5);
        wvDanyuan.setSkin(skinl);
        // Index 5 counts A=0 through F=5, which matches the seeded "F".
        wvDanyuan.setSelection(5);

        wvDanyuan.setOnWheelItemSelectedListener((position, o) -> {
            // Replaces only the second character, so "苏F" becomes "苏B" after picking B.
            stringBuilder.replace(1,2,String.valueOf(o));
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_choose_address;
    }


    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                this.dismiss();
                break;
            case R.id.tv_sure:
                // Posts whatever the builder holds at this moment; if neither wheel was moved,
                // this is the seed "苏F".
                EventBus.getDefault().post(new CarHeaderEvent(stringBuilder.toString()));
                this.dismiss();
                break;
        }
    }

}
