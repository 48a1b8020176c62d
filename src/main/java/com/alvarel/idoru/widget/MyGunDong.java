/*
 * Shows a list of strings one at a time in a ViewFlipper, moving to the next every 4 seconds with
 * bottom-to-top animations and reporting taps with the index of the item shown. setData inflates a
 * flipper into the holder layout and starts a Timer. Its task runs moveHeadNext on the UI thread
 * through the Activity. setHeadView adds the next item and wraps the index. The timer runs until
 * TimeClose1 is called, which setData also calls before starting a new one.
 */
package com.alvarel.idoru.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alvarel.idoru.R;
import com.alvarel.idoru.entity.home.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MyGunDong extends LinearLayout {
    private Activity _this;
    private Holder mHolder = null;
    private View mView;
    private Context mContext;
    private ArrayList<Banner> itemDatas;
    List<String> mHeadLists = null;
    private LinearLayout notice_parent_ll;
    private ViewFlipper notice_vf;
    private int mCurrPos;
    private Timer timer1;
    private TimerTask task1;
    private OnClickItemListen onClickItemListen;

    /**
     * Only the two-argument constructor inflates the layout and creates mHolder, which
     * initHeadRollNotice needs.
     */
    public MyGunDong(Context context) {
        super(context);
        mContext = context;
        // The context must be an Activity, or this cast throws ClassCastException; runOnUiThread
        // needs it.
        _this = (Activity) mContext;
    }

    public MyGunDong(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.mView = LayoutInflater.from(mContext).inflate(R.layout.view_my_gundong, this, true);
        _this = (Activity) mContext;
        mHolder = new Holder();
        mHolder.mLayout = (LinearLayout) mView.findViewById(R.id.gundong_layout1);
    }

    public class Holder {
        private LinearLayout mLayout;
    }

    public void setData(List<String> mList) {
        this.mHeadLists = mList;
        // A null or empty list shows nothing and leaves any flipper and timer from an earlier call
        // as they are.
        if (mHeadLists != null && mHeadLists.size() > 0) {
            initHeadRollNotice();
        }
    }

    public List<String> getData() {
        return mHeadLists;
    }

    @SuppressLint("ResourceAsColor")
    private void initHeadRollNotice() {
        // Empties the previous notice container before a new one is inflated and appended to the
        // holder layout.
        if (notice_parent_ll != null) {
            notice_parent_ll.removeAllViews();
        }
        notice_parent_ll = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_notice, null);
        notice_vf = (ViewFlipper) notice_parent_ll.findViewById(R.id.gundong_viewFilpper);
        mHolder.mLayout.addView(notice_parent_ll);
        notice_vf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be set before the first tap, or this throws
                // NullPointerException; mCurrPos is the index of the item last added.
                onClickItemListen.onClickItemListen(mCurrPos);
            }
        });
        TimeClose1();
        task1 = new TimerTask() {
            @Override
            public void run() {
                _this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        moveHeadNext();
                    }
                });
            }
        };
        timer1 = new Timer();
        // A delay of 0 shows the first item at once; the task runs on the Timer's own thread, so
        // the view work is posted to the UI thread.
        timer1.schedule(task1, 0, 4000);
    }

    /**
     * 关闭定时器
     */
    public void TimeClose1() {
        if (task1 != null) {
            task1.cancel();
            task1 = null;
        }
        if (timer1 != null) {
            timer1.cancel();
            timer1.purge();
            timer1 = null;
        }
    }

    private void moveHeadNext() {
        // next is always mCurrPos + 1, so only the forward wrap applies. With 3 items, 2 goes to
        // 0, and from the starting 0 the first tick shows index 1.
        int next = mCurrPos + 1;
        setHeadView(mCurrPos, next);

        notice_vf.setInAnimation(mContext, R.anim.in_bottomtop);
        notice_vf.setOutAnimation(mContext, R.anim.out_bottomtop);
        notice_vf.showNext();
    }

    private void setHeadView(int curr, int next) {
        View viewItem = LayoutInflater.from(mContext).inflate(R.layout.notice_item, null);
        TextView title = (TextView) viewItem.findViewById(R.id.notice_tv);
        if (curr < next) {
            if (next > mHeadLists.size() - 1) {
                next = 0;
            }
        } else if (curr > next) {
            if (next < 0) {
                next = mHeadLists.size() - 1;
            }
        }
        title.setText(mHeadLists.get(next));
        // Keeps at most two children, the outgoing and the incoming view, by dropping the oldest
        // before the new one is added last for showNext.
        if (notice_vf.getChildCount() > 1) {
            notice_vf.removeViewAt(0);
        }
        notice_vf.addView(viewItem, notice_vf.getChildCount());
        mCurrPos = next;
    }

    public void setOnClickItemListen(OnClickItemListen onClickItemListen) {
        this.onClickItemListen = onClickItemListen;
    }

    public void setItemDatas(ArrayList<Banner> itemDatas) {
        this.itemDatas = itemDatas;
    }

    public ArrayList<Banner> getItemDatas() {
        return itemDatas;
    }

    public interface OnClickItemListen {
        void onClickItemListen(int position);
    }
}
