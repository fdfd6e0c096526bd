/*
 * Downloads the bytes at a URL and converts them to T with the supplied converter, under a
 * caller-chosen key rather than one derived from the URL. fetch does the connection and read on
 * Fuse.dispatchedExecutor, then posts either an error or the converted value to
 * Fuse.callbackExecutor.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_preview_fragment

import com.github.kittinunf.fuse.core.Fuse
import com.github.kittinunf.fuse.core.fetch.Fetcher
import com.github.kittinunf.result.Result
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import javax.net.ssl.HttpsURLConnection

// Downloads the bytes at url and exposes them under the given cacheKey.
class CustomKeyNetworkFetcher<T> internal constructor(val url: URL, private val cacheKey: String, convertible: Fuse.DataConvertible<out T>) : Fetcher<T>, Fuse.DataConvertible<T> {
    private val converter: Fuse.DataConvertible<T>
    override val key: String
    var cancelled: Boolean = false
        private set

    init {
        // The unchecked cast widens the out-projected converter so convertFromData can return T.
        @Suppress("UNCHECKED_CAST")
        this.converter = convertible as Fuse.DataConvertible<T>
        this.key = cacheKey
    }

    private fun openConnection(url: URL): URLConnection {
        // HTTPS connections get the JVM default socket factory and hostname verifier. Any other
        // protocol is cast to HttpURLConnection, which throws ClassCastException for non-HTTP
        // URLs; fetch catches that as a failure.
        val urlConnection: HttpURLConnection = if (url.protocol == "https") {
            val httpsURLConnection = url.openConnection() as HttpsURLConnection
            httpsURLConnection.sslSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory()
            httpsURLConnection.hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
            httpsURLConnection
        } else {
            url.openConnection() as HttpURLConnection
        }
        return  urlConnection;
    }

    override fun fetch(inbox: (Result<T, Exception>) -> Unit) {
        cancelled = false
        var result = byteArrayOf()
        var error = false
        runWithWeakRef(this, Fuse.dispatchedExecutor) {
            try {
                val connection = openConnection(url);
                // Connect and read each time out after 15000 ms, that is 15 seconds per phase.
                connection.setReadTimeout(15000)
                connection.setConnectTimeout(15000)
                connection.connect()
                result = connection.inputStream.readBytes();
            } catch (e: Exception) {
                // Makes the success post below skip delivery, since result would still be the
                // empty array here.
                error = true
                postIfAlive(Fuse.callbackExecutor) {
                    inbox(Result.error<T, Exception>(e))
                }
            }

            postIfAlive(Fuse.callbackExecutor) {
                if (!cancelled && !error) {
                    inbox(Result.of<T, Exception>(convertFromData(result)))
                }
            }
        }
    }

    override fun convertFromData(byteArray: ByteArray): T {
        return converter.convertFromData(byteArray)
    }
}
