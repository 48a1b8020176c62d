/*
 * Read-only push payload filled by Gson; with getters only, every value comes from parsing.
 */
package com.alvarel.idoru.entity;

/**
 * The extra payload of a push notification: the jump target (tag, title, url, as in the other
 * jump targets handed to IntentUtil.JudgetoGo) and param, either a string or a JSON object that
 * is parsed again into a ParamBean.
 */
public class PushBean {

    private String tag;
    private String title;
    private String url;
    /**
     * Declared as Object because Gson yields a String for a JSON string and a map for a JSON
     * object, and the reader must convert it again.
     */
    private Object param;

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public Object getParam() {
        return param;
    }
}
