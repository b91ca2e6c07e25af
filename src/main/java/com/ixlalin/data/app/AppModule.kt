/*
 * Hilt module in the singleton component that supplies one SharedPreference and one AppApi, built
 * by Retrofit over the preference's mainApi.
 */
package com.ixlalin.data.app

import android.content.Context
import com.ixlalin.data.preference.SharedPreference
import com.ixlalin.data.remote.RetrofitInstance
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideSharedPreference(@ApplicationContext context: Context) = SharedPreference(context)

    @Provides
    @Singleton
    fun provideAppApi(session: SharedPreference): AppApi =
        RetrofitInstance.retrofit(session.mainApi).create(AppApi::class.java)
}
