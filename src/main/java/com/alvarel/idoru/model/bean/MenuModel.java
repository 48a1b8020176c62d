package com.alvarel.idoru.model.bean;

/**
 * Holds a menu entry's text, icon resource, top and bottom margins and a title flag. It is built
 * through one of three constructors, each of which sets a different subset of these fields.
 */
public class MenuModel {

    String menuDes;
    int iconRes;
    int marginTop;
    int marginBottom;

    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    /**
     * Sets the text, the icon and both margins, and leaves isTitle false.
     */
    public MenuModel(String menuDes, int iconRes, int marginTop, int marginBottom) {
        this.menuDes = menuDes;
        this.iconRes = iconRes;
        this.marginTop = marginTop;
        this.marginBottom = marginBottom;
    }

    boolean isTitle;

    public boolean isTitle() {
        return isTitle;
    }

    /**
     * The setter is named setTitle while the getter is isTitle, and both are backed by the isTitle
     * field.
     */
    public void setTitle(boolean title) {
        isTitle = title;
    }

    /**
     * Leaves both margins at 0 and isTitle false.
     */
    public MenuModel(String menuDes, int iconRes) {
        this.menuDes = menuDes;
        this.iconRes = iconRes;
    }

    /**
     * Leaves iconRes and both margins at 0, so a title entry has no icon value unless setIconRes
     * is called.
     */
    public MenuModel(String menuDes, boolean isTitle) {
        this.menuDes = menuDes;
        this.isTitle = isTitle;
    }

    public String getMenuDes() {
        return menuDes;
    }

    public void setMenuDes(String menuDes) {
        this.menuDes = menuDes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }


}
