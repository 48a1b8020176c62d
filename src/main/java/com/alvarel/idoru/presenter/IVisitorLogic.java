/*
 * Declares the visitor calls: SMS to a visitor, visitor types, adding and reading invites, listing
 * invites, cancleAuth, sending a coupon and deleting a visitor. cancleAuth and sendCoupon2Visitor
 * both take a SendCouponRequest.
 */
package com.alvarel.idoru.presenter;

import com.alvarel.idoru.model.bean.AddInviteRequest;
import com.alvarel.idoru.model.bean.SendCouponRequest;
import com.alvarel.idoru.model.bean.VisitorDeledRequest;
import com.alvarel.idoru.model.bean.VisitorListsRequest;
import com.alvarel.idoru.presenter.core.annotation.Implement;

@Implement(VisitorLogic.class)
public interface IVisitorLogic {

    void sendSms2Visitor(String mobile);
    void getVisitorTypes();
    void postAddInvite(AddInviteRequest data);
    void getInviterDetails(String iviteId);
    void getInviteList(VisitorListsRequest data);
    void cancleAuth(SendCouponRequest data);

    void sendCoupon2Visitor(SendCouponRequest data);

    void delVisitor(VisitorDeledRequest data);
}
