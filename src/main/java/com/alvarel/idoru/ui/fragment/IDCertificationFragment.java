/*
 * Lets the user supply photos of both sides of an ID card and submit them for certification.
 * Tapping either card image stores it in tempView and shows a camera/gallery chooser. The chosen
 * action asks for permissions through PermissionGen, whose success callbacks start
 * LQRPhotoSelectUtils, and activity results are routed back to that helper. uploadImageSuccess,
 * the IUploadImageView callback, gets the server URL and uses tempView to file it as front or back
 * and display it. Submitting needs both URLs and hands them to IDCertficationLogic, and success
 * shows a dialog that closes the activity.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.BaseResponse;
import com.alvarel.idoru.model.bean.UploadImageResponse;
import com.alvarel.idoru.presenter.IDCertficationLogic;
import com.alvarel.idoru.presenter.view.IIDCertficationView;
import com.alvarel.idoru.presenter.view.IUploadImageView;
import com.alvarel.idoru.utils.Bimp;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.utils.FileUtils;
import com.alvarel.idoru.utils.LQRPhotoSelectUtils;
import com.alvarel.neighbour.utils.MyToast;
import com.socks.library.KLog;

import java.io.File;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class IDCertificationFragment extends BaseFragment implements IUploadImageView<UploadImageResponse>, IIDCertficationView<BaseResponse> {
    @BindView(R.id.iv_idcard_front)
    ImageView ivIdcardFront;
    @BindView(R.id.iv_idcard_back)
    ImageView ivIdcardBack;
    @BindView(R.id.tv_send_save)
    TextView tvSendSave;
    @BindView(R.id.iv_takephoto_just_show_front)
    ImageView ivTakephotoJustShowFront;
    @BindView(R.id.tv_front_des)
    TextView tvFrontDes;
    @BindView(R.id.iv_takephoto_just_show_back)
    ImageView ivTakephotoJustShowBack;
    @BindView(R.id.tv_back_des)
    TextView tvBackDes;
    /**
     * Built in onInitView with this fragment as the upload view; onActivityResult and the
     * permission callbacks all use it, so they depend on onInitView having run.
     */
    LQRPhotoSelectUtils mLqrPhotoSelectUtils;
    @BindView(R.id.center_back)
    ConstraintLayout clCenterBack;
    @BindView(R.id.center)
    ConstraintLayout clCenter;
    /**
     * The card image last tapped; uploadImageSuccess reads its id to decide which side a URL
     * belongs to, so a new tap before an upload returns changes where that result lands.
     */
    private ImageView tempView;
    /**
     * Server URLs of the uploaded front and back images; both must be non-empty before saveIDCard
     * submits.
     */
    private String frontstr;
    private String backstr;
    /**
     * Created on first use and reused, so its click lambda keeps the request code passed in that
     * first call.
     */
    private AlertDialog selectimageDialog;

    @Override
    protected void onInitView() {
        mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(getActivity(), new LocalPhotoSelectListener(mContext, this), false);

    }


    @OnClick({R.id.iv_idcard_back})
    public void takePhotoForBack(View view) {
        // Both sides pass 10001, the code whose PermissionSuccess handler takes a photo; which
        // side was tapped is known only through tempView.
        tempView = (ImageView) view;
        selectImage(10001);
    }

    @OnClick({R.id.iv_idcard_front})
    public void takePhotoForFront(View view) {
        tempView = (ImageView) view;
        selectImage(10001);
    }

    @OnClick({R.id.tv_send_save})
    public void saveIDCard(View view) {
        // TextUtils.isEmpty covers both null, meaning nothing uploaded yet, and an empty URL.
        if (TextUtils.isEmpty(frontstr) || TextUtils.isEmpty(backstr)) {
            MyToast.showShortToast("还未拍摄身份证");
            return;
        }
        // A new logic object is created and attached on every tap; its result comes back through
        // uploadIDCertficationSuccess or onFailure.
        IDCertficationLogic logic = new IDCertficationLogic();
        logic.attachView(this);
        logic.saveUserIdCertInfo2Server(frontstr, backstr);
    }


    /**
     * 弹出照片选取框
     */
    private void selectImage(int requesstCode) {
        // Returns with nothing shown when FileUtils.checkSDcard reports no usable storage.
        if (!FileUtils.checkSDcard(mContext)) {
            return;
        }
        String[] items = new String[]{"拍照", "图库"};
        if (selectimageDialog == null) {
            selectimageDialog = new AlertDialog.Builder(mContext)
                    .setItems(items, (di, which) -> {
                        switch (which) {
                            case 0:
                                openCamera(requesstCode);
                                break;

                            case 1:
                                chosePicture();
                                break;
                            default:
                                break;
                        }
                    }).create();
        }
        selectimageDialog.show();

    }

    /**
     * 打开相机
     */
    private void openCamera(int requestCode) {
        // request() reports the outcome to the methods annotated with the same code: for 10001,
        // takePhoto on success and showTip1 on failure.
        PermissionGen.with(this).addRequestCode(requestCode)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .request();
    }

    /**
     * 打开相册
     */
    private void chosePicture() {
        // Same permission flow as the camera but with code 10002 and without CAMERA, leading to
        // selectPhoto or showTip2.
        PermissionGen.needPermission(IDCertificationFragment.this, 10002, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the photo helper, which has to pick out its own request codes.
        mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);


    }

    @PermissionSuccess(requestCode = 10001)
    private void takePhoto() {
        // The path is the external storage root, the current time in milliseconds and the suffix
        // "2", e.g. time 1234 gives ".../12342.jpg".
        mLqrPhotoSelectUtils.setImgPath(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + String.valueOf(System.currentTimeMillis()) + "2" + ".jpg");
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

    /**
     * 设置底部按钮的背景色
     */
    private void setBottomBtnColor() {
        // Only checks for null, unlike saveIDCard; it runs after each side's upload and changes
        // the color once both URLs are set.
        if (null != frontstr && null != backstr) {
            tvSendSave.setBackgroundColor(ContextCompat.getColor(mContext, R.color.btn_bottom_gray));
        }
    }

    @Override
    public void uploadIDCertficationSuccess(BaseResponse response) {
        // The dialog cannot be cancelled, so the activity closes only through its button.
        DialogUtil.showActionNotCancelableDialog(getActivity(), "您的身份信息已经提交,正在审核中", "1-2个工作日后反馈审核结果,请耐心等待", (di, which) -> {
            di.dismiss();
            getActivity().finish();
        });
    }

    @Override
    public void onFailure(String msg) {
        // Hides the wait dialog in case one is showing, then shows msg as a toast.
        DialogUtil.hideHubWaitDialog();
        MyToast.showShortToast(msg);
    }

    @Override
    public void uploadImageSuccess(UploadImageResponse response) {
        DialogUtil.hideHubWaitDialog();
        KLog.d("从服务器返回的imageurl------------" + response.getResult().getUrl());
        String imageUrl = response.getResult().getUrl();
        // 根据点击的图片控件区分正反面
        int resId = tempView.getId();
        // Any other id leaves both URLs unchanged, yet the cache below is still cleared.
        if (resId == R.id.iv_idcard_front) {

            frontstr = imageUrl;
            // Hides the clCenter group over the front image so the loaded photo is visible.
            clCenter.setVisibility(View.GONE);
            Glide.with(mContext).load(frontstr).centerCrop().into(ivIdcardFront);

            setBottomBtnColor();

        } else if (resId == R.id.iv_idcard_back) {
            backstr = imageUrl;
            if (clCenterBack != null)
                clCenterBack.setVisibility(View.GONE);
            Glide.with(mContext).load(backstr).centerCrop().into(ivIdcardBack);

            setBottomBtnColor();

        }

        // 清除掉已上传图片的缓存
        Bimp.deleteCacheFile();
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_idcertfication;
    }
}
