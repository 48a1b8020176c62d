/*
 * Shows one rented house from the tenant house list: community, address, area, lease start and end
 * times, and lease contract photos. The bean is passed through the fragment arguments and read
 * back in onCreate. onInitView then fills the layout, builds a two-row list for the lease period
 * and wires each contract photo to one shared zoom viewer dialog. This screen makes no network
 * call.
 */
package com.alvarel.idoru.ui.fragment;

import android.os.Bundle;
import android.annotation.SuppressLint;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.DoubleTextModel;
import com.alvarel.idoru.model.bean.HouseListResponseFromTenant;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShowTenantDetailsInfoFragment extends BaseFragment {

    @BindView(R.id.et_id_card_id)
    EditText etIdCardId;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.textView4)
    TextView tvSecondDes;
    @BindView(R.id.textView31)
    TextView tvTopDes;
    @BindView(R.id.textView5)
    TextView tvThreeeDes;
    @BindView(R.id.et_color)
    EditText etColor;
    @BindView(R.id.cl_driver_photo)
    ConstraintLayout clDriverPhoto;
    @BindView(R.id.cl_car_photo)
    ConstraintLayout clCarPhoto;
    /**
     * The rented house being shown. It is set by the first constructor and reread from the
     * arguments in onCreate before onInitView uses it.
     */
    private HouseListResponseFromTenant.ResultBean listBean;

    /**
     * The bean goes into the arguments under the key listBean so onCreate can restore it after the
     * system recreates the fragment through the no-argument constructor.
     */
    public ShowTenantDetailsInfoFragment(HouseListResponseFromTenant.ResultBean listBean) {
        this.listBean = listBean;
        Bundle args = new Bundle();
        args.putSerializable("listBean", listBean);
        setArguments(args);
    }

    public ShowTenantDetailsInfoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the bean back under the same key the constructor used; the cast requires a
        // HouseListResponseFromTenant.ResultBean there.
        listBean = (HouseListResponseFromTenant.ResultBean) getArguments().getSerializable("listBean");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_show_car_details_info;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onInitView() {
        tvDes.setText("租房认证已经通过");
        tvTopDes.setText(R.string.user_location);
        tvSecondDes.setText(R.string.user_building);
        tvThreeeDes.setText(R.string.area_size);
        // The lease period is shown as a vertical list of exactly two title/value rows, built once
        // from the start and end times.
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        List<DoubleTextModel> list = new ArrayList<>();
        list.add(new DoubleTextModel("租房开始时间", listBean.getStart_time()));
        list.add(new DoubleTextModel("租房结束时间", listBean.getEnd_time()));
        recycler_view.setAdapter(new CommonAdapter<DoubleTextModel>(getContext(), R.layout.item_textandtext, list) {
            @Override
            protected void convert(ViewHolder holder, DoubleTextModel doubleTextModel, int position) {
                // Each row puts the title into textView71 and the value into textView72 of
                // item_textandtext.
                holder.setText(R.id.textView71, doubleTextModel.getTitlename());
                holder.setText(R.id.textView72, doubleTextModel.getValue());

            }
        });

        // The driver photo block is hidden, leaving only the contract photo block.
        clDriverPhoto.setVisibility(View.GONE);
        etIdCardId.setText(listBean.getCommunity_name());
        // Building (with the 栋 suffix), unit and house name are appended in order, skipping empty
        // parts. For example, building 5, unit A and house 302 give 5栋A302.
        if (!TextUtils.isEmpty(listBean.getBuilding_name())) {
            etColor.append(listBean.getBuilding_name() + "栋");
        }
        if (!TextUtils.isEmpty(listBean.getUnit_name())) {
            etColor.append(listBean.getUnit_name());
        }
        if (!TextUtils.isEmpty(listBean.getHouse_name())) {
            etColor.append(listBean.getHouse_name());
        }
        // The area value is followed by the R.string.m2 resource text.
        tvBrand.setText(listBean.getArea() + getString(R.string.m2));
        // One viewer dialog serves both photos. Each click handler sets its own URL through
        // changeImageUrl before showing it.
        ShowPinchImageViewDiaolgFragment fragment = new ShowPinchImageViewDiaolgFragment(listBean.getHouse_cert());

        // The lease contract is a comma-separated URL list. Only exactly two entries are shown. An
        // empty value or any other count leaves the photo block as the layout defines it, with no
        // certificate image shown instead.
        if (!TextUtils.isEmpty(listBean.getLease_contract())) {
            final String[] urls = listBean.getLease_contract().split(",");
            if (urls.length == 2) {
                TextView textView = clCarPhoto.findViewById(R.id.tv_left_text);
                textView.setText("合同照片");

                ImageView photoView = clCarPhoto.findViewById(R.id.imageView);
                Glide.with(this)
                        .load(urls[0])
                        .into(photoView);
                photoView.setOnClickListener(v -> {
                    fragment.changeImageUrl(urls[0]);
                    fragment.show(getFragmentManager(), "ShowPinchImageViewDiaolgFragment");
                });
                ImageView photoView2 = clCarPhoto.findViewById(R.id.imageView2);
                photoView2.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(urls[1])
                        .into(photoView2);
                photoView2.setOnClickListener(v -> {
                    fragment.changeImageUrl(urls[1]);
                    fragment.show(getFragmentManager(), "ShowPinchImageViewDiaolgFragment");
                });
            }
        }

    }
}
