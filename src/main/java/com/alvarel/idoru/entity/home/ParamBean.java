package com.alvarel.idoru.entity.home;

/**
 * The parameters of a push notification's jump target (PushBean.param parsed); no field of it is
 * read.
 */
public class ParamBean {
}
