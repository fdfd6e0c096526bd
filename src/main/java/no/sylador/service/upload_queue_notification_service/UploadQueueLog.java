/*
 * Logging sink with info, error-with-throwable and debug levels.
 */
package no.sylador.service.upload_queue_notification_service;

public interface UploadQueueLog {
    void logInfo(String message);

    void logError(String message, Throwable e);

    void logDebug(String message);
}
