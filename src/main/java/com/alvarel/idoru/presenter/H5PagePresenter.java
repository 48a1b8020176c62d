/*
 * Declares one Context-taking call; the Implement annotation names GetH5PageLogic.
 */
package com.alvarel.idoru.presenter;

import android.content.Context;

import com.alvarel.idoru.presenter.core.annotation.Implement;

@Implement(GetH5PageLogic.class)
interface H5PagePresenter {
    void getH5PageUrlsAndBleInfos(Context context);
}
