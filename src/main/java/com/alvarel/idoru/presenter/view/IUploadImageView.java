/*
 * Generic callback receiving the result of a finished image upload.
 */
package com.alvarel.idoru.presenter.view;

import com.alvarel.idoru.presenter.core.control.BaseView;

public interface IUploadImageView<D> extends BaseView  {

    void uploadImageSuccess(D data);

}
