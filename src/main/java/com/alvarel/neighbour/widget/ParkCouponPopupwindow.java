/*
 * Full-screen popup that lists parking coupons for single selection and reports the choice back
 * through a Handler. Tapping a row clears every bean's checked flag, checks the tapped one,
 * refreshes the adapter and records its position. The confirm button sends what 1 with that
 * position in arg1, and the no-coupon button clears all flags and sends what 2. The close icon, or
 * a release above the content area, only dismisses. The caller's list is changed in place, so its
 * checked flags remain set after the popup closes.
 */
package com.alvarel.neighbour.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alvarel.neighbour.R;
import com.alvarel.neighbour.adapter.ParkingCouponAdapter;
import com.alvarel.idoru.entity.park.ParkCouponBean;

import java.util.List;

public class ParkCouponPopupwindow extends PopupWindow {

    private Context context;
    private LayoutInflater inflater;
    private View contentView;
    private ListView coupon_list;
    /**
     * Stays -1 until a row is tapped; confirming before any tap sends -1 as arg1.
     */
    private int checkPosition = -1;
    private ImageView mCloseIv;
    private Button mSureBt;
    private Button not_use_bt;

    public ParkCouponPopupwindow(Context context, final List<ParkCouponBean> parkCouponBeanList, final Handler handler) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.contentView = inflater.inflate(R.layout.popupwindow_park_coupon_list, null);
        mCloseIv = (ImageView) contentView.findViewById(R.id.close_iv);
        mSureBt = (Button) contentView.findViewById(R.id.sure_bt);
        not_use_bt = (Button) contentView.findViewById(R.id.not_use_bt);
       coupon_list = (ListView) contentView.findViewById(R.id.coupon_list);
        final ParkingCouponAdapter parkingCouponAdapter = new ParkingCouponAdapter(context, parkCouponBeanList);
        coupon_list.setAdapter(parkingCouponAdapter);

        coupon_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Clearing every flag first keeps at most one coupon checked.
                for (int j = 0; j < parkCouponBeanList.size(); j++) {
                    parkCouponBeanList.get(j).setChecked(false);
                }

                parkCouponBeanList.get(i).setChecked(true);
                parkingCouponAdapter.updateItem();
                // The position indexes the same list the adapter was given, so it matches the bean
                // that was just checked.
                checkPosition = i;
            }
        });

        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup receive key input such as Back while it is shown.
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.color_translucence_all)));



        contentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // The content block's top is read on every touch, so it follows layout changes. A
                // release above that top counts as a tap outside and dismisses.
                int top = contentView.findViewById(R.id.content_ly).getTop();
                int y = (int) ev.getY();
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root, including those that do not
                // dismiss.
                return true;
            }
        });

        mSureBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // arg1 carries checkPosition and arg2 is 0; the receiving Handler decides what a
                // position of -1 means.
                handler.obtainMessage(1, checkPosition, 0).sendToTarget();
                dismiss();
            }
        });

        not_use_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int j = 0; j < parkCouponBeanList.size(); j++) {
                    parkCouponBeanList.get(j).setChecked(false);
                }

                parkingCouponAdapter.updateItem();
                // what 2 carries no position. The flags were cleared just above, so reopening with
                // the same list shows nothing checked.
                handler.obtainMessage(2).sendToTarget();
                dismiss();
            }
        });

        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }





}
