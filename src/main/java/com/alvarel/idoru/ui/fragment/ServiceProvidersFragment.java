/*
 * Builds and submits a service-provider certification form: each labelled row is filled in by
 * setTextAndHintText, the service type arrives as an EventBus event from the type picker, and the
 * licence photo is taken or picked after a permission grant, then uploaded. uploadImageSuccess
 * stores the returned URL in imageUrl. On save, doValidate checks every field plus imageUrl and
 * copies the values into the shared request, which AuthLoagic posts. showAuthSuccess then opens
 * the result screen. The request must exist before events arrive, so onInitView creates it before
 * initView registers with EventBus, and onDestroy unregisters.
 */
package com.alvarel.idoru.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alvarel.idoru.R;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.model.bean.ServiceProviderResponse;
import com.alvarel.idoru.model.bean.UploadImageResponse;
import com.alvarel.idoru.model.bean.UploadServiceProviderAuthRequest;
import com.alvarel.idoru.presenter.AuthLoagic;
import com.alvarel.idoru.presenter.view.IAuthView;
import com.alvarel.idoru.presenter.view.IUploadImageView;
import com.alvarel.idoru.ui.activity.ServiceProvidersResultActivity;
import com.alvarel.idoru.ui.activity.ServiceTypesActivity;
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

public class ServiceProvidersFragment extends BaseFragment implements IUploadImageView<UploadImageResponse>, IAuthView<ServiceProviderResponse> {


