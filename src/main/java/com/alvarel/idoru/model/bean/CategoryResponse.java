/*
 * Parses top categories with their children, and defines CategoryResponseCommonBean for the rows
 * of the right-hand list. Each top category becomes a title row followed by one row per child, and
 * the category's position records where its title row lands. checked and position start as false
 * and 0 and are only ever set by the screen.
 */
package com.alvarel.idoru.model.bean;

import java.util.List;

/**
 * Shop categories (common.getCategory): top categories with their children.
 */
public class CategoryResponse extends BaseResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One top category. checked and position are local: the selection in the left list and the
     * row where the category starts in the right list.
     */
    public static class ResultBean {
        private String text;
        /**
         * An int id; a child row stores its top category's value through setBelongToTitleId, which
         * links the child to its title row.
         */
        private int value;
        private List<ChildrenBean> children;
        private boolean checked;
        /**
         * Example: category A with 2 children and B with 3 give the rows A, a1, a2, B, b1, b2, b3.
         * A's position is then 0 and B's is 3, the count of rows before it.
         */
        private int position;

        public String getText() {
            return text;
        }

        public int getValue() {
            return value;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public boolean getChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * One sub-category.
         */
        public static class ChildrenBean {
            private String text;
            private int value;

            public String getText() {
                return text;
            }

            public int getValue() {
                return value;
            }
        }
    }

    /**
     * One row of the right-hand list, built locally: a top category's title row (title = true) or
     * one of its children, which remembers the id of its title.
     */
    public static class CategoryResponseCommonBean {
        private String text;
        private int value;
        /**
         * Each row is one kind or the other: a title row has this true, and a child row has it
         * false and its parent's value stored in belongToTitleId.
         */
        private boolean title;
        private int belongToTitleId;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public boolean isTitle() {
            return title;
        }

        public void setTitle(boolean title) {
            this.title = title;
        }

        public void setBelongToTitleId(int belongToTitleId) {
            this.belongToTitleId = belongToTitleId;
        }
    }
}
