/*
 * Shows a two-pane category browser: a one-column list of top-level categories on the left, and a
 * two-column grid of section titles and entries on the right. A sticky HouseIdAndModuleEvent
 * supplies the house id and module. The module goes to ShopLogic, which reports back through the
 * ICategoryView callbacks that fill data_left and data_right. Tapping a left entry makes it the
 * only checked one and scrolls the grid to the position that entry carries. Tapping a grid item
 * posts a sticky CategoryIdEventForOnlyFragment built from the stored house id and the item's
 * value and text.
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
import com.alvarel.idoru.model.bean.CategoryIdEventForOnlyFragment;
import com.alvarel.idoru.model.bean.CategoryResponse;
import com.alvarel.idoru.model.bean.event.HouseIdAndModuleEvent;
import com.alvarel.idoru.presenter.ShopLogic;
import com.alvarel.idoru.presenter.view.ICategoryView;
import com.alvarel.idoru.ui.adapter.SpaceItemDecoration;
import com.alvarel.neighbour.utils.MyToast;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShoppingClassificationFragmentForList extends BaseFragment implements ICategoryView {
    @BindView(R.id.recycler_view_left)
    RecyclerView recyclerViewLeft;
    @BindView(R.id.recycler_view_right)
    RecyclerView recyclerViewRight;

    /**
     * Both adapters render data_left and data_right by reference; the lists are changed in place
     * and then notified, so they must not be swapped for new list objects after setAdapter.
     */
    CommonAdapter<CategoryResponse.ResultBean> mLeftAdapter;
    MultiItemTypeAdapter<CategoryResponse.CategoryResponseCommonBean> mRightAdapter;
    List<CategoryResponse.ResultBean> data_left;
    List<CategoryResponse.CategoryResponseCommonBean> data_right;

    /**
     * Presenter that loads the categories; setiCategoryView makes it call this fragment's
     * onFailure and success methods.
     */
    ShopLogic logic;
    /**
     * Taken from the last HouseIdAndModuleEvent and passed along with every grid click; null until
     * such an event arrives.
     */
    private String houseId;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_shop_classification;
    }

    @Override
    protected void onInitView() {
        logic = new ShopLogic();
        logic.setiCategoryView(this);

        recyclerViewLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        data_left = new ArrayList<>();
        // Each row's selected state comes from getChecked, and view15 is visible only on checked
        // rows, so while one bean is checked exactly one marker shows.
        recyclerViewLeft.setAdapter(mLeftAdapter = new CommonAdapter<CategoryResponse.ResultBean>(getContext(), R.layout.item_ad_title, data_left) {
            @Override
            protected void convert(ViewHolder holder, CategoryResponse.ResultBean o, int position) {
                holder.setText(R.id.textView75, o.getText());
                // Background and selected state are set on every bind because row views are
                // recycled; the selector then draws the checked or plain look.
                holder.getConvertView().setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selector_item_selected_title));
                holder.getConvertView().setSelected(o.getChecked());
                if (o.getChecked()) {
                    holder.getView(R.id.view15).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.view15).setVisibility(View.GONE);
                }
            }
        });
        mLeftAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // getPosition on a left bean is used as an adapter position in the right grid, so
                // the grid jumps to that entry's section.
                recyclerViewRight.scrollToPosition(data_left.get(position).getPosition());
                for (CategoryResponse.ResultBean bean : data_left) {
                    bean.setChecked(false);
                }// clear the previous selection
                // Unchecking every bean first keeps exactly one checked entry;
                // notifyDataSetChanged then rebinds all rows so the old marker disappears.
                data_left.get(position).setChecked(true);
                mLeftAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        data_right = new ArrayList<>();
        GridLayoutManager gridLayoutManager;
        recyclerViewRight.setLayoutManager(gridLayoutManager = new GridLayoutManager(getContext(), 2));
        // Titles take both spans as full-width headers and other items take one each. For example,
        // [title A, x, y, z, title B] lays out as A alone, then x and y together, then z alone,
        // because B needs a whole row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                boolean title = data_right.get(position).isTitle();
                if (title)
                    return 2;
                else return 1;
            }
        });
        recyclerViewRight.addItemDecoration(new SpaceItemDecoration(30));
        recyclerViewRight.setAdapter(mRightAdapter=new MultiItemTypeAdapter<>(getContext(), data_right));
        // Each bean matches exactly one delegate through isForViewType: TitleDelegate takes
        // isTitle true, SubTitleDelegate takes the rest.
        mRightAdapter.addItemViewDelegate(new TitleDelegate());
        mRightAdapter.addItemViewDelegate(new SubTitleDelegate());
        mRightAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                CategoryResponse.CategoryResponseCommonBean bean = data_right.get(position);
                // Posted sticky, so a subscriber that registers later still receives the last
                // chosen category; the numeric value is sent as a string.
                EventBus.getDefault().postSticky(new CategoryIdEventForOnlyFragment(houseId, String.valueOf(bean.getValue()), bean.getText()));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Registration comes last so that logic and both adapters already exist. A sticky
        // HouseIdAndModuleEvent can be delivered during register itself and calls logic at once.
        EventBus.getDefault().register(this);
    }

    /**
     * Sticky subscription: receives the most recent posted event on register, as well as any later
     * ones.
     */
    @Subscribe(sticky = true)
    public void onReceivedHouseIdAndModuleEvent(HouseIdAndModuleEvent event) {
        // Without a module there is nothing to request, so the handler shows a short toast and
        // stops.
        if (TextUtils.isEmpty(event.getModule())) {
            MyToast.showShortToast("缺少module");
            return;
        }
        if (TextUtils.isEmpty(event.getHouseId())) {
            MyToast.showShortToast("缺少houseId");
        }
        houseId = event.getHouseId();
        // The module picks which categories ShopLogic loads; results arrive through
        // onGetCatgoryIndexSuccess and onGetCatgorysSuccess.
        logic.getShopCategory(event.getModule());
    }

    @Override
    public void onFailure(String message) {
        // Presenter errors only show a toast; both lists keep their current contents.
        MyToast.showShortToast(message);
    }

    @Override
    public void onGetCatgoryIndexSuccess(List<CategoryResponse.ResultBean> data) {
        data_right.clear();
        if (data.size() > 0) {
            // The first entry starts checked, so a marker is visible before any tap; an empty
            // result leaves nothing checked.
            data.get(0).setChecked(true);
        }
        data_left.addAll(data);
        mLeftAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetCatgorysSuccess(List<CategoryResponse.CategoryResponseCommonBean> data) {
        // The grid is replaced as a whole: cleared, refilled with the new beans, and rebound in
        // one pass.
        data_right.clear();
        data_right.addAll(data);
        mRightAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the sticky event keeps a stale house and module from being delivered to the
        // next instance that registers.
        EventBus.getDefault().removeStickyEvent(HouseIdAndModuleEvent.class);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Full-width header rows (span 2 through the lookup) that show only the bean's text.
     */
    class TitleDelegate implements ItemViewDelegate<CategoryResponse.CategoryResponseCommonBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_product_clsss_title;
        }

        @Override
        public boolean isForViewType(CategoryResponse.CategoryResponseCommonBean o, int position) {
            return o.isTitle();
        }

        @Override
        public void convert(ViewHolder holder, CategoryResponse.CategoryResponseCommonBean o, int position) {
            holder.setText(R.id.text, o.getText());
        }
    }

    /**
     * Grid cells for non-title beans. Background, a 14sp text size and the text color are applied
     * on every bind, because holders are reused across items.
     */
    class SubTitleDelegate implements ItemViewDelegate<CategoryResponse.CategoryResponseCommonBean> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_index;
        }

        @Override
        public boolean isForViewType(CategoryResponse.CategoryResponseCommonBean bean, int position) {
            return !bean.isTitle();
        }

        @Override
        public void convert(ViewHolder holder, CategoryResponse.CategoryResponseCommonBean o, int position) {
            holder.setBackgroundRes(R.id.text, R.drawable.shape_white_content_sold_border);
            holder.setText(R.id.text, o.getText());
            ((TextView) holder.getView(R.id.text)).setTextSize(14);
            holder.setTextColorRes(R.id.text, R.color.txt_black);
        }
    }
}
