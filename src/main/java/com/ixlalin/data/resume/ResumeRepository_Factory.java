package com.ixlalin.data.resume;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ResumeRepository_Factory implements Factory<ResumeRepository> {
    private final Provider<ResumeApi> resumeApiProvider;

    private final Provider<CoroutineDispatcher> ioDispatcherProvider;

    public ResumeRepository_Factory(Provider<ResumeApi> resumeApiProvider,
                                    Provider<CoroutineDispatcher> ioDispatcherProvider) {
        this.resumeApiProvider = resumeApiProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    @Override
    public ResumeRepository get() {
        // Both dependencies are resolved on every get(), so each call builds a new repository.
        // Nothing is cached in this factory.
        return newInstance(resumeApiProvider.get(), ioDispatcherProvider.get());
    }

    public static ResumeRepository_Factory create(Provider<ResumeApi> resumeApiProvider,
                                                  Provider<CoroutineDispatcher> ioDispatcherProvider) {
        return new ResumeRepository_Factory(resumeApiProvider, ioDispatcherProvider);
    }

    /**
     * Calls the constructor directly with the given arguments, with no null check of the kind the
     * provides-based factories apply.
     */
    public static ResumeRepository newInstance(ResumeApi resumeApi, CoroutineDispatcher ioDispatcher) {
        return new ResumeRepository(resumeApi, ioDispatcher);
    }
}
