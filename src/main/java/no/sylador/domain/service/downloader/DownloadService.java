package no.sylador.domain.service.downloader;

import io.reactivex.Single;

public interface DownloadService {
    Single<FileResourceDownloadResult> download(
            ResourceFileRequest downloadRequest,
            boolean bypassOfflineCheck
    );

    /**
     * Applies the default for bypassOfflineCheck when a caller leaves it out.
     */
    final class DownloadServiceDefaults {
        public static Single download(DownloadService downloadService, ResourceFileRequest downloadRequest, boolean bypassOfflineCheck, int defaultsMask, Object marker) {
            // A non-null marker is always rejected, before any defaulting takes place.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: download");
            }
            // Bit 2 marks bypassOfflineCheck as omitted; for example, a mask of 2 forces false
            // whatever value was passed.
            if ((defaultsMask & 2) != 0) {
                bypassOfflineCheck = false;
            }
            return downloadService.download(downloadRequest, bypassOfflineCheck);
        }
    }
}
