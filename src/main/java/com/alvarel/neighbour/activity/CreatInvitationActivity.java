/*
 * Builds and sends a visitor invitation for the house passed in by the launching intent. On start
 * it loads the usable coupons (request tag 1); the user then fills in name, gender, start and end
 * time and may pick a coupon from a popup. Dialog callbacks and the popup's handler messages write
 * their choices into the fields `sex`, `timeList` and `couponId`. `creatInvitation` reads those
 * fields, validates them and submits the invitation (request tag 2). `otherCallBack` receives both
 * replies, telling them apart by tag.
 */
package com.alvarel.neighbour.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvarel.neighbour.R;
import com.alvarel.neighbour.activity.base.SwipeActivity;
import com.alvarel.neighbour.callback.OtherCallBack;
import com.alvarel.neighbour.entity.invitation.CreatInvitationBean;
import com.alvarel.neighbour.entity.invitation.InvitationCouponBean;
import com.alvarel.neighbour.entity.invitation.ResultCreatInvitationBean;
import com.alvarel.idoru.entity.park.ParkCouponBean;
import com.alvarel.neighbour.entity.shopping.BaseEntity;
import com.alvarel.neighbour.http.InvitationApi;
import com.alvarel.neighbour.http.MemberApi;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.utils.DoubleUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.neighbour.utils.NetUtils;
import com.alvarel.neighbour.widget.ParkCouponPopupwindow;
import com.alvarel.neighbour.widget.dialog.CheckSexDialog;
import com.alvarel.neighbour.widget.dialog.EndDateWheelViewDialog;
import com.alvarel.idoru.widget.dialog.StartDateChooseWheelViewDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 发送邀请函界面
 *
 */

