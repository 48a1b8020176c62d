/*
 * Displays the pension product layout only; onInitView binds nothing and loads no data.
 */
package com.alvarel.idoru.ui.fragment;

import com.alvarel.idoru.R;

public class PensionproductHomeFramgnet extends BaseFragment {
    @Override
    protected int getLayoutResource() {
        return R.layout.pension_product;
    }

    @Override
    protected void onInitView() {

    }
}
