/*
 * Retrofit asks get about each service method. get claims only methods that return
 * NetworkResponse: it has the body decoded as the first type argument and error bodies converted
 * to the second. adapt runs the call synchronously and folds every outcome, thrown exceptions
 * included, into one NetworkResponse case.
 */
package com.valtavel.remotedatasource.model

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Lets a service method return NetworkResponse<Body, Error>: the call runs on the caller's thread,
 * a 2xx body is Success, any other answer's body is converted to Error.
 */
class NetworkResponseAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null leaves other return types to Retrofit's other adapter factories.
        if (getRawType(returnType) != NetworkResponse::class.java) return null
        // The return type must be parameterized with both the body type and the error type.
        val bodyType = getParameterUpperBound(0, returnType as ParameterizedType)
        // Looked up once per method, when Retrofit first asks for the adapter, rather than on
        // every call.
        val errorConverter = retrofit.responseBodyConverter<Any>(getParameterUpperBound(1, returnType), annotations)
        return object : CallAdapter<Any, NetworkResponse<Any, Any>> {
            override fun responseType() = bodyType

            override fun adapt(call: Call<Any>): NetworkResponse<Any, Any> = try {
                val response = call.execute()
                val body = response.body()
                // Only a successful response that has a body becomes Success.
                if (response.isSuccessful && body != null) {
                    NetworkResponse.Success(body)
                } else {
                    NetworkResponse.ApiError(errorConverter.convert(response.errorBody()!!)!!)
                }
            } catch (e: IOException) {
                NetworkResponse.NetworkError(e)
            } catch (e: Exception) {
                NetworkResponse.UnknownError(e)
            }
        }
    }
}
