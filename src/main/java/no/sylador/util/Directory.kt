/*
 * Named directories, each mapped to its folder name in directoryName.
 */
package no.sylador.util

enum class Directory(val directoryName: String) {
    CREATE_DOCUMENTS("create_documents"),
    BLOBS("blobs"),
    DOWNLOAD("Download")

}
