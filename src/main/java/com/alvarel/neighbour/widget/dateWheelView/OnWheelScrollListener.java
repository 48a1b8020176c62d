package com.alvarel.neighbour.widget.dateWheelView;

import com.alvarel.idoru.widget.dateWheelView.WheelView;

/**
 * 当滚轮滚动时调用
 */
public interface OnWheelScrollListener {
    /**
     * 当开始滚动时调用
     * @param wheel 滚轮的对象
     */
    void onScrollingStarted(WheelView wheel);
    /**
     * 当完成滚动时调用
     * @param wheel 滚轮的对象
     */
    void onScrollingFinished(WheelView wheel);
}
