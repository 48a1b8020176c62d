/*
 * Shows one car's details: plate and color in edit fields, brand, class and model joined in one
 * text view, and a car photo plus left and right driver photos loaded by Glide. The bean travels
 * in the fragment arguments and is read back in onCreate, so a fragment the system recreates
 * through the empty constructor still has its data. All three photos open one shared
 * ShowPinchImageViewDiaolgFragment, which is pointed at the tapped photo's URL before it is shown.
 */
package com.alvarel.idoru.ui.fragment;

import android.os.Bundle;
import android.annotation.SuppressLint;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.CarsListResponse;

public class ShowCarDetailsInfoFragment extends BaseFragment {
    @BindView(R.id.et_id_card_id)
    EditText etIdCardId;
    @BindView(R.id.et_color)
    EditText etColor;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.cl_driver_photo)
    ConstraintLayout clDriverPhoto;
    @BindView(R.id.cl_car_photo)
    ConstraintLayout clCarPhoto;

    /**
     * Set by the argument constructor and again in onCreate; onInitView reads it, so it must be
     * non-null by then.
     */
    private CarsListResponse.ResultBean.ListBean listBean;

    /**
     * The bean is also kept in the arguments, so a fragment the system recreates gets it back.
     */
    public ShowCarDetailsInfoFragment(CarsListResponse.ResultBean.ListBean listBean) {
        this.listBean = listBean;
        Bundle args = new Bundle();
        args.putSerializable("listBean", listBean);
        setArguments(args);
    }

    /**
     * Used when the system recreates the fragment; onCreate then restores the bean from the saved
     * arguments.
     */
    public ShowCarDetailsInfoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the bean under the same "listBean" key the argument constructor used, so the field
        // is filled on both creation paths.
        listBean = (CarsListResponse.ResultBean.ListBean) getArguments().getSerializable("listBean");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_show_car_details_info;
    }

    /**
     * SetTextI18n is suppressed for the literal status text set below.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onInitView() {
        tvDes.setText("车辆认证已通过");

        etIdCardId.setText(listBean.getLicense_plate());
        etColor.setText(listBean.getCar_color());

        // Brand, class and model are joined with no separator: brand "A", class "B" and model "C"
        // read "ABC". With an empty brand, class and model are appended to whatever text the view
        // already holds.
        if (!TextUtils.isEmpty(listBean.getCar_brand())) {
            tvBrand.setText(listBean.getCar_brand());
        }

        if (!TextUtils.isEmpty(listBean.getCar_class())) {
            tvBrand.append(listBean.getCar_class());
        }

        if (!TextUtils.isEmpty(listBean.getCar_model())) {
            tvBrand.append(listBean.getCar_model());
        }


        // Both photo blocks reuse the same inner ids, so tv_left_text and the image views are
        // looked up inside each container, not in the whole fragment view.
        TextView tvLeftText = clCarPhoto.findViewById(R.id.tv_left_text);
        tvLeftText.setText(R.string.car_photo);
        ImageView imageViewCar = clCarPhoto.findViewById(R.id.imageView);

        Glide.with(this).
                load(listBean.getCar_image()).
                into(imageViewCar);
        // One dialog instance serves all three images; every click calls changeImageUrl before
        // show, so the dialog displays the photo that was tapped.
        ShowPinchImageViewDiaolgFragment showPinchImageViewDiaolgFragment = new ShowPinchImageViewDiaolgFragment(listBean.getCar_image());
        imageViewCar.setOnClickListener(v -> {
            showPinchImageViewDiaolgFragment.changeImageUrl(listBean.getCar_image());
            showPinchImageViewDiaolgFragment.show(getFragmentManager(), "ShowPinchImageViewDiaolgFragment");
        });


        TextView tvLeftText2 = clDriverPhoto.findViewById(R.id.tv_left_text);
        tvLeftText2.setText(R.string.driver_photo_des);

        ImageView imageViewDriverLeft = clDriverPhoto.findViewById(R.id.imageView);
        ImageView imageViewDriverRight = clDriverPhoto.findViewById(R.id.imageView2);

        imageViewDriverLeft.setOnClickListener(v -> {
            showPinchImageViewDiaolgFragment.changeImageUrl(listBean.getLeft());
            showPinchImageViewDiaolgFragment.show(getFragmentManager(), "ShowPinchImageViewDiaolgFragment");
        });
        imageViewDriverRight.setOnClickListener(v -> {
            showPinchImageViewDiaolgFragment.changeImageUrl(listBean.getRight());
            showPinchImageViewDiaolgFragment.show(getFragmentManager(), "ShowPinchImageViewDiaolgFragment");
        });

        // imageView2 is made visible so that the left and right driver photos appear side by side.
        imageViewDriverRight.setVisibility(View.VISIBLE);
        Glide.with(this).
                load(listBean.getLeft()).
                into(imageViewDriverLeft);

        Glide.with(this).
                load(listBean.getRight()).
                into(imageViewDriverRight);
    }
}
