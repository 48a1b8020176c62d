package com.alvarel.idoru.model.bean;

/**
 * Reply of estate.updateOrder; only the envelope is read.
 */
public class UpdateOrderResponse extends BaseResponse {
}
