/*
 * Shows the user's visitor invitations in a pull-to-refresh list, with the house label, a detail
 * screen on tap, swipe-to-delete and a button that opens the create form. Every request goes
 * through InvitationApi with a flag and the shared otherCallBack: flag 1 for a list page and flag
 * 2 for a delete. onSuccess switches on that flag. The activity keeps shared state in page,
 * delPosition and the static invicationBean. Each of these must be set before its request is sent,
 * because the callback reads them when the response arrives.
 */
package com.alvarel.neighbour.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvarel.neighbour.R;
import com.alvarel.neighbour.activity.base.SwipeActivity;
import com.alvarel.neighbour.adapter.InvitationAdapter;
import com.alvarel.neighbour.callback.OtherCallBack;
import com.alvarel.neighbour.entity.invitation.InvicationBean;
import com.alvarel.neighbour.entity.invitation.SendSmsBean;
import com.alvarel.neighbour.entity.shopping.BaseEntity;
import com.alvarel.neighbour.http.InvitationApi;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.utils.HelpUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.neighbour.utils.NetUtils;
import com.alvarel.neighbour.widget.QQListView;
import com.alvarel.neighbour.widget.dialog.HintDialog;
import com.alvarel.neighbour.widget.pulltorefreshview.PullToRefreshLayout;

import java.util.ArrayList;

import retrofit2.Call;

public class VisitorInvitationActivity extends SwipeActivity implements View.OnClickListener {

