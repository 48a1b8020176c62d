/*
 * Shows one house from the tenant house list and lets the user make it the default house. The bean
 * travels through the fragment arguments so onCreate can read it back. onInitView fills the layout
 * from it and wires the button to HouseLogic. The LoadView callbacks close the wait dialog and, on
 * success, restyle the button and post ChangeHouseSuccesEvent on the EventBus default bus. A
 * single ShowPinchImageViewDiaolgFragment instance serves every photo tap.
 */
package com.alvarel.idoru.ui.fragment;

import android.os.Bundle;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.event.ChangeHouseSuccesEvent;
import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.BaseResponse;
import com.alvarel.idoru.model.bean.HouseListResponseFromTenant;
import com.alvarel.idoru.presenter.HouseLogic;
import com.alvarel.idoru.presenter.core.LoadView;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.neighbour.utils.MyToast;

import org.greenrobot.eventbus.EventBus;

public class ShowRealEsateDetailsInfoFragment extends BaseFragment implements LoadView<BaseResponse> {
    @BindView(R.id.et_id_card_id)
    EditText etIdCardId;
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
    @BindView(R.id.tv_send_save)
    TextView tv_send_save;
    @BindView(R.id.cl_driver_photo)
    ConstraintLayout clDriverPhoto;
    @BindView(R.id.cl_car_photo)
    ConstraintLayout clCarPhoto;
    /**
     * The house being shown. It is set by the first constructor and reread from the arguments in
     * onCreate, and every later method reads it.
     */
    private HouseListResponseFromTenant.ResultBean listBean;

    /**
     * Putting the bean in a Bundle under the key listBean lets onCreate recover it when the system
     * recreates the fragment through the no-argument constructor, which leaves the field unset.
     */
    public ShowRealEsateDetailsInfoFragment(HouseListResponseFromTenant.ResultBean listBean) {
        this.listBean = listBean;
        Bundle args = new Bundle();
        args.putSerializable("listBean", listBean);
        setArguments(args);
    }

    public ShowRealEsateDetailsInfoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listBean = (HouseListResponseFromTenant.ResultBean) getArguments().getSerializable("listBean");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_show_car_details_info;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onInitView() {
        // A new HouseLogic is attached on each view setup, so its results come back through
        // onFailure, onLoadComplete and onLoadSuccessResponse.
        HouseLogic logic=new HouseLogic();
        logic.attachView(this);
        tv_send_save.setVisibility(View.VISIBLE);

        // Only the exact string "1" counts as default, and any other value takes the else branch.
        // Putting the constant first keeps a null flag from throwing.
        if("1".equals(listBean.getIs_default())){
            defaultHouseUI();
        }else {
            tv_send_save.setText("设为默认房产");
            // A tap opens a wait dialog, which the LoadView callbacks later hide, then asks
            // HouseLogic to make this house_id the default.
            tv_send_save.setOnClickListener(v->{
                DialogUtil.showHubWaitDialog(getContext(), "");
                logic.setDefaultHouse(String.valueOf(listBean.getHouse_id()));
            });

        }

        etIdCardId.setHint("");
        tvDes.setText("房产认证已经通过");
        tvTopDes.setText(R.string.user_location);
        tvSecondDes.setText(R.string.user_building);
        tvThreeeDes.setText(R.string.area_size);
        clDriverPhoto.setVisibility(View.GONE);
        etIdCardId.setText(listBean.getCommunity_name());
        // Building, unit and house name are appended in that order to whatever the field already
        // holds, skipping empty or null parts, and the building gets the 栋 suffix. For example,
        // building 5, unit A and house 302 give 5栋A302, and a missing unit gives 5栋302.
        if (!TextUtils.isEmpty(listBean.getBuilding_name())) {
            etColor.append(listBean.getBuilding_name() + "栋");
        }
        if (!TextUtils.isEmpty(listBean.getUnit_name())) {
            etColor.append(listBean.getUnit_name());
        }
        if (!TextUtils.isEmpty(listBean.getHouse_name())) {
            etColor.append(listBean.getHouse_name());
        }
        // The area value is followed by the R.string.m2 resource, so an area of 89 shows as 89
        // plus that unit text.
        tvBrand.setText(listBean.getArea() + getString(R.string.m2));
        // One viewer dialog serves every photo. Each click handler swaps in its own URL through
        // changeImageUrl before showing it, so the URL passed here is only the starting value.
        ShowPinchImageViewDiaolgFragment fragment = new ShowPinchImageViewDiaolgFragment(listBean.getHouse_cert());
        if (!TextUtils.isEmpty(listBean.getHouse_contract())) {
            // The contract field holds comma-separated URLs. split drops trailing empty pieces, so
            // "a.jpg,b.jpg" yields two URLs while "a.jpg," yields one.
            final String[] urls = listBean.getHouse_contract().split(",");
            // Only exactly two URLs are shown, one per image view, and the second view is made
            // visible for them. One or three URLs leave the photo block as the layout defines it.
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
        } else {
            // Without a contract, the single house certificate image is shown under its own label.
            TextView textView = clCarPhoto.findViewById(R.id.tv_left_text);
            textView.setText("房产证照片");
            ImageView photoView = clCarPhoto.findViewById(R.id.imageView);
            Glide.with(this)
                    .load(listBean.getHouse_cert())
                    .into(photoView);
            photoView.setOnClickListener(v -> {
                fragment.changeImageUrl(listBean.getHouse_cert());
                fragment.show(getFragmentManager(), "ShowPinchImageViewDiaolgFragment");
            });
        }

    }

    /**
     * Closes the wait dialog opened by the button tap and shows the failure message as a short
     * toast.
     */
    @Override
    public void onFailure(String message) {

        DialogUtil.hideHubWaitDialog();
        MyToast.showShortToast(message);
    }

    @Override
    public void onLoadComplete() {
        DialogUtil.hideHubWaitDialog();
    }

    /**
     * Switches the button to the default look and posts ChangeHouseSuccesEvent so subscribers can
     * react to the new default house.
     */
    @Override
    public void onLoadSuccessResponse(BaseResponse response) {
        MyToast.showShortToast("设置成功");
        defaultHouseUI();
        EventBus.getDefault().post(new ChangeHouseSuccesEvent());
    }

    /**
     * Sets the default-house label and a grey #b2b2b2 background. It serves both the first display
     * of a default house and the success callback.
     */
    private void defaultHouseUI() {
        tv_send_save.setText("默认房产");
        tv_send_save.setBackgroundColor(Color.parseColor("#b2b2b2"));
    }
}
