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

    Single<FileSas> getFileSas(FileSasRequest request);

    Completable updateUploadStatus(String blobId, FileUploadStatusRequest request);

    Single<ResponseBody> downloadFile(String projectId, String blobId);

    Single<ResponseBody> downloadFileById(String blobId);

    Single<ResponseBody> downloadImage(String projectId, String imageKey);

    //endregion

    //region Images

    Single<FileSas> uploadImage(String projectId,
                                String refId,
                                String identifier,
                                FileExtension fileExtension,
                                String mimeType,
                                FileSasCategory type,
                                String fileName);

    Single<FileImage> getImage(CompletableItemImageUploadRequest request, String imageId);

    Single<FileImage> getFileImage(String projectId, String refId, String blobId);

    Single<List<ResourceImage>> getResourceImages(FileResourceType resourceType, String skip, Integer zdId, String take);

    Completable deleteImage(String projectId, String imageId, String fileUid);

    Completable deleteResourceImage(String projectId, String imageId, FileResourceType resourceType);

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
