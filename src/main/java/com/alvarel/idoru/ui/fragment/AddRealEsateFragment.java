/*
 * Collects a house certification form and posts it through the AuthLoagic presenter. The community
 * pick arrives as SendChooseCommDetailsEvent and clears any room. The room picker gets the
 * community id as a sticky Send2GetBuildingEvent and answers with SendHourseIdEvent. A photo tap
 * records the tapped ImageView in tempView, asks for permissions through PermissionGen and hands
 * the camera or gallery to LQRPhotoSelectUtils; the upload result arrives in uploadImageSuccess
 * and fills photoUrl1 or photoUrl2. submit gathers every missing item into one toast before
 * anything is sent, and subclasses hook in through checkMore, needsTwoPhotos and post.
 */
package com.alvarel.idoru.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.BaseResponse;
import com.alvarel.idoru.model.bean.CommListResponse;
import com.alvarel.idoru.model.bean.HourseListResponse;
import com.alvarel.idoru.model.bean.Send2GetBuildingEvent;
import com.alvarel.idoru.model.bean.SendChooseCommDetailsEvent;
import com.alvarel.idoru.model.bean.SendHourseIdEvent;
import com.alvarel.idoru.model.bean.UploaHourseAuthRequest;
import com.alvarel.idoru.model.bean.UploadImageResponse;
import com.alvarel.idoru.presenter.AuthLoagic;
import com.alvarel.idoru.presenter.view.IAuthView;
import com.alvarel.idoru.presenter.view.IUploadImageView;
import com.alvarel.idoru.ui.activity.ChooseCommunityActivity;
import com.alvarel.idoru.ui.activity.ChooseCommunityAddressActivity;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.utils.FileUtils;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.idoru.utils.LQRPhotoSelectUtils;
import com.alvarel.neighbour.utils.MyToast;
import com.bumptech.glide.Glide;

import java.io.File;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Owner certification of a house: the community (ChooseCommunityActivity), the building and room
 * (ChooseCommunityAddressActivity), the area, and photos of either the property certificate (one)
 * or the purchase contract (info page and signature page). The pickers answer over EventBus.
 * AddTenantFragment reuses the form for a rented house.
 */
public class AddRealEsateFragment extends BaseFragment implements IUploadImageView<UploadImageResponse>, IAuthView<BaseResponse> {

    TextView tvCommunity;
    TextView tvHouse;
    TextView tvType;
    TextView tvPhotoTip;
    EditText etArea;
    ImageView ivPhoto1;
    ImageView ivPhoto2;

    String communityId;
    String communityName;
    String houseId;
    /**
     * Built when a room is chosen from the community name, building and room name. It is not
     * rebuilt when the community changes, but houseId is cleared then, so submit still asks for a
     * room.
     */
    String address;
    String photoUrl1;
    String photoUrl2;
    /** false: property certificate (one photo); true: purchase contract (two photos). */
    private boolean contract;
    /** The photo slot last tapped; the uploaded URL goes there. */
    private ImageView tempView;
    private LQRPhotoSelectUtils mLqrPhotoSelectUtils;
    private AlertDialog selectImageDialog;

    @Override
    protected int getLayoutResource() {
        return R.layout.adl_add_real_estate;
    }

    @Override
    protected void onInitView() {
        // The photo helper is built once per view and reused by takePhoto, selectPhoto and
        // onActivityResult.
        mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(getActivity(), new LocalPhotoSelectListener(mContext, this), false);
        // The presenter is kept in the BaseFragment field and cast back to AuthLoagic in post.
        // attachView hands it this fragment, so the showAuthSuccess, onFailure and
        // onTokenDeprecated callbacks land here.
        mPresenter = new AuthLoagic();
        mPresenter.attachView(this);
        // row() returns the value text of each picker row, which the event handlers later
        // overwrite with the chosen name. The type row starts on the certificate, which matches
        // contract being false.
        tvCommunity = row(R.id.cl_community, "所在小区", "请选择小区");
        tvHouse = row(R.id.cl_house, "楼栋房号", "请选择房号");
        tvType = row(R.id.cl_upload_type, "证件类型", "房产证");
        tvPhotoTip = rootView.findViewById(R.id.tv_photo_tip);
        etArea = rootView.findViewById(R.id.et_area);
        ivPhoto1 = rootView.findViewById(R.id.iv_photo_1);
        ivPhoto2 = rootView.findViewById(R.id.iv_photo_2);
        tvPhotoTip.setText("请上传房产证照片");

        rootView.findViewById(R.id.cl_community).setOnClickListener(v ->
                IntentUtil.redirectActivity(getContext(), ChooseCommunityActivity.class));
        // The room picker needs a community. The id is posted sticky before the activity starts,
        // so the picker still receives it when it registers later.
        rootView.findViewById(R.id.cl_house).setOnClickListener(v -> {
            if (TextUtils.isEmpty(communityId)) {
                MyToast.showShortToast("请先选择小区");
                return;
            }
            EventBus.getDefault().postSticky(new Send2GetBuildingEvent(communityId));
            IntentUtil.redirectActivity(getContext(), ChooseCommunityAddressActivity.class);
        });
        rootView.findViewById(R.id.cl_upload_type).setOnClickListener(v -> {
            UploadTypeSheet sheet = new UploadTypeSheet();
            // The sheet finds this form again through getTargetFragment and calls setUploadType on
            // it, so the target has to be set before show.
            sheet.setTargetFragment(this, 0);
            sheet.show(getFragmentManager(), "uploadType");
        });
        // Both slots share one listener. The tapped view is remembered in tempView so that the
        // upload result lands in the slot that asked for it.
        View.OnClickListener photoClick = v -> {
            tempView = (ImageView) v;
            selectImage();
        };
        ivPhoto1.setOnClickListener(photoClick);
        ivPhoto2.setOnClickListener(photoClick);
        rootView.findViewById(R.id.tv_send_save).setOnClickListener(v -> submit());
        // These subscriptions are not sticky, so only picks made after this registration reach the
        // form.
        EventBus.getDefault().register(this);
    }

