/*
 * Logs a new account in through the app's own API client and exchanges the login cookie for an
 * access token. getProfile then succeeds only while that token is the accessToken in TinyDB. This
 * shows the client reads the stored token when each call is made, not when the client is built.
 */
package com.zalvovel.vehicleapp

import com.zalvovel.vehicleapp.helper.TinyDB
import com.zalvovel.vehicleapp.models.LoginData
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test

/** The client from RetrofitClient.getApiClient, as MyApplication builds it, against the local server. */
class RetrofitClientTest : AppTest() {

    @Test
    fun adminCallsCarryTheAccessTokenStoredAtTheTimeOfTheCall() {
        val api = MyApplication.instance.apiClient
        val email = newAccount()
        val login = api.loginUser(LoginData.LoginResponse(email, "Secret1!")).blockingGet()
        val token = api.refreshToken(login.headers()["Set-Cookie"]!!, "app".toRequestBody())
            .blockingGet().body()!!.accessToken

        // No token has been stored yet, so the server refuses the call.
        assertEquals(401, api.getProfile().blockingGet().code())
        TinyDB(app).putString("accessToken", token)
        assertEquals(email, api.getProfile().blockingGet().body()!!.userData!!.email)
        // Overwriting the value makes the very next call fail again.
        TinyDB(app).putString("accessToken", "stale")
        assertEquals(401, api.getProfile().blockingGet().code())
    }
}
