/*
 * Describes one displayable section of a resume, pairing a title and table name with its data, its
 * row count and a view type.
 */
package com.ixlalin.resumes.models;

import java.io.Serializable;

public class ResumeSection implements Serializable {
    public int id;
    public Resume resume;
    public String title;
    public String table;
    /**
     * Typed as Object, so readers must cast it to the concrete list they expect.
     */
    public Object dataList;
    public int rows;
    public int viewType;


    public ResumeSection(int id, Resume resume, String title, String table, Object dataList, int rows, int viewType) {
        this.id = id;
        this.resume = resume;
        this.title = title;
        this.table = table;
        this.dataList = dataList;
        this.rows = rows;
        this.viewType = viewType;
    }

    /**
     * Leaves id and rows at 0 and the other fields null, carrying only the view type.
     */
    public ResumeSection(int viewType) {
        this.viewType = viewType;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }
}
