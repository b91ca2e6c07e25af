package com.ixlalin.data.resume;

import com.ixlalin.data.preference.BasePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} for creating a {@link ResumeApi} instance.
 */
public final class ResumeModule_ProvideResumeApiFactory implements Factory<ResumeApi> {
    private final Provider<BasePreferences> sessionProvider;

    public ResumeModule_ProvideResumeApiFactory(Provider<BasePreferences> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    @Override
    public ResumeApi get() {
        // The session preferences are resolved again on each get(), and the ResumeApi is built
        // from them every time.
        return provideResumeApi(sessionProvider.get());
    }

    public static ResumeModule_ProvideResumeApiFactory create(Provider<BasePreferences> sessionProvider) {
        return new ResumeModule_ProvideResumeApiFactory(sessionProvider);
    }

    /**
     * A null from the module's provide method throws here, so a ResumeApi is never null.
     */
    public static ResumeApi provideResumeApi(BasePreferences session) {
        return Preconditions.checkNotNullFromProvides(ResumeModule.INSTANCE.provideResumeApi(session));
    }
}
