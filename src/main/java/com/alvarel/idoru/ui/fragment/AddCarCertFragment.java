/*
 * Drives a vehicle certification form made of a plate prefix chosen in a bottom sheet, a typed
 * plate number, a colour, a brand, class and model picked in ChooseCarBrandActivity, and three
 * photos (car, driver left, driver right). Choices come back as EventBus events that write
 * straight into the shared UploadCarAuthRequest. Photos go through a permission request and
 * LQRPhotoSelectUtils, and the URL returned by uploadImageSuccess lands in one of three fields. On
 * save, doValidate checks everything and copies the remaining values into the request, then
 * AuthLoagic posts it. Success shows a dialog that closes the activity.
 */
package com.alvarel.idoru.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alvarel.idoru.R;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.model.bean.BaseResponse;
import com.alvarel.idoru.model.bean.CancelChooseCarBrandEvent;
import com.alvarel.idoru.model.bean.CarHeaderEvent;
import com.alvarel.idoru.model.bean.SetBrandClassEvent;
import com.alvarel.idoru.model.bean.SetBrandEvent;
import com.alvarel.idoru.model.bean.SetCarModelEvent;
import com.alvarel.idoru.model.bean.UploadCarAuthRequest;
import com.alvarel.idoru.model.bean.UploadImageResponse;
import com.alvarel.idoru.presenter.AuthLoagic;
import com.alvarel.idoru.presenter.view.IAuthView;
import com.alvarel.idoru.presenter.view.IUploadImageView;
import com.alvarel.idoru.ui.activity.ChooseCarBrandActivity;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.utils.FileUtils;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.idoru.utils.LQRPhotoSelectUtils;
import com.alvarel.neighbour.utils.MyToast;

