/*
 * Writes the result's address into the given TextView only when it is non-empty, leaving any
 * earlier text otherwise.
 */
package com.alvarel.idoru.ui.fragment;

import android.text.TextUtils;
import android.widget.TextView;

import com.alvarel.idoru.model.bean.HouseListResponse;

public class HouseNameUtils {
    public static void setHouseName(TextView tv_hourse_address, HouseListResponse.ResultBean result) {

        if (!TextUtils.isEmpty(result.getAddress())) {
            tv_hourse_address.setText(result.getAddress());
        }
    }
}
