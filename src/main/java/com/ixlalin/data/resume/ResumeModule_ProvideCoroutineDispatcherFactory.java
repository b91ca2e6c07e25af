package com.ixlalin.data.resume;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * A {@link Factory} for creating a {@link CoroutineDispatcher} instance.
 */
public final class ResumeModule_ProvideCoroutineDispatcherFactory implements Factory<CoroutineDispatcher> {
    @Override
    public CoroutineDispatcher get() {
        return provideCoroutineDispatcher();
    }

    /**
     * The factory holds no state, so one shared instance serves every caller. The holder class is
     * initialized on the first create() call.
     */
    public static ResumeModule_ProvideCoroutineDispatcherFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CoroutineDispatcher provideCoroutineDispatcher() {
        // A null dispatcher from the module throws here instead of reaching injection sites.
        return Preconditions.checkNotNullFromProvides(ResumeModule.INSTANCE.provideCoroutineDispatcher());
    }

    private static final class InstanceHolder {
        private static final ResumeModule_ProvideCoroutineDispatcherFactory INSTANCE = new ResumeModule_ProvideCoroutineDispatcherFactory();
    }
}
