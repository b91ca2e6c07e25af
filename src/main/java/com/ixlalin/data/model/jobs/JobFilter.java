/*
 * Holds a filter option with an id, Arabic and English names and a parent_id, all set once through
 * its only constructor.
 */
package com.ixlalin.data.model.jobs;

public class JobFilter {

    public int id;
    public String ar_name;
    public String en_name;
    public int parent_id;

    public JobFilter(int id, String ar_name, String en_name, int parent_id) {
        this.id = id;
        this.ar_name = ar_name;
        this.en_name = en_name;
        this.parent_id = parent_id;
    }

}
