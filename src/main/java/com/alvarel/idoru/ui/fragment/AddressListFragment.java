/*
 * Shows the user's addresses in a pull-to-refresh list, with title rows and address rows drawn by
 * two delegates over one shared list. A ShopLogic instance fills that list through
 * getAddressesSuccess. One request object is reused for every load: on resume, on refresh and
 * after an update. Its house id comes from a sticky AddressListHouseIdEvent. Address rows can be
 * made the default, deleted or opened for editing, and once the house id event has arrived,
 * tapping a usable row posts it as a sticky ChangeAddressEvent and closes the activity. EventBus
 * registration in onInitView is paired with unregistering in onDestroy.
 */
package com.alvarel.idoru.ui.fragment;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.AddressResponse;
import com.alvarel.idoru.model.bean.UpdateAddressRequest;
import com.alvarel.idoru.model.bean.event.AddressListHouseIdEvent;
import com.alvarel.idoru.model.bean.event.ChangeAddressEvent;
import com.alvarel.idoru.model.bean.event.UpdateAddressEvent;
import com.alvarel.idoru.presenter.ShopLogic;
import com.alvarel.idoru.presenter.view.IAddressListView;
import com.alvarel.idoru.presenter.view.IUpdateAddressView;
import com.alvarel.idoru.ui.activity.AddAddressActivity;
import com.alvarel.idoru.ui.activity.UpdateAddressActivity;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddressListFragment extends BaseFragment implements IAddressListView, IUpdateAddressView, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.rv_real_estate_cert)
    RecyclerView mRecyclerView;
    /**
     * Backing list given to the adapter; it is cleared and refilled in place, never replaced, so
     * the adapter keeps reading this same list object.
     */
    List<AddressResponse.ResultBean> data;
    MultiItemTypeAdapter<AddressResponse.ResultBean> multiItemTypeAdapter;

    ShopLogic shopLogic;
    /**
     * Shared load query; only its house id is set here, from the sticky event, and every reload
     * passes this same instance.
     */
    UpdateAddressRequest request;
    /**
     * Starts false and becomes true once a default address row has been bound; while it is false,
     * checking a radio button sends no default update.
     */
    private boolean isCanUpdate = false;

    //添加地址
    @BindView(R.id.tv_send_save)
    TextView tvAddAddress;


    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_empty_view)
    TextView tv_empty_view;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_real_estate_certfication;
    }

    @Override
    protected void onInitView() {
        tvAddAddress.setText("添加地址");
        shopLogic = new ShopLogic();
        shopLogic.setAddressListView(this);
        shopLogic.setIUpdateAddressView(this);

        request = new UpdateAddressRequest();
        swipeRefreshLayout.setOnRefreshListener(this);
        // 设置刷新时动画的颜色，可以设置4个
        swipeRefreshLayout.setColorSchemeResources(android.R.color
                        .holo_orange_dark, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        data = new ArrayList<>();
        multiItemTypeAdapter = new MultiItemTypeAdapter<>(getContext(), data);
        // Both delegates split rows on isTitle, so each item matches exactly one of them.
        multiItemTypeAdapter.addItemViewDelegate(new TitleDelegate());
        multiItemTypeAdapter.addItemViewDelegate(new CommonDelegate());
        mRecyclerView.setAdapter(multiItemTypeAdapter);
        tvAddAddress.setOnClickListener(v -> IntentUtil.redirectActivity(getContext(), AddAddressActivity.class));

        // Because the house id subscriber is sticky, an already posted AddressListHouseIdEvent is
        // delivered as soon as this registration happens.
        EventBus.getDefault().register(this);
    }

    /**
     * Draws non-title rows: name, mobile and address, a default radio button, plus delete and edit
     * actions bound to that row's item.
     */
    class CommonDelegate implements ItemViewDelegate<AddressResponse.ResultBean> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_adress;

        }

        @Override
        public boolean isForViewType(AddressResponse.ResultBean item, int position) {
            return !item.isTitle();
        }

        @Override
        public void convert(ViewHolder holder, AddressResponse.ResultBean addressBean, int position) {
            // The listener is attached before setChecked below, so binding a default row can fire
            // it; a row that is already the default never sends an update.
            holder.<RadioButton>getView(R.id.radioButton).setOnCheckedChangeListener((compoundButton, b) -> {
                if (b && isCanUpdate && 1 != addressBean.getIs_default()) {
                    // A new request is built from the row's own fields with isDefault "1";
                    // updateSuccess then reloads the list.
                    UpdateAddressRequest request = new UpdateAddressRequest();
                    request.setHouseId(String.valueOf(addressBean.getHouse_id()));
                    request.setName(addressBean.getName());
                    request.setMobile(addressBean.getMobile());
                    request.setIsDefault("1");
                    request.setAddress(addressBean.getAddress());
                    request.setAddressId(String.valueOf(addressBean.getId()));
                    shopLogic.updateAddress(request);
                }
            });

            // Deletion runs only from the confirm callback of the dialog and passes the row's id
            // as a string.
            holder.getView(R.id.textView89).setOnClickListener(view1 -> {
                DialogUtil.showActionDialog(getContext(), "是否确认删除此地址",
                        "删除此地址后将无法找回", (dialog, which) -> shopLogic.delAddress(String.valueOf(addressBean.getId())));
            });
            holder.getView(R.id.textView88).setOnClickListener(view1 -> {
                // The row is posted as a sticky event, so the edit screen still receives it if it
                // registers after this post; position is the one captured when the row was bound.
                IntentUtil.redirectActivity(getActivity(), UpdateAddressActivity.class);
                EventBus.getDefault().postSticky(new UpdateAddressEvent(data.get(position)));
            });
            holder.setText(R.id.textView78, addressBean.getName());
            holder.setText(R.id.textView80, addressBean.getMobile());
            // Only is_default equal to 1 counts as the default: the address gets the "[默认]"
            // prefix, the button is checked, and updates are enabled from then on.
            if (1 == (addressBean.getIs_default())) {
                holder.setText(R.id.textView79, String.format("[默认]%s", addressBean.getAddress()));
                holder.setChecked(R.id.radioButton, true);
                holder.setText(R.id.radioButton, "默认地址");
                isCanUpdate = true;
            } else {
                holder.setText(R.id.textView79, addressBean.getAddress());
                holder.setChecked(R.id.radioButton, false);
                holder.setText(R.id.radioButton, "设为默认");
            }
            // An is_usable of 0 greys all three texts; any other value uses the normal black text
            // color.
            if (addressBean.getIs_usable() == 0) {
                holder.setTextColor(R.id.textView78, Color.parseColor("#999999"));
                holder.setTextColor(R.id.textView79, Color.parseColor("#999999"));
                holder.setTextColor(R.id.textView80, Color.parseColor("#999999"));
            } else {
                holder.setTextColor(R.id.textView78, ContextCompat.getColor(getContext(), R.color.txt_black));
                holder.setTextColor(R.id.textView79, ContextCompat.getColor(getContext(), R.color.txt_black));
                holder.setTextColor(R.id.textView80, ContextCompat.getColor(getContext(), R.color.txt_black));
            }
        }


    }


    /**
     * Draws title rows, showing only the item's title text.
     */
    class TitleDelegate implements ItemViewDelegate<AddressResponse.ResultBean> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_product_cattitle;
        }

        @Override
        public boolean isForViewType(AddressResponse.ResultBean item, int position) {
            return item.isTitle();
        }

        @Override
        public void convert(ViewHolder holder, AddressResponse.ResultBean addressBean, int position) {
            holder.setText(R.id.text, addressBean.getTitle());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads with the shared request each time the fragment resumes.
        shopLogic.getAddressData(request);
    }

    @Override
    public void onFailure(String msg) {
        MyToast.showShortToast(msg);
        DialogUtil.hideHubWaitDialog();
        // The view field is checked for null because unbind sets it to null.
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Stores the house id, loads the list, and only then installs the row click listener, so rows
     * cannot be picked before this event arrives.
     */
    @Subscribe(sticky = true)
    public void onGetAddressListHouseIdEvent(AddressListHouseIdEvent event) {

        request.setHouseId(event.getHouseId());
        shopLogic.getAddressData(request);

        multiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only rows with is_usable equal to 1 can be picked; a pick posts the address as a
                // sticky ChangeAddressEvent and closes the hosting activity.
                if (data.get(position).getIs_usable() == 1) {
                    EventBus.getDefault().postSticky(new ChangeAddressEvent(data.get(position)));
                    getActivity().finish();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    /**
     * The parameter shadows the field; an empty result shows the empty-view text, then the field
     * list's contents are replaced and the adapter is redrawn.
     */
    @Override
    public void getAddressesSuccess(List<AddressResponse.ResultBean> data) {
        DialogUtil.hideHubWaitDialog();
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
        if (data.size() == 0) {
            tv_empty_view.setVisibility(View.VISIBLE);
            tv_empty_view.setText("你还未添加任何地址");

        }else{
            tv_empty_view.setVisibility(View.GONE);
        }
        this.data.clear();
        this.data.addAll(data);
        multiItemTypeAdapter.notifyDataSetChanged();

    }

    @Override
    public void updateSuccess() {
        // The wait dialog shown here is hidden again by getAddressesSuccess or onFailure when the
        // reload finishes.
        DialogUtil.showHubWaitDialog(getContext(), "");
        shopLogic.getAddressData(request);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the sticky house id means a later registration does not receive this id again.
        EventBus.getDefault().removeStickyEvent(AddressListHouseIdEvent.class);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Reloads with the same request, keeping whatever house id the sticky event set.
        swipeRefreshLayout.setRefreshing(true);
        shopLogic.getAddressData(request);
    }
}
