/*
 * Shows the visitors who accepted one invitation and lets the host gift each visitor a parking
 * coupon, delete a visitor, cancel the invitation or share it to WeChat. The invite id arrives in
 * a sticky SendInviteIdEvent, which calls VisitorLogic.getInviterDetails. getDetailsSuccess then
 * refills visitersData, stores the WeChat share data and posts a PartyDetailsEvent with the party
 * header. A coupon gift has two steps. Tapping a row records its position and opens
 * ChooseCouponInPartyActivity, and the chosen id comes back as a SendCheckedCouponIdEvent, which
 * sends the request. A successful delete or coupon send reloads the details rather than editing
 * the list locally, so inviteId, currentClickPosition and couponId are the state shared between
 * these steps.
 */
package com.alvarel.idoru.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.BaseResponse;
import com.alvarel.idoru.model.bean.InviterCanSendSmsClicksResponse;
import com.alvarel.idoru.model.bean.InviterDetailsResponse;
import com.alvarel.idoru.model.bean.PartyDetailsEvent;
import com.alvarel.idoru.model.bean.SendCheckedCouponIdEvent;
import com.alvarel.idoru.model.bean.SendCouponRequest;
import com.alvarel.idoru.model.bean.VisitorDeledRequest;
import com.alvarel.idoru.model.bean.VistorModelWithCar;
import com.alvarel.idoru.presenter.VisitorLogic;
import com.alvarel.idoru.presenter.view.IVisitorView;
import com.alvarel.idoru.ui.activity.ChooseCouponInPartyActivity;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.idoru.wxapi.WXHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the view for the three VisitorLogic callbacks it registers; onFailure is shared by all
 * of them.
 */
