/*
 * Shows the details of one visitor invitation and lets the user revoke its access. The invite id
 * arrives as a sticky EventBus event, which starts a details request through VisitorLogic; the
 * success callback fills the text views. The cancel button opens a confirmation dialog, and
 * confirming shows a wait dialog and sends the cancel request. A failure hides the wait dialog,
 * and a successful cancel hides it and the button. onInitView sets up the logic and the
 * subscription, and onDestroy removes the subscription and the sticky event.
 */
package com.alvarel.idoru.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.BaseResponse;
import com.alvarel.idoru.model.bean.InviterCanSendSmsClicksResponse;
import com.alvarel.idoru.model.bean.InviterDetailsResponse;
import com.alvarel.idoru.model.bean.SendCouponRequest;
import com.alvarel.idoru.presenter.VisitorLogic;
import com.alvarel.idoru.presenter.view.IVisitorView;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.neighbour.utils.MyToast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
    用户接收到 访客 邀请的时候需要查看受邀信息，所以需要调用 getDetailsSuccess 接口

 */
public class AuthResponseInfoAndCancelFragment extends BaseFragment implements IVisitorView.IVisitorDeaitlView
        , IVisitorView.IVisitorCancelVisitorView {



    /**
     * Set from the sticky event and reused as the id of the cancel request; it stays null until
     * that event has arrived.
     */
    private String inviteId;
    private VisitorLogic logic;
    @BindView(R.id.tv_send_save)
    TextView tvCancel;
    @BindView(R.id.textView39)
    TextView tvEndTime;
    @BindView(R.id.textView35)
    TextView tvHouseName;
    @BindView(R.id.textView41)
    TextView tvMobile;
    @BindView(R.id.textView40)
    TextView tvName;
    @BindView(R.id.textView38)
    TextView tvStartTime;

    @Override
    protected void onInitView() {
        // The fragment registers itself as both the details view and the cancel view, so one logic
        // instance drives every callback below.
        logic = new VisitorLogic();
        logic.setiVisitorDeaitlView(this);
        logic.setiVisitorCancelView(this);
        // This must come after logic is created, because EventBus hands a pending sticky event to
        // the subscriber during register, and that handler calls logic at once.
        EventBus.getDefault().register(this);
    }

    /**
     * Being sticky, an event posted before this fragment registered is still delivered.
     */
    @Subscribe(sticky = true)
    public void onReceivedSendInviteIdEvent(TempInviterFragment.SendInviteIdEvent event){
        inviteId = String.valueOf(event.getInviteId());
        logic.getInviterDetails(inviteId);
        //hasDone 表示已处理过，只能查看，不需要取消按钮
        if (event.isHasDone()){
            tvCancel.setVisibility(View.GONE);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clearing the sticky event keeps a later instance of this fragment from being handed the
        // same invite id again.
        EventBus.getDefault().removeStickyEvent(TempInviterFragment.SendInviteIdEvent.class);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.adl_auth_info;
    }


    @Override
    public void onFailure(String msg) {
        // The details request and the cancel request share this callback, so it also hides the
        // wait dialog that the cancel path opened.
        DialogUtil.hideHubWaitDialog();
        MyToast.showShortToast(msg);
    }

    /**
     * Required by the interface; this screen does nothing with it.
     */
    @Override
    public void postSendSmsSuccess(InviterCanSendSmsClicksResponse response) {

    }

    /**
     * Shows the invite's start and end time, house, and the first accepting visitor; an empty
     * accept list leaves the visitor fields unset.
     */
    @Override
    public void getDetailsSuccess(InviterDetailsResponse response) {
        List<InviterDetailsResponse.ResultBean.AcceptBean> accept = response.getResult().getAccept();
        InviterDetailsResponse.ResultBean result = response.getResult();
        // Each time view gets two lines: a leading space and the year part, then a line break, the
        // month part, a space and the weekday part.
        tvStartTime.setText((" " + result.getStart_y() + " \n" + result.getStart_m()
                + " " + result.getStart_w()));
        tvEndTime.setText((" " + result.getEnd_y() + " \n" + result.getEnd_m()
                + " " + result.getEnd_w()));
        if (!accept.isEmpty()) {
            tvMobile.setText((accept.get(0).getMobile()));
            tvName.setText((String.format("%s",accept.get(0).getRealname())));
        }
        tvHouseName.setText(response.getResult().getHouse_name());
    }

    @Override
    public void canCelAuthSuccess(BaseResponse response) {
        DialogUtil.hideHubWaitDialog();
        // Hiding the button after success means the same invite cannot be cancelled a second time
        // from this screen.
        tvCancel.setVisibility(View.GONE);
    }
    @OnClick(R.id.tv_send_save)
    public void cancelAccess(){
        // The dialog asks whether to cancel this authorization. Only the confirm button gets a
        // listener, so only that choice sends the request.
        DialogUtil.showActionDialog(getContext(), "是否取消此次授权",
                "取消授权后对方将无法使用手机开门等功能", "暂不取消", null, "确认取消",
                (dialog, which) -> {
                    DialogUtil.showHubWaitDialog(getContext(),"");
                    logic.cancleAuth(new SendCouponRequest(inviteId));
                });

    }
}
