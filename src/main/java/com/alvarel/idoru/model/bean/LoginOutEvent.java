package com.alvarel.idoru.model.bean;

/**
 * Has no fields; its type alone is the signal.
 */
public class LoginOutEvent {
}
