package com.alvarel.idoru.model.bean;

/**
 * Body of estate.updateOrder: the session only.
 */
public class UpdateOrderRequest extends BaseRequest {
}
