/*
 * Builds four WheelViews from string lists of numbers, keeping each wheel's position as an index
 * into its list; picked values are read back by parsing the list entry at that index. Changes on
 * the year and month wheels rebuild the day wheel with a fresh adapter for the month's length,
 * keeping the day where the month allows. Every change also restyles that wheel's item TextViews,
 * enlarging and colouring the one whose text matches the current item. Sure formats the values and
 * hands them to DateChooseInterface; both buttons close the dialog.
 */
package com.alvarel.idoru.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvarel.idoru.R;
import com.alvarel.idoru.widget.dateWheelView.WheelView;
import com.alvarel.idoru.widget.dateWheelView.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Dialog for picking a start date and hour on four wheels: year (this year and the next four),
 * month, day (as many as the chosen month has) and hour. It opens on the current date and hour;
 * whether a past time is acceptable is left to the caller. Sure reports "yyyy-MM-dd HH" ("yyyy-MM-dd"
 * with the hour wheel hidden), false for long term, and the picked year, month (1-12), day and hour.
 */
public class StartDateChooseWheelViewDialog extends Dialog implements View.OnClickListener {
    /**
     * Text sizes in sp for the current item and the others, used by both the adapter and
     * setTextViewStyle.
     */
    private static final int MAX_TEXT_SIZE = 16;
    private static final int MIN_TEXT_SIZE = 14;
    /**
     * Number of years on the year wheel, counting the current one.
     */
    private static final int YEARS = 5;

    private final Context mContext;
    private final DateChooseInterface dateChooseInterface;
    private final WheelView mYearWheelView;
    private final WheelView mMonthWheelView;
    private final WheelView mDateWheelView;
    private final WheelView mHourWheelView;
    private final TextView mTitleTextView;

    /**
     * These lists back the adapters and are cleared and refilled in place; value() reads them by
     * wheel index.
     */
    private final ArrayList<String> arry_year = new ArrayList<>();
    private final ArrayList<String> arry_month = new ArrayList<>();
    private final ArrayList<String> arry_date = new ArrayList<>();
    private final ArrayList<String> arry_hour = new ArrayList<>();
    private CalendarTextAdapter mYearAdapter;
    private CalendarTextAdapter mMonthAdapter;
    private CalendarTextAdapter mDateAdapter;
    private CalendarTextAdapter mHourAdapter;

    /**
     * Only picks the string format in onClick; the hour is read and reported either way.
     */
    private boolean mBlnTimePickerGone;

    public StartDateChooseWheelViewDialog(Context context, DateChooseInterface dateChooseInterface) {
        super(context, R.style.parkingdialog);
        mContext = context;
        this.dateChooseInterface = dateChooseInterface;
        View view = LayoutInflater.from(context).inflate(R.layout.dialogdatechoose, null);
        setContentView(view);
        mYearWheelView = (WheelView) view.findViewById(R.id.year_wv);
        mMonthWheelView = (WheelView) view.findViewById(R.id.month_wv);
        mDateWheelView = (WheelView) view.findViewById(R.id.date_wv);
        mHourWheelView = (WheelView) view.findViewById(R.id.hour_wv);
        mTitleTextView = (TextView) view.findViewById(R.id.title_tv);
        view.findViewById(R.id.sure_btn).setOnClickListener(this);
        view.findViewById(R.id.cancel_btn).setOnClickListener(this);

        // The order matters: fillDays, reached from setMonthSAndDays, reads the year wheel, so the
        // years are filled first.
        setYears();
        setMonthSAndDays();
        // Hours run from 0 to 23, so an hour of day is also its index.
        arry_hour.clear();
        for (int i = 0; i <= 23; i++) arry_hour.add(String.valueOf(i));
        // The listeners are attached only after every wheel is filled, so the setup above triggers
        // no refill.
        mHourAdapter = setWheel(mHourWheelView, arry_hour, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));

