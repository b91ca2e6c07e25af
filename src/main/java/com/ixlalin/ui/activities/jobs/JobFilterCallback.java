/*
 * Hands a chosen JobFilter back to the screen that opened the filter dialog.
 */
package com.ixlalin.ui.activities.jobs;

import com.ixlalin.data.model.jobs.JobFilter;

public interface JobFilterCallback {

    // Filter Interface
    void OnFilterDialogSelected(JobFilter jobFilter);

}
