package com.ixlalin.data.resume;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * A holder for the two nested modules only, so its constructor is private.
 */
public final class ResumesViewModel_HiltModules {
    private ResumesViewModel_HiltModules() {

    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {

        }

        @Provides
        @IntoSet
        public static String provide() {
            // This key must equal the StringKey on binds below. Both are the fully qualified
            // ViewModel class name, and lookups pair the set entry with the map entry.
            return "com.ixlalin.data.resume.ResumesViewModel";
        }
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {

        }

        @Binds
        @IntoMap
        @StringKey("com.ixlalin.data.resume.ResumesViewModel")
        public abstract ViewModel binds(ResumesViewModel vm);
    }
}
