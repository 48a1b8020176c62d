/*
 * Shows a two-column grid of shop products for one house, loaded page by page through ShopLogic,
 * which reports back through onLoadSuccessResponse or onFailure. Results are filtered either by a
 * search keyword, submitted from the keyboard or the search button, or by a category and module
 * that arrive as EventBus events: sticky ones posted by other screens, plain ones from the current
 * activity, and a separate event that carries only the house id. The fields page, searchName,
 * category_id, module and hourseId hold the current query, and sendRequest rebuilds a request from
 * them. The load-more wrapper raises page while hasMore is true. A hidden category panel is added
 * during init and shown or hidden by tapping the category label.
 */
package com.alvarel.idoru.ui.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.alvarel.idoru.R;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.model.bean.CategoryIdEventForOnlyFragment;
import com.alvarel.idoru.model.bean.ShopListRequest;
import com.alvarel.idoru.model.bean.ShopListResponse;
import com.alvarel.idoru.model.bean.event.AdEvent;
import com.alvarel.idoru.model.bean.event.CategoryIdEvent;
import com.alvarel.idoru.model.bean.event.CategoryIdEventByCurrent;
import com.alvarel.idoru.model.bean.event.CurrentHouseEvent;
import com.alvarel.idoru.presenter.ShopLogic;
import com.alvarel.idoru.presenter.core.LoadView;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.idoru.widget.ClearableEditText;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Receives the ShopListResponse.ResultBean callbacks from the ShopLogic it attaches to in
 * onInitView.
 */
public class ShopingListFragment extends BaseFragment implements LoadView<ShopListResponse.ResultBean> {
    @BindView(R.id.search)
    ClearableEditText searchView;
    @BindView(R.id.textView63)
    TextView tv_catgory;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;
    @BindView(R.id.textView29)
    TextView tvSearch;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private CommonAdapter<ShopListResponse.ResultBean.RowsBean> mOriginAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Raised by the load-more listener; a search or a new category starts again at 1.
     */
    private int page = 1;
    /**
     * Used both as the request size and as the end-of-list threshold: a response with fewer rows
     * than this marks the last page.
     */
    private int pagesize = 20;
    /**
     * Set only in onLoadSuccessResponse. It starts false, so the load-more listener fetches
     * nothing until a full first page has arrived.
     */
    private boolean hasMore = false;
    /**
     * Backing list shared by the adapter and the item click handler, which indexes it directly
     * with the clicked position.
     */
    List<ShopListResponse.ResultBean.RowsBean> data;
    /**
     * Starts as "shop" and is replaced by the module of an AdEvent. sendRequest uses it only when
     * no search keyword is set.
     */
    private String module = "shop";
    /**
     * A non-null value puts sendRequest in keyword mode. Every category event resets it to null.
     */
    private String searchName;
    /**
     * Filled by category, ad and current-house events. Every request path shows a toast and sends
     * nothing while it is empty.
     */
    private String hourseId;
    private String category_id;
    ShopLogic shopLogic;
    InputMethodManager manager;
    /**
     * Null on each new instance, so the check in onInitView adds the panel only once per instance.
     */
    ShoppingClassificationFragmentForList shoppingClassificationFragment = null;

    @Override
    protected int getLayoutResource() {
        return R.layout.pension_product;
    }