        // A new year or month can have a different number of days, so the day wheel is refilled.
        mYearWheelView.addChangingListener((wheel, oldValue, newValue) -> {
            setTextViewStyle(mYearAdapter, newValue);
            // Passes the current day index; fillDays clamps it, so index 30 becomes 27 when the
            // new month has 28 days.
            fillDays(mDateWheelView.getCurrentItem());
        });
        mMonthWheelView.addChangingListener((wheel, oldValue, newValue) -> {
            setTextViewStyle(mMonthAdapter, newValue);
            fillDays(mDateWheelView.getCurrentItem());
        });
        mDateWheelView.addChangingListener((wheel, oldValue, newValue) -> setTextViewStyle(mDateAdapter, newValue));
        mHourWheelView.addChangingListener((wheel, oldValue, newValue) -> setTextViewStyle(mHourAdapter, newValue));
    }

    /**
     * Fills the year wheel from this year on and selects this year.
     */
    public void setYears() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        arry_year.clear();
        for (int i = 0; i < YEARS; i++) arry_year.add(String.valueOf(year + i));
        // Index 0 holds the current year.
        mYearAdapter = setWheel(mYearWheelView, arry_year, 0);
    }

    /**
     * Fills the month and day wheels and selects today.
     */
    public void setMonthSAndDays() {
        Calendar now = Calendar.getInstance();
        arry_month.clear();
        for (int i = 1; i <= 12; i++) arry_month.add(String.valueOf(i));
        // Calendar months count from 0, matching the index of "1" in the list.
        mMonthAdapter = setWheel(mMonthWheelView, arry_month, now.get(Calendar.MONTH));
        // Days of the month start at 1 and indexes at 0.
        fillDays(now.get(Calendar.DAY_OF_MONTH) - 1);
    }

    /**
     * Fills the day wheel for the chosen year and month, keeping dayIndex where the month has it.
     */
    private void fillDays(int dayIndex) {
        Calendar month = Calendar.getInstance();
        // clear() drops the time fields, so only the year, the month and day 1 define the month
        // measured.
        month.clear();
        // Calendar months start at 0, hence the minus 1.
        month.set(value(arry_year, mYearWheelView), value(arry_month, mMonthWheelView) - 1, 1);
        // Leap years give February 29 days here.
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        arry_date.clear();
        for (int i = 1; i <= days; i++) arry_date.add(String.valueOf(i));
        // Clamped to the last day: the 31st (index 30) in a 30-day month becomes index 29.
        mDateAdapter = setWheel(mDateWheelView, arry_date, Math.min(dayIndex, days - 1));
    }

    /**
     * Builds a new adapter whose large-text index is current, sets it on the wheel and selects
     * current. The style call here styles the new adapter's views directly, because setCurrentItem
     * calls no listener when the index stays the same, and the caller stores the adapter only
     * after this returns.
     */
    private CalendarTextAdapter setWheel(WheelView wheel, ArrayList<String> list, int current) {
        CalendarTextAdapter adapter = new CalendarTextAdapter(mContext, list, current);
        wheel.setVisibleItems(5);
        wheel.setViewAdapter(adapter);
        wheel.setCurrentItem(current);
        setTextViewStyle(adapter, current);
        return adapter;
    }

    /**
     * Parses the text at the wheel's index; the lists hold only String.valueOf of ints.
     */
    private static int value(ArrayList<String> list, WheelView wheel) {
        return Integer.parseInt(list.get(wheel.getCurrentItem()));
    }

    /**
     * 设置 dialog 标题
     */
    public void setDateDialogTitle(String dialogTitle) {
        mTitleTextView.setText(dialogTitle);
    }

    /**
     * 设置是否隐藏小时选择
     * @param blnTimePickerGone true为隐藏  false为显示
     */
    public void setTimePickerGone(boolean blnTimePickerGone) {
        mBlnTimePickerGone = blnTimePickerGone;
        // GONE also frees the wheel's space in the layout.
        mHourWheelView.setVisibility(blnTimePickerGone ? View.GONE : View.VISIBLE);
    }

    public void showDateChooseDialog() {
        show();
    }

    /**
     * Shows the item at index large and in the highlight colour, the others small and grey.
     */
    private void setTextViewStyle(CalendarTextAdapter adapter, int index) {
        // Matches by text, not by position: every listed TextView whose text equals the current
        // item's text is styled as current. For the hour wheel at index 9, that is each view
        // showing "9".
        String currentText = adapter.getItemText(index).toString();
        for (View view : adapter.getTestViews()) {
            TextView textView = (TextView) view;
            boolean current = currentText.equals(textView.getText().toString());
            textView.setTextSize(current ? MAX_TEXT_SIZE : MIN_TEXT_SIZE);
            textView.setTextColor(ContextCompat.getColor(mContext, current ? R.color.invitation_area : R.color.grey900));
        }
    }

    @Override
    public void onClick(View v) {
        // Any other click, here the cancel button, only dismisses.
        if (v.getId() == R.id.sure_btn) {
            int year = value(arry_year, mYearWheelView);
            int month = value(arry_month, mMonthWheelView);
            int day = value(arry_date, mDateWheelView);
            int hour = value(arry_hour, mHourWheelView);
            // %02d pads the month, day and hour to two digits, so month 6 becomes "06".
            String time = mBlnTimePickerGone
                    ? String.format(Locale.CHINA, "%d-%02d-%02d", year, month, day)
                    : String.format(Locale.CHINA, "%d-%02d-%02d %02d", year, month, day, hour);
            // Long term is always false; the values go out in a new ArrayList copied from
            // Arrays.asList.
            dateChooseInterface.getDateTime(time, false, new ArrayList<>(Arrays.asList(year, month, day, hour)));
        }
        dismiss();
    }

    /**
     * 监听 时间 回调
     */
    public interface DateChooseInterface {
        /**
         * @param time          "2016-06-07 23", or "2016-06-07" without the hour wheel
         * @param blnBeLongTerm always false: this dialog has no long-term choice
         * @param dateTime      year, month (1-12), day, hour
         */
        void getDateTime(String time, boolean blnBeLongTerm, List<Integer> dateTime);
    }

    /**
     * Serves the strings of one list by index, with the shared item layout and text sizes. The
     * list is kept by reference, so clearing and refilling it changes what this adapter returns.
     */
    private static class CalendarTextAdapter extends AbstractWheelTextAdapter {
        private final ArrayList<String> list;

        CalendarTextAdapter(Context context, ArrayList<String> list, int currentItem) {
            super(context, R.layout.item_birth_year, R.id.tempValue, currentItem, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
            this.list = list;
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return list.get(index);
        }
    }
}