    /**
     * Labels one picker row and returns its value text.
     */
    TextView row(int rowId, String label, String value) {
        // The row layout has to contain left_text and right_choose_text. If either is missing,
        // findViewById returns null and the cast or setText fails with a NullPointerException.
        View row = rootView.findViewById(rowId);
        ((TextView) row.findViewById(R.id.left_text)).setText(label);
        TextView tvValue = row.findViewById(R.id.right_choose_text);
        tvValue.setText(value);
        return tvValue;
    }

    /**
     * Switches between the property certificate and the purchase contract.
     */
    void setUploadType(int position) {
        // Position 1 of the type sheet is the purchase contract, and every other position falls
        // back to the certificate. The second photo slot is shown only for the contract.
        contract = position == 1;
        tvType.setText(contract ? "购房合同" : "房产证");
        tvPhotoTip.setText(contract ? "请上传购房合同照片(信息页和签字页)" : "请上传房产证照片");
        ivPhoto2.setVisibility(contract ? View.VISIBLE : View.GONE);
    }

    /** Whether the form needs the second photo. */
    boolean needsTwoPhotos() {
        // AddTenantFragment overrides this so that both photos are always needed.
        return contract;
    }

    @Subscribe
    public void onCommunityChosen(SendChooseCommDetailsEvent event) {
        // Only the id and the name are kept. The name also starts the address that is built when a
        // room is chosen.
        CommListResponse.ResultBean bean = event.getResultBean();
        communityId = bean.getCommunity_id();
        communityName = bean.getCommunity_name();
        tvCommunity.setText(communityName);
        // A new community voids the room picked in the old one.
        houseId = null;
        tvHouse.setText("请选择房号");
    }

    @Subscribe
    public void onHouseChosen(SendHourseIdEvent event) {
        // A room comes either from a building with units (UnitHouseListBean) or from one without
        // (HouseListBeanX). An event that carries neither is ignored and leaves the previous pick
        // in place.
        String name;
        if (event.getUnitHouseListBean() != null) {
            HourseListResponse.ResultBean.UnitListBean.HouseListBean bean = event.getUnitHouseListBean();
            houseId = bean.getHouse_id();
            name = bean.getHouse_name();
        } else if (event.getHouseListBean() != null) {
            HourseListResponse.ResultBean.HouseListBeanX bean = event.getHouseListBean();
            houseId = bean.getHouse_id();
            name = bean.getHouse_name();
        } else {
            return;
        }
        // A missing building name counts as empty. Example: community "Park", building "B2" and
        // room "301" show "B2301" and give the address "ParkB2301"; with no building they show
        // "301" and give "Park301".
        String building = event.getBuildingName() == null ? "" : event.getBuildingName();
        tvHouse.setText(building + name);
        address = communityName + building + name;
    }

    private void submit() {
        // Every failed check appends one line ending in a newline, so several problems are shown
        // together in one toast.
        StringBuilder sb = new StringBuilder();
        String area = etArea.getText().toString().trim();
        if (TextUtils.isEmpty(houseId)) {
            sb.append("未选择房产\n");
        }
        if (TextUtils.isEmpty(area)) {
            sb.append("房屋面积未填写\n");
        }
        // Photo 1 is always required. Photo 2 is required only when needsTwoPhotos returns true,
        // which a subclass can force.
        if (TextUtils.isEmpty(photoUrl1) || (needsTwoPhotos() && TextUtils.isEmpty(photoUrl2))) {
            sb.append("证件照片未上传\n");
        }
        checkMore(sb);
        if (sb.length() > 0) {
            // Example: a missing room and a missing area give two lines, each ending in a newline;
            // substring drops the final newline so the toast has no blank last line. sb is
            // non-empty here, so length - 1 is never negative.
            MyToast.showShortToast(sb.substring(0, sb.length() - 1));
            return;
        }
        // The wait dialog opened here is closed by whichever of showAuthSuccess, onFailure or
        // onTokenDeprecated the presenter calls.
        DialogUtil.showHubWaitDialog(getContext(), "正在提交");
        post(area);
    }

