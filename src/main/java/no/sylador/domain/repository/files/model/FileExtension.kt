/*
 * Lists the file extensions the model recognises, each carrying its lowercase text in value.
 * UNKNOWN is the default extension in FileImage, Image and FileSasRequest.
 */
package no.sylador.domain.repository.files.model

enum class FileExtension(val value: String) {
    PNG("png"),
    JPEG("jpeg"),
    JPG("jpg"),
    MOV("mov"),
    MP4("mp4"),

    // pdfs
    PDF("pdf"),

    // documents
    DOC("doc"),
    DOCX("docx"),
    XLS("xls"),
    XLSX("xlsx"),
    PPT("ppt"),
    PPTX("pptx"),
    MPP("mpp"),
    MSG("msg"),
    MBOX("mbox"),

    DXF("dxf"),
    IFC("ifc"),
    RVT("rvt"),
    XML("xml"),
    XPS("xps"),
    DWG("dwg"),
    AVI("avi"),
    TIF("tif"),
    TIFF("tiff"),

    // archive
    ZIP("zip"),

    // unknown extension
    UNKNOWN("unknown")
}
