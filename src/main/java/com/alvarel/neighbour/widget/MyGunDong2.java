/*
 * Rotates a list of strings through a ViewFlipper, one line at a time, every four seconds. setData
 * stores the list and, when it is non-empty, builds the notice layout and attaches it to the
 * holder's container. It then starts a Timer, and each tick hops to the UI thread and calls
 * moveHeadNext, which builds a fresh item through setHeadView and animates to it. mCurrPos holds
 * the index shown last and is shared by the tick and the click listener, which reports it to the
 * registered OnClickItemListen.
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

public class MyGunDong2 extends LinearLayout{

	private Context mContext;
	private Activity mActivity;
	private View mView;
	/**
	 * Holds the container found in the two-argument constructor; the inflated notice layout is
	 * added into it.
	 */
	private Holder mHolder = null;
	private LinearLayout notice_parent_ll;
	private Timer timer1;
	private TimerTask task1;
	private ViewFlipper notice_vf;
	List<String> mHeadLists = null;
	/**
	 * Index of the string currently displayed; setHeadView sets it after wrapping.
	 */
	private int mCurrPos;
	
	private OnClickItemListen onClickItemListen;

	public class Holder{
		private LinearLayout mLayout;
	}
	
	//接口回调 
	public interface OnClickItemListen{
		void onClickItemListen(int nRow);
	}
	
	public MyGunDong2(Context context) {
		super(context);
		mContext = context;
		mActivity = (Activity)context;
	}

	public MyGunDong2(Context context ,AttributeSet attrs) {
		super(context,attrs);
		mContext = context;
		mView = LayoutInflater.from(context).inflate(R.layout.my_gun_dong2, this,true);
		mActivity = (Activity)context;
        mHolder = new Holder();
        mHolder.mLayout = (LinearLayout) mView.findViewById(R.id.gundong_layout1);
	}
	
	public void setData(List<String> list){
		mHeadLists = list;
		// A null or empty list leaves any running timer and the existing views as they are.
		if(mHeadLists != null && mHeadLists.size() > 0)
			initHeadRollNotice();
	}
	
	
	
	
	/* notice item view滚动 */
	@SuppressLint("ResourceAsColor")
	private void initHeadRollNotice(){
		if(notice_parent_ll != null){
			notice_parent_ll.removeAllViews();
		}
		
		notice_parent_ll = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layoutnotice, null);
		notice_vf = (ViewFlipper) notice_parent_ll.findViewById(R.id.gundong_viewFilpper);
		mHolder.mLayout.addView(notice_parent_ll);
		
		notice_vf.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickItemListen.onClickItemListen(mCurrPos);
			}
		});
		
		// Cancels any earlier timer so that repeated setData calls do not leave two tasks
		// advancing the same flipper.
		TimeClose1();
		
		// 定时器循环
		task1 = new TimerTask() {
			 @Override  
	            public void run() {  
	                // A TimerTask runs on the Timer's own thread, so the view changes are posted
	                // to the UI thread.
	                mActivity.runOnUiThread(new Runnable() {  
	                    @Override  
	                    public void run() {  
	                    	moveHeadNext();
	                    }  
	                });  
	            }  
		};
		timer1 = new Timer();
		// With no initial delay, the first switch happens at once and then repeats every 4000 ms.
		timer1.schedule(task1, 0, 4000);	
	}
	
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
	
	/*
	 * 下一条滚动
	 */
	private void moveHeadNext() {
		setHeadView(mCurrPos, mCurrPos + 1);
		notice_vf.setInAnimation(mContext, R.anim.in_bottomtop);
		notice_vf.setOutAnimation(mContext, R.anim.out_bottomtop);
		notice_vf.showNext();
	}
	
	/*
	 * 获取说明Item布局
	 */
	@SuppressWarnings("deprecation")
	private void setHeadView(int formPos, int toPos ) {
		LayoutInflater mInflater = LayoutInflater.from(mContext);

		View convertView = mInflater.inflate(R.layout.noticeitem, null);
		TextView tv = (TextView) convertView.findViewById(R.id.notice_tv);

		
		// Wraps past either end. With three strings and mCurrPos 2, toPos 3 exceeds 2 and becomes
		// 0; moving backwards from 0 would give -1 and become 2. Starting from mCurrPos 0, the
		// first tick shows index 1.
		if (formPos < toPos && toPos > mHeadLists.size() - 1)
			toPos = 0;
		else if (formPos > toPos && toPos < 0)
			toPos = mHeadLists.size() - 1;

		// The flipper keeps at most two children, because the oldest is removed before the new
		// item is appended.
		tv.setText(mHeadLists.get(toPos));

		// 清除原来说明
		if (notice_vf.getChildCount() > 1)
			notice_vf.removeViewAt(0);

		// 重新设置说明
		notice_vf.addView(convertView, notice_vf.getChildCount());

		// Recorded after wrapping, so the click listener always reports a valid index into
		// mHeadLists.
		mCurrPos = toPos;

	}
	
	public void setOnClickItemListen(OnClickItemListen listener){
		onClickItemListen = listener;
	}

}