    @Override
    protected void onInitView() {
        shopLogic = new ShopLogic();
        shopLogic.attachView(this);
        // Kept so the keyboard search action can toggle the soft keyboard after it sends a
        // request.
        manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Returning false for other actions leaves them
                // to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ShopListRequest request = new ShopListRequest();
                    request.setModule("shop");
                    // Resetting the field as well as the request makes updateUI clear the old rows
                    // instead of appending to them.
                    request.setPage(page = 1);
                    request.setPagesize(pagesize);
                    // Page has already been reset to 1 at this point. Returning false lets the
                    // editor treat the action as unhandled.
                    if (TextUtils.isEmpty(hourseId)) {
                        MyToast.showShortToast("未获取到房");
                        return false;
                    }
                    request.setHouse_id(hourseId);
                    // Unlike the search button, an empty keyword is still sent here. Because an
                    // empty string is not null, later pages also stay in keyword mode.
                    searchName = searchView.getText().toString();
                    request.setName(searchName);
                    shopLogic.getShopList(request);
                    //隐藏软键盘
                    if (manager != null) {
                        // toggleSoftInput flips the keyboard's visibility, which hides it after
                        // the user has been typing.
                        manager.toggleSoftInput(0, 0);
                    }
                    return true;
                }
                return false;
            }
        });
        // Button search: empty input is ignored, otherwise it builds the same page-1 keyword
        // request as the keyboard action.
        tvSearch.setOnClickListener(v -> {
            String keyword = searchView.getText().toString();
            if (TextUtils.isEmpty(keyword)) {
                return;
            }
            ShopListRequest request = new ShopListRequest();
            request.setModule("shop");
            request.setPage(page = 1);
            request.setPagesize(pagesize);
            if (TextUtils.isEmpty(hourseId)) {
                MyToast.showShortToast("未获取到房");
                return;
            }
            request.setHouse_id(hourseId);
            searchName = keyword;
            request.setName(keyword);
            shopLogic.getShopList(request);
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Example: item 0 (even, left column) gets 16 on its left, right and bottom. Item
                // 1 (odd, right column) gets left 0, so the gap between the columns comes only
                // from the left item's right offset.
                outRect.left = 16;
                outRect.bottom = 16;
                outRect.right = 16;
                // 右列不留左边距
                if (parent.getChildLayoutPosition(view) % 2 == 1) {
                    outRect.left = 0;
                }
            }
        });
        data = new ArrayList<>();
        mOriginAdapter = new CommonAdapter<ShopListResponse.ResultBean.RowsBean>(getContext(), R.layout.item_product,
                data) {
            @Override
            protected void convert(ViewHolder holder, ShopListResponse.ResultBean.RowsBean item, int position) {
                Glide.with(getContext()).load(item.getGoods_image()).into((ImageView) holder.getView(R.id.iv_product));
                holder.setText(R.id.tv_title, item.getName());
                // The currency symbol from resources is placed directly before the sale price,
                // with no separator.
                holder.setText(R.id.tv_price, String.format("%s%s", getString(R.string.rmb), item.getSale_price()));
                holder.setText(R.id.tv_brand, item.getSeller_name());
            }
        };
        mOriginAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position is used as an index into data, which holds the rows in display
                // order.
                ShopListResponse.ResultBean.RowsBean rowsBean = data.get(position);
                StringBuilder sb = new StringBuilder();
                // The host is chosen by the debug flag. The path and query then add the current
                // house id, a fixed module "shop" and the product id.
                if (NeighbourApplication.isDebug) {
                    sb.append("http://test-h5.shop.example");
                } else {
                    sb.append("https://h5.shop.example");
                }
                sb.append("/new/product/productDetail.html");
                sb.append("?house_id=");
                sb.append(hourseId);
                sb.append("&module=");
                sb.append("shop");
                sb.append("&productId=");
                sb.append(rowsBean.getProduct_id());
                IntentUtil.redirectWebView(getContext(), "商品详情", sb.toString(), false, "", "");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The wrapper adds a loading footer below the products. Passing 0 to setLoadMoreView later
        // removes that footer once the last page is reached.
        mLoadMoreWrapper = new LoadMoreWrapper(mOriginAdapter);
        mLoadMoreWrapper.setLoadMoreView(R.layout.default_loading);
        // The page is raised before sending, and onFailure lowers it again so the next scroll
        // retries the same page.
        mLoadMoreWrapper.setOnLoadMoreListener(() -> {
            if (hasMore) {
                page += 1;
                sendRequest();
            }
        });
        mRecyclerView.setAdapter(mLoadMoreWrapper);
        if (shoppingClassificationFragment == null) {
            shoppingClassificationFragment = new ShoppingClassificationFragmentForList();
            // Added hidden into fl_content, so tapping the category label is what first shows it.
            getFragmentManager().beginTransaction().add(R.id.fl_content, shoppingClassificationFragment,
                    "ShoppingClassificationFragment").hide(shoppingClassificationFragment).commitAllowingStateLoss();
        }
        tv_catgory.setOnClickListener(view -> {
            if (shoppingClassificationFragment.isHidden()) {
                getFragmentManager().beginTransaction().show(shoppingClassificationFragment).commitAllowingStateLoss();
            } else {
                getFragmentManager().beginTransaction().hide(shoppingClassificationFragment).commitAllowingStateLoss();
            }
        });
        // Registration comes last because sticky events are delivered during register, and their
        // handlers need the views and shopLogic that are set up above.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true)
    public void onGetCategoryIdEvent(CategoryIdEvent event) {
        showCateforyShopList(event);
    }

    @Subscribe(sticky = true)
    public void onGetCategoryIdEvent(CategoryIdEventForOnlyFragment event) {
        showCateforyShopList(new CategoryIdEvent(event));
        getFragmentManager().beginTransaction().hide(shoppingClassificationFragment).commitAllowingStateLoss();
    }

    /**
     * Resets to page 1 and clears the keyword so sendRequest builds a category request. The
     * event's house id replaces the current one.
     */
    private void showCateforyShopList(CategoryIdEvent event) {
        page = 1;
        searchName = null;
        category_id = event.getCategoryId();
        hourseId = event.getHouseId();
        tv_catgory.setText(event.getCategoryName());
        sendRequest();
    }

    /**
     * Builds its own request rather than calling sendRequest. The module from the event is kept
     * for later pages, but the keywords go only into this request, not into searchName, so
     * load-more pages after it filter by category.
     */
    @Subscribe(sticky = true)
    public void onReceivedAdEvent(AdEvent adEvent) {
        ShopListRequest request = new ShopListRequest();
        if ("nocategorygoodslist".equals(adEvent.getAction())) {
            // This action hides the category label.
            tv_catgory.setVisibility(View.GONE);
        } else if ("goodslist".equals(adEvent.getAction())) {

        }
        searchName = null;
        hourseId = adEvent.getHouseId();
        category_id = adEvent.getCategoryId();
        tv_catgory.setText(adEvent.getCategoryName());
        module = adEvent.getModule();
        String keywords = adEvent.getKeywords();
        if (!TextUtils.isEmpty(keywords)) {
            request.setName(keywords);
        }
        request.setModule(module);
        request.setCategory_id(category_id);
        request.setPage(page);
        request.setPagesize(pagesize);
        if (TextUtils.isEmpty(hourseId)) {
            MyToast.showShortToast("未获取到房");
            return;
        }
        request.setHouse_id(hourseId);
        shopLogic.getShopList(request);
    }

    @Subscribe
    public void onGetCategoryIdEventByCurrentActivity(CategoryIdEventByCurrent event) {
        page = 1;
        searchName = null;
        category_id = event.getCategoryId();
        tv_catgory.setText(event.getCategoryName());
        sendRequest();
        getFragmentManager().beginTransaction().hide(shoppingClassificationFragment).commitAllowingStateLoss();
    }

    // 得到 房子的ID
    @Subscribe
    public void onGetCurrentHouseInfo(CurrentHouseEvent event) {
        // Only stores the house id. It loads nothing until a search or category event uses it.
        hourseId = event.getCurrenthouseInfo().getHouse_id();
    }

    /**
     * Builds the request from the current module, category_id and page, or, after a search, from
     * the search keyword so later pages keep the same filter.
     */
    private void sendRequest() {
        ShopListRequest request = new ShopListRequest();
        // Keyword mode always uses module "shop" and leaves out the category.
        if (searchName != null) {
            request.setModule("shop");
            request.setName(searchName);
        } else {
            request.setModule(module);
            request.setCategory_id(category_id);
        }
        request.setPage(page);
        request.setPagesize(pagesize);
        if (TextUtils.isEmpty(hourseId)) {
            MyToast.showShortToast("未获取到房");
            return;
        }
        request.setHouse_id(hourseId);
        shopLogic.getShopList(request);
    }

    @Override
    public void onFailure(String message) {
        if (page > 1) {
            page -= 1;
        }
        MyToast.showShortToast(message);
    }

    @Override
    public void onLoadComplete() {
    }

    @Override
    public void onLoadSuccessResponse(ShopListResponse.ResultBean shopListResultBean) {
        if (shopListResultBean.getTotal() == 0) {
            hasMore = false;
            mLoadMoreWrapper.setLoadMoreView(0);
            iv_no_data.setVisibility(View.VISIBLE);
            // Still called so that on page 1 the previous rows are cleared.
            updateUI(shopListResultBean);
            return;
        }
        // A null rows list skips this branch and falls through to the full-page case.
        if (shopListResultBean.getRows() != null && shopListResultBean.getRows().size() < pagesize) {
            iv_no_data.setVisibility(View.GONE);
            mLoadMoreWrapper.setLoadMoreView(0);
            updateUI(shopListResultBean);
            hasMore = false;
            return;
        }
        iv_no_data.setVisibility(View.GONE);
        mLoadMoreWrapper.setLoadMoreView(R.layout.default_loading);
        hasMore = true;
        updateUI(shopListResultBean);
    }

    /**
     * Shows this response's rows: a first page replaces the list, a later page adds to it.
     */
    private void updateUI(ShopListResponse.ResultBean shopListResultBean) {
        // Page 1 means a new query, so earlier rows are dropped before the new ones are added.
        if (page == 1) {
            data.clear();
        }
        data.addAll(shopListResultBean.getRows());
        // The wrapper is notified because it is the RecyclerView's adapter, and it also draws the
        // footer.
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeStickyEvent(CategoryIdEvent.class);
        EventBus.getDefault().removeStickyEvent(CategoryIdEventForOnlyFragment.class);
        EventBus.getDefault().removeStickyEvent(AdEvent.class);
    }
}