import java.io.File;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddCarCertFragment extends BaseFragment implements IUploadImageView<UploadImageResponse>, IAuthView<BaseResponse> {


    @BindView(R.id.et_id_card_id)
    EditText etIdCardId;
    @BindView(R.id.spinner)
    TextView spinner;
    /**
     * Created on the first tap of the prefix selector and reused after that.
     */
    ChooseCarStart2NumsFragment fr;
    @BindView(R.id.spinner_choose_color)
    EditText spinnerChooseColor;
    @BindView(R.id.spinner_choose_brand)
    TextView spinnerChooseBrand;
    @BindView(R.id.iv_takephoto_just_show_1)
    ImageView ivTakephotoJustShow1;
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.iv_driver_left)
    ImageView ivDriverLeft;
    @BindView(R.id.iv_takephoto_just_show_2)
    ImageView ivTakephotoJustShow2;
    @BindView(R.id.iv_takephoto_just_show_3)
    ImageView ivTakephotoJustShow3;
    @BindView(R.id.iv_driver_right)
    ImageView ivDriverRight;
    @BindView(R.id.tv_send_save)
    TextView tvSendSave;
    @BindView(R.id.cl_center_car)
    ConstraintLayout clCenterCar;
    @BindView(R.id.cl_center_driver_right)
    ConstraintLayout clCenterDriverRight;
    @BindView(R.id.cl_center_driver_left)
    ConstraintLayout clCenterDriverLeft;
    private AlertDialog selectimage_dialog;
    LQRPhotoSelectUtils mLqrPhotoSelectUtils;
    /**
     * Records which of the three photo views started the current pick, so uploadImageSuccess can
     * decide where the returned URL goes.
     */
    private ImageView tempView;
    /**
     * A single request is built up over the fragment's life. Brand events set its brand fields,
     * and doValidate fills in the rest just before posting.
     */
    UploadCarAuthRequest request;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_add_car_cert;
    }

    @Override
    protected void onInitView() {
        EventBus.getDefault().register(this);
        // The listener is given this fragment, which implements IUploadImageView.
        mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(getActivity(), new
                LocalPhotoSelectListener(mContext, this), false);
        request = new UploadCarAuthRequest();
        mPresenter = new AuthLoagic();
        mPresenter.attachView(this);
        initBottomSheets();
    }

    private void initBottomSheets() {
        spinner.setOnClickListener(v -> {
            if (fr == null) {
                fr = new ChooseCarStart2NumsFragment();
            }
            fr.show(getFragmentManager(), ChooseCarStart2NumsFragment.class.getSimpleName());
        });
    }

    @OnClick({R.id.iv_car, R.id.iv_driver_left, R.id.iv_driver_right, R.id.tv_send_save, R.id.spinner_choose_brand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_car:
            case R.id.iv_driver_left:
            case R.id.iv_driver_right:
                // All three photo views share one request code, so only tempView tells them apart
                // later.
                tempView = (ImageView) view;
                selectImage(10001);
                break;
            case R.id.spinner_choose_brand:
                IntentUtil.redirectActivity(getContext(), ChooseCarBrandActivity.class);
                break;
            case R.id.tv_send_save:
                // The token and user id are added only after validation passes, right before
                // posting.
                if (doValidate()) {
                    request.setToken(NeighbourApplication.token);
                    request.setUid(NeighbourApplication.user_id);
                    ((AuthLoagic) mPresenter).postCarAuth(request);
                }
                break;
            default:
        }
    }

    @Subscribe
    public void setCarBrand(SetBrandEvent event) {
        // setText restarts the label, so choosing a new brand discards any class and model text
        // appended earlier.
        spinnerChooseBrand.setText(event.getBrand_name());
        request.setCar_brand(event.getBrand_id());
    }

    @Subscribe
    public void setCarBrand(SetBrandClassEvent event) {
        // Class and model names are appended, so the label reads brand, class, model only when the
        // events arrive in that order.
        spinnerChooseBrand.append(event.getClass_name());
        request.setCar_class(event.getClass_id());
    }

    @Subscribe
    public void setCarBrand(SetCarModelEvent event) {
        request.setCar_model(event.getModel_id());
        spinnerChooseBrand.append(event.getModel_name());
    }

    @Subscribe
    public void setCarBrand(CancelChooseCarBrandEvent event) {
        // Clearing all three ids makes doValidate reject the form until a full brand choice is
        // made again.
        request.setCar_brand(null);
        request.setCar_class(null);
        request.setCar_model(null);
        spinnerChooseBrand.setText("");
    }

    private boolean doValidate() {
        String chooseColor = spinnerChooseColor.getText().toString();
        // The plate is uppercased and written back into the field even when validation fails
        // later.
        String CargNum = etIdCardId.getText().toString().toUpperCase();
        etIdCardId.setText(CargNum);
        // Spaces in the prefix are removed before joining, so prefix text "A B " and plate "12cd"
        // give "AB12CD".
        String carNum = spinner.getText().toString().trim().replace(" ", "") + CargNum.trim();
        StringBuilder sb = new StringBuilder();
        // Each failed check appends its own message line, so the user sees every problem at once.
        if (TextUtils.isEmpty(chooseColor)) {
            sb.append("车辆颜色未填写").append("\n");
        }
        if (TextUtils.isEmpty(CargNum)) {
            sb.append("车牌号码未填写").append("\n");
        }
        if (TextUtils.isEmpty(carUrl) || TextUtils.isEmpty(driverLeftUrl) || TextUtils.isEmpty(driverRightUrl)) {
            sb.append("车辆照片未拍摄").append("\n");
        }
        if (TextUtils.isEmpty(request.getCar_brand()) ||
                TextUtils.isEmpty(request.getCar_class()) || TextUtils.isEmpty(request.getCar_model())) {
            sb.append("车辆品牌未选全").append("\n");
        }
        if (!TextUtils.isEmpty(sb)) {
            // Drops the trailing newline after the last message before showing the toast.
            MyToast.showShortToast(sb.substring(0, sb.length() - 1));
            return false;
        }
        // Request fields are set only when every check passes, so a failed validation leaves them
        // as they were.
        request.setLicense_plate(carNum);
        request.setCar_color(chooseColor);
        request.setCar_pic(carUrl);
        request.setDriving_license_left(driverLeftUrl);
        request.setDriving_license_right(driverRightUrl);
        return true;
    }

    private void selectImage(int requestCode) {
        if (!FileUtils.checkSDcard(mContext)) return;
        String[] items = {"拍照", "图库"};
        // The dialog is built once and reused, so its click handler keeps the requestCode from the
        // first call. Every caller here passes 10001.
        if (selectimage_dialog == null) {
            selectimage_dialog = new AlertDialog.Builder(mContext).setItems(items, (dialog, which) -> {
                switch (which) {
                    case 0:
                        openCamera(requestCode);
                        break;
                    case 1:
                        chosePicture();
                        break;
                    default:
                }
            }).create();
        }
        selectimage_dialog.show();
    }


    private void openCamera(int requestCode) {
        // Code 10001 routes a grant of these three permissions to takePhoto and a denial to
        // showTip1.
        PermissionGen.with(this)
                .addRequestCode(requestCode)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .request();
    }

    private void chosePicture() {
        // Code 10002 routes a grant to selectPhoto and a denial to showTip2.
        PermissionGen.needPermission(this, 10002, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results are handed to the photo util, which runs the pick flow.
        mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
    }

    @PermissionSuccess(requestCode = 10001)
    private void takePhoto() {
        // The photo file goes in the external storage root, named by the current millis plus
        // "2.jpg". For example, 1234 gives 12342.jpg.
        mLqrPhotoSelectUtils.setImgPath(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + String.valueOf(System.currentTimeMillis()) + "2.jpg");
        mLqrPhotoSelectUtils.takePhoto(this);
    }

    @PermissionSuccess(requestCode = 10002)
    private void selectPhoto() {
        mLqrPhotoSelectUtils.selectPhoto(this);
    }


    @PermissionFail(requestCode = 10001)
    private void showTip1() {
        showDialog();

    }

    @PermissionFail(requestCode = 10002)
    private void showTip2() {
        showDialog();
    }

    public void showDialog() {
        DialogUtil.showRequestPermission(getActivity());
    }

    @Override
    public void onFailure(String message) {
        DialogUtil.hideHubWaitDialog();
        MyToast.showShortToast(message);
    }

    private String carUrl;
    private String driverLeftUrl;
    private String driverRightUrl;

    @Override
    public void uploadImageSuccess(UploadImageResponse data) {
        DialogUtil.hideHubWaitDialog();
        String url = data.getResult().getUrl();
        // Any view other than the car or driver-left view falls into the else branch and is
        // treated as driver-right.
        if (tempView.getId() == R.id.iv_car) {
            carUrl = url;
            loadUrl(url, ivCar, clCenterCar);
        } else if (tempView.getId() == R.id.iv_driver_left) {
            driverLeftUrl = url;
            loadUrl(url, ivDriverLeft, clCenterDriverLeft);
        } else {
            driverRightUrl = url;
            loadUrl(url, ivDriverRight, clCenterDriverRight);
        }
    }

    private void loadUrl(String url, ImageView iv, ConstraintLayout cl) {
        // Hides the overlay for that slot once its image is loaded.
        cl.setVisibility(View.GONE);
        Glide.with(mContext).load(url).centerCrop().into(iv);
        setBottomBtnColor();
    }

    private void setBottomBtnColor() {
        // The save button colour changes only when all three URLs are present.
        if (carUrl != null && driverLeftUrl != null && driverRightUrl != null) {
            tvSendSave.setBackgroundColor(ContextCompat.getColor(mContext, R.color.btn_bottom_gray));
        }
    }

    @Override
    public void onTokenDeprecated(String msg) {

    }

    @Override
    public void showAuthSuccess(BaseResponse data) {
        // Confirming the dialog dismisses it and finishes the hosting activity.
        DialogUtil.showActionDialog(getActivity(), "您的车辆认证信息已经提交,正在审核中", "1-2个工作日后反馈审核结果,请耐心等待", (dialog, which) -> {
            dialog.dismiss();
            getActivity().finish();
        });
    }

    @Subscribe
    public void setHeadCarText(CarHeaderEvent event) {
        // Needs a head of at least two characters. "AB" becomes "A B ", and doValidate strips
        // those spaces again.
        spinner.setText(event.getCarNumHead().charAt(0)+" "+event.getCarNumHead().charAt(1)+" ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
