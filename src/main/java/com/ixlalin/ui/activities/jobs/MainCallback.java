package com.ixlalin.ui.activities.jobs;

/**
 * Told by the Resumes and Jobs tabs that their count was saved; with true, the main screen
 * refreshes its tab labels.
 */
public interface MainCallback {

    // Main Interface
    void OnMainCallback(boolean refreshCount);

}
