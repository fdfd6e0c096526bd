/*
 * Sorts FileExtension constants into named groups, each holding its members in the extensions
 * array filled by the vararg constructor.
 */
package no.sylador.domain.repository.files.model

/**
 * A group may list several extensions. AVI, TIF, XML, XPS and ZIP appear in no group, and UNKNOWN
 * holds only FileExtension.UNKNOWN.
 */
enum class FileExtensionGroup(vararg val extensions: FileExtension) {
    IMAGE(
        FileExtension.JPEG,
        FileExtension.JPG,
        FileExtension.PNG,
        FileExtension.TIFF
    ),
    VIDEO(FileExtension.MOV, FileExtension.MP4),
    PDF(FileExtension.PDF),
    MS_OFFICE(
        FileExtension.DOC,
        FileExtension.DOCX,
        FileExtension.XLS,
        FileExtension.XLSX,
        FileExtension.PPT,
        FileExtension.PPTX,
        FileExtension.MPP
    ),
    MS_OUTLOOK(FileExtension.MSG, FileExtension.MBOX),
    AUTOCAD(FileExtension.DXF, FileExtension.IFC, FileExtension.RVT, FileExtension.DWG),
    UNKNOWN(FileExtension.UNKNOWN)
}