    /** Further checks of a subclass; each missing item adds a line. */
    void checkMore(StringBuilder sb) {
    }

    /**
     * Package-private so that AddTenantFragment can send a different request built from the same
     * fields.
     */
    void post(String area) {
        UploaHourseAuthRequest request = new UploaHourseAuthRequest();
        request.setCommunity_id(communityId);
        request.setHouse_id(houseId);
        request.setAddress(address);
        request.setCost_area(area);
        // A contract sends its info page and signature page as two separate fields. A certificate
        // sends only cert and leaves the contract fields unset.
        if (contract) {
            request.setContract_info(photoUrl1);
            request.setContract_sign(photoUrl2);
        } else {
            request.setCert(photoUrl1);
        }
        ((AuthLoagic) mPresenter).postHourseAuth(request);
    }

    @Override
    public void showAuthSuccess(BaseResponse data) {
        DialogUtil.hideHubWaitDialog();
        // The dialog cannot be cancelled, so its button is the only way out, and that button
        // finishes the whole activity.
        DialogUtil.showActionNotCancelableDialog(getActivity(), "您的房产认证信息已经提交,正在审核中",
                "1-2个工作日后反馈审核结果,请耐心等待", (dialog, which) -> getActivity().finish());
    }

    @Override
    public void onTokenDeprecated(String message) {
        DialogUtil.hideHubWaitDialog();
        DialogUtil.showUselessDialog(getContext(), message);
    }

    @Override
    public void onFailure(String message) {
        DialogUtil.hideHubWaitDialog();
        MyToast.showShortToast(message);
    }

    @Override
    public void uploadImageSuccess(UploadImageResponse data) {
        DialogUtil.hideHubWaitDialog();
        // The URL goes to the slot recorded in tempView; any view other than ivPhoto1 counts as
        // the second slot. Glide then loads the uploaded image from that URL into the same slot.
        String url = data.getResult().getUrl();
        if (tempView == ivPhoto1) {
            photoUrl1 = url;
        } else {
            photoUrl2 = url;
        }
        Glide.with(mContext).load(url).centerCrop().into(tempView);
    }

    private void selectImage() {
        // Stops without showing a dialog when FileUtils reports no usable storage.
        if (!FileUtils.checkSDcard(mContext)) return;
        // The chooser dialog is built once and reused on later taps. Item 0 is the camera and item
        // 1 is the gallery.
        if (selectImageDialog == null) {
            selectImageDialog = new AlertDialog.Builder(mContext).setItems(new String[]{"拍照", "图库"}, (dialog, which) -> {
                if (which == 0) {
                    // Each request code is tied to one @PermissionSuccess method and one
                    // @PermissionFail method below. The camera path also needs CAMERA; the gallery
                    // path needs only storage.
                    PermissionGen.with(this)
                            .addRequestCode(10001)
                            .permissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA)
                            .request();
                } else {
                    PermissionGen.needPermission(this, 10002, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
            }).create();
        }
        selectImageDialog.show();
    }

    @PermissionSuccess(requestCode = 10001)
    private void takePhoto() {
        // Each photo gets a new file in the external storage root, named by the current time in
        // milliseconds, so a second shot does not overwrite the first.
        mLqrPhotoSelectUtils.setImgPath(Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + System.currentTimeMillis() + ".jpg");
        mLqrPhotoSelectUtils.takePhoto(this);
    }

    @PermissionSuccess(requestCode = 10002)
    private void selectPhoto() {
        mLqrPhotoSelectUtils.selectPhoto(this);
    }

    @PermissionFail(requestCode = 10001)
    private void showTip1() {
        // Both refusal paths show the same prompt.
        DialogUtil.showRequestPermission(getActivity());
    }

    @PermissionFail(requestCode = 10002)
    private void showTip2() {
        DialogUtil.showRequestPermission(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results come back to this fragment and are handed to the helper,
        // which acts on its own request codes.
        mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Along with leaving the bus, the sticky community id is removed, so a later room picker
        // does not start from this form's community.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeStickyEvent(Send2GetBuildingEvent.class);
    }

    /**
     * The document-type sheet; a tapped type is handed to the form that showed it, and the sheet
     * closes.
     */
    public static class UploadTypeSheet extends ChooseUploadTypeBottomSheetsFragment {
        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = super.onCreateView(inflater, container, savedInstanceState);
            // Tapping an item picks the type; scrolling to it does not. The cast requires the
            // target to be an AddRealEsateFragment, which onInitView sets.
            wheelViewWv.setOnWheelItemClickListener((position, o) -> {
                ((AddRealEsateFragment) getTargetFragment()).setUploadType(position);
                dismiss();
            });
            return view;
        }
    }
}
