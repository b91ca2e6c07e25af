package com.ixlalin.data.app;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds a new AppRepository on each get(). This class keeps no cached instance.
 */
public final class AppRepository_Factory implements Factory<AppRepository> {
  private final Provider<AppApi> resumeApiProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public AppRepository_Factory(Provider<AppApi> resumeApiProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.resumeApiProvider = resumeApiProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AppRepository get() {
    // Both providers are resolved at call time, so each repository gets whatever AppApi and
    // dispatcher they yield at that moment.
    return newInstance(resumeApiProvider.get(), ioDispatcherProvider.get());
  }

  public static AppRepository_Factory create(Provider<AppApi> resumeApiProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new AppRepository_Factory(resumeApiProvider, ioDispatcherProvider);
  }

  public static AppRepository newInstance(AppApi resumeApi, CoroutineDispatcher ioDispatcher) {
    return new AppRepository(resumeApi, ioDispatcher);
  }
}
