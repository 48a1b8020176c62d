/*
 * Model of the upload reply: result.url is the only value read. It has no setters, so the URL
 * comes only from the parsed reply, and a missing result makes getResult return null.
 */
package com.alvarel.idoru.model.bean;

/**
 * Reply of File/attestationUpload: the URL of the uploaded image.
 */
public class UploadImageResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
