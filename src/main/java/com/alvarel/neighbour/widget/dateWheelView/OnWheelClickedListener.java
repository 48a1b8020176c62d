package com.alvarel.neighbour.widget.dateWheelView;

import com.alvarel.idoru.widget.dateWheelView.WheelView;

/**
 * Reports a tap on a wheel item together with that item's index.
 */
public interface OnWheelClickedListener {
    /**
     * 当滚轮的item被点击时
     * @param wheel 滚轮的对象
     * @param itemIndex item索引
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
