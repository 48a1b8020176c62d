/*
 * Shows a rotating one-line notice. setData stores a list of strings and builds a ViewFlipper in
 * the inflated layout, then a Timer advances it every 4000 ms on the UI thread. Each step inflates
 * a text item for the next index, wrapping to 0 past the end, adds it to the flipper and drops the
 * oldest child. A tap on the flipper reports the index now shown to the registered listener.
 */
package com.alvarel.neighbour.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alvarel.neighbour.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 滚动信息
 * 
 */
public class MyGunDong extends LinearLayout {
	private View mView;
	private Context mContext;
	/**
	 * The context is cast to Activity so the timer task can post to the UI thread, so the context
	 * must be an Activity.
	 */
	private Activity _this;
	private Holder mHolder = null;

	private ViewFlipper notice_vf;
	private int mCurrPos;
	private LinearLayout notice_parent_ll;
	private TimerTask task1;
	private Timer timer1;
	private OnClickItemListen onClickItemListen;
	/**
	 * 滚动信息数据，需要什么类型可以改成对象
	 */
	List<String> mHeadLists = null;

	public MyGunDong(Context context) {
		super(context);
		mContext = context;
		_this = (Activity) context;
	}

	/**
	 * Only this constructor inflates the layout and creates mHolder, which initHeadRollNotice
	 * needs.
	 */
	public MyGunDong(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mView = LayoutInflater.from(mContext).inflate(R.layout.viewmygundong,
				this, true);
		_this = (Activity) context;
		mHolder = new Holder();
		mHolder.mLayout = (LinearLayout) mView
				.findViewById(R.id.gundong_layout1);
	}

	/**
	 * A null or empty list leaves any running rotation as it is.
	 */
	public void setData(List<String> list) {
		this.mHeadLists = list;
		if (mHeadLists != null && mHeadLists.size() > 0) {
			initHeadRollNotice();
		}
	}

	@SuppressLint("ResourceAsColor")
	private void initHeadRollNotice() {
		if (notice_parent_ll != null)
			notice_parent_ll.removeAllViews();
		notice_parent_ll = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.layoutnotice, null);
		notice_vf = (ViewFlipper) notice_parent_ll
				.findViewById(R.id.gundong_viewFilpper);
		mHolder.mLayout.addView(notice_parent_ll);
		notice_vf.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// setOnClickItemListen must be called before the first tap.
				onClickItemListen.onClickItemListen(mCurrPos);
			}
		});
		// Cancels any earlier timer first, so only one rotation task runs after setData is called
		// again.
		TimeClose1();
		task1 = new TimerTask() {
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
		// The zero delay makes the first notice appear at once.
		timer1.schedule(task1, 0, 4000);
	}

	/** 关闭定时器 */
	public void TimeClose1() {
		if (task1 != null) {
			task1.cancel(); // 将原任务从队列中移除
			task1 = null;
		}
		if (timer1 != null) {
			timer1.cancel(); // 终止定时器
			timer1.purge();
			timer1 = null;
		}
	}

	private void moveHeadNext() {
		setHeadView(mCurrPos, mCurrPos + 1);
		notice_vf.setInAnimation(mContext, R.anim.in_bottomtop);
		notice_vf.setOutAnimation(mContext, R.anim.out_bottomtop);
		notice_vf.showNext();
	}

	private void setHeadView(int oldPos, int newPos) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.noticeitem,
				null);
		TextView tv = (TextView) view.findViewById(R.id.notice_tv);
		// With three notices, moving on from index 2 gives 3, which wraps to 0. The second branch
		// handles stepping backward, which moveHeadNext never does.
		if (oldPos < newPos && newPos > mHeadLists.size() - 1)
			newPos = 0;
		else if (oldPos > newPos && newPos < 0)
			newPos = mHeadLists.size() - 1;

		tv.setText(mHeadLists.get(newPos));

		// The flipper keeps at most two children, the outgoing one and the incoming one.
		if (notice_vf.getChildCount() > 1)
			notice_vf.removeViewAt(0);
		notice_vf.addView(view, notice_vf.getChildCount());
		mCurrPos = newPos;
	}

	public void setOnClickItemListen(OnClickItemListen click) {
		this.onClickItemListen = click;
	}

	public interface OnClickItemListen {
		void onClickItemListen(int currPos);
	}

	public class Holder {
		private LinearLayout mLayout;
	}

}
