/*
 * A dialog that lets the user pick an end time in a short window from a given year, month, day and
 * hour. Four wheels offer the starting value and, when the start is the last day of the month or
 * year, also the next month or year. Construction inflates the layout into a separate inner
 * Dialog, fills the year, month, day and hour lists in that order, then attaches listeners. Shared
 * index fields hold each wheel's settled position; when a higher wheel stops on a new item, the
 * lower wheels get fresh adapters reset to index 0. Confirming formats the wheels' texts and hands
 * them to the DateChooseInterface callback.
 */
package com.alvarel.neighbour.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvarel.neighbour.R;
import com.alvarel.idoru.widget.dateWheelView.OnWheelChangedListener;
import com.alvarel.idoru.widget.dateWheelView.OnWheelScrollListener;
import com.alvarel.idoru.widget.dateWheelView.WheelView;
import com.alvarel.idoru.widget.dateWheelView.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;

/**
 * Also handles clicks on its own confirm and cancel buttons, which initView registers with this
 * instance.
 */
public class EndDateWheelViewDialog extends Dialog implements View.OnClickListener{
	private WheelView mYearWheelView;
	private WheelView monthWheelView;
	private WheelView mDateWheelView;
	private WheelView mHourWheelView;
	private Button mCloseDialog;
	private TextView mTitleTextView;
	private Button mSureButton;
	
	private CalendarTextAdapter mYearAdapter;
	private CalendarTextAdapter mMonthAdapter;
	private CalendarTextAdapter mDateAdapter;
	private CalendarTextAdapter mHourAdapter;
	
	/**
	 * Holds the start month, plus the following month when the start day ends a month other than
	 * December.
	 */
	private ArrayList<String> arry_month = new ArrayList<String>();//月
    /**
     * Filled with "1" only when the start is 31 December; the year listener switches to it when
     * the year wheel lands on index 1.
     */
    private ArrayList<String> arry_month_second = new ArrayList<String>();//月（跨年时下一年的月份）
    /**
     * Holds the start day, plus the next day unless the start day is the last of its month.
     */
    private ArrayList<String> arry_date = new ArrayList<String>();//日
    /**
     * Holds "1" when the start day is the last of its month, standing for the next month's first
     * day.
     */
    private ArrayList<String> arry_day_second = new ArrayList<String>();//日（跨月时下一月的日期）
    /**
     * Hours from the start hour through 23, used while the start day is selected.
     */
    private ArrayList<String> arry_hour = new ArrayList<String>();//时
    /**
     * Hours 0 through the start hour; for hour 9 it holds "0" to "9". Used once any later day is
     * selected.
     */
    private ArrayList<String> arry_hour_second = new ArrayList<String>();//时（不是当天时使用）
    /**
     * Holds the start year, plus the next year when the start is 31 December.
     */
    private ArrayList<String> arry_year = new ArrayList<String>();//年
    
    /**
     * Month is 1-based (the switch cases run 1 to 12), day is the day of month and hour is 0 to
     * 23.
     */
    private int day;            // 传入的当前天
	private int hour;           // 传入的当前时
	private int month;          // 传入的当前月
	private int year;
	
	/**
	 * Last settled index of each wheel; scroll-finished handlers compare against these to skip
	 * rebuilding, and the year/month/day combination picks between the first and second lists.
	 */
	private int nowMonthId = 0;
	private int nowDateId = 0;
	private int nowHourId = 0;
	private int nowYearId = 0;
    
	private String mMonthStr;
	private String mDateStr;
	private String mHourStr;
	private String mYearStr;
	
	/**
	 * Passed unchanged to the callback; nothing in this class sets it to true.
	 */
	private boolean mBlnBeLongTerm = false;
	private boolean mBlnTimePickerGone = false;
	
	private DateChooseInterface dateChooseInterface; // 选择传过来的
	
	// 下面是修改此值就行了，不用改其他的，我都设置成全局了
	