    @BindView(R.id.tv_send_save)
    TextView tvSendSave;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.et_multline_text)
    EditText etMultlineText;
    @BindView(R.id.cl_center)
    ConstraintLayout clCenter;
    @BindView(R.id.provder_type)
    ConstraintLayout clProvderType;
    //注册资本
    @BindView(R.id.provder_mondey)
    ConstraintLayout clProvderMondey;
    //联系人
    @BindView(R.id.provder_persionname)
    ConstraintLayout clProvderPersionName;

    @BindView(R.id.provder_persiomobile)
    ConstraintLayout clProvderPersionMobile;
    //纳税人识别号
    @BindView(R.id.provder_code)
    ConstraintLayout clProvderCode;
    @BindView(R.id.provder_address)
    ConstraintLayout clProvderAddress;

    @BindView(R.id.provder_persionnumbers)
    ConstraintLayout clProvderPersionNumbers;
    @BindView(R.id.provder_des)
    ConstraintLayout clProvderDes;

    @BindView(R.id.provder_license)
    ConstraintLayout clProvderLicense;
    @BindView(R.id.provder_persion_availage)
    ConstraintLayout clProvderAge;

    @BindView(R.id.provder_name)
    ConstraintLayout clProvderName;

    @BindView(R.id.cl_photo)
    ConstraintLayout clPhoto;

    /**
     * Right-hand label of the type row; it is looked up in initView, not bound, and it holds the
     * chosen type description that doValidate checks.
     */
    TextView tvProvderType;


    /**
     * Built in onInitView, filled in two places: the category from the type event, and every other
     * field from doValidate just before posting.
     */
    private UploadServiceProviderAuthRequest request;
    /**
     * Stays null until an upload succeeds; doValidate refuses to submit while it is empty.
     */
    private String imageUrl;
    /**
     * Built on first use and reused, so later calls show the same dialog.
     */
    private AlertDialog selectimageDialog;


    /**
     * Sets both the visible type text and the request category from the picker's event; doValidate
     * later checks only the text, so the two stay in step only through this method.
     */
    @Subscribe
    public void onReceivedtypeEvent(ServiceTypeEvent d) {
        tvProvderType.setText(d.getIddes());
        request.setCategory(d.getAllChooseIds());
    }

    @Override
    public void onTokenDeprecated(String msg) {


    }

    //拍照/选图工具，结果需在onActivityResult中交给它处理
    LQRPhotoSelectUtils mLqrPhotoSelectUtils;

    /**
     * Set in initView to decide whether the contact name is prefilled; it is read nowhere else
     * here.
     */
    boolean showUsename;


    @Override
    protected void onInitView() {
        // The presenter is attached before anything can trigger postServiceProviderAuth from the
        // save button.
        mPresenter = new AuthLoagic();
        mPresenter.attachView(this);
        request = new UploadServiceProviderAuthRequest();

        initView();
    }

    private void initView() {

        TextView textView;
        textView = clProvderType.findViewById(R.id.left_text);
        tvProvderType = clProvderType.findViewById(R.id.right_choose_text);
        tvProvderType.setGravity(Gravity.RIGHT);
        textView.setText("服务类型");
        tvProvderType.setHint("请选择服务商类型");

        // One SparseArray is reused for every row: left_text and right_edittext are overwritten
        // each time, and setTextAndHintText clears right_text after use so a unit such as "万" is
        // not carried into the next row.
        SparseArray<String> array = new SparseArray<>();
        array.put(R.id.left_text, "企业名称");
        array.put(R.id.right_edittext, "请输入企业名称");
        setTextAndHintText(clProvderName, array);

        array.put(R.id.left_text, "注册资本");
        array.put(R.id.right_edittext, "请输入注册资本");
        array.put(R.id.right_text, "万");
        setTextAndHintText(clProvderMondey, array);

        array.put(R.id.left_text, "纳税人识别号");
        array.put(R.id.right_edittext, "请输入纳税人识别号");
        setTextAndHintText(clProvderCode, array);

        array.put(R.id.left_text, "在编人数");
        array.put(R.id.right_edittext, "请输入在编人数");
        array.put(R.id.right_text, "人");
        // Passing InputType.TYPE_CLASS_NUMBER restricts this row to digits; rows called without
        // the extra argument keep the layout's input type.
        setTextAndHintText(clProvderPersionNumbers, array, InputType.TYPE_CLASS_NUMBER);

        array.put(R.id.left_text, "联系人");
        array.put(R.id.right_edittext, "请输入联系人");
        showUsename =!NeighbourApplication.user_name.isEmpty();
        // The name is set as text before setTextAndHintText runs; that call sets only the hint, so
        // the prefilled value survives.
        if (showUsename)
            ((EditText)clProvderPersionName.findViewById(R.id.right_edittext)).setText(NeighbourApplication.user_name);
        setTextAndHintText(clProvderPersionName, array);

        array.put(R.id.left_text, "平均年龄");
        array.put(R.id.right_edittext, "请输入平均年龄");
        array.put(R.id.right_text, "岁");
        setTextAndHintText(clProvderAge, array, InputType.TYPE_CLASS_NUMBER);


        array.put(R.id.left_text, "联系方式");
        array.put(R.id.right_edittext, "请输入联系方式");
        setTextAndHintText(clProvderPersionMobile, array, InputType.TYPE_CLASS_NUMBER);

        EditText right_edittext = clProvderPersionMobile.findViewById(R.id.right_edittext);
        // Prefills the phone when the application has one; otherwise the field is left blank.
        if (!TextUtils.isEmpty(NeighbourApplication.user_mobile))
            right_edittext.setText(NeighbourApplication.user_mobile);


        array.put(R.id.left_text, "详细地址");
        array.put(R.id.right_edittext, "请输入企业地址");
        setTextAndHintText(clProvderAddress, array);

        array.put(R.id.left_text, "经营范围");
        // The scope row's own field is disabled with an empty hint; doValidate reads the scope
        // from etMultlineText instead.
        array.put(R.id.right_edittext, "");
        EditText etRigh = clProvderDes.findViewById(R.id.right_edittext);
        etRigh.setEnabled(false);
        etRigh.setFocusable(false);
        setTextAndHintText(clProvderDes, array);
        array.put(R.id.left_text, "营业执照");
        array.put(R.id.right_edittext, "请上传公司营业执照照片，便于尽快审核");
        ((EditText) clProvderLicense.findViewById(R.id.right_edittext)).setTextSize(12);
        setTextAndHintText(clProvderLicense, array);


        TextView tvtakephotodes = clPhoto.findViewById(R.id.tv_takecarphoto_des);
        image.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_license));
        tvtakephotodes.setText("拍摄营业执照");

        mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(getActivity(), new LocalPhotoSelectListener(mContext, this), false);
        // Registered last, after tvProvderType and request exist, so onReceivedtypeEvent never
        // sees them null.
        EventBus.getDefault().register(this);

    }

    /*
    设置同一布局中左侧文字、右侧输入框提示和右侧文字；右侧文字为一次性，用后清空
     */
    private void setTextAndHintText(View root, SparseArray<String> array, int... inputType) {
        TextView tv = root.findViewById(R.id.left_text);
        EditText et = root.findViewById(R.id.right_edittext);
        TextView tvRight = root.findViewById(R.id.right_text);
        tv.setText(array.get(R.id.left_text));
        et.setHint(array.get(R.id.right_edittext));
        // A unit is shown only when one was queued; clearing it afterwards makes the next row hide
        // its right text unless a new unit is put first.
        if (!TextUtils.isEmpty(array.get(R.id.right_text))) {
            tvRight.setText(array.get(R.id.right_text));
            tvRight.setVisibility(View.VISIBLE);
            array.put(R.id.right_text, "");
        } else {
            tvRight.setVisibility(View.GONE);
        }
        // Varargs: omitting the argument gives an empty array, so only an explicit first value
        // changes the input type; extra values are ignored.
        if(inputType!=null && inputType.length>0){
            et.setInputType(inputType[0]);
        }


    }

    @OnClick({R.id.tv_send_save, R.id.provder_type, R.id.image})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_send_save:
                // The request is posted only after doValidate has returned true and copied the
                // form into it.
                if (doValidate())
                    ((AuthLoagic) mPresenter).postServiceProviderAuth(request);
                break;
            case R.id.provder_type:
                IntentUtil.redirectActivity(getContext(), ServiceTypesActivity.class);
                break;
            case R.id.image:
                // The license image uses TAKE_PHOTO_REQUEST_CODE for the dialog; the gallery path
                // switches to its own code inside chosePicture.
                selectImage(TAKE_PHOTO_REQUEST_CODE);
                break;
        }
    }


    private boolean doValidate() {

        String provderType = tvProvderType.getText().toString();
        String provderName = ((TextView) clProvderName.findViewById(R.id.right_edittext)).getText().toString();
        String provderMondey = ((TextView) clProvderMondey.findViewById(R.id.right_edittext)).getText().toString();
        String provderPersionName = ((TextView) clProvderPersionName.findViewById(R.id.right_edittext)).getText().toString();
        String provderPersionMobile = ((TextView) clProvderPersionMobile.findViewById(R.id.right_edittext)).getText().toString();
        String provderAddress = ((TextView) clProvderAddress.findViewById(R.id.right_edittext)).getText().toString();
        String provderDes = etMultlineText.getText().toString();
        String provderAge = ((TextView) clProvderAge.findViewById(R.id.right_edittext)).getText().toString();
        String provderPersionNumbers = ((TextView) clProvderPersionNumbers.findViewById(R.id.right_edittext)).getText().toString();
        String provderCode = ((TextView) clProvderCode.findViewById(R.id.right_edittext)).getText().toString();

        // Collects every missing field rather than stopping at the first, so one toast lists them
        // all, one per line.
        StringBuilder msg = new StringBuilder();
        if (TextUtils.isEmpty(provderType))
            msg.append("类型未选择").append("\n");
        if (TextUtils.isEmpty(provderName))
            msg.append("企业名称未填写").append("\n");
        if (TextUtils.isEmpty(provderMondey))
            msg.append("注册资本未填写").append("\n");
        if (TextUtils.isEmpty(provderPersionMobile))
            msg.append("联系方式未填写").append("\n");
        if (TextUtils.isEmpty(provderPersionName))
            msg.append("联系人姓名未填写").append("\n");
        if (TextUtils.isEmpty(provderAddress))
            msg.append("地址未填写").append("\n");
        if (TextUtils.isEmpty(provderDes))
            msg.append("经营范围未填写").append("\n");

        if (TextUtils.isEmpty(provderAge))
            msg.append("平均年龄未填写").append("\n");
        if (TextUtils.isEmpty(provderCode))
            msg.append("纳税人识别号未填写").append("\n");
        if (TextUtils.isEmpty(provderPersionNumbers))
            msg.append("在编人数未填写").append("\n");

        if (TextUtils.isEmpty(imageUrl))
            msg.append("营业执照未拍摄").append("\n");

        // The substring drops the trailing newline; for example, with only the name and photo
        // missing, the toast reads "企业名称未填写\n营业执照未拍摄".
        if (!TextUtils.isEmpty(msg)) {
            MyToast.showShortToast(msg.substring(0, msg.length() - 1));
            return false;
        }


        // Request fields are set only when all checks pass; the category was already set by the
        // type event.
        request.setAddress(provderAddress);
        request.setDescription(provderDes);
        request.setLink_man(provderPersionName);
        request.setLink_phone(provderPersionMobile);
        request.setPeople_age(provderAge);
        request.setReg_money(provderMondey);
        request.setSeller_cert_image(imageUrl);
        request.setSeller_name(provderName);
        request.setTax_number(provderCode);
        request.setPeople_number(provderPersionNumbers);


        return true;
    }

    private void selectImage(final int takePhotoRequestCode) {
        // Returns without showing anything when FileUtils.checkSDcard reports false.
        if (!FileUtils.checkSDcard(mContext)) {
            return;
        }

        final String[] stringItems = {"拍照", "图库"};
        if (selectimageDialog == null)
            selectimageDialog = new AlertDialog.Builder(mContext)
                    .setItems(stringItems, (DialogInterface dialog, int which) -> {
                        // Item 0 is "拍照" (camera), item 1 is "图库" (gallery), matching the order of
                        // stringItems.
                        switch (which) {
                            case 0:
                                openCamera(takePhotoRequestCode);
                                break;
                            case 1:
                                chosePicture();
                                break;
                            default:
                                break;

                        }
                    }).create();

        selectimageDialog.show();

    }

    /**
     * These codes link each permission request to its annotated success and failure handlers
     * below, so they must stay distinct and match the annotations.
     */
    static final int TAKE_PHOTO_REQUEST_CODE = 10001;
    static final int CHOOSE_PHOTO_REQUEST_CODE = 10002;


    private void openCamera(int takePhotoRequestCode) {
        // PermissionGen calls takePhoto on grant or showTip1 on denial, matched by this request
        // code.
        PermissionGen.with(this)
                .addRequestCode(takePhotoRequestCode)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .request();

    }

    private void chosePicture() {

        // On grant PermissionGen calls selectPhoto; on denial it calls showTip2, both keyed on
        // CHOOSE_PHOTO_REQUEST_CODE.
        PermissionGen.needPermission(this, CHOOSE_PHOTO_REQUEST_CODE,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});


    }

    //把拍照或选图的结果交给LQRPhotoSelectUtils处理
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
    }


    @PermissionSuccess(requestCode = TAKE_PHOTO_REQUEST_CODE)
    private void takePhoto() {
        // Names the output file from the current millisecond plus "2.jpg"; at 12345 ms it would be
        // "<external storage>/123452.jpg".
        mLqrPhotoSelectUtils.setImgPath(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + String.valueOf(System.currentTimeMillis()) + "2.jpg");
        mLqrPhotoSelectUtils.takePhoto(this);
    }

    @PermissionSuccess(requestCode = CHOOSE_PHOTO_REQUEST_CODE)
    private void selectPhoto() {
        mLqrPhotoSelectUtils.selectPhoto(this);
    }

    @PermissionFail(requestCode = TAKE_PHOTO_REQUEST_CODE)
    private void showTip1() {
        showDialog();
    }

    @PermissionFail(requestCode = CHOOSE_PHOTO_REQUEST_CODE)
    private void showTip2() {
        showDialog();
    }

    public void showDialog() {
        DialogUtil.showRequestPermission(getActivity());
    }

    @Override
    public void onFailure(String msg) {
        // Hides the wait dialog before the toast, for both upload and certification errors.
        DialogUtil.hideHubWaitDialog();
        MyToast.showShortToast(msg);
    }

    @Override
    public void uploadImageSuccess(UploadImageResponse response) {
        DialogUtil.hideHubWaitDialog();
        // Stores the URL first, because setBottomBtnColor, called through loadUrl, tests imageUrl.
        imageUrl = response.getResult().getUrl();
        loadUrl(imageUrl, image, clCenter);

    }

    private void loadUrl(String url, ImageView imageView, ConstraintLayout rootView) {
        // Hides the centre placeholder so the loaded photo shows in its place.
        rootView.setVisibility(View.GONE);
        Glide.with(mContext)
                .load(url)
                .centerCrop()
                .into(imageView);
        setBottomBtnColor();
    }

    private void setBottomBtnColor() {

        // Only changes the colour once an image URL exists; nothing resets it.
        if (imageUrl != null) {
            tvSendSave.setBackgroundColor(ContextCompat.getColor(mContext, R.color.btn_bottom_gray));
        }

    }

    @Override
    public void showAuthSuccess(ServiceProviderResponse response) {
        Intent intent = new Intent(getContext(), ServiceProvidersResultActivity.class);

        // The sellerId extra is added only when the response carries a result, and it is passed as
        // a string.
        if (response.getResult() != null) {
            intent.putExtra("sellerId", String.valueOf(response.getResult().getSeller_id()));
        }
        IntentUtil.redirectActivity(getContext(), intent);

    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_service_fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the destroyed fragment gets no more type
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Carries the picker's choice: display text for the type row and the joined ids stored as the
     * request category.
     */
    public static class ServiceTypeEvent {

        public String getIddes() {
            return iddes;
        }

        public void setIddes(String iddes) {
            this.iddes = iddes;
        }

        public String getAllChooseIds() {
            return allChooseIds;
        }

        public void setAllChooseIds(String allChooseIds) {
            this.allChooseIds = allChooseIds;
        }

        String iddes;  //所有被选中的类型的描述 文字

        String allChooseIds;  //所有被选中的类型的id

        public ServiceTypeEvent(String iddes, String allChooseIds) {
            this.iddes = iddes;
            this.allChooseIds = allChooseIds;
        }
    }
}
