/*
 * Enum of file extensions as they appear in JSON. Gson reads and writes each constant by its
 * @SerializedName string.
 */
package no.sylador.domain.data.remote.endpoint.files.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class RemoteFileExtension(private val value: String) {
    @Expose @SerializedName("png") PNG("png"),
    @Expose @SerializedName("jpeg") JPEG("jpeg"),
    @Expose @SerializedName("jpg") JPG("jpg"),
    @Expose @SerializedName("mov") MOV("mov"),
    @Expose @SerializedName("mp4") MP4("mp4"),
    @Expose @SerializedName("pdf") PDF("pdf"),
    @Expose @SerializedName("doc") DOC("doc"),
    @Expose @SerializedName("docx") DOCX("docx"),
    @Expose @SerializedName("xls") XLS("xls"),
    @Expose @SerializedName("xlsx") XLSX("xlsx"),
    @Expose @SerializedName("ppt") PPT("ppt"),
    @Expose @SerializedName("pptx") PPTX("pptx"),
    @SerializedName("mpp") MPP("mpp"),
    @Expose @SerializedName("msg") MSG("msg"),
    @Expose @SerializedName("mbox") MBOX("mbox"),
    @Expose @SerializedName("dxf") DXF("dxf"),
    @Expose @SerializedName("ifc") IFC("ifc"),
    @Expose @SerializedName("rvt") RVT("rvt"),
    @Expose @SerializedName("xml") XML("xml"),
    @Expose @SerializedName("xps") XPS("xps"),
    @Expose @SerializedName("dwg") DWG("dwg"),
    @Expose @SerializedName("avi") AVI("avi"),
    @Expose @SerializedName("tif") TIF("tif"),
    @Expose @SerializedName("tiff") TIFF("tiff"),
    @Expose @SerializedName("zip") ZIP("zip"),

    /**
     * UNKNOWN is the constructor default for extension in RemoteFileImage and
     * RemoteFileSasRequest, and it is also what the string "unknown" maps to.
     */
    @Expose @SerializedName("unknown") UNKNOWN("unknown")
}
