/*
 * Display data for one picked file: its name, its size as text and the file itself.
 */
package no.sylador.presentation.create_blobs.adapter

import java.io.File
import java.io.Serializable

data class NewBlobItemModel(
        val name: String,
        val size: String,
        val file: File
) : Serializable
