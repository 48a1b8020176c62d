/*
 * Response holding a list of positions, each with a title, an image, jump content, a style code
 * and a list of AdListBean entries. An AdListBean carries the entry's own text, image and jump
 * content, plus layout state stored beside it. That state is a set of style flags, a span size,
 * four margins, a menu span count and two nested AdListBean lists, so entries can form a tree. The
 * class only stores values. It sets no flag from the data and keeps no rule between flags, so
 * whoever fills the flags decides which layout an entry uses.
 */
package com.alvarel.idoru.model.bean;

import java.util.List;

public class AddResponse extends BaseResponse {

    /**
     * Stays null when it is never set, so readers must handle null as well as an empty list.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String position_title;
        private String position_image;
        private String position_jump_content;
        private String style_code;
        /**
         * Each position's own entries; the same AdListBean type also nests further lists inside
         * each entry.
         */
        private List<AdListBean> ad_list;

        public String getPosition_title() {
            return position_title;
        }

        public void setPosition_title(String position_title) {
            this.position_title = position_title;
        }

        public String getPosition_image() {
            return position_image;
        }

        public void setPosition_image(String position_image) {
            this.position_image = position_image;
        }

        public String getPosition_jump_content() {
            return position_jump_content;
        }

        public void setPosition_jump_content(String position_jump_content) {
            this.position_jump_content = position_jump_content;
        }

        public String getStyle_code() {
            return style_code;
        }

        public void setStyle_code(String style_code) {
            this.style_code = style_code;
        }

        public List<AdListBean> getAd_list() {
            return ad_list;
        }

        public void setAd_list(List<AdListBean> ad_list) {
            this.ad_list = ad_list;
        }

        public static class AdListBean {
            private String title;
            private String content;
            private String image;
            private String jump_content;

            /**
             * Kept as a String rather than a number, so a caller that needs a span count must
             * parse it.
             */
            private String menuSpanCount;
            // 是否一张图片类型
            private boolean isOneImage;
            // 是不是一张图标和标题
            private boolean oneImageAndTitle;
            /**
             * Like the other flags it defaults to false. Several flags can be true at once,
             * because each setter changes only its own field.
             */
            private boolean oneImageAndTitleAndDes;
            // 是不是两列标题仅为图片
            private boolean isTwoColumnTitleImage;
            // 计算得到是跨度
            int spanSize;
            // 是不是标题
            private boolean onlyTitle;
            // 是不是3个图片样式
            private boolean threeImageType;
            // 是不是banner轮播样式
            private boolean bannerType;
            /**
             * Set and read only through its own setter and getter; no other flag changes with it.
             */
            private boolean beyondBannerType;
            // 是不是标题带分类
            private boolean menuTitle;
            /**
             * The margins default to 0 when unset and are set one at a time, so a caller that
             * wants all four must call each setter.
             */
            private int marginLeft;
            private int marginRight;
            private int marginTop;
            private int marginBottom;

            /**
             * A second nested list beside ad_list; the two are stored independently and either may
             * be null.
             */
            private List<AdListBean> medicalMenu;

            /**
             * Lets an entry hold child entries of its own type, so a tree of any depth can be
             * built.
             */
            private List<AdListBean> ad_list;

            public String getMenuSpanCount() {
                return menuSpanCount;
            }

            /**
             * Writes menuTitle, which is read back through isMenuTitle; the two names differ, so a
             * search for setMenuTitle will not find this setter.
             */
            public void setMenuTitleType(boolean menuTitle) {
                this.menuTitle = menuTitle;
            }

            public int getMarginLeft() {
                return marginLeft;
            }

            public int getMarginRight() {
                return marginRight;
            }

            public int getMarginTop() {
                return marginTop;
            }

            public int getMarginBottom() {
                return marginBottom;
            }


            public void setAd_list(List<AdListBean> ad_list) {
                this.ad_list = ad_list;
            }

            public List<AdListBean> getAd_list() {
                return ad_list;
            }

            public void setThreeImageType(boolean threeImageType) {
                this.threeImageType = threeImageType;
            }

            public void setBannerType(boolean bannerType) {
                this.bannerType = bannerType;
            }

            /**
             * Returns 0 unless setSpanSize has been called; the class does not compute the value
             * itself.
             */
            public int getSpanSize() {
                return spanSize;
            }

            public void setSpanSize(int spanSize) {
                this.spanSize = spanSize;
            }

            public void setOnlyTitle(boolean onlyTitle) {
                this.onlyTitle = onlyTitle;
            }

            /**
             * Builds an entry with only the image filled; every other field keeps its default of
             * null, false or 0.
             */
            public AdListBean(String image) {
                this.image = image;
            }

            /**
             * Needed beside the image constructor, because declaring any constructor removes the
             * implicit no-argument one.
             */
            public AdListBean() {
            }

            /**
             * The field keeps its is prefix while the setter drops it, so the pair is
             * isTwoColumnTitleImage and setTwoColumnTitleImage.
             */
            public boolean isTwoColumnTitleImage() {
                return isTwoColumnTitleImage;
            }

            public void setTwoColumnTitleImage(boolean twoColumnTitleImage) {
                isTwoColumnTitleImage = twoColumnTitleImage;
            }

            public boolean isOneImage() {
                return isOneImage;
            }


            public void setOneImageAndTitle(boolean oneImageAndTitle) {
                this.oneImageAndTitle = oneImageAndTitle;
            }

            public void setOneImage(boolean oneImage) {
                isOneImage = oneImage;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getJump_content() {
                return jump_content;
            }

            public void setJump_content(String jump_content) {
                this.jump_content = jump_content;
            }

            public boolean isOnlyTitle() {
                return onlyTitle;
            }

            public boolean isOneImageAndTitle() {
                return oneImageAndTitle;
            }

            public void setOneImageAndTitleAndDes(boolean oneImageAndTitleAndDes) {
                this.oneImageAndTitleAndDes = oneImageAndTitleAndDes;
            }

            public boolean isOneImageAndTitleAndDes() {
                return oneImageAndTitleAndDes;
            }

            public boolean isBannerType() {
                return bannerType;
            }

            public boolean isThreeImageType() {
                return threeImageType;
            }


            public void setBeyondBannerType(boolean beyondBannerType) {
                this.beyondBannerType = beyondBannerType;
            }

            public boolean isBeyondBannerType() {
                return beyondBannerType;
            }

            public void setMedicalMenu(List<AdListBean> medicalMenu) {
                this.medicalMenu = medicalMenu;
            }

            public List<AdListBean> getMedicalMenu() {
                return medicalMenu;
            }

            public void setMarginLeft(int marginLeft) {
                this.marginLeft = marginLeft;
            }

            public void setMarginRight(int marginRight) {
                this.marginRight = marginRight;
            }

            public void setMarginTop(int marginTop) {
                this.marginTop = marginTop;
            }

            public void setMarginBottom(int marginBottom) {
                this.marginBottom = marginBottom;
            }

            public boolean isMenuTitle() {
                return menuTitle;
            }

            /**
             * Takes the count as text, matching the String field returned by getMenuSpanCount.
             */
            public void setMenuSpanCount(String menuSpanCount) {
                this.menuSpanCount = menuSpanCount;
            }
        }
    }
}
