/*
 * Hilt module for the app-wide singleton scope. It supplies the IO dispatcher, the shared
 * BasePreferences and a ResumeApi built on the server URL stored in those preferences.
 */
package com.ixlalin.data.resume

import android.content.Context
import com.ixlalin.data.preference.BasePreferences
import com.ixlalin.data.remote.RetrofitInstance
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
@InstallIn(SingletonComponent::class)
object ResumeModule {

    /**
     * Injected wherever a CoroutineDispatcher is needed, which sends that work to the IO pool.
     */
    @Singleton
    @Provides
    fun provideCoroutineDispatcher(): CoroutineDispatcher = Dispatchers.IO

    //for session
    @Singleton
    @Provides
    fun provideAppPreferences(@ApplicationContext context: Context) =
        BasePreferences.getInstance(context)

    //for retrofit
    @Singleton
    @Provides
    fun provideResumeApi(session: BasePreferences): ResumeApi {
        // The base URL is read only once, when the singleton is first created, so a later
        // saveServerURL takes effect only in a new process.
        return RetrofitInstance.retrofit(session.getServerURL()).create(ResumeApi::class.java)
    }
}
