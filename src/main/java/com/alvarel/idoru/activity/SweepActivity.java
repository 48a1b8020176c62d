/*
 * Reads QR codes from still images. The activity only hosts SweepFragment, whose buttons ask for
 * permissions through PermissionGen; on success LQRPhotoSelectUtils opens the camera or the
 * gallery, and the picked file comes back through onActivityResult into onFinish. onFinish runs
 * the static decodeQrCode on an RxJava io thread and delivers the text or the failure on the main
 * thread, where the wait dialog is closed and the result is shown. The Disposable of that decode
 * is the fragment's only shared state, and onDestroy drops it.
 */
package com.alvarel.idoru.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.alvarel.idoru.R;
import com.alvarel.idoru.activity.base.SwipeActivity;
import com.alvarel.idoru.ui.fragment.BaseFragment;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.idoru.utils.LQRPhotoSelectUtils;
import com.alvarel.neighbour.utils.MyToast;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 扫一扫: reads a QR code from a photo taken with the camera or picked from the gallery. A link
 * opens in the in-app web page; any other text is shown on the screen.
 */
public class SweepActivity extends SwipeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sweep);
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.text_title);
        initToolBar("扫一扫");
        // After a configuration change the fragment manager restores SweepFragment itself, so
        // adding another here would stack a second copy in frame_sweep.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame_sweep, new SweepFragment()).commit();
        }
    }

    /**
     * Decodes the QR code in the image file; NotFoundException when there is none.
     */
    static String decodeQrCode(String path) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only reads the size into outWidth and outHeight and allocates no pixels.
        // If the file cannot be read, both stay negative, the loop below leaves sample at 1, and
        // the second decode returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Camera photos are scaled down to at most 2048 px on the long side before decoding.
        int sample = 1;
        // Halves the image until the long side fits. For example, 4000 x 3000 gives 4000 > 2048,
        // so sample becomes 2, and 2000 is not above 2048, so the bitmap comes out at about 2000 x
        // 1500.
        while (Math.max(options.outWidth, options.outHeight) / sample > 2048) {
            sample *= 2;
        }
        // A fresh Options object is used so that inJustDecodeBounds is off and the real pixels are
        // decoded.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // An unreadable or non-image file is reported with the same NotFoundException as an image
        // that holds no code.
        if (bitmap == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The array holds one ARGB int per pixel, so 2000 x 1500 needs 3,000,000 ints. The bitmap
        // is recycled right after copying, so only the array stays in memory while ZXing decodes.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        bitmap.recycle();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER makes the reader search longer, CHARACTER_SET tells it how to turn the
        // payload bytes into text, and POSSIBLE_FORMATS names QR only.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        // decode throws NotFoundException, ChecksumException or FormatException when no valid code
        // is read, and all of them propagate to the caller's error handler.
        return new QRCodeReader().decode(image, hints).getText();
    }

    /**
     * The buttons and the result; a fragment because LQRPhotoSelectUtils starts its camera and
     * gallery requests from one.
     */
    public static class SweepFragment extends BaseFragment implements LQRPhotoSelectUtils.PhotoSelectListener {
        private static final int REQ_CAMERA = 10001;
        private static final int REQ_GALLERY = 10002;

        private LQRPhotoSelectUtils photoSelectUtils;
        private TextView tvResult;
        /**
         * The running decode, kept so onDestroy can cancel it. Each new photo replaces it.
         */
        private Disposable decoding;

        @Override
        protected int getLayoutResource() {
            return R.layout.fragment_sweep;
        }

        @Override
        protected void onInitView() {
            tvResult = rootView.findViewById(R.id.tv_result);
            // This fragment is passed as the listener, so the chosen image arrives in onFinish.
            photoSelectUtils = new LQRPhotoSelectUtils(getActivity(), this, false);
            // The camera path asks for storage access as well as the camera, while the gallery
            // path asks for storage only.
            rootView.findViewById(R.id.btn_take_photo).setOnClickListener(v ->
                    PermissionGen.needPermission(this, REQ_CAMERA, new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}));
            rootView.findViewById(R.id.btn_select_photo).setOnClickListener(v ->
                    PermissionGen.needPermission(this, REQ_GALLERY, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}));
        }

        @PermissionSuccess(requestCode = REQ_CAMERA)
        private void takePhoto() {
            photoSelectUtils.takePhoto(this);
        }

        @PermissionSuccess(requestCode = REQ_GALLERY)
        private void selectPhoto() {
            photoSelectUtils.selectPhoto(this);
        }

        @PermissionFail(requestCode = REQ_CAMERA)
        private void cameraDenied() {
            DialogUtil.showRequestPermission(getActivity());
        }

        @PermissionFail(requestCode = REQ_GALLERY)
        private void galleryDenied() {
            DialogUtil.showRequestPermission(getActivity());
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Every activity result is forwarded to photoSelectUtils, and this is how a taken or
            // picked photo reaches onFinish.
            photoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
        }

        @Override
        public void onFinish(File outputFile, Uri outputUri) {
            DialogUtil.showHubWaitDialog(getContext(), "识别中...");
            // fromCallable turns a thrown exception into onError, so a missing code, a bad file
            // and a decoding error all end in the same toast.
            decoding = Observable.fromCallable(() -> decodeQrCode(outputFile.getAbsolutePath()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showResult, e -> {
                        DialogUtil.hideHubWaitDialog();
                        // Clears the previous result so that old text is not left on screen next
                        // to the failure toast.
                        tvResult.setText("");
                        MyToast.showShortToast("未识别到二维码");
                    });
        }

        private void showResult(String text) {
            DialogUtil.hideHubWaitDialog();
            tvResult.setText(text);
            String lower = text.trim().toLowerCase();
            if (lower.startsWith("http://") || lower.startsWith("https://")) {
                // Text that is not a link only stays in tvResult.
                IntentUtil.redirectWebView(getContext(), "扫一扫", text.trim(), false, "", "");
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // decoding is null until the first photo arrives. Disposing it stops a late result
            // from touching the destroyed view.
            if (decoding != null) {
                decoding.dispose();
            }
        }
    }
}