public class MultInvitersGenerateFragment extends BaseFragment implements IVisitorView.IVisitorDeaitlView,
        IVisitorView.IVisitorDelVisitorView, IVisitorView.IVisitorCancelVisitorView {
    @BindView(R.id.rv_persons)
    RecyclerView rv_persons;
    @BindView(R.id.tv_total_persons)
    TextView tv_total_persons;
    @BindView(R.id.cl_bottom)
    ConstraintLayout cl_bottom;
    @BindView(R.id.tv_cancel_invite)
    TextView tv_cancel_invite;

    CommonAdapter<VistorModelWithCar> mAdapter;
    /**
     * Backs the adapter; it is cleared and refilled in place so the adapter keeps the same list
     * reference.
     */
    List<VistorModelWithCar> visitersData;
    /**
     * Null until the sticky invite event arrives; used by the delete, coupon and cancel requests.
     */
    private String inviteId;
    VisitorLogic logic;

    /**
     * Adapter position of the row whose coupon button was last tapped, read when the chosen coupon
     * id comes back.
     */
    public int currentClickPosition;



    /**
     * Last coupon id chosen, -1 while none; it is passed to the picker in SendCarNums2CouponEvent.
     */
    private int couponId=-1;

    @Override
    protected void onInitView() {
        // The logic needs every view callback set before any request is made, and register below
        // can trigger a request at once.
        logic=new VisitorLogic();
        logic.setiVisitorDeaitlView(this);
        logic.setiVisitorDelVisitorView(this);
        logic.setiVisitorCancelView(this);


        rv_persons.setLayoutManager(new LinearLayoutManager(getContext()));
        visitersData=new ArrayList<>();
        mAdapter=new CommonAdapter<VistorModelWithCar>(getContext(),R.layout.adl_item_invited_persons,visitersData) {
            @Override
            protected void convert(ViewHolder holder, VistorModelWithCar car, final int position) {
                holder.setText(R.id.textView55,car.getName()+car.getMobile());
                holder.setText(R.id.textView56,car.getCarNumber());
                TextView tv_have_send= holder.getView(R.id.textView57);
                // Rows are recycled, so the layout background is kept on first bind and the
                // state is reset before each bind.
                Object defaultBg=tv_have_send.getTag(R.id.textView57);
                // The tag holds either the background's constant state or Boolean.FALSE when there
                // is none to copy, so the null check only means the row has not been bound before.
                if(defaultBg==null){
                    Drawable bg=tv_have_send.getBackground();
                    defaultBg=bg==null||bg.getConstantState()==null?Boolean.FALSE:bg.getConstantState();
                    tv_have_send.setTag(R.id.textView57,defaultBg);
                }
                tv_have_send.setBackground(defaultBg instanceof Drawable.ConstantState?((Drawable.ConstantState)defaultBg).newDrawable():null);
                tv_have_send.setEnabled(true);
                tv_have_send.setOnClickListener(null);
                // Only visitors with a plate number get an active button; an empty plate shows a
                // gray, disabled button.
                if(car.getCarNumber().length()>0){
                    tv_have_send.setVisibility(View.VISIBLE);
                    // getDetailsSuccess stores the coupon id with String.valueOf, so "0" means
                    // none sent yet; any other value shows as already sent and has no listener.
                    if("0".equals(car.getCoupon_data_id())){
                        tv_have_send.setText("赠送停车劵");
                        // The event is sticky, so the picker screen still receives the house id
                        // and current coupon id if it subscribes after this post.
                        tv_have_send.setOnClickListener(v -> {
                            IntentUtil.redirectActivity(getContext(), ChooseCouponInPartyActivity.class);
                            // The position is the one captured at bind time; if the list reloads
                            // before the coupon comes back, the same index is read from the new
                            // list.
                            currentClickPosition =position;
                            EventBus.getDefault().postSticky(new PayCarMoneyFragment.SendCarNums2CouponEvent(car.getHouse_id(),couponId));
                        });
                    }else{
                        tv_have_send.setText("已赠送");
                        tv_have_send.setBackgroundColor(Color.parseColor("#D6D5D6"));
                    }
                }else{
                    tv_have_send.setText("赠送停车劵");
                    tv_have_send.setBackgroundColor(Color.parseColor("#D6D5D6"));
                    tv_have_send.setEnabled(false);
                }

                // The wait dialog stays open through the reload that delVisitorSuccess starts,
                // until getDetailsSuccess or onFailure hides it.
                holder.getView(R.id.textView58).setOnClickListener(v -> {
                    DialogUtil.showHubWaitDialog(getContext(),"正在删除中");
                    VisitorDeledRequest visitorDeledRequest=new VisitorDeledRequest();
                    visitorDeledRequest.setAcc_id(car.getAccid());
                    visitorDeledRequest.setInvite_id(inviteId);
                    logic.delVisitor(visitorDeledRequest);
                });


            }
        };
        rv_persons.setAdapter(mAdapter);

        MultInvitersGenerateContentFragment mCurrentFragment=new MultInvitersGenerateContentFragment();
        // commitAllowingStateLoss avoids the exception that a normal commit throws once the state
        // has been saved.
        getChildFragmentManager().beginTransaction().replace(R.id.page_content,mCurrentFragment).commitAllowingStateLoss();

        // Registering delivers any pending sticky SendInviteIdEvent straight away, so the adapter,
        // logic and bottom bar must already be set up.
        EventBus.getDefault().register(this);

        // Only the confirm button of the dialog sends the cancel request; the other button has no
        // listener.
        tv_cancel_invite.setOnClickListener(v ->
                DialogUtil.showActionDialog(getContext(),"是否取消此次邀请","取消邀请后对方将无法使用手机开门等功能","暂不取消",
                        null,"确认取消",((dialog, which) -> {
                            DialogUtil.showHubWaitDialog(getContext(),"");
                            logic.cancleAuth(new SendCouponRequest(inviteId));
                        })));
    }

    @Subscribe
    public void onReceivedCouponIDEvent(SendCheckedCouponIdEvent event){
        // -1 means the picker returned without a choice, so couponId and the list stay unchanged.
        if(event.getCoupon_id()==-1)return;
        couponId=event.getCoupon_id();
        SendCouponRequest request=new SendCouponRequest();
        request.setCoupon_data_id(String.valueOf(event.getCoupon_id()));
        request.setInvite_id(inviteId);
        // The visitor comes from the remembered row: tapping row 2 sends the acc id and mobile of
        // visitersData.get(2).
        request.setAcc_id(visitersData.get(currentClickPosition).getAccid());
        request.setMobile(visitersData.get(currentClickPosition).getMobile());
        DialogUtil.showHubWaitDialog(getContext(),"");
        logic.sendCoupon2Visitor(request);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.adl_generate_mult_visiters_page;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the sticky invite event keeps a later instance from loading this invitation
        // again on register.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeStickyEvent(TempInviterFragment.SendInviteIdEvent.class);
    }

    @Override
    public void onFailure(String reason) {
        DialogUtil.hideHubWaitDialog();
        MyToast.showShortToast(reason);
    }

    @Override
    public void postSendSmsSuccess(InviterCanSendSmsClicksResponse response) {

    }
    /**
     * Set by getDetailsSuccess; while it is null, sharing shows the error toast.
     */
    private InviterDetailsResponse.ResultBean.Wechat wechat;

    @OnClick(R.id.tv_send_save)
    public void shareWeixin(){
        if(wechat!=null){

            // Installation is checked before share support, so each case gets its own message.
            if(WXHelper.isWXAppInstalled()){
                if(WXHelper.checkWXAppSupport()){
                    WXHelper.sendWebPageToWX(getContext(), wechat.getTitle(), wechat.getContent(), wechat.getUrl(), true);
                }else{
                    DialogUtil.showInfoDialog(getContext(),"提示","抱歉，您的微信不支持分享功能，请先升级");
                }
            }else {
                DialogUtil.showInfoDialog(getContext(),"提示","您尚未安装微信,请先安装微信");
            }

        }else{
            MyToast.showShortToast("错误代码1001 数据结构返回异常");
        }
    }

    @Override
    public void getDetailsSuccess(InviterDetailsResponse response) {
        DialogUtil.hideHubWaitDialog();
        List<InviterDetailsResponse.ResultBean.AcceptBean> acceptBeans= response.getResult().getAccept();
        // A null accept list is shown as 0 people; otherwise the count is its size.
        tv_total_persons.setText(String.format("受邀访客(%s人)",acceptBeans==null?"0":acceptBeans.size()));
        InviterDetailsResponse.ResultBean resultBean=response.getResult();
        // Posted without sticky, so only subscribers registered at this moment receive the party
        // header.
        EventBus.getDefault().post(new PartyDetailsEvent(resultBean.getShowTime(),resultBean.getHouse_name(),resultBean.getTitle(),resultBean.getOwner_name()));

        wechat = resultBean.getWechat();

        // With a null accept list, the rows already shown and the adapter are left as they were.
        if(acceptBeans!=null){
            visitersData.clear();
            for (int i = 0; i <acceptBeans.size() ; i++) {
                InviterDetailsResponse.ResultBean.AcceptBean acceptBean=acceptBeans.get(i);
                // Every row gets the house id of the invitation itself, and the coupon id becomes
                // a string such as "0" for the check at bind time.
                visitersData.add(new VistorModelWithCar(acceptBean.getRealname(),acceptBean.getMobile(),acceptBean.getLicense_plate(),
                        acceptBean.getAcc_id(),String.valueOf(acceptBean.getCoupon_data_id()),String.valueOf(resultBean.getHouse_id())));
            }
            mAdapter.notifyDataSetChanged();
        }

    }

    @Subscribe (sticky = true)
    public void onReceivedSendInviteIdEvent(TempInviterFragment.SendInviteIdEvent event){
        // Can run during register in onInitView, because the event is sticky.
        inviteId= String.valueOf(event.getInviteId());
        logic.getInviterDetails(inviteId);
        // a finished invitation can no longer be cancelled or shared
        if(event.isHasDone()){
            cl_bottom.setVisibility(View.GONE);
        }

    }

    @Override
    public void delVisitorSuccess(BaseResponse response) {
        // Reloads the details so the deleted visitor leaves the list and the count, and so the
        // wait dialog is closed.
        logic.getInviterDetails(inviteId);
    }

    @Override
    public void sendCoupon2VisitorSuccess(BaseResponse response) {
        // The reload brings back the new coupon id, so the row switches to the sent state.
        logic.getInviterDetails(inviteId);
    }

    @Override
    public void canCelAuthSuccess(BaseResponse response) {
        DialogUtil.hideHubWaitDialog();
        MyToast.showShortToast("取消邀请成功");
        // Only the button background changes to the gray color to mark the invitation as
        // cancelled.
        tv_cancel_invite.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.btn_bottom_gray_not_enable));
    }
}
