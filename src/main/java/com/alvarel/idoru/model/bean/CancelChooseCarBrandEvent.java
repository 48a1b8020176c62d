/*
 * Carries no fields, so its type alone is the whole message.
 */
package com.alvarel.idoru.model.bean;

public class CancelChooseCarBrandEvent {
    // 取消选择汽车品牌事件
}
