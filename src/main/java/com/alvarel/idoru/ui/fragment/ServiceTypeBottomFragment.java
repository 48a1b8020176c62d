/*
 * Shows service types as checkbox rows under a confirm/cancel header. initView attaches a
 * ServiceProvidersLogic presenter and asks it for the types, and getServiceTypeSuccess refills the
 * list the adapter holds. Tapping a row flips its checkbox and the matching CheckModel. Confirm
 * posts the checked names and categories as a ServiceTypeEvent and then finishes the activity;
 * cancel finishes it without posting.
 */
package com.alvarel.idoru.ui.fragment;

import android.graphics.Point;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.CheckModel;
import com.alvarel.idoru.presenter.ServiceProvidersLogic;
import com.alvarel.idoru.presenter.view.IServiceProvidersView;
import com.alvarel.neighbour.utils.MyToast;
import android.support.v7.widget.DividerItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ServiceTypeBottomFragment extends BaseFragment implements IServiceProvidersView {
    List<CheckModel> dataTypes;
    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * Checkboxes keyed by adapter position, header row counted, filled as rows are bound; each
     * row's click handler finds its own box here.
     */
    Map<Integer, CheckBox> map = new HashMap<>();
    private ServiceProvidersLogic serviceProvidersLogic;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;


    @Override
    protected int getLayoutResource() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void onInitView() {

        initView();
    }

    public void initView() {

        ButterKnife.bind(this, rootView);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);

        mRv.setLayoutManager(mLinearLayoutManager);
        dataTypes = new ArrayList<>();

        serviceProvidersLogic = new ServiceProvidersLogic();
        serviceProvidersLogic.attachView(this);
        serviceProvidersLogic.getServiceType();


        mRv.addItemDecoration(new DividerItemDecoration(mContext, 1));
        // This second list is the one handed to the adapter, so later updates must change it in
        // place rather than assign a new list to the field.
        dataTypes = new ArrayList<>();

        CommonAdapter mCommonAdapter = new CommonAdapter<CheckModel>(mContext, R.layout.item_service_type, dataTypes) {
            @Override
            protected void convert(ViewHolder holder, CheckModel checkModel, int position) {
                holder.setText(R.id.tv_title, checkModel.getName());
                holder.setChecked(R.id.checkbox, checkModel.isChecked());
                map.put(position, holder.getView(R.id.checkbox));
                // position includes the header row, so the data index is one less
                holder.getConvertView().setOnClickListener(v -> {
                    if (dataTypes.size() > 0) {
                        CheckBox checkBox = map.get(position);
                        checkBox.setChecked(!checkBox.isChecked());
                        // With one header row, the row at adapter position 3 is dataTypes index 2;
                        // the model takes the box's new state so the two stay in step.
                        dataTypes.get(position - 1).setChecked(checkBox.isChecked());
                    }
                });

            }

        };
        mRv.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mCommonAdapter);
        View headerView = View.inflate(mContext, R.layout.item_header_confirm, null);
        TextView tvSure = headerView.findViewById(R.id.tv_sure);

        TextView tvCancel = headerView.findViewById(R.id.tv_cancel);
        // Posted so it runs after layout, once tvCancel has a measured width; before that getWidth
        // returns 0.
        tvCancel.post(() -> {
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point outSize = new Point();
            display.getSize(outSize);
            // Confirm fills the rest of the screen width: on a 1080 px screen with a 200 px cancel
            // button at density 3 (16 dp = 48 px), tvSure gets 1080 - 200 - 48 = 832 px.
            tvSure.setWidth(outSize.x - tvCancel.getWidth() - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getContext().getResources().getDisplayMetrics()));

        });
        tvCancel.setOnClickListener(v -> getActivity().finish());
        tvSure.setOnClickListener(v -> {
            setChooseTypeResult();
        });


        mHeaderAndFooterWrapper.addHeaderView(headerView);
        mRv.setAdapter(mHeaderAndFooterWrapper);

    }

    @Override
    public void onFailure(String msg) {
        MyToast.showLongToast(msg);
    }

    /**
     * Joins checked names and categories in list order. For checked types A (category 3) and B
     * (category 7), result is "A,B," and ids is "3,7"; only ids loses its trailing comma. With
     * nothing checked both are empty strings and the event is still posted.
     */
    private void setChooseTypeResult() {
        StringBuilder result = new StringBuilder();
        StringBuilder ids = new StringBuilder();
        for (CheckModel dataType : dataTypes) {
            if (dataType.isChecked()) {
                result.append(dataType.getName() + ",");
                ids.append(dataType.getCategory() + ",");

            }
        }

        if (ids.length() > 0) {
            ids.deleteCharAt(ids.lastIndexOf(","));
        }
        EventBus.getDefault().post(new ServiceProvidersFragment.ServiceTypeEvent(result.toString(), ids.toString()));
        getActivity().finish();
    }


    @Override
    public void getServiceTypeSuccess(List<CheckModel> datass) {
        // Refills in place because the adapter holds this list; notifying the wrapper refreshes
        // the header and rows it shows.
        dataTypes.clear();
        dataTypes.addAll(datass);
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * Holds one car id with no setter; as a non-static inner class each instance needs an
     * enclosing fragment.
     */
    public class SendCarIdEvent {
        private final String carId;

        public SendCarIdEvent(String carId) {
            this.carId = carId;
        }

        public String getCarId() {
            return carId;
        }
    }
}