	// 文字大小
    private final int MAX_TEXT_SIZE = 16;
    private final int MIN_TEXT_SIZE = 14;
	private Context mContext;
	/**
	 * All visible content lives in this inner Dialog built with R.style.parkingdialog; show and
	 * dismiss go through it.
	 */
	private Dialog mDialog;
	public EndDateWheelViewDialog(Context context,int year,int month, int day,int hour, DateChooseInterface dateChooseInterface){
		super(context);
		mContext = context;
		this.year = year;
		this.month = month;
		this.day = day;
		this.hour = hour;
		this.dateChooseInterface = dateChooseInterface;

		mDialog = new Dialog(context, R.style.parkingdialog);
		// initView must run first because every init method writes into the wheel views it looks
		// up.
		initView();
		initData();
	}

	private void initData() {
		initYear();
        initMonth();
        initDay();
        initHour();
        // Listeners are registered last, so the setCurrentItem calls made while filling the wheels
        // happen before any listener exists.
        initListener();
    }

	private void initListener() {
		mYearWheelView.addChangingListener(new OnWheelChangedListener() {
			 // 滚动时
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            	// Restyles on every change during a scroll so the item under the wheel's centre is
            	// always highlighted.
            	String currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentText, mYearAdapter);
                mYearStr = "" + arry_year.get(wheel.getCurrentItem());
            }
        });
		mYearWheelView.addScrollingListener(new OnWheelScrollListener() {
			// 滚动结束时间
            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentText, mYearAdapter);
                // Landing back on the same year returns early, so the lower wheels keep their
                // selection.
                if(nowYearId != wheel.getCurrentItem()){
                	nowYearId = wheel.getCurrentItem();
                }else{
                	return;
                }
                // A new year resets the lower wheels to their first item. Example: start 31
                // December 2016 at hour 9; choosing 2017 shows month 1, day 1 and hours 0 to 9
                // from the second lists.
                nowMonthId = 0;
                nowDateId = 0;
                nowHourId = 0;
                if(nowYearId==0){
                	mMonthAdapter = new CalendarTextAdapter(mContext, arry_month, nowMonthId, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
                	mMonthStr = arry_month.get(nowMonthId);
                	mDateAdapter = new CalendarTextAdapter(mContext, arry_date, nowDateId, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
    				mDateStr = arry_date.get(nowDateId);
    				mHourAdapter = new CalendarTextAdapter(mContext, arry_hour, nowHourId, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
    				mHourStr = "" + arry_hour.get(nowHourId);
    				
    			} else if(nowYearId==1){
    				mMonthAdapter = new CalendarTextAdapter(mContext, arry_month_second, nowMonthId, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
    				mMonthStr = arry_month_second.get(nowMonthId);
    				mDateAdapter = new CalendarTextAdapter(mContext, arry_day_second, nowDateId, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
    				mDateStr = arry_day_second.get(nowDateId);
    				mHourAdapter = new CalendarTextAdapter(mContext, arry_hour_second, nowHourId, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
    				mHourStr = "" + arry_hour_second.get(nowHourId);
    			}
                // Each wheel gets its new adapter, is moved to index 0 and restyled so the
                // highlight matches the new list.
                monthWheelView.setVisibleItems(5);
    			monthWheelView.setViewAdapter(mMonthAdapter);
    			monthWheelView.setCurrentItem(nowMonthId);
    			setTextViewStyle(mMonthStr, mMonthAdapter);
    			
    			mDateWheelView.setVisibleItems(5);
    			mDateWheelView.setViewAdapter(mDateAdapter);
    			mDateWheelView.setCurrentItem(nowDateId);
    			setTextViewStyle(mDateStr, mDateAdapter);
    			
    			mHourWheelView.setVisibleItems(5);
    			mHourWheelView.setViewAdapter(mHourAdapter);
    			mHourWheelView.setCurrentItem(nowHourId);
    			setTextViewStyle(mHourStr, mHourAdapter);
            }

            @Override
            public void onScrollingStarted(WheelView wheel) {
            }
        });
		monthWheelView.addChangingListener(new OnWheelChangedListener() {
			 // 滚动时
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            	String currentText = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentText, mMonthAdapter);
                // The month text is read from arry_month by the wheel's index, whichever adapter
                // is shown.
                mMonthStr = arry_month.get(wheel.getCurrentItem());
            }
        });
		monthWheelView.addScrollingListener(new OnWheelScrollListener() {
			// 滚动结束时间
            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentText, mMonthAdapter);
                // Same early return as the year wheel: an unchanged month leaves day and hour
                // alone.
                if(nowMonthId != wheel.getCurrentItem()){
                	nowMonthId = wheel.getCurrentItem();
                }else{
                   return;
                }
                nowDateId = 0;
				// Month index 0 in the first year keeps the start-day list; month index 1 shows
				// arry_day_second. Example: start 30 April gives months 4 and 5 and day 30;
				// picking 5 shows day 1.
				if(nowYearId==0&&nowMonthId==0){
					mDateAdapter = new CalendarTextAdapter(mContext, arry_date, nowDateId, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
					mDateStr = arry_date.get(nowDateId);
				} else if(nowMonthId==1){
					mDateAdapter = new CalendarTextAdapter(mContext, arry_day_second, nowDateId, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
					mDateStr = arry_day_second.get(nowDateId);
				}
				mDateWheelView.setVisibleItems(5);
				mDateWheelView.setViewAdapter(mDateAdapter);
				mDateWheelView.setCurrentItem(nowDateId);
				setTextViewStyle(mDateStr, mDateAdapter);
				
				nowHourId = 0;
				// The start-hour list applies only when year, month and day are all at index 0,
				// which is the start day; any other day shows hours 0 to the start hour.
				if(nowYearId==0&&nowMonthId==0&&nowDateId==0){
					mHourAdapter = new CalendarTextAdapter(mContext, arry_hour, nowHourId, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
				} else {
					mHourAdapter = new CalendarTextAdapter(mContext, arry_hour_second, nowHourId, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
				}
				mHourWheelView.setVisibleItems(5);
				mHourWheelView.setViewAdapter(mHourAdapter);
				mHourWheelView.setCurrentItem(nowHourId);
				mHourStr = "" + arry_hour.get(nowHourId);
				setTextViewStyle(mHourStr, mHourAdapter);
			}

			@Override
            public void onScrollingStarted(WheelView wheel) {
			}
		});
		mDateWheelView.addChangingListener(new OnWheelChangedListener() {
			 // 滚动时
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            	String currentText = (String) mDateAdapter.getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentText, mDateAdapter);
            }
        });
		// Has no same-index check, so every stop of the day wheel rebuilds the hour wheel at index
		// 0.
		mDateWheelView.addScrollingListener(new OnWheelScrollListener() {
			// 滚动结束时间
            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mDateAdapter.getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentText, mDateAdapter);
                nowDateId = wheel.getCurrentItem();
				nowHourId = 0;
				if(nowYearId==0&&nowMonthId==0&&nowDateId==0){
					mHourAdapter = new CalendarTextAdapter(mContext, arry_hour, nowHourId, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
				} else {
					mHourAdapter = new CalendarTextAdapter(mContext, arry_hour_second, nowHourId, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
				}
				mHourWheelView.setVisibleItems(5);
				mHourWheelView.setViewAdapter(mHourAdapter);
				mHourWheelView.setCurrentItem(nowHourId);
				mHourStr = "" + arry_hour.get(nowHourId);
				setTextViewStyle(mHourStr, mHourAdapter);
            }

            @Override
            public void onScrollingStarted(WheelView wheel) {
            }
        });
		mHourWheelView.addChangingListener(new OnWheelChangedListener() {
			@Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Exceptions from reading or styling the item are caught here and the wheel keeps
                // its current styling.
                try{
                    String currentText = (String) mHourAdapter.getItemText(wheel.getCurrentItem());
                    setTextViewStyle(currentText, mHourAdapter);
                }catch (Exception e){
                    String ee = e.toString();
                }
            }
		});
		mHourWheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingFinished(WheelView wheel) {
                try{
                    String currentText = (String) mHourAdapter.getItemText(wheel.getCurrentItem());
                    setTextViewStyle(currentText, mHourAdapter);
                }catch (Exception e){
                    String ee = e.toString();
                }
            }
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }
		});
	}

	/**
	 * Example with hour 21: arry_hour becomes "21", "22", "23" and arry_hour_second "0" to "21".
	 * The start hour is always the first element, so nowHourId ends at 0. An hour above 23 leaves
	 * arry_hour empty, and get(0) below throws.
	 */
	private void initHour() {
		arry_hour.clear();
		for(int i=hour;i<=23;i++){
			arry_hour.add(String.valueOf(i));
			if(hour==i){
				nowHourId = arry_hour.size()-1;
			}
		}
		// Unlike arry_hour, this list is not cleared before filling.
		for(int i=0;i<=hour;i++){
			// i代表时
			arry_hour_second.add(String.valueOf(i));
		}
		
		mHourAdapter = new CalendarTextAdapter(mContext, arry_hour, nowHourId, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
		mHourWheelView.setVisibleItems(5);
		mHourWheelView.setViewAdapter(mHourAdapter);
		mHourWheelView.setCurrentItem(nowHourId);
		mHourStr = "" + arry_hour.get(nowHourId);
		setTextViewStyle(mHourStr, mHourAdapter);
	}

	/**
	 * Builds the day lists from month, day and the leap-year rule. Example: 28 February 2015 gives
	 * arry_date "28" and arry_day_second "1", while 28 February 2016 gives "28", "29". A month
	 * outside 1 to 12 leaves arry_date empty, so get(0) throws.
	 */
	private void initDay() {
		arry_date.clear();
		switch (month) {
		case 2:
			if(isRunNian(year)){
				if(day==29){
					arry_date.add(String.valueOf(day));
					arry_day_second.add(String.valueOf(1));
				}else{
					arry_date.add(String.valueOf(day));
					arry_date.add(String.valueOf(day+1));
				}

			}else{
				if(day==28){
					arry_date.add(String.valueOf(day));
					arry_day_second.add(String.valueOf(1));
				}else{
					arry_date.add(String.valueOf(day));
					arry_date.add(String.valueOf(day+1));
				}
			}
			break;
		case 1:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
			// For every other month, day 31, or day 30 in a 30-day month, is the month's last day.
			if(day!=31 && !isThirtyDayMonthEnd()){
				arry_date.add(String.valueOf(day));
				arry_date.add(String.valueOf(day+1));
			}else{
				arry_date.add(String.valueOf(day));
				arry_day_second.add(String.valueOf(1));
			}
			break;
		default:
			break;
        }
		
		// Index 0 is both the highlighted item and the selected one, because nowDateId is still 0
		// here.
		mDateAdapter = new CalendarTextAdapter(mContext, arry_date, 0, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
		mDateWheelView.setVisibleItems(5);
		mDateWheelView.setViewAdapter(mDateAdapter);
		mDateWheelView.setCurrentItem(nowDateId);
		mDateStr = arry_date.get(0);
		setTextViewStyle(mDateStr, mDateAdapter);
	}
	/**
	 * Mirrors initDay: the next month is offered exactly when the start day ends its month.
	 */
	private void initMonth() {
		switch (month) {
		case 2:
			if(isRunNian(year)){
				if(day==29){
					arry_month.add(String.valueOf(month));
					arry_month.add(String.valueOf(month+1));
				}else{
					arry_month.add(String.valueOf(month));
				}

			}else{
				if(day==28){
					arry_month.add(String.valueOf(month));
					arry_month.add(String.valueOf(month+1));
				}else{
					arry_month.add(String.valueOf(month));
				}
			}
			break;
		case 1:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			if(day!=31 && !isThirtyDayMonthEnd()){
				arry_month.add(String.valueOf(month));
			}else{
				arry_month.add(String.valueOf(month));
				arry_month.add(String.valueOf(month+1));
			}
			break;
		// On 31 December the next month belongs to the next year, so "1" goes to
		// arry_month_second, paired with the extra year in initYear.
		case 12:
			if(day!=31){
				arry_month.add(String.valueOf(month));
			}else{
				arry_month.add(String.valueOf(month));
				arry_month_second.add(String.valueOf(1));
			}
			break;
		default:
			break;
        }
		
		mMonthAdapter = new CalendarTextAdapter(mContext, arry_month, 0, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
		monthWheelView.setVisibleItems(5);
		monthWheelView.setViewAdapter(mMonthAdapter);
		monthWheelView.setCurrentItem(0);
		mMonthStr = arry_month.get(nowMonthId);
	}
	private void initYear() {
		arry_year.clear();
		// Only 31 December offers a second year.
		if(month == 12 && day == 31){
			arry_year.add(String.valueOf(year));
			arry_year.add(String.valueOf(year+1));
		}else{
			arry_year.add(String.valueOf(year));
		}
		mYearAdapter = new CalendarTextAdapter(mContext, arry_year, nowYearId, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
		mYearWheelView.setVisibleItems(5);
		mYearWheelView.setViewAdapter(mYearAdapter);
		mYearWheelView.setCurrentItem(nowYearId);
		mYearStr = arry_year.get(nowYearId);
	}

	private void initView() {
		// The layout is set on mDialog, not on this Dialog, so views must be looked up in the
		// inflated view.
		View view = LayoutInflater.from(mContext).inflate(R.layout.dialogdatechoose, null);  // 得到加载view
		mDialog.setContentView(view);
		mYearWheelView = (WheelView) view.findViewById(R.id.year_wv);
		monthWheelView = (WheelView) view.findViewById(R.id.month_wv);
		mDateWheelView = (WheelView) view.findViewById(R.id.date_wv);
		mHourWheelView = (WheelView) view.findViewById(R.id.hour_wv);
		mTitleTextView = (TextView) view.findViewById(R.id.title_tv);
		mSureButton = (Button) view.findViewById(R.id.sure_btn);
		mCloseDialog = (Button) view.findViewById(R.id.cancel_btn);
		mSureButton.setOnClickListener(this);
		mCloseDialog.setOnClickListener(this);
	}
	
	/**
	 * 设置 dialog 标题
	 * @param dialogTitle 标题
	 */
	
	public void setDateDialogTitle(String dialogTitle){
		mTitleTextView.setText(dialogTitle);
	}

	/**
	 * 设置是否隐藏小时选择
	 * @param blnTimePickerGone true为隐藏  false为显示
	 */
	
	public void setTimePickerGone(boolean blnTimePickerGone){
		// onClick reads this flag to choose between the date-only and the date-with-hour format.
		mBlnTimePickerGone = blnTimePickerGone;
		if(mBlnTimePickerGone){
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The year wheel gets a right margin of 22 pixels when the hour column is removed.
			// Passing false later only makes the hour wheel visible again; these layout params
			// stay.
			lp.rightMargin = 22;
			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			mYearWheelView.setLayoutParams(lp);
			mDateWheelView.setLayoutParams(lp2);
			mHourWheelView.setVisibility(View.GONE);
		}else{
			mHourWheelView.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * 当前年份是否是闰年
	 */
	private boolean isRunNian(int year) {  
        // Gregorian rule: 2016 and 2000 are leap years, 1900 is not.
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);  
    }

	private boolean isThirtyDayMonthEnd() {
		// True for day 30 in April, June, September or November.
		return day == 30 && (month == 4 || month == 6 || month == 9 || month == 11);
	}

	/**
	 * 为文字设置样式
	 * @param currentText 当前文字
	 * @param adapter 当前adapter
	 */
	public void setTextViewStyle(String currentText, CalendarTextAdapter adapter) {
        // Walks the item views the adapter has created and matches them by text, so an item is
        // highlighted because its text equals currentText, not because of its position. Example:
        // with hours "9" and "10", passing "9" enlarges "9" and shrinks "10".
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        for(int i=0;i<size;i++){
            TextView textvew  = (TextView) arrayList.get(i);
            String currentText2 = textvew.getText().toString();
            
            if(currentText.equals(currentText2)){
                textvew.setTextSize(MAX_TEXT_SIZE);
                textvew.setTextColor(mContext.getResources().getColor(R.color.invitation_area));
            }else{
                textvew.setTextSize(MIN_TEXT_SIZE);
                textvew.setTextColor(mContext.getResources().getColor(R.color.grey900));
            }
        }
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sure_btn:
			// The result is read from each adapter at its wheel's current item rather than from
			// the stored string fields.
			String TemProvinceTxt = (String) mYearAdapter.getItemText(mYearWheelView.getCurrentItem());
			String TemCityTxt = (String) mMonthAdapter.getItemText(monthWheelView.getCurrentItem());
			String TemDistrictTxt = (String) mDateAdapter.getItemText(mDateWheelView.getCurrentItem());
			String TemCommectiveTxt = (String) mHourAdapter.getItemText(mHourWheelView.getCurrentItem());
			// 回调选择结果
			if(mBlnTimePickerGone){
				dateChooseInterface.getDateTime(strTimeToDateFormat(TemProvinceTxt, TemCityTxt, TemDistrictTxt), mBlnBeLongTerm);
			}else{
				dateChooseInterface.getDateTime(strTimeToDateFormat(TemProvinceTxt, TemCityTxt, TemDistrictTxt, TemCommectiveTxt), mBlnBeLongTerm);	
			}

			dismissDialog();
			break;
		case R.id.cancel_btn:
			dismissDialog();
			break;
		default:
			break;
		}
	}

	/**
	 * 关闭对话框
	 */
	private void dismissDialog() {
		// Off the main thread the dialog stays open.
		if(Looper.myLooper() != Looper.getMainLooper()){
			return;
		}
		
		// mContext must be an Activity; any other Context fails this cast. Nothing is dismissed if
		// the Activity is finishing.
		if(mDialog != null && mDialog.isShowing() && mContext != null && !((Activity) mContext).isFinishing()){		
			mDialog.dismiss();
			// Dismisses both the inner dialog and this outer one.
			this.dismiss();	
		}else{
			return;
		}
	}
	
	/**
	 * 显示对话框
	 */
	
	public void showDateChooseDialog(){
		// Showing is only done from the main thread and while the Activity is not finishing.
		if(Looper.myLooper() != Looper.getMainLooper()){
			return;
		}
		
		if(mContext != null && !((Activity) mContext).isFinishing()){
			if(mDialog != null){
				mDialog.show();
			}else{
				if(mDialog == null){
					return;
				}
				mDialog.setCanceledOnTouchOutside(true);
				mDialog.show();
			}
		}else{
			return;
		}
	}
	
	/**
	 * 监听 时间 回调
	 *
	 */
	public interface DateChooseInterface{
		/**
		 * 选择时间监听
		 * @param time 2016 6 7 23 :00  需要自己分解
		 * @param blnBeLongTerm 为true 代表长期
		 */
		void getDateTime(String time, boolean blnBeLongTerm);
	}
	
	/**
	 * 转化时间为 一定时间样式
	 * @param years 年份
	 * @param month 月
	 * @param day   日
	 * @param hour  小时
	 * @return 2015-11-27   9:00:00
	 */
	private String strTimeToDateFormat(String years, String month, String day, String hour){
		// Example: "2016", "6", "7", "23" gives "2016-6-7   23:00:00", with three spaces and no
		// zero padding.
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append(years);
		strBuilder.append("-");
		strBuilder.append(month);
		strBuilder.append("-");
		strBuilder.append(day);
		strBuilder.append("   ");
		strBuilder.append(hour);
		strBuilder.append(":");
		strBuilder.append("00:00");	
		return strBuilder.toString();
	}
	
	/**
	 * 转化时间为 一定时间样式
	 * @param years 年份
	 * @param month 月
	 * @param day   日
	 * @return 2015-11-27
	 */
	
	private String strTimeToDateFormat(String years, String month, String day){
		// Example: "2016", "6", "7" gives "2016-6-7".
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append(years);
		strBuilder.append("-");
		strBuilder.append(month);
		strBuilder.append("-");
		strBuilder.append(day);
		return strBuilder.toString();
	}

	/**
	 * 适配器类（抽象适配器存在，故需重写，方便代码复用）
	 */
	private class CalendarTextAdapter extends AbstractWheelTextAdapter{
		
		/**
		 * Kept by reference, so the item count and texts follow later changes to the dialog's
		 * list.
		 */
		ArrayList<String> list;
		protected CalendarTextAdapter(Context context, ArrayList<String> list, int currentItem, int maxsize, int minsize) {
         super(context, R.layout.item_birth_year, R.id.tempValue, currentItem, maxsize, minsize);
         this.list = list;
		}
		
		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view = super.getItem(index, cachedView, parent);
			return view;
		 }
		
		@Override
		 public int getItemsCount() {
			return list.size();
		 }
				
		 @Override
		 protected CharSequence getItemText(int index) {
			// Appending "" turns the element into a CharSequence; a null element would show as
			// "null".
			return list.get(index) + "";
		 }
			
	}
	
}
