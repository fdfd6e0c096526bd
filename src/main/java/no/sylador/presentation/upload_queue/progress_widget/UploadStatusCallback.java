package no.sylador.presentation.upload_queue.progress_widget;

/**
 * Both ids arrive as plain strings, and this interface places no null rule on them.
 */
public interface UploadStatusCallback {
    void notifyChange(String resourceId, String oldResourceId);
}
