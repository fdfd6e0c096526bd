/*
 * Translates a remote file status into the domain FileStatus by pairing each of the three listed
 * constants with its same-named counterpart.
 */
package no.sylador.domain.repository.files.model;

import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileStatus;

public final class FileStatusMapper {
    public static final FileStatus toFileStatus(RemoteFileStatus status) {
        if (status != null) {
            switch (status) {
                case UPLOADED:   return FileStatus.UPLOADED;
                case PROCESSING: return FileStatus.PROCESSING;
                case DONE:       return FileStatus.DONE;
            }
        }
        // Reached for null and for any remote constant without a case, so the result is never
        // null.
        return FileStatus.UNKNOWN;
    }
}
