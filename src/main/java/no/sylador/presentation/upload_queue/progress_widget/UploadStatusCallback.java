package no.sylador.presentation.upload_queue.progress_widget;

/**
 * Both values arrive as plain strings, and this interface places no null rule on them.
 */
public interface UploadStatusCallback {
    void onUploadEvent(String text, String image);
}
