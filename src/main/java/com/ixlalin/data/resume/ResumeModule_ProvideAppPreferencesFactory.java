package com.ixlalin.data.resume;

import android.content.Context;

import com.ixlalin.data.preference.BasePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} for creating a {@link BasePreferences} instance.
 */
public final class ResumeModule_ProvideAppPreferencesFactory implements Factory<BasePreferences> {
    private final Provider<Context> contextProvider;

    public ResumeModule_ProvideAppPreferencesFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public BasePreferences get() {
        // Asks the provider for a Context on every call and caches nothing.
        return provideAppPreferences(contextProvider.get());
    }

    public static ResumeModule_ProvideAppPreferencesFactory create(Provider<Context> contextProvider) {
        return new ResumeModule_ProvideAppPreferencesFactory(contextProvider);
    }

    /**
     * checkNotNullFromProvides throws if the module method returns null, so callers never receive
     * null.
     */
    public static BasePreferences provideAppPreferences(Context context) {
        return Preconditions.checkNotNullFromProvides(ResumeModule.INSTANCE.provideAppPreferences(context));
    }
}
