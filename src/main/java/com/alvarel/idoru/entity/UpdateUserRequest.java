package com.alvarel.idoru.entity;

/**
 * 修改用户信息
 */

public class UpdateUserRequest {
    /**
     * Fields are named as the server expects them; acatar is kept as written.
     */
    String uid;
    String nickname;//昵称
    String gender;//性别
    String birthday;//生日
    String acatar;//头像url
    String hobbies;//爱好
    String signature;//签名
    String education;

}
