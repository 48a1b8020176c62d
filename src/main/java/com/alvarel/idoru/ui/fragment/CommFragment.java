/*
 * Shows a two-pane picker: a left list of index entries given at construction, and a right list of
 * items that arrive over EventBus. Tapping a left row posts a SendGetCommListEvent with that row's
 * index id, and a SendCommListEvent received later refills the right list. Tapping a right row, or
 * the last left row, posts a SendChooseCommDetailsEvent and finishes the host activity. The
 * fragment listens on the default EventBus from onInitView until onDestroyView.
 */
package com.alvarel.idoru.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.Unbinder;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.CityIndexResponse;
import com.alvarel.idoru.model.bean.CommListResponse;
import com.alvarel.idoru.model.bean.SendChooseCommDetailsEvent;
import com.alvarel.idoru.model.bean.SendCommListEvent;
import com.alvarel.idoru.model.bean.SendGetCommListEvent;
import com.alvarel.idoru.ui.adapter.SpaceItemDecoration;
import com.alvarel.idoru.utils.ScreenUtil;
import android.support.v7.widget.DividerItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommFragment extends BaseFragment {

    private List<CityIndexResponse.ResultBean> dataCommIndex;
    /**
     * Shared by reference with the right adapter, so it is cleared and refilled in place rather
     * than replaced, and the adapter keeps seeing the same list.
     */
    private List<CommListResponse.ResultBean> dataCommList;
    @BindView(R.id.rv_index)
    RecyclerView rvIndex;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;
    Unbinder unbinder;
    private CommonAdapter<CityIndexResponse.ResultBean> commonLeftAdapter;

    private CommonAdapter<CommListResponse.ResultBean> commonRightAdapter;

    /**
     * dataCommIndex is kept by reference and read later for item height and click lookup; it may
     * be null or empty. It is also kept in the arguments, so a fragment the system recreates gets
     * it back.
     */
    public CommFragment(List<CityIndexResponse.ResultBean> dataCommIndex) {
        this.dataCommIndex = dataCommIndex;
        Bundle args = new Bundle();
        args.putParcelableArrayList("dataCommIndex", dataCommIndex == null ? null : new ArrayList<>(dataCommIndex));
        setArguments(args);
    }

    /**
     * Used when the system recreates the fragment; the left data then comes only from the
     * arguments read in onCreate.
     */
    public CommFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the reference kept by the list constructor with the list stored in the
        // arguments, so all later reads use that copy.
        dataCommIndex = getArguments().getParcelableArrayList("dataCommIndex");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_choose_comm;
    }

    @Override
    protected void onInitView() {
        // Pairs with the unregister in onDestroyView, so the list events are received only while
        // the view exists.
        EventBus.getDefault().register(this);
        // Created before either adapter so the right adapter and the event handler share this one
        // instance.
        dataCommList = new ArrayList<>();
        setLeftUI();
        setRightCityUI();
    }

    private void setRightCityUI() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvRight.setLayoutManager(manager);
        commonRightAdapter = new CommonAdapter<CommListResponse.ResultBean>(getContext(), R.layout.item_index, dataCommList) {
            @Override
            protected void convert(ViewHolder holder, CommListResponse.ResultBean bean, int position) {
                holder.setText(R.id.text, bean.getCommunity_name());
                holder.setBackgroundRes(R.id.text, R.drawable.shape_real_estate_cert);
            }
        };


        commonRightAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The right adapter has no header, so the position indexes dataCommList directly.
                CommListResponse.ResultBean bean = dataCommList.get(position);
                //发送选中的小区
                EventBus.getDefault().post(new SendChooseCommDetailsEvent(bean));
                getActivity().finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvRight.addItemDecoration(new SpaceItemDecoration(30));
        rvRight.setAdapter(commonRightAdapter);
    }

    private void setLeftUI() {
        // Asks for the first entry's list so the right pane fills without a tap; nothing is
        // requested when the left data is null or empty.
        if (dataCommIndex != null && dataCommIndex.size() > 0) {
            //默认请求第一行的数据
            EventBus.getDefault().post(new SendGetCommListEvent(dataCommIndex.get(0).getIndexId()));
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvIndex.setLayoutManager(manager);
        // The 1 here is the vertical orientation, so dividers appear between stacked rows.
        rvIndex.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        commonLeftAdapter = new CommonAdapter<CityIndexResponse.ResultBean>(getContext(), R.layout.item_index,
                dataCommIndex != null ? dataCommIndex : new ArrayList<CityIndexResponse.ResultBean>()) {
            @Override
            protected void convert(ViewHolder holder, CityIndexResponse.ResultBean bean, int position) {
                holder.setText(R.id.text, bean.getIndexName());
                //设置每个item的高度
                ViewGroup.LayoutParams layoutParams = holder.getConvertView().getLayoutParams();
                // Row height is the screen height divided by the entry count plus two, using
                // integer division. For example, a 1920 px screen with 6 entries gives 1920 / 8 =
                // 240 px per row, so the rows fill three quarters of the screen.
                layoutParams.height = ScreenUtil.getScreenHeight(getContext()) / (dataCommIndex.size() + 2);
                holder.getConvertView().setLayoutParams(layoutParams);
            }
        };
        commonLeftAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The last left row acts as the "other" choice. Instead of requesting a list, it
                // posts a built item with a null id, a fixed name and status "free", then closes.
                // That row's own index id is therefore never requested by a tap.
                if (position == commonLeftAdapter.getItemCount() - 1) {
                    //点进去的是其他小区,发送一个"其他小区"的结果
                    CommListResponse.ResultBean bean=new CommListResponse.ResultBean();
                    bean.setCommunity_id(null);
                    bean.setCommunity_name("其他小区");
                    bean.setStatus("free");
                    EventBus.getDefault().post(new SendChooseCommDetailsEvent(bean));
                    getActivity().finish();
                } else {
                    //点击某一个 item 会发送当前的 id 出去,请求右侧列表的数据
                    CityIndexResponse.ResultBean bean = dataCommIndex.get(position);
                    EventBus.getDefault().post(new SendGetCommListEvent(bean.getIndexId()));
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvIndex.setAdapter(commonLeftAdapter);
    }

    @Subscribe
    public void onReceivedComListEvent(SendCommListEvent event) {
        // Each event replaces the whole right list and does not append to it.
        dataCommList.clear();
        dataCommList.addAll(event.getT());
        commonRightAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

    }


}
