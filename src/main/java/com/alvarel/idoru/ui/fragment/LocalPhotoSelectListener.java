/*
 * Uploads a photo once LQRPhotoSelectUtils reports the chosen file. onFinish shows a wait dialog
 * and then, on an RxJava io thread, compresses the image, builds a multipart form with the image,
 * user id and token, and hands it to a new UploadImageLogic attached to the given
 * IUploadImageView. Results of the upload reach that view through the logic object. An exception
 * while preparing the request is logged and reported through the view's onFailure on the main
 * thread.
 */
package com.alvarel.idoru.ui.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.presenter.UploadImageLogic;
import com.alvarel.idoru.presenter.view.IUploadImageView;
import com.alvarel.idoru.utils.Bimp;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.utils.LQRPhotoSelectUtils;
import com.socks.library.KLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LocalPhotoSelectListener implements LQRPhotoSelectUtils.PhotoSelectListener {
    private Context mContext;
    private IUploadImageView mView;

    public LocalPhotoSelectListener(Context context,IUploadImageView uploadImageView){
        mContext=context;
        mView=uploadImageView;
    }
    @Override
    public void onFinish(File outputFile, Uri outputUri) {

        KLog.d("takephoto url-------------"+outputUri);

        DialogUtil.showHubWaitDialog(mContext,"上传中...");

        // Nothing is emitted; the Observable only runs this block on an io thread once subscribe()
        // is called, so compression and reading the file stay off the caller's thread.
        Observable.create(
                (ObservableEmitter<String> emitter) -> {
                    try {

                        // The form sends the compressed copy at the returned path, not the
                        // original output file.
                        String path = Bimp.compressImageUpload(outputFile.getAbsolutePath());
                        File tempFile = new File(path);

                        UploadImageLogic uploadImageLogic=new UploadImageLogic();
                        uploadImageLogic.attachView(mView);

                        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        builder.addFormDataPart("image", tempFile.getName(), RequestBody.create(MediaType.parse("image/*"), tempFile));
                        builder.addFormDataPart("uid",NeighbourApplication.user_id);
                        builder.addFormDataPart("token",NeighbourApplication.token);//token
                        MultipartBody requestBody = builder.build();
                        uploadImageLogic.uploadImage(requestBody);
                    } catch (Exception e) {
                        KLog.e(e.getMessage());
                        // The failure callback is posted to the main thread, which has a Looper
                        // for code that needs one, such as a Toast.
                        new Handler(Looper.getMainLooper()).post(
                                () -> mView.onFailure(e.getLocalizedMessage()));
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe();


    }
}
