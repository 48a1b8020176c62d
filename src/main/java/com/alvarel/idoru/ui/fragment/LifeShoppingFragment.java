/*
 * Shows a two-column grid of ad items for one house, fetched by ShopLogic under the "shop_index"
 * key. On start, PropertyPaymentLogic fetches the user's houses. showHouses then picks a house id,
 * shows a wait dialog and requests its ads, and getOtherTypeSuccess or hasNoData refill the single
 * list that the adapter and the span lookup both read. A CurrentHouseEvent from EventBus switches
 * the house and the title, and a LoginEvent fetches the houses again.
 * NeighbourApplication.showHomeFragment decides whether cl_content or cl_no_build is shown, and
 * this is checked again each time the fragment becomes visible.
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

import com.alvarel.idoru.R;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.entity.LoginEvent;
import com.alvarel.idoru.model.bean.AddResponse;
import com.alvarel.idoru.model.bean.HouseListResponse;
import com.alvarel.idoru.model.bean.event.CurrentHouseEvent;
import com.alvarel.idoru.model.bean.event.HouseIdAndModuleEvent;
import com.alvarel.idoru.presenter.PropertyPaymentLogic;
import com.alvarel.idoru.presenter.ShopLogic;
import com.alvarel.idoru.presenter.view.IAddView;
import com.alvarel.idoru.presenter.view.IPropertyPaymentView;
import com.alvarel.idoru.ui.activity.RealEsateCertficationActivity;
import com.alvarel.idoru.ui.activity.ShoppingClassificationActivity;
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

public class LifeShoppingFragment extends BaseFragment implements IPropertyPaymentView.IHouseView, IAddView.IAddViewForShop{

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_left_menu)
    ImageView iv_left_menu;
    @BindView(R.id.iv_menu)
    ImageView   ivMenu;
    @BindView(R.id.tv_title)
    TextView   tvTitle;
    @BindView(R.id.cl_no_build)
    ConstraintLayout  cl_no_build;
    @BindView(R.id.cl_top)
    ConstraintLayout  cl_top;
    @BindView(R.id.cl_content)
    ConstraintLayout  cl_content;

    ShopLogic shopLogic;
    PropertyPaymentLogic propertyPaymentLogic;
    /**
     * One list instance shared by the adapter and the span lookup; it is assigned only in
     * onInitView and afterwards is cleared and refilled in place.
     */
    private List<AddResponse.ResultBean.AdListBean> local_data_for_ad;
    /**
     * House whose ads are loaded, set by showHouses or by a CurrentHouseEvent; it is null until
     * one of them has run.
     */
    private String house_id;
    MultiItemTypeAdapter<AddResponse.ResultBean.AdListBean> multiItemTypeAdapter;
    /**
     * Delivered while the fragment is registered with EventBus; reloading the houses leads through
     * showHouses to a fresh ad request.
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
        return R.layout.fragment_life_shopping;
    }

    @Override
    protected void onInitView() {

        autoCanShowData();
        tvTitle.setText("生活购");

        View topview = rootView.findViewById(R.id.top_view);
        // Gives top_view full width and the height returned by HelpUtil.getStateBarHeight;
        // LinearLayout params assume that top_view's parent is a LinearLayout.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                HelpUtil.getStateBarHeight(getActivity()));
        topview.setLayoutParams(linearLayoutParams);


        ivMenu.setOnClickListener(v -> new BuildingChangeForNoAllBottomFragmet().show(getFragmentManager(),"BuildingChangeForNoAllBottomFragmet"));
        iv_left_menu.setOnClickListener(v -> {
            // Sticky events are kept by EventBus and handed to subscribers that register later, so
            // the activity started next can still read the house id and the "shop" module;
            // house_id is null if no house has been picked yet.
            EventBus.getDefault().postSticky(new HouseIdAndModuleEvent(house_id,"shop"));
            IntentUtil.redirectActivity(getContext(), ShoppingClassificationActivity.class);
        });
        // Both logic objects get this fragment as their view before getHouses runs, because
        // showHouses goes on to call shopLogic through getAddData.
        shopLogic=new ShopLogic();
        shopLogic.setAddViewForShop(this);
        propertyPaymentLogic=new PropertyPaymentLogic();
        propertyPaymentLogic.setiHouseView(this);
        propertyPaymentLogic.getHouses();
        local_data_for_ad = new ArrayList<>();
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getContext(),2);
        gridLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Each item sets its own width in grid columns. With 2 columns, a span size of 1 puts two
        // items side by side and 2 fills a whole row; GridLayoutManager rejects a value above 2.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return local_data_for_ad.get(position).getSpanSize();
            }
        });
        // For each item the adapter uses the first delegate, in this registration order, whose
        // isForViewType accepts it, and it throws for an item that no delegate accepts.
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
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(multiItemTypeAdapter);
        // Events reach this fragment only between this call and the unregister in onDestroy.
        EventBus.getDefault().register(this);
        cl_no_build.setOnClickListener(v -> {
            //跳转认证窗口
            IntentUtil.redirectActivity(getContext(), RealEsateCertficationActivity.class);
        });
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged also fires when the fragment is being hidden; only a visible fragment
        // checks again which panel to show.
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
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadComplate() {
        DialogUtil.hideHubWaitDialog();
    }

    @Override
    public void getShopBannerSuccess(List<AddResponse.ResultBean.AdListBean> bannerlist) {

    }

    @Override
    public void getThreeImageSuccess(AddResponse.ResultBean mResultBean) {

    }

    @Override
    public void getOtherTypeSuccess(List<AddResponse.ResultBean.AdListBean> data_for_ad) {
        // Refills the same list object instead of replacing it, because the adapter and the span
        // lookup keep that reference.
        local_data_for_ad.clear();
        local_data_for_ad.addAll(data_for_ad);
        multiItemTypeAdapter.notifyDataSetChanged();
    }
    @Override
    public void hasNoData() {
        // An empty result empties the grid, so ads from a previous house do not stay on screen.
        local_data_for_ad.clear();
        multiItemTypeAdapter.notifyDataSetChanged();
    }
    @Subscribe
    public void onREceivedCurrentHouseEvent(CurrentHouseEvent event) {
        // The stored id is used by later loads and by the left menu's sticky event, and the
        // house's address becomes the title.
        house_id = event.getCurrenthouseInfo().getHouse_id();

        tvTitle.setText(event.getCurrenthouseInfo().getAddress());
        getAddData();
    }


    @Override
    public void showHouses(List<HouseListResponse.ResultBean> houses) {
        // Without a house there are no ads to load; the certify panel stays.
        if (houses.isEmpty()) {
            return;
        }
        // Cleared first so that a default from an earlier house list cannot survive. The loop
        // keeps the last house marked "1": houses A("0"), B("1"), C("1") give C, while A("0"),
        // B("0") give none and the fallback below picks A.
        house_id = null;
        for(HouseListResponse.ResultBean bean:houses){
            if("1".equals(bean.getIs_default())){
                house_id = bean.getHouse_id();
            }
        }
        // With no default house, the first house is used.
        if(TextUtils.isEmpty(house_id)){
            house_id = houses.get(0).getHouse_id();
        }
        // The dialog is dismissed by onLoadComplate or onFailure.
        DialogUtil.showHubWaitDialog(getContext(),"");
        getAddData();
    }

    @Override
    public void onFailure(String err) {
        MyToast.showShortToast(err);
        DialogUtil.hideHubWaitDialog();
    }
    private void getAddData() {
       shopLogic.getAddDataForShop(house_id,"shop_index");
    }

    /**
     * Draws items whose isOnlyTitle is true as a title row; a tap passes the item's jump_content
     * to AdJump2ActivityUtils.parseStr2Intent.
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
            // Both branches set view1 because a recycled holder keeps the state of the item it
            // showed before; only position 1, the second item, hides it.
            if(position==1){
                holder.setVisible(R.id.view1,false);
            }else{
                holder.setVisible(R.id.view1,true);
            }
            holder.setText(R.id.textView75,adListBean.getTitle());
            holder.getConvertView().setOnClickListener(v -> {
                AdJump2ActivityUtils.parseStr2Intent(getContext(),adListBean.getJump_content());
            });
        }
    }


}