    private TextView house_tv;
    private QQListView listview;
    private ImageView empty_iv;
    private Button creat_invitation_bt;
    /**
     * Static, so it outlives this instance within the process. It is null until the first page
     * loads, grows as later pages are appended and shrinks after each confirmed delete.
     */
    public  static InvicationBean invicationBean;
    private InvitationAdapter invitationAdapter;
    private PullToRefreshLayout mFreshLy;
    /**
     * The 1-based page that initData asks for. The success handler also checks it to choose
     * between replacing the list and appending to it.
     */
    private int page=1;
    /**
     * The row picked for deletion. It is held here so the flag 2 success branch removes that same
     * row once the server confirms.
     */
    private int delPosition=-1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityvisitorinvitation);
        initUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loaded on each return, so an invitation made meanwhile is listed.
        page = 1;
        initData();
    }

    /**
     * toolbar, textTitle, context and initToolBar are not declared here, so they come from
     * SwipeActivity.
     */
    private void initUI() {
        toolbar=(Toolbar) findViewById(R.id.toolbar_comm);
        textTitle=(TextView) findViewById(R.id.text_title);
        house_tv = (TextView) findViewById(R.id.house_tv);
        empty_iv = (ImageView) findViewById(R.id.empty_iv);
        creat_invitation_bt = (Button) findViewById(R.id.creat_invitation_bt);
        mFreshLy = ((PullToRefreshLayout) findViewById(R.id.fresh_ly));
        listview =(QQListView) findViewById(R.id.data_list);
        initToolBar("访客邀请");
        creat_invitation_bt.setOnClickListener(this);
        mFreshLy.setOnRefreshListener(new MyrefreshListner());

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 跳到访客详情页
                if(invicationBean.getList().get(position).getStatus().equals("2")||invicationBean.getList().get(position).getStatus().equals("-1")){
                    return;
                }
                Intent intent = new Intent(context, InvitationDetailActivity.class);
                intent.putExtra("id",String.valueOf(invicationBean.getList().get(position).getId()));
                context.startActivity(intent);
            }
        });
        listview.setDelButtonClickListener(new QQListView.DelButtonClickListener() {
            @Override
            public void clickHappend(final int position) {
                // Nothing is deleted until the user presses confirm in the dialog. The row
                // position is captured as final for the inner listener.
                HintDialog dialog = new HintDialog(context, "确定删除此次邀请吗?", new HintDialog.OnclickListhen() {
                    @Override
                    public void onSure() {
                        // Set before the request so the success callback knows which row to drop.
                        delPosition=position;
                        deleteInvitation(String.valueOf(invicationBean.getList().get(position).getId()));
                    }
                });
                // Tapping outside the dialog does not dismiss it, so only its buttons close it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });

    }

    private void initData() {
        // Without a network this shows a toast and sends nothing, leaving the list as it was.
        if (NetUtils.hasNetWorkConection(context)) {
            // callList is inherited. Each request replaces it with a fresh list that holds only
            // that call.
            callList=new ArrayList<Call>();
            DialogUtil.showHubWaitDialog(context,"加载中...");
            // Flag 1 sends the response to the list branch of otherCallBack, and the current page
            // is the page requested.
            Call<BaseEntity<InvicationBean>> call= InvitationApi.myInvitationList(otherCallBack,1,page);
            callList.add(call);
        } else {
            MyToast.showShortToast(getResources().getString(R.string.no_network_warn));
        }
    }


    private void deleteInvitation(String invitationId) {
        if (NetUtils.hasNetWorkConection(context)) {
            callList=new ArrayList<Call>();
            // SendSmsBean is used here only to carry the invitation id as the request body.
            SendSmsBean sendSmsBean=new SendSmsBean();
            sendSmsBean.setId(invitationId);
            DialogUtil.showHubWaitDialog(context,"加载中...");
            Call<BaseEntity>  call= InvitationApi.deleteInvitation(otherCallBack,2,sendSmsBean);
            callList.add(call);
        } else {
            MyToast.showShortToast(getResources().getString(R.string.no_network_warn));
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.creat_invitation_bt){
            Intent intent = new Intent(context, CreatInvitationActivity.class);
            // invicationBean is null until page 1 loads; the form then opens without the house.
            intent.putExtra("house", invicationBean == null ? "" : invicationBean.getHouse());
            startActivity(intent);

        }

    }

    /**
     * 回调监听
     */
    private OtherCallBack otherCallBack  =new OtherCallBack() {

        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(int flag, Object response) {
            // The wait dialog is hidden first on every success, whichever flag it carries.
            DialogUtil.hideHubWaitDialog();
            switch (flag){
                case 1:

                    if(page==1){
                        // Page 1 replaces the whole bean, including the house text and the row
                        // list.
                        invicationBean= (InvicationBean) response;
                        house_tv.setText(invicationBean.getHouse());
                        // Once an empty view is registered, the list view can show empty_iv itself
                        // when the adapter has no rows.
                        listview.setEmptyView(empty_iv);
                        // An empty first page also gets a new adapter, so rows from an earlier
                        // load are not left bound and the empty view takes over.
                        if(invicationBean.getList().size()==0){
                            empty_iv.setVisibility(View.VISIBLE);
                            invitationAdapter=new InvitationAdapter(context,invicationBean.getList());
                            listview.setAdapter(invitationAdapter);
                        }else{
                            empty_iv.setVisibility(View.GONE);
                            listview.setVisibility(View.VISIBLE);
                            invitationAdapter=new InvitationAdapter(context,invicationBean.getList());
                            listview.setAdapter(invitationAdapter);
                        }
                    }else{
                        // Later pages are appended into the list held by the first page's bean,
                        // and the adapter is then notified so the new rows are drawn.
                        InvicationBean loadMore= (InvicationBean) response;
                        invicationBean.getList().addAll(loadMore.getList());
                        invitationAdapter.notifyDataSetChanged();

                    }


                    break;
                case 2:
                    // Removes the confirmed row by index. For example, deleting row 1 of 4 leaves
                    // 3 rows, and the old rows 2 and 3 move up one place. The delete response is
                    // cast to String and shown as the toast.
                    invicationBean.getList().remove(delPosition);
                    invitationAdapter.notifyDataSetChanged();
                    MyToast.showShortToast((String) response);
                    break;
            }
        }

        @Override
        public void onFail(int flag, Object response) {
            // For both flags, a failure only hides the dialog and shows a general error toast. No
            // list, page or delete state is reset here.
            DialogUtil.hideHubWaitDialog();
            MyToast.showShortToast("加载失败,请稍后再试");
        }
    };

    class MyrefreshListner implements PullToRefreshLayout.OnRefreshListener {

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // The page count comes from total and pagesize. For example, total "23" with pagesize
            // 10 gives 3 pages if HelpUtil.getPage rounds up. This reads invicationBean, so
            // pulling up before page 1 has loaded only closes the footer. total is a string and
            // must parse as an integer.
            if (invicationBean == null || invitationAdapter == null) {
                pullToRefreshLayout.loadmoreFinish(0);
                return;
            }
            // Loading continues only while page is below the page count. For example, on page 3 of
            // 3 the user gets the "all loaded" toast instead.
            if (page < HelpUtil.getPage(Integer.valueOf(invicationBean.getTotal()), invicationBean.getPagesize())) {
                page++;
                initData();
                // The footer is closed as soon as the request is sent, not when its response
                // arrives.
                pullToRefreshLayout.loadmoreFinish(0);
            } else {
                MyToast.showShortToast(R.string.refresh_all);
                pullToRefreshLayout.loadmoreFinish(0);
            }

        }

        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            // 下拉刷新操作
            new Thread(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // page goes back to 1 so the response replaces the list instead of
                            // appending to it. The refresh indicator then closes right after the
                            // request is sent.
                            page = 1;
                            initData();
                            pullToRefreshLayout.refreshFinish();
                        }
                    });

                }
            }).start();

        }
    }




}
