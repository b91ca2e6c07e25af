package com.ixlalin.data.app;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AppViewModel_HiltModules {
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal AppViewModel's fully qualified name. Renaming or moving the class
     * means updating it here and in KeyModule.
     */
    @Binds
    @IntoMap
    @StringKey("com.ixlalin.data.app.AppViewModel")
    public abstract ViewModel binds(AppViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey in BindsModule.
      return "com.ixlalin.data.app.AppViewModel";
    }
  }

  private AppViewModel_HiltModules() {
  }
}
