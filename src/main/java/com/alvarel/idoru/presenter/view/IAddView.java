/*
 * Callbacks for screens filled from ad responses. The outer type serves banner, menu and other ad
 * slots. IAddViewForShop serves the shop's banner, three-image block and other slots. Both give
 * load-end and no-data signals.
 */
package com.alvarel.idoru.presenter.view;

import com.alvarel.idoru.model.bean.AddResponse;
import com.alvarel.idoru.presenter.core.control.BaseView;

import java.util.List;

public interface IAddView extends BaseView{

    void getAddForBannerAdSuccess(AddResponse.ResultBean result);
    void getAddForMedicalMenuSuccess(List<AddResponse.ResultBean.AdListBean> result);
    void getOtherTypeSuccess(List<AddResponse.ResultBean.AdListBean> result);
    void onLoadComplate();
    void hasNoData();

    interface IAddViewForShop extends BaseView{
        void getShopBannerSuccess(List<AddResponse.ResultBean.AdListBean> result);
        void getThreeImageSuccess(AddResponse.ResultBean result);
        void getOtherTypeSuccess(List<AddResponse.ResultBean.AdListBean> result);
        void onLoadComplate();
        void hasNoData();
    }
}
