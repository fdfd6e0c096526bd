/*
 * Maps a Throwable to a StatusCode. Known network exceptions get fixed values. An HTTP error is
 * matched first by the errorCode in the first object of its JSON array error body, then by its
 * HTTP status code.
 */
package no.sylador.core.extensions

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLException

import org.json.JSONArray
import org.json.JSONException

import retrofit2.HttpException
import retrofit2.Response

fun Throwable.equalTo(statusCode: StatusCode) = httpCode() == statusCode

fun Throwable.httpCode(): StatusCode = when (this) {
    is UnknownHostException -> StatusCode.UNKNOWN_HOST_EXCEPTION
    is SocketTimeoutException -> StatusCode.SOCKET_TIMEOUT_EXCEPTION
    is SSLException -> StatusCode.SSL_EXCEPTION
    is HttpException -> try {
        // If the body's errorCode matches no StatusCode, or the body is not valid JSON, the HTTP
        // status code is tried; UNKNOWN_ERROR is returned when that matches nothing either.
        @Suppress("USELESS_CAST")
        JSONArray(
            (response() as Response<*>?)?.errorBody()?.string()
        )
            .getJSONObject(0)
            .getInt("errorCode")
            .run {
                StatusCode.values()
                    .firstOrNull { it.code == this }
            } ?: StatusCode.values()
            .firstOrNull { it.code == code() } ?: StatusCode.UNKNOWN_ERROR
    } catch (e: JSONException) {
        StatusCode.values()
            .firstOrNull { it.code == code() } ?: StatusCode.UNKNOWN_ERROR
    }
    else -> StatusCode.UNKNOWN_ERROR
}

fun Throwable.getStatusCode(): StatusCode = httpCode()
