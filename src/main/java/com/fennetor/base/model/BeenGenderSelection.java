/*
 * A mutable holder of an id, an English title, an Arabic title and a selected flag. The flag
 * starts false, and the owner of the list sets it so that the gender adapters highlight that row.
 */
package com.fennetor.base.model;

/**
 * A gender choice shown in the gender lists, copied from the stored BeenGenderDBModel rows.
 */
public class BeenGenderSelection {
    private String id;
    private String title;
    private String title_ar;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_ar() {
        return title_ar;
    }

    public void setTitle_ar(String title_ar) {
        this.title_ar = title_ar;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
