/*
 * Adds to the shared base activity a list of Retrofit calls; onDestroy cancels each one and
 * empties the list, so no request the screen registered keeps running after it is destroyed.
 */
package com.alvarel.neighbour.activity.base;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Base of the Jinlin screens: the idoru base (context, toolbar, textTitle, initToolBar) plus the
 * toolbar's right-hand text and image, which subclasses look up themselves, and the list of
 * Retrofit calls the screen started, cancelled when it is destroyed.
 */
public class BaseActivity extends com.alvarel.idoru.ui.activity.base.BaseActivity {

    /**
     * Subclasses add each Call they start here. Null entries are skipped when cancelling.
     */
    protected List<Call> callList = new ArrayList<>();
    protected TextView right_tv;
    protected ImageView right_iv;

    @Override
    protected void onDestroy() {
        for (Call call : callList) {
            if (call != null) {
                call.cancel();
            }
        }
        // Emptying the list drops the references to the cancelled calls before the superclass
        // teardown runs.
        callList.clear();
        super.onDestroy();
    }
}