public class CreatInvitationActivity extends SwipeActivity implements View.OnClickListener{
   private TextView sex_tv,start_time_tv,end_time_tv,invitee_name_tv,house_tv,coupon_check_tv;
   private Button creat_invitation_bt;
   private View translucence_bg;
   private View view_line;
   /**
    * Filled by the start-time dialog and empty until a start time is chosen, so its size decides
    * whether the end-time picker may open.
    */
   private List<Integer> timeList=new ArrayList<>();
   /**
    * "0" means no gender chosen yet and blocks submission; the gender dialog sets "1" (shown as 男)
    * or "2" (shown as 女).
    */
   private String sex="0";
   private String house="";
   /**
    * Starts empty and is replaced by the coupon list returned for request tag 1.
    */
   private InvitationCouponBean invitationCouponBean=new InvitationCouponBean();
   private ParkCouponPopupwindow parkCouponPopupwindow;
    /**
     * Index into the coupon list of the chosen coupon, or -1 when none is chosen.
     */
    private int checkPosition=-1;
    /**
     * Sent as the invitation's coupon id; stays "" when no coupon is chosen or the choice is
     * cleared.
     */
    private String couponId="";
    private ResultCreatInvitationBean resultCreatInvitationBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitycreatinvitation);
        // Requires the launching intent to carry extras; the "house" value is only displayed, not
        // sent with the invitation.
        house=getIntent().getExtras().getString("house");
        initUI();
        initData();
    }
    private void initUI(){
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.text_title);
        sex_tv=(TextView) findViewById(R.id.sex_tv);
        creat_invitation_bt=(Button)findViewById(R.id.creat_invitation_bt);
        start_time_tv=(TextView)findViewById(R.id.start_time_tv);
        end_time_tv=(TextView)findViewById(R.id.end_time_tv);
        invitee_name_tv=(TextView)findViewById(R.id.invitee_name_tv);
        house_tv=(TextView)findViewById(R.id.house_tv);
        coupon_check_tv=(TextView)findViewById(R.id.coupon_check_tv);
        view_line=findViewById(R.id.view_line);
        translucence_bg=findViewById(R.id.translucence_bg);
        initToolBar("发送邀请");
        sex_tv.setOnClickListener(this);
        creat_invitation_bt.setOnClickListener(this);
        start_time_tv.setOnClickListener(this);
        end_time_tv.setOnClickListener(this);
        coupon_check_tv.setOnClickListener(this);
        house_tv.setText(house);

    }

    private void initData(){
        if(!NetUtils.hasNetWorkConection(context)){
            MyToast.showShortToast(this.getResources().getString(R.string.no_network_warn));
        }else {
            callList = new ArrayList<Call>();
            DialogUtil.showHubWaitDialog(context,"加载中...");
            // Tag 1 sends the reply to the coupon branch of `otherCallBack`, which also hides the
            // wait dialog shown just above.
            Call<BaseEntity<InvitationCouponBean>> call=MemberApi.canUseCoupons(otherCallBack,1,"1","1000","0");
            callList.add(call);
        }
    }
    /**
     * Checks the inputs in a fixed order (name, gender, start, end) and shows a toast for the
     * first one missing, so only one problem is reported per tap; the request goes out only when
     * all four are present.
     */
    private void creatInvitation(){
        String invitee_name=invitee_name_tv.getText().toString();
        String invitee_start=start_time_tv.getText().toString();
        String invitee_end=end_time_tv.getText().toString();
        if(invitee_name.isEmpty()){
            MyToast.showShortToast("请输入姓名");
        }else if(sex.equals("0")){
            MyToast.showShortToast("请选择性别");
        }else if(invitee_start.isEmpty()){
            MyToast.showShortToast("请选择开始时间");
        }else if(invitee_end.isEmpty()){
            MyToast.showShortToast("请选择结束时间");
        }else {
            CreatInvitationBean creatInvitationBean=new CreatInvitationBean();
            creatInvitationBean.setInvitee_name(invitee_name);
            creatInvitationBean.setInvitee_start(invitee_start);
            creatInvitationBean.setInvitee_end(invitee_end);
            creatInvitationBean.setInvitee_gender(sex);
            creatInvitationBean.setCoupon_data_id(couponId);
            if(!NetUtils.hasNetWorkConection(context)){
                MyToast.showShortToast(this.getResources().getString(R.string.no_network_warn));
            }else {
                // Replaces `callList` with a new list that holds only this request.
                callList = new ArrayList<Call>();
                DialogUtil.showHubWaitDialog(context,"加载中...");
                // Tag 2 sends the reply to the branch of `otherCallBack` that opens the invitation
                // detail.
                Call<BaseEntity<ResultCreatInvitationBean>> call=InvitationApi.creatInvitation(otherCallBack,2,creatInvitationBean);
                callList.add(call);
            }
        }


    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sex_tv:
                CheckSexDialog checkSexDialog=new CheckSexDialog(context, new CheckSexDialog.OnClickListenInterface() {
                    @Override
                    public void onClickListen(int pos) {
                        // Position 1 is taken as male; any other position is taken as female.
                        if(pos==1){
                            sex="1";
                            sex_tv.setText("男");
                        }else {
                            sex="2";
                            sex_tv.setText("女");
                        }

                    }
                });
                checkSexDialog.setCanceledOnTouchOutside(true);
                checkSexDialog.show();
                break;
            case R.id.start_time_tv:
                StartDateChooseWheelViewDialog dateChooseWheelViewDialog=new StartDateChooseWheelViewDialog(context, new StartDateChooseWheelViewDialog.DateChooseInterface() {
                    @Override
                    public void getDateTime(String time, boolean cancel,List<Integer> list) {
                        // Choosing a new start time also clears the end time, so an end time
                        // picked against an older start must be picked again.
                        timeList=list;
                        start_time_tv.setText(time);
                        end_time_tv.setText("");
                    }
                });

                dateChooseWheelViewDialog.setDateDialogTitle("开始时间");
                dateChooseWheelViewDialog.showDateChooseDialog();
                break;
            case R.id.end_time_tv:
                if(timeList.size()>0){
                    // Passes the first four entries of the list from the start dialog to the end
                    // dialog, so that list must hold at least four entries.
                    EndDateWheelViewDialog endDateWheelViewDialog = new EndDateWheelViewDialog(context, timeList.get(0),
                            timeList.get(1) , timeList.get(2),timeList.get(3), new EndDateWheelViewDialog.DateChooseInterface() {
                        @Override
                        public void getDateTime(String time, boolean cancel) {
                            end_time_tv.setText(time);
                        }
                    });
                    endDateWheelViewDialog.setTimePickerGone(false);
                    endDateWheelViewDialog.setDateDialogTitle("结束时间");
                    endDateWheelViewDialog.showDateChooseDialog();

                }else {
                    MyToast.showShortToast("请先选择开始时间");
                }
                break;
            case R.id.coupon_check_tv:
                translucence_bg.setVisibility(View.VISIBLE);
                // The popup is built only once, with the coupon list held at that moment; later
                // taps reuse the same popup and list.
                if(parkCouponPopupwindow==null){
                    parkCouponPopupwindow=new ParkCouponPopupwindow(context,invitationCouponBean.getCoupons(),handler);
                }
                //设置弹出窗体动画效果
                parkCouponPopupwindow.setAnimationStyle(R.style.mypopwindow_anim_style);

                parkCouponPopupwindow.showAsDropDown(toolbar);
                // The dim background made visible above is hidden again whenever the popup closes.
                parkCouponPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        translucence_bg.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.creat_invitation_bt:
                creatInvitation();
                break;
        }
    }
    /**
     * Receives coupon choices from the popup, which was given this handler: what 1 selects the
     * coupon at index arg1, and what 2 clears the selection.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
               case 1:
                   checkPosition=msg.arg1;
                   // Index arg1 must be a valid position in the current coupon list.
                   couponId=invitationCouponBean.getCoupons().get(checkPosition).getId();
                   ParkCouponBean parkCouponBean=invitationCouponBean.getCoupons().get(checkPosition);
                   // A back_type of "0" is shown as a fixed deduction amount; any other type
                   // parses `discount` as a double and shows it as a discount rate.
                   if(parkCouponBean.getBack_type().equals("0")){
                       coupon_check_tv.setText(parkCouponBean.getDeduct()+"抵用券");
                   }else {
                       double discount=Double.valueOf(parkCouponBean.getDiscount());
                       coupon_check_tv.setText(DoubleUtil.convert1dot(discount)+"折 折扣券");
                   }
                   break;
                case 2:
                    // Puts the coupon state back to "none" so that submission sends an empty
                    // coupon id.
                    checkPosition=-1;
                    couponId="";
                    coupon_check_tv.setText("");
                    break;

            }

        }
    };
    /**
     * Hides the wait dialog before handling either reply, so both requests share one dialog.
     */
    private OtherCallBack otherCallBack=new OtherCallBack() {
        @Override
        public void onSuccess(int tag, Object object) {
        DialogUtil.hideHubWaitDialog();
            switch (tag){
                case 1:
                    invitationCouponBean=(InvitationCouponBean)object;
                    // A null or empty coupon list disables the coupon field, so the popup can't be
                    // opened.
                    if(invitationCouponBean.getCoupons()==null||invitationCouponBean.getCoupons().size()<=0){
                        coupon_check_tv.setText("暂无可用");
                        coupon_check_tv.setEnabled(false);
                        coupon_check_tv.setTextColor(getResources().getColor(R.color.invitation_area));
                    }
                    break;
                case 2:
                    resultCreatInvitationBean=(ResultCreatInvitationBean)object;
                    // Opens the new invitation's detail screen by its returned id; this screen
                    // stays on the back stack.
                    Intent intent=new Intent(context,InvitationDetailActivity.class);
                    intent.putExtra("id",resultCreatInvitationBean.getId());
                    startActivity(intent);
                    break;
            }

        }

        @Override
        public void onFail(int tag, Object object) {
        DialogUtil.hideHubWaitDialog();
            // A failed coupon load is shown the same way as an empty list; a failed invitation
            // request only shows a toast and leaves the inputs in place.
            if(tag==1){
                coupon_check_tv.setText("暂无可用");
                coupon_check_tv.setEnabled(false);
                coupon_check_tv.setTextColor(getResources().getColor(R.color.invitation_area));
            }else {
                MyToast.showShortToast("加载失败,请稍后再试");
            }
        }
    };
}
