package com.alvarel.idoru.entity;

/**
 * 登录推送
 */
public class LoginEvent {
}
