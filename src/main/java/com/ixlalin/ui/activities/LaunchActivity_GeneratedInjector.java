package com.ixlalin.ui.activities;

/**
 * Injects dependencies into a LaunchActivity instance.
 */
public interface LaunchActivity_GeneratedInjector {
  void injectLaunchActivity(LaunchActivity activity);
}
