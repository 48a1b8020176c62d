/*
 * Serializable holder for two string values, FName and FImg, each read and written only through
 * its getter and setter.
 */
package com.alvarel.idoru.entity.upload;

import java.io.Serializable;

public class UploadImageBean implements Serializable {

    private String FName;
    private String FImg;

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public String getFImg() {
        return FImg;
    }

    public void setFImg(String FImg) {
        this.FImg = FImg;
    }


}
