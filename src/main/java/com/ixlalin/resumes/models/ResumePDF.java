/*
 * Plain serializable holder for a selectable PDF option with an image URL, a price string, a type
 * code and a selection flag. It has no conversion or validation logic.
 */
package com.ixlalin.resumes.models;

import java.io.Serializable;

public class ResumePDF implements Serializable {

    public int viewType;

    public int id = 0;
    public int type = 1;
    public String img_url = "", price = "";

    public boolean is_selected = false;

    public ResumePDF() {
    }

    public ResumePDF(int viewType) {
        this.viewType = viewType;
    }

    public ResumePDF(int id, int type, String img_url, String price, boolean is_selected, int viewType) {
        this.id = id;
        this.type = type;
        this.price = price;
        this.img_url = img_url;
        this.is_selected = is_selected;
        this.viewType = viewType;
    }
}
