/*
 * Builds the Retrofit client for the completions API. Every request passes through an interceptor
 * that adds the Authorization header. Bodies are converted with Gson, and service methods may
 * return NetworkResponse through the custom call adapter. The provider has no scope annotation, so
 * each injection builds a new client and Retrofit.
 */
package com.valtavel.remotedatasource.di

import android.content.Context
import com.valtavel.playground.R
import com.valtavel.remotedatasource.model.NetworkResponseAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
class NetworkModule {
    /** The completions API, authorized with the key of the string resource openai_api_key. */
    @Provides
    fun provideRetrofitClient(@ApplicationContext context: Context): Retrofit {
        // Read once, when the client is built; every request from this client reuses the same
        // value.
        val apiKey = context.getString(R.string.openai_api_key)
        // The interceptor rebuilds each request with the header set, replacing any Authorization
        // header the request already had.
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $apiKey").build())
            }
            .build()
        // The layer test keeps this client and its interceptor and swaps only the base URL, using
        // newBuilder.
        return Retrofit.Builder()
            .baseUrl("https://api.openai.com/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .build()
    }
}
