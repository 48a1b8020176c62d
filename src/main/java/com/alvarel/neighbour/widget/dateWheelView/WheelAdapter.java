package com.alvarel.neighbour.widget.dateWheelView;

/**
 * Supplies wheel items as plain strings rather than as views, unlike WheelViewAdapter.
 */
public interface WheelAdapter {
    /**
     * 获取item的数量
     * @return item的数量
     */
    int getItemsCount();

    /**
     * 获取指定位置的数据
     * @param index 指定位置
     * @return 返回数据
     */
    String getItem(int index);

    /**
     * 获取item的最大长度
     * @return 最大长度
     */
    int getMaximumLength();
}
