/*
 * Builds an Authorization header value by prefixing the token with the Bearer scheme.
 */
package no.sylador.auth

object BearerAuth {
    fun bearerHeader(authToken: String) = "Bearer $authToken"
}
