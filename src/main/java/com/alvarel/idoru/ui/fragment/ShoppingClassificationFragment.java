/*
 * Shows a two-pane category picker: a left list of top-level categories and a right two-column
 * grid where title rows span both columns and entries take one cell each. Loading starts when a
 * sticky HouseIdAndModuleEvent supplies the module and house id to ShopLogic, which returns the
 * left index through onGetCatgoryIndexSuccess and the right entries through onGetCatgorysSuccess.
 * Tapping a left item scrolls the grid to that item's stored position and moves the check mark.
 * Tapping a right entry posts a sticky CategoryIdEvent and opens
 * ShopingListWithNoCategoryNameActivity.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.CategoryResponse;
import com.alvarel.idoru.model.bean.event.CategoryIdEvent;
import com.alvarel.idoru.model.bean.event.HouseIdAndModuleEvent;
import com.alvarel.idoru.presenter.ShopLogic;
import com.alvarel.idoru.presenter.view.ICategoryView;
import com.alvarel.idoru.ui.activity.ShopingListWithNoCategoryNameActivity;
import com.alvarel.idoru.ui.adapter.SpaceItemDecoration;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 根据模块取得数据 比较 经典的 一级 联动 二级 问题
 */
public class ShoppingClassificationFragment extends BaseFragment implements ICategoryView {
    @BindView(R.id.recycler_view_left)
    RecyclerView recyclerViewLeft;
    @BindView(R.id.recycler_view_right)
    RecyclerView recyclerViewRight;
    List<CategoryResponse.ResultBean> data_left;
    List<CategoryResponse.CategoryResponseCommonBean> data_right;
    CommonAdapter<CategoryResponse.ResultBean> mLeftAdapter;
    MultiItemTypeAdapter<CategoryResponse.CategoryResponseCommonBean> mRightAdapter;
    ShopLogic logic;
    /**
     * Taken from the event even when empty, and passed into each CategoryIdEvent this fragment
     * posts.
     */
    private String houseId;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_shop_classification;
    }

    @Override
    protected void onInitView() {
        logic = new ShopLogic();
        // Routes the category callbacks (failure, index, entries) back to this fragment.
        logic.setiCategoryView(this);
        recyclerViewLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        data_left = new ArrayList<>();
        mLeftAdapter = new CommonAdapter<CategoryResponse.ResultBean>(getContext(), R.layout.item_ad_title, data_left) {
            @Override
            protected void convert(ViewHolder holder, CategoryResponse.ResultBean item, int pos) {
                holder.setText(R.id.textView75, item.getText());
                holder.getConvertView().setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selector_item_selected_title));
                // The selected state drives the selector background, and the same check flag also
                // shows or hides the bar view view15.
                holder.getConvertView().setSelected(item.getChecked());
                //设置选中那行的竖线
                if (item.getChecked()) {
                    holder.getView(R.id.view15).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.view15).setVisibility(View.GONE);
                }
            }
        };
        recyclerViewLeft.setAdapter(mLeftAdapter);
        mLeftAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // getPosition holds the index in data_right where this category's entries start.
                // The check flags are then cleared so that exactly one left item stays checked.
                recyclerViewRight.scrollToPosition(data_left.get(position).getPosition());
                for (CategoryResponse.ResultBean resultBean : data_left) {
                    resultBean.setChecked(false);
                }
                data_left.get(position).setChecked(true);
                mLeftAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        data_right = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        recyclerViewRight.setLayoutManager(manager);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A title fills both of the 2 spans. Example: [title, a, b, c] puts the title on
                // its own row, a and b on the next row, and c alone on the third.
                return data_right.get(position).isTitle() ? 2 : 1;
            }
        });
        recyclerViewRight.addItemDecoration(new SpaceItemDecoration(30));
        mRightAdapter = new MultiItemTypeAdapter(getContext(), data_right);
        // The two delegates test isTitle in opposite ways, so each item matches exactly one
        // layout.
        mRightAdapter.addItemViewDelegate(new TitleDelegate());
        mRightAdapter.addItemViewDelegate(new SubTitleDelegate());
        recyclerViewRight.setAdapter(mRightAdapter);
        mRightAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                CategoryResponse.CategoryResponseCommonBean categoryResponseCommonBean = data_right.get(position);
                // Posted sticky so the list fragment in ShopingListWithNoCategoryNameActivity
                // receives it when it registers after the launch. houseId may be empty, since a
                // missing one only shows a toast.
                EventBus.getDefault().postSticky(new CategoryIdEvent(houseId, String.
                        valueOf(categoryResponseCommonBean.getValue()), categoryResponseCommonBean.getText()));
                IntentUtil.redirectActivity(getActivity(), ShopingListWithNoCategoryNameActivity.class);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Registered last because the sticky handler calls logic, which must already exist when
        // the event is replayed during register.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true)
    public void onReceivedHouseIdAndModuleEvent(HouseIdAndModuleEvent event) {
        // A missing module stops the load. A missing house id only shows a warning and the load
        // continues.
        if (TextUtils.isEmpty(event.getModule())) {
            MyToast.showShortToast("缺少module");
            return;
        }
        if (TextUtils.isEmpty(event.getHouseId())) {
            MyToast.showShortToast("缺少houseId");
        }
        houseId = event.getHouseId();
        logic.getShopCategory(event.getModule());
    }

    @Override
    public void onFailure(String message) {
        MyToast.showShortToast(message);
    }

    @Override
    public void onGetCatgoryIndexSuccess(List<CategoryResponse.ResultBean> responseBody) {
        data_right.clear();
        if (responseBody.size() > 0) {
            // The first category is checked so the left list starts with a selection.
            responseBody.get(0).setChecked(true);
        }
        data_left.addAll(responseBody);
        mLeftAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetCatgorysSuccess(List<CategoryResponse.CategoryResponseCommonBean> categoryResponseCommonBeen) {
        data_right.clear();
        // Replaces the right grid contents with the newest response.
        data_right.addAll(categoryResponseCommonBeen);
        mRightAdapter.notifyDataSetChanged();
    }

    /**
     * Header row in the right grid, spanning both columns.
     */
    class TitleDelegate implements ItemViewDelegate<CategoryResponse.CategoryResponseCommonBean> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_product_clsss_title;
        }

        @Override
        public boolean isForViewType(CategoryResponse.CategoryResponseCommonBean item, int position) {
            return item.isTitle();
        }

        @Override
        public void convert(ViewHolder holder, CategoryResponse.CategoryResponseCommonBean categoryResponseCommonBean, int position) {
            holder.setText(R.id.text, categoryResponseCommonBean.getText());
        }
    }

    class SubTitleDelegate implements ItemViewDelegate<CategoryResponse.CategoryResponseCommonBean> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_index;
        }

        @Override
        public boolean isForViewType(CategoryResponse.CategoryResponseCommonBean item, int position) {
            // Matches every non-title item, the complement of TitleDelegate.
            return item.isTitle() ? false : true;
        }

        @Override
        public void convert(ViewHolder holder, CategoryResponse.CategoryResponseCommonBean categoryResponseCommonBean, int position) {
            holder.setBackgroundRes(R.id.text, R.drawable.shape_white_content_sold_border);
            holder.setText(R.id.text, categoryResponseCommonBean.getText());
            ((TextView) holder.getView(R.id.text)).setTextSize(14);
            holder.setTextColorRes(R.id.text, R.color.txt_black);
        }
    }

    @Override
    public void onDestroy() {
        // Removing the sticky event keeps a later instance from loading categories for an old
        // module and house.
        super.onDestroy();
        EventBus.getDefault().removeStickyEvent(HouseIdAndModuleEvent.class);
        EventBus.getDefault().unregister(this);
    }
}
