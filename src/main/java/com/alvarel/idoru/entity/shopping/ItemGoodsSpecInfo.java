/*
 * Adapts a spec choice to the Tag type of the tag list widget by overriding getTitle and
 * isChecked. The widget therefore reads the server's title and the local tick through Tag.
 */
package com.alvarel.idoru.entity.shopping;

import com.alvarel.idoru.widget.taglistview.Tag;
import java.io.Serializable;

/**
 * One choice of a spec group (e.g. "red"), shown as a tag of TagListView; checked marks the choice
 * the user picked.
 */
public class ItemGoodsSpecInfo extends Tag implements Serializable {
    private String id;
    private String title;
    /**
     * Starts false and only setChecked writes it. Nothing here unticks the other choices of the
     * group, so any one-choice-per-group rule has to be kept by the caller.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
