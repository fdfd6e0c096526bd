package no.sylador.files;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import no.sylador.domain.repository.files.model.CompletableItemImageUploadRequest;
import no.sylador.domain.repository.files.model.FileExtension;
import no.sylador.domain.repository.files.model.FileImage;
import no.sylador.domain.repository.files.model.FileResourceType;
import no.sylador.domain.repository.files.model.FileSas;
import no.sylador.domain.repository.files.model.FileSasCategory;
import no.sylador.domain.repository.files.model.FileSasRequest;
import no.sylador.domain.repository.files.model.FileUploadStatusRequest;
import no.sylador.domain.repository.files.model.ResourceImage;

import okhttp3.ResponseBody;

public interface FileService {

    //region Files

    /** Creates a SAS (upload URL + file id/key) for a new file. */
    Single<FileSas> getFileSas(FileSasRequest request);

    Completable updateUploadStatus(String fileId, FileUploadStatusRequest request);

    /** Printed form (PDF) of a form instance. */
    Single<ResponseBody> downloadFile(String projectId, String formId);

    /** Downloads a file from a full URL (e.g. a SAS URL). */
    Single<ResponseBody> downloadFileById(String url);

    /** Printed document (PDF). */
    Single<ResponseBody> downloadImage(String projectId, String documentId);

    /** PUTs a local file to an upload (SAS) URL. */
    Completable uploadFile(String uploadUrl, String filePath, String mimeType);

    //endregion

    //region Images

    /**
     * Gets a SAS for the image and, when mimeType is given, uploads the file at filePath and
     * marks it as uploaded.
     */
    Single<FileSas> uploadImage(String projectId,
                                String refId,
                                String filePath,
                                FileExtension fileExtension,
                                String mimeType,
                                FileSasCategory type,
                                String resourceId);

    Single<FileImage> getImage(CompletableItemImageUploadRequest request, String imageId);

    /** The large image of a file, with permissions derived from the project roles when the server sends none. */
    Single<FileImage> getFileImage(String projectId, String fileKey, String authorId);

    Single<List<ResourceImage>> getResourceImages(FileResourceType resourceType, String resourceId, Integer radius, String centralImageKey);

    Completable deleteResourceImage(String resourceId, String fileKey, FileResourceType resourceType);

    //endregion

    // Calls with default arguments; each set bit in mask replaces the matching argument with its default.
    final class DefaultImpls {
        /**
         * Only bits 2, 8, 0x10 and 0x20 have defaults, so projectId, identifier and fileName are
         * always passed as given. Example: mask 0x18 uploads with FileExtension.JPG and mime type
         * "image/jpg", whatever the caller supplied.
         */
        public static Single uploadImage$default(FileService service, String projectId, String refId, String identifier,
                FileExtension fileExtension, String mimeType, FileSasCategory type, String fileName, int mask,
                Object handler) {
            // A non-null handler marks a super call, which always throws here.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: uploadImage");
            }
            // Bits 2 and 0x20 set refId and type to null, so the implementation sees null for both
            // when they are defaulted.
            return service.uploadImage(projectId, (mask & 2) != 0 ? null : refId, identifier,
                    (mask & 8) != 0 ? FileExtension.JPG : fileExtension,
                    (mask & 0x10) != 0 ? "image/jpg" : mimeType, (mask & 0x20) != 0 ? null : type, fileName);
        }
    }

}
