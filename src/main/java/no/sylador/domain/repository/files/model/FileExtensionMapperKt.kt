/*
 * Converts between files, extension strings, the domain FileExtension, the remote
 * RemoteFileExtension and FileExtensionGroup. Every lookup falls back to UNKNOWN when nothing
 * matches. Extension text is compared to each constant's value ignoring case, so photo.JPG and
 * photo.jpg resolve to the same constant. Group lookups reuse findExtension, and the size helpers
 * combine the group and size checks.
 */
package no.sylador.domain.repository.files.model

import java.io.File
import kotlin.io.extension
import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileExtension

/**
 * Looks for an extension whose value equals name ignoring case. It returns UNKNOWN when there is
 * no match, so callers compare against UNKNOWN instead of null.
 */
private fun Array<out FileExtension>.findExtension(name: String): FileExtension {
    return find { it.value.equals(name, ignoreCase = true) } ?: FileExtension.UNKNOWN
}

/**
 * Integer division truncates, so a 1,572,864-byte file (1.5 MB) reports 1, and any file under
 * 1,048,576 bytes reports 0.
 */
fun File.sizeInMegaBytes() = length() / 1024L / 1024L
/**
 * Because the size is truncated, a video counts as too big only from 251 whole megabytes; a 250.9
 * MB video passes.
 */
fun File.isTooBigVideoFile() = toFileExtensionGroup() == FileExtensionGroup.VIDEO && sizeInMegaBytes() > 250L
fun File.isSupportedExtension() = toFileExtension() != FileExtension.UNKNOWN
/**
 * True only when the extension is known and its group is the requested one.
 */
fun File.isSupportedExtensionByGroup(group: FileExtensionGroup) = toFileExtension() != FileExtension.UNKNOWN && toFileExtensionGroup() == group
fun File.isUnsupportedExtension() = toFileExtension() == FileExtension.UNKNOWN

/**
 * Uses Kotlin's File.extension, which is the text after the last dot of the name, so report.v2.PDF
 * is looked up as PDF.
 */
fun File.toFileExtension() = FileExtension.values().find { extension.equals(it.value, ignoreCase = true) } ?: FileExtension.UNKNOWN
fun String.toFileExtension() = FileExtension.values().find { equals(it.value, ignoreCase = true) } ?: FileExtension.UNKNOWN

// The first group whose extensions contain the given extension
fun File.toFileExtensionGroup() = FileExtensionGroup.values().find { it.extensions.findExtension(extension) != FileExtension.UNKNOWN } ?: FileExtensionGroup.UNKNOWN
/**
 * Applies the same first-match rule as the File version, using this constant's value.
 */
fun FileExtension.toFileExtensionGroup() = FileExtensionGroup.values().find { it.extensions.findExtension(value) != FileExtension.UNKNOWN } ?: FileExtensionGroup.UNKNOWN

/**
 * The when has no else, so a new RemoteFileExtension constant needs its own branch before this
 * compiles; null maps to UNKNOWN.
 */
fun RemoteFileExtension?.toFileExtension() = when (this) {
    RemoteFileExtension.PNG -> FileExtension.PNG
    RemoteFileExtension.JPEG -> FileExtension.JPEG
    RemoteFileExtension.JPG -> FileExtension.JPG
    RemoteFileExtension.MOV -> FileExtension.MOV
    RemoteFileExtension.MP4 -> FileExtension.MP4
    RemoteFileExtension.PDF -> FileExtension.PDF
    RemoteFileExtension.DOC -> FileExtension.DOC
    RemoteFileExtension.DOCX -> FileExtension.DOCX
    RemoteFileExtension.DWG -> FileExtension.DWG
    RemoteFileExtension.XLS -> FileExtension.XLS
    RemoteFileExtension.XLSX -> FileExtension.XLSX
    RemoteFileExtension.PPT -> FileExtension.PPT
    RemoteFileExtension.PPTX -> FileExtension.PPTX
    RemoteFileExtension.MPP -> FileExtension.MPP
    RemoteFileExtension.MSG -> FileExtension.MSG
    RemoteFileExtension.MBOX -> FileExtension.MBOX
    RemoteFileExtension.DXF -> FileExtension.DXF
    RemoteFileExtension.IFC -> FileExtension.IFC
    RemoteFileExtension.RVT -> FileExtension.RVT
    RemoteFileExtension.XML -> FileExtension.XML
    RemoteFileExtension.XPS -> FileExtension.XPS
    RemoteFileExtension.AVI -> FileExtension.AVI
    RemoteFileExtension.TIF -> FileExtension.TIF
    RemoteFileExtension.TIFF -> FileExtension.TIFF
    RemoteFileExtension.ZIP -> FileExtension.ZIP
    RemoteFileExtension.UNKNOWN -> FileExtension.UNKNOWN
    null -> FileExtension.UNKNOWN
}

/**
 * Mirrors the mapping above constant for constant, so a non-null value converted to remote and
 * back returns the starting value.
 */
fun FileExtension?.toRemoteFileExtension() = when (this) {
    FileExtension.PNG -> RemoteFileExtension.PNG
    FileExtension.JPEG -> RemoteFileExtension.JPEG
    FileExtension.JPG -> RemoteFileExtension.JPG
    FileExtension.MOV -> RemoteFileExtension.MOV
    FileExtension.MP4 -> RemoteFileExtension.MP4
    FileExtension.PDF -> RemoteFileExtension.PDF
    FileExtension.DOC -> RemoteFileExtension.DOC
    FileExtension.DOCX -> RemoteFileExtension.DOCX
    FileExtension.DWG -> RemoteFileExtension.DWG
    FileExtension.XLS -> RemoteFileExtension.XLS
    FileExtension.XLSX -> RemoteFileExtension.XLSX
    FileExtension.PPT -> RemoteFileExtension.PPT
    FileExtension.PPTX -> RemoteFileExtension.PPTX
    FileExtension.MPP -> RemoteFileExtension.MPP
    FileExtension.MSG -> RemoteFileExtension.MSG
    FileExtension.MBOX -> RemoteFileExtension.MBOX
    FileExtension.DXF -> RemoteFileExtension.DXF
    FileExtension.IFC -> RemoteFileExtension.IFC
    FileExtension.RVT -> RemoteFileExtension.RVT
    FileExtension.XML -> RemoteFileExtension.XML
    FileExtension.XPS -> RemoteFileExtension.XPS
    FileExtension.AVI -> RemoteFileExtension.AVI
    FileExtension.TIF -> RemoteFileExtension.TIF
    FileExtension.TIFF -> RemoteFileExtension.TIFF
    FileExtension.ZIP -> RemoteFileExtension.ZIP
    FileExtension.UNKNOWN -> RemoteFileExtension.UNKNOWN
    null -> RemoteFileExtension.UNKNOWN
}
