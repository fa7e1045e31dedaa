/*
 * Adds an Accept header for JSON, a bearer Authorization header and a Platform header to each
 * request this interceptor sees, then passes the rebuilt request down the chain. The token is read
 * from the field-injected TokenManager on every call, so that field must be injected before the
 * first request.
 */
package tv.bellario.network.interceptors

import android.content.Context

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Response

import tv.bellario.network.isFireOS
import tv.bellario.network.isTelevision
import tv.bellario.network.session.TokenManager

class AuthInterceptor @Inject constructor(@ApplicationContext private val context: Context) : Interceptor {

    @Inject
    lateinit var tokenManager: TokenManager

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
        val platform = getPlatform()
        val authToken = tokenManager.getToken()
        requestBuilder.addHeader("Accept", "application/json")
        // addHeader appends rather than replaces, so a header the caller already set stays
        // alongside this one.
        requestBuilder.addHeader("Authorization", "Bearer $authToken")
        requestBuilder.addHeader("Platform", platform)
        return chain.proceed(requestBuilder.build())
    }

    private fun getPlatform(): String {
        // Fire OS is checked before television, so a Fire TV device reports firetv, not androidtv.
        return when {
            context.isFireOS() -> "firetv"
            context.isTelevision() -> "androidtv"
            else -> "android_mobile"
        }
    }
}
