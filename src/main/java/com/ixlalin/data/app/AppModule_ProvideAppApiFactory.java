package com.ixlalin.data.app;

import com.ixlalin.data.preference.SharedPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AppApi from AppModule. The session preference is fetched from its provider on every
 * get() call, not once at construction.
 */
public final class AppModule_ProvideAppApiFactory implements Factory<AppApi> {
  private final Provider<SharedPreference> sessionProvider;

  public AppModule_ProvideAppApiFactory(Provider<SharedPreference> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AppApi get() {
    return provideAppApi(sessionProvider.get());
  }

  public static AppModule_ProvideAppApiFactory create(Provider<SharedPreference> sessionProvider) {
    return new AppModule_ProvideAppApiFactory(sessionProvider);
  }

  public static AppApi provideAppApi(SharedPreference session) {
    // Throws if AppModule returns null, so callers never receive a null AppApi.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppApi(session));
  }
}
