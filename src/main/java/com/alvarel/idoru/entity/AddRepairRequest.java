/*
 * Holds the fields of a repair submission: user id, house id, category, content, title and thumbs,
 * with no accessors.
 */
package com.alvarel.idoru.entity;

public class AddRepairRequest {

    /**
     * 报修分类(category),分类下的内容详情(content),内容描述(title)
     * 及可能上传的图片(thumbs),另提交对应的uid 和所在房屋信息
     */
    int uid;
    String content;
    String title;
    int house_id;
    String category;
    String thumbs;

}
