/*
 * Declares an image upload that takes a ready-built OkHttp RequestBody.
 */
package com.alvarel.idoru.presenter;

import com.alvarel.idoru.presenter.core.annotation.Implement;

import okhttp3.RequestBody;

@Implement(UploadImageLogic.class)
public interface IUploadImageP {

    public void uploadImage(RequestBody img);
}
