package com.alvarel.neighbour.widget.dateWheelView;

import com.alvarel.idoru.widget.dateWheelView.WheelView;

/**
 * Receives the previous and the new position each time a wheel comes to rest at a different item.
 */
public interface OnWheelChangedListener {
	/**
	 * 当滚轮在指定位置停下来时调用
	 * @param wheel 滚轮的对象
	 * @param oldValue 旧的位置
	 * @param newValue 新的位置
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
