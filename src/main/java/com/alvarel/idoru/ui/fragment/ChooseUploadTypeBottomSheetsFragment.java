/*
 * Bottom sheet that shows a wheel with two fixed text choices. It is bound with ButterKnife when
 * its view is created and unbound when the view is destroyed. A click on a choice is only logged,
 * and nothing is handed back to the caller.
 */
package com.alvarel.idoru.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alvarel.idoru.R;
import com.socks.library.KLog;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class ChooseUploadTypeBottomSheetsFragment extends BottomSheetDialogFragment {


    private Unbinder unbinder;
    @BindView(R.id.wheel_view_wv)
    WheelView wheelViewWv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is bound right after inflation so that initUI can use wheelViewWv.
        View view = inflater.inflate(R.layout.fragment_choose_type, container);
        unbinder = ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    private void initUI() {
        // The choices are hard-coded here, not passed in.
        List<String> data = new ArrayList<>();
        data.add("房产证");
        data.add("购房合同");

        wheelViewWv.setWheelAdapter(new ArrayWheelAdapter(getContext())); // 文本数据源

        wheelViewWv.setWheelData(data);  // 数据集合

        // Clicks are logged with their position and item and are otherwise ignored.
        wheelViewWv.setOnWheelItemClickListener((position, o) -> {
            KLog.d("[Dialog]selectedIndex: " + position + ", item: " + o);

        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView releases the wheel reference; a second unbind would
        // throw from the binding.
        unbinder.unbind();
    }
}
