/*
 * A LinearLayout that shows a day, hours, minutes and seconds time as separate digit TextViews and
 * ticks it once per second. start() runs a java.util.Timer whose task posts an empty message to an
 * internal Handler, which calls countDown or countUp depending on isDownTime. Each tick parses the
 * digits back out of the TextViews, so the text is the running state and the r* int fields are
 * only written by setTime. When a countdown reaches zero it notifies the handler given to
 * setHandler, reloads the time from the bean, recolors and switches to counting up for all later
 * ticks.
 */
package com.alvarel.idoru.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvarel.idoru.R;
import com.alvarel.idoru.entity.park.ItemIndexBean;
import com.alvarel.idoru.utils.TimeUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RushBuyCountDownTimerView extends LinearLayout {

	private Context context;

	private int rSecUnit, rSecDecade, rMinUnit, rMinDecade, rHrUnit, rHrDecade, rDay;
	private TextView rTVSecUnit, rTVSecDecade, rTVMinUnit, rTVMinDecade, rTVHrUnit, rTVHrDecade, rTVDay;
	private TextView[] rTextViewArray;
	private TextView day_semicolon_tv,hour_semicolon_tv,min_semicolon_tv;
	private Timer timer;
	private Handler UIHandler;
	private boolean isDownTime = true;// 默认倒计时
	private static int position = 0;
	private ItemIndexBean indexBean = new ItemIndexBean();

	/**
	 * The Handler is bound to the looper of the thread that builds the view, so the Timer's
	 * background thread never touches the TextViews directly.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (isDownTime) {
				countDown();
			} else {
				countUp();
			}
		};
	};

	public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View countDownView = inflater.inflate(R.layout.view_countdowntimer, this);
		rTVDay = (TextView) countDownView.findViewById(R.id.tv_day_decade);
		rTVHrDecade = (TextView) countDownView.findViewById(R.id.tv_hour_decade);
		rTVHrUnit = (TextView) countDownView.findViewById(R.id.tv_hour_unit);
		rTVMinDecade = (TextView) countDownView.findViewById(R.id.tv_min_decade);
		rTVMinUnit = (TextView) countDownView.findViewById(R.id.tv_min_unit);
		rTVSecDecade = (TextView) countDownView.findViewById(R.id.tv_sec_decade);
		rTVSecUnit = (TextView) countDownView.findViewById(R.id.tv_sec_unit);
		day_semicolon_tv = (TextView) countDownView.findViewById(R.id.day_semicolon_tv);
		hour_semicolon_tv = (TextView) countDownView.findViewById(R.id.hour_semicolon_tv);
		min_semicolon_tv = (TextView) countDownView.findViewById(R.id.min_semicolon_tv);

		// Includes the three separator views so setTextColor recolors them too; the order only
		// matters for that loop.
		rTextViewArray = new TextView[] { rTVSecUnit, rTVSecDecade, rTVMinDecade, rTVMinUnit, rTVHrUnit, rTVHrDecade,
				rTVDay ,day_semicolon_tv,hour_semicolon_tv,min_semicolon_tv};

	}

	/**
	 * To Handle the message from CountDownTimerView
	 * 
	 * @param UIHandler
	 */
	public void setHandler(Handler UIHandler) {
		// Must be set before a countdown can reach zero, because that path sends to UIHandler
		// without a null check.
		this.UIHandler = UIHandler;
	}

	/**
	 * To start the timer
	 */
	public void start() {
		// The null check stops a second start() from adding a second timer; the first tick fires
		// at once, then every 1000 ms.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					handler.sendEmptyMessage(0);
				}
			}, 0, 1000);
		}
	}

	/**
	 * To stop the timer
	 */
	public void stop() {
		if (timer != null) {
			timer.cancel();
			// Cleared because a cancelled Timer cannot be scheduled again, so start() must build a
			// new one.
			timer = null;
		}
	}

	/**
	 * 设置计时模式
	 * 
	 * @param mode
	 *            0=countdown, other=countup
	 */
	public void setTimeMode(int mode) {
		if (mode == 0) {
			isDownTime = true;
		} else {
			isDownTime = false;
			// Only count-up mode recolors; mode 0 leaves the current color unchanged.
			setTextColor(R.color.park_down_up);
		}
	}

	public void setBean(ItemIndexBean bean){
		this.indexBean = bean;
	}
	
	/**
	 * Set time
	 * 
	 * @param day
	 * @param hour
	 * @param minute
	 * @param second
	 */
	public void setTime(int day, int hour, int minute, int second) {
		// Day is not checked; hour, minute and second must be 0 to 59 or a RuntimeException is
		// thrown.
		if((hour>=60) || (minute>=60) || (second>=60) || hour<0 || minute<0 || second<0){
			throw new RuntimeException("Time format is error,please check out your code");
		}
		rDay = day;
		// Splits into tens and units, e.g. hour 13, minute 7, second 45 gives digits 1 3, 0 7, 4
		// 5.
		rHrDecade = hour / 10;
		rHrUnit = hour - rHrDecade * 10;
		rMinDecade = minute / 10;
		rMinUnit = minute - rMinDecade * 10;
		rSecDecade = second / 10;
		rSecUnit = second - rSecDecade * 10;
		
		
		
		rTVDay.setText(""+day);
		rTVHrDecade.setText(rHrDecade+"");
		rTVHrUnit.setText(rHrUnit+"");
		rTVMinDecade.setText(rMinDecade+"");
		rTVMinUnit.setText(rMinUnit+"");
		rTVSecDecade.setText(rSecDecade+"");
		rTVSecUnit.setText(rSecUnit+"");
	}

	private void countDown() {
		isDownTime = true;

		// Each call decrements one digit and returns true only when it borrowed, so the next digit
		// is decremented only then. Example 0 day 10:00:00: seconds become 59, minutes 59, hour
		// unit 9, hour decade 1 becomes 0 without borrowing, giving 09:59:59.
		if (isCarry4Unit(rTVSecUnit)) {
			if (isCarry4Decade(rTVSecDecade)) {
				if (isCarry4Unit(rTVMinUnit)) {
					if (isCarry4Decade(rTVMinDecade)) {
						if (isCarryUnitHour(rTVHrUnit)) {
							if (isCarryDecadeHour(rTVHrDecade)) {
								if(isCarryDay(rTVDay)){
									// countdown finished: notify, then switch to counting up
									UIHandler.obtainMessage(0).sendToTarget();
									if(indexBean != null){
										// Its first four entries are used as day, hour, minute and
										// second; setTime throws if those hours fall outside 0 to
										// 59.
										List<Long> list = TimeUtil.getTimeDifference(indexBean.getCharging_time_at(), 1);
										setTime(list.get(0).intValue(),list.get(1).intValue(),list.get(2).intValue(),list.get(3).intValue());
									}else{
										rTVSecUnit.setText("0");
										rTVSecDecade.setText("0");
										rTVMinDecade.setText("0");
										rTVMinUnit.setText("0");
										rTVHrUnit.setText("0");
										rTVHrDecade.setText("0");
										rTVDay.setText("0");
									}
									setTextColor(R.color.park_down_up);
									// Advances the new time once in this same tick and sets
									// isDownTime false, so later ticks count up.
									countUp();	
								}
							}
						}

					}
				}
			}
		}
	}
	
	private void setTextColor(int id){
		for(int i=0;i<rTextViewArray.length;i++){
			rTextViewArray[i].setTextColor(getResources().getColor(id));
		}
	}

	private void countUp() {
		isDownTime = false;
		
		if (isUpCarry4Unit(rTVSecUnit)) {
			if (isUpCarry4Decade(rTVSecDecade)) {
				if (isUpCarry4Unit(rTVMinUnit)) {
					if (isUpCarry4Decade(rTVMinDecade)) {
						if (isUpCarryUnitHour(rTVHrUnit)) {
							if (isUpCarryDecadeHour(rTVHrDecade)) {
								isUpCarryDay(rTVDay);
							}
						}

					}
				}
			}
		}
	}

	private boolean isCarryDay(TextView tv){
		// Reached only when the hours borrowed from 00; with days left it takes one day and
		// restarts the hours at 23.
		int sec = Integer.valueOf(tv.getText().toString()) - 1;
		if (sec < 0) {
			tv.setText("0");
			return true;
		} else {
			tv.setText(sec + "");
			rTVHrDecade.setText("2");
			rTVHrUnit.setText("3");
			return false;
		}
	}
	private boolean isCarryDecadeHour(TextView tv) {
		int sec = Integer.valueOf(tv.getText().toString()) - 1;
		if (sec < 0) {
			tv.setText(2 + "");
			return true;
		} else {
			tv.setText(sec + "");
			return false;
		}
	}

	private boolean isCarryUnitHour(TextView tv) {
		int sec = Integer.valueOf(tv.getText().toString()) - 1;
		if (sec < 0) {
			tv.setText(9 + "");
			return true;
		} else {
			tv.setText(sec + "");
			return false;
		}
	}

	private boolean isCarry4Decade(TextView tv) {
		int sec = Integer.valueOf(tv.getText().toString()) - 1;
		if (sec < 0) {
			tv.setText(5 + "");
			return true;
		} else {
			tv.setText(sec + "");
			return false;
		}
	}

	private boolean isCarry4Unit(TextView tv) {
		int sec = Integer.valueOf(tv.getText().toString()) - 1;
		if (sec < 0) {
			tv.setText(9 + "");
			return true;
		} else {
			tv.setText(sec + "");
			return false;
		}
	}

	private boolean isUpCarry4Unit(TextView tv) {
		// The text must stay numeric, as Integer.valueOf throws on anything else.
		int sec = Integer.valueOf(tv.getText().toString()) + 1;
		if (sec > 9) {
			tv.setText(0 + "");
			return true;
		} else {
			tv.setText(sec + "");
			return false;
		}
	}

	private boolean isUpCarry4Decade(TextView tv) {
		int sec = Integer.valueOf(tv.getText().toString()) + 1;
		if (sec > 5) {
			tv.setText(0 + "");
			return true;
		} else {
			tv.setText(sec + "");
			return false;
		}
	}

	private boolean isUpCarryUnitHour(TextView tv) {
		int sec = Integer.valueOf(tv.getText().toString()) + 1;
		// hours run 00-23: the unit digit only wraps after 3 when the decade is 2
		int max = "2".equals(rTVHrDecade.getText().toString()) ? 3 : 9;
		if (sec > max) {
			tv.setText(0 + "");
			return true;
		} else {
			tv.setText(sec + "");
			return false;
		}
	}

	private boolean isUpCarryDecadeHour(TextView tv) {
		int sec = Integer.valueOf(tv.getText().toString()) + 1;
		if (sec > 2) {
			tv.setText(0 + "");
			return true;
		} else {
			tv.setText(sec + "");
			return false;
		}
	}
	
	private boolean isUpCarryDay(TextView tv){
		int day = Integer.valueOf(tv.getText().toString());
		day = day+1;
		tv.setText(""+day);
		// Days have no upper bound, so this never wraps and its true result is not used by
		// countUp.
		return true;
	}

}
