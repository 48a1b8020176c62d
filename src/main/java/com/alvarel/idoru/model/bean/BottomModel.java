/*
 * An immutable value built in code, not parsed: all four strings are final and set once by the
 * constructor, so a card's content cannot change after it is made.
 */
package com.alvarel.idoru.model.bean;

/**
 * One card of the home page's bottom list: title, subtitle, image URL and the page it opens.
 */
public class BottomModel {

    private final String title;
    private final String subTitle;
    private final String imageurl;
    private final String url;

    /**
     * The arguments are four Strings in the order title, subTitle, imageurl, url; swapping two of
     * them still compiles, so check the order at each call.
     */
    public BottomModel(String title, String subTitle, String imageurl, String url) {
        this.title = title;
        this.subTitle = subTitle;
        this.imageurl = imageurl;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getUrl() {
        return url;
    }
}
