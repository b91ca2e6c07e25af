package com.ixlalin.data.resume;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link ResumesViewModel_HiltModules.KeyModule#provide}.
 */
public final class ResumesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static ResumesViewModel_HiltModules_KeyModule_ProvideFactory create() {
        // The factory is stateless, so a single shared instance is returned.
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        // The key is a constant string, and the null check throws if the module ever returns null.
        return Preconditions.checkNotNullFromProvides(ResumesViewModel_HiltModules.KeyModule.provide());
    }

    private static final class InstanceHolder {
        private static final ResumesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ResumesViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
