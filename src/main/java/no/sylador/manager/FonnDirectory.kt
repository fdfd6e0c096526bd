/*
 * Named storage directories, each constant carrying its folder name.
 */
package no.sylador.manager

enum class FonnDirectory(private val dirName: String) {
    CACHE_SOLDEBEX("SoldeBex")
}
