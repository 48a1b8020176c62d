/*
 * Shows a two-column grid of ad items for one house, loaded by ShopLogic.getAddData under the
 * "pension_index" key. On start PropertyPaymentLogic fetches the user's houses, showHouses picks
 * one and requests its ads, and getOtherTypeSuccess or hasNoData refill the list shared by the
 * adapter and the span lookup. A CurrentHouseEvent on EventBus loads another house's ads and shows
 * its address as the title, and a LoginEvent fetches the houses again.
 * NeighbourApplication.showHomeFragment chooses between cl_content and cl_no_build, and a click on
 * cl_no_build opens RealEsateCertficationActivity.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.alvarel.idoru.R;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.entity.LoginEvent;
import com.alvarel.idoru.model.bean.AddResponse;
import com.alvarel.idoru.model.bean.HouseListResponse;
import com.alvarel.idoru.model.bean.event.CurrentHouseEvent;
import com.alvarel.idoru.presenter.PropertyPaymentLogic;
import com.alvarel.idoru.presenter.ShopLogic;
import com.alvarel.idoru.presenter.view.IAddView;
import com.alvarel.idoru.presenter.view.IPropertyPaymentView;
import com.alvarel.idoru.ui.activity.RealEsateCertficationActivity;
import com.alvarel.idoru.ui.adapter.BeyondBannerDelegate;
import com.alvarel.idoru.ui.adapter.ImageViewDelegate;
import com.alvarel.idoru.ui.adapter.MenuTitleDelegate;
import com.alvarel.idoru.ui.adapter.OneImageAndTitleAndDesDelegate;
import com.alvarel.idoru.ui.adapter.OneImageAndTitleDelegate;
import com.alvarel.idoru.ui.adapter.ThreeImageDelegate;
import com.alvarel.idoru.ui.adapter.TwoColumnTitleDelegate;
import com.alvarel.idoru.ui.adapter.ViewPagerBannerDelegate;
import com.alvarel.idoru.utils.AdJump2ActivityUtils;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.utils.HelpUtil;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MedicalShopFragment extends BaseFragment implements IPropertyPaymentView.IHouseView, IAddView {

    @BindView(R.id.recycler_view_ad)
    RecyclerView recyclerViewAd;
    @BindView(R.id.tv_title)
    TextView   tvTitle;
    @BindView(R.id.iv_menu)
    ImageView  ivMenu;
    @BindView(R.id.cl_no_build)
    ConstraintLayout  cl_no_build;
    @BindView(R.id.cl_top)
    ConstraintLayout  cl_top;
    @BindView(R.id.cl_content)
    ConstraintLayout  cl_content;
    PropertyPaymentLogic propertyPaymentLogic;
    ShopLogic shopLogic;
    private MultiItemTypeAdapter<AddResponse.ResultBean.AdListBean> multiItemTypeAdapter;
    /**
     * One list instance read by the adapter and the span lookup; the callbacks clear and refill it
     * in place.
     */
    private List<AddResponse.ResultBean.AdListBean> local_data_for_ad;
    /**
     * House picked by showHouses; a CurrentHouseEvent loads ads without changing this field.
     */
    private String house_id;

    /**
     * Runs for each LoginEvent while registered; reloading the houses ends in showHouses and a new
     * ad request.
     */
    @Subscribe
    public void onLogionEvent(LoginEvent loginEvent) {
        onRefresh();
    }

    private void onRefresh() {
        if(propertyPaymentLogic != null){

            propertyPaymentLogic.getHouses();
        }
    }
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_medical_page;
    }

    @Override
    protected void onInitView() {
        tvTitle.setText("家居养老");

        View topview = rootView.findViewById(R.id.top_view);
        // top_view gets full width and the height HelpUtil.getStateBarHeight returns; LinearLayout
        // params assume a LinearLayout parent.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                HelpUtil.getStateBarHeight(getActivity()));
        topview.setLayoutParams(linearLayoutParams);
        // Glide loads the exchangebuilding drawable into the menu icon scaled with fitCenter;
        // tapping the icon shows BuildingChangeForNoAllBottomFragmet.
        Glide.with(getContext()).load(R.drawable.exchangebuilding).fitCenter().into(ivMenu);
        ivMenu.setOnClickListener(v -> new BuildingChangeForNoAllBottomFragmet().show(getFragmentManager(),"BuildingChangeForNoAllBottomFragmet"));
        // shopLogic has this fragment as its view before getHouses is called, because showHouses
        // goes on to call shopLogic.getAddData.
        shopLogic=new ShopLogic();
        shopLogic.setAddView(this);
        autoCanShowData();
        propertyPaymentLogic=new PropertyPaymentLogic();
        propertyPaymentLogic.setiHouseView(this);
        propertyPaymentLogic.getHouses();
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getContext(),2);
        gridLayoutManager.setAutoMeasureEnabled(true);
        local_data_for_ad = new ArrayList<>();
        recyclerViewAd.setLayoutManager(gridLayoutManager);
        // Each item sets its own width in grid columns. With 2 columns, a span size of 1 puts two
        // items in a row and 2 fills the row; GridLayoutManager rejects a value above 2.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return local_data_for_ad.get(position).getSpanSize();
            }
        });
        // For each item the adapter uses the first delegate, in this order, whose isForViewType
        // accepts it, and it throws for an item that no delegate accepts.
        multiItemTypeAdapter = new MultiItemTypeAdapter<>(getContext(), local_data_for_ad);
        multiItemTypeAdapter.addItemViewDelegate(new ImageViewDelegate());
        multiItemTypeAdapter.addItemViewDelegate(new TwoColumnTitleDelegate());
        multiItemTypeAdapter.addItemViewDelegate(new ViewPagerBannerDelegate());
        multiItemTypeAdapter.addItemViewDelegate(new ThreeImageDelegate());
        multiItemTypeAdapter.addItemViewDelegate(new BeyondBannerDelegate());
        multiItemTypeAdapter.addItemViewDelegate(new TitleDelegate());
        multiItemTypeAdapter.addItemViewDelegate(new OneImageAndTitleAndDesDelegate());
        multiItemTypeAdapter.addItemViewDelegate(new OneImageAndTitleDelegate());
        multiItemTypeAdapter.addItemViewDelegate(new MenuTitleDelegate());
        recyclerViewAd.setAdapter(multiItemTypeAdapter);
        recyclerViewAd.setNestedScrollingEnabled(true);
        cl_no_build.setOnClickListener(v -> {
            //跳转认证窗口
            IntentUtil.redirectActivity(getContext(), RealEsateCertficationActivity.class);
        });
        // Registered last in setup and unregistered in onDestroy, so subscriber methods run only
        // in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged also fires on hiding; only a visible fragment checks again which panel
        // to show.
        if (!isVisible()) return;
        autoCanShowData();
    }
    private void autoCanShowData() {
        if (NeighbourApplication.showHomeFragment) {
            cl_no_build.setVisibility(View.GONE);
            cl_content.setVisibility(View.VISIBLE);
        } else {
            cl_no_build.setVisibility(View.VISIBLE);
            cl_content.setVisibility(View.GONE);
        }
    }
    /**
     * Requests ads for the event's house id directly, without storing it in house_id, and shows
     * the house's address as the title.
     */
    @Subscribe
    public void onREceivedCurrentHouseEvent(CurrentHouseEvent event) {
        tvTitle.setText(event.getCurrenthouseInfo().getAddress());
        shopLogic.getAddData(event.getCurrenthouseInfo().getHouse_id(),"pension_index");
    }

    @Override
    public void onFailure(String err) {
        MyToast.showShortToast(err);
        DialogUtil.hideHubWaitDialog();
    }

    @Override
    public void getAddForBannerAdSuccess(AddResponse.ResultBean mResultBean) {

    }

    @Override
    public void getAddForMedicalMenuSuccess(List<AddResponse.ResultBean.AdListBean> menu_list) {

    }



    @Override
    public void onLoadComplate() {
        DialogUtil.hideHubWaitDialog();
    }

    @Override
    public void getOtherTypeSuccess(List<AddResponse.ResultBean.AdListBean> data_for_ad) {
        // Refills the same list instead of replacing it, because the adapter and the span lookup
        // hold that reference.
        local_data_for_ad.clear();
        local_data_for_ad.addAll(data_for_ad);
        multiItemTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void hasNoData() {
        // An empty result clears the grid, so ads from an earlier house do not remain.
        local_data_for_ad.clear();
        multiItemTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showHouses(List<HouseListResponse.ResultBean> houses) {
        // Without a house there are no ads to load; the certify panel stays.
        if (houses.isEmpty()) {
            return;
        }
        // Cleared first so that a default from an earlier list cannot survive. The loop keeps the
        // last house marked "1": A("0"), B("1") gives B, while A("0"), B("0") gives none and the
        // fallback below picks A.
        house_id = null;
        for(HouseListResponse.ResultBean bean:houses){
            if("1".equals(bean.getIs_default())){
                house_id = String.valueOf(bean.getHouse_id());
            }
        }
        // With no default house, the first house is used.
        if(TextUtils.isEmpty(house_id)){
            house_id = houses.get(0).getHouse_id();
        }
        shopLogic.getAddData(String.valueOf(house_id),"pension_index");
    }

    /**
     * Draws items whose isOnlyTitle is true as one title row, the same at every position; a tap
     * passes jump_content to AdJump2ActivityUtils.parseStr2Intent.
     */
    class TitleDelegate implements ItemViewDelegate<AddResponse.ResultBean.AdListBean>{
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_ad_title_home;
        }

        @Override
        public boolean isForViewType(AddResponse.ResultBean.AdListBean item, int position) {
            return item.isOnlyTitle();
        }

        @Override
        public void convert(ViewHolder holder, AddResponse.ResultBean.AdListBean adListBean, int position) {
            holder.setText(R.id.textView75,adListBean.getTitle());
            holder.getConvertView().setOnClickListener(v -> {
                AdJump2ActivityUtils.parseStr2Intent(getContext(),adListBean.getJump_content());
            });
        }
    }
}
