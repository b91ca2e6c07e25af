package com.ixlalin.ui.activities.jobs;

/**
 * Callback with one boolean argument, named isSort.
 */
public interface MainCallback {

    // Main Interface
    void OnMainCallback(boolean isSort);

}
