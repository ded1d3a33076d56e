/*
 * Lists the request methods: four standard HTTP verbs plus MULTIPART.
 */
package app.http

enum class HttpMethod {
    GET,
    POST,
    PUT,
    DELETE,
    MULTIPART
}
