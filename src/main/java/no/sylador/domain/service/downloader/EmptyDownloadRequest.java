package no.sylador.domain.service.downloader;

/**
 * Single shared request that passes null to ResourceFileRequest; the private constructor keeps
 * INSTANCE the only instance.
 */
public final class EmptyDownloadRequest extends ResourceFileRequest {
    public static final EmptyDownloadRequest INSTANCE = new EmptyDownloadRequest();

    private EmptyDownloadRequest() {
        super(null);
    }
}
