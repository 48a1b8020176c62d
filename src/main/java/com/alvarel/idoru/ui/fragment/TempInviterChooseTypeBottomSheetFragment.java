/*
 * A bottom sheet that lists visitor types fetched by VisitorLogic and returns the one the user
 * taps. initView binds the views, requests the types and installs an adapter over an empty list.
 * onGetVisitorTypesSuccess refills that list and refreshes the adapter. A tap posts the chosen
 * InviterTypeResponseBean.ResultBean on the EventBus default bus and closes the sheet.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.InviterTypeResponseBean;
import com.alvarel.idoru.presenter.VisitorLogic;
import com.alvarel.idoru.presenter.view.IVisitorView;
import com.alvarel.idoru.ui.fragment.base.BaseBottomSheetFrag;
import com.alvarel.neighbour.utils.MyToast;
import android.support.v7.widget.DividerItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TempInviterChooseTypeBottomSheetFragment extends BaseBottomSheetFrag implements IVisitorView {

    /**
     * The adapter's backing list. After initView it is only cleared and refilled in place, so the
     * adapter keeps the same list object.
     */
    private List<InviterTypeResponseBean.ResultBean> data;
    CommonAdapter mAdapter;
    @BindView(R.id.rv)
    RecyclerView mRv;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    public void initView() {
        // Binding to rootView fills mRv before the layout manager and adapter are set on it.
        ButterKnife.bind(this, rootView);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRv.setLayoutManager(manager);
        VisitorLogic logic = new VisitorLogic();
        logic.attachView(this);
        logic.getVisitorTypes();
        mRv.addItemDecoration(new DividerItemDecoration(mContext,
                LinearLayoutManager.VERTICAL));
        data = new ArrayList<>();
        // Each row shows the type's name in android.R.id.text1 of item_text_center.
        mRv.setAdapter(mAdapter = new CommonAdapter<InviterTypeResponseBean.ResultBean>(mContext
                , R.layout.item_text_center, data) {


            @Override
            protected void convert(ViewHolder holder, InviterTypeResponseBean.ResultBean resultBean, int position) {
                ((TextView) holder.getView(android.R.id.text1)).setText(resultBean.getName());
            }


        });
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The bean itself is the event, so subscribers receive an
                // InviterTypeResponseBean.ResultBean. The position indexes data directly because
                // the adapter shows that list in order.
                EventBus.getDefault().post(data.get(position));
                dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

    }

    @Override
    public void onFailure(String message) {
        // On failure the sheet stays open with whatever rows it already had.
        MyToast.showShortToast(message);
    }

    @Override
    public void onGetVisitorTypesSuccess(List<InviterTypeResponseBean.ResultBean> list) {
        // Clearing before addAll replaces the rows rather than adding to them. An empty result
        // leaves the sheet with no rows.
        data.clear();
        data.addAll(list);
        mAdapter.notifyDataSetChanged();
    }
}
