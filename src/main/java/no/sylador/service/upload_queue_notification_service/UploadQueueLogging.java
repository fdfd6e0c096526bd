/*
 * Upload-queue logging contract with direct info, warning and error calls. createLog builds an
 * UploadQueueLog from three Kotlin callbacks, and setLog installs one.
 */
package no.sylador.service.upload_queue_notification_service;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface UploadQueueLogging {
    void logInfo(String message);

    void logWarning(String message);

    void logError(String message, Throwable e);

    UploadQueueLog createLog(Function1<? super String, Unit> info, Function1<? super String, Unit> warning, Function2<? super String, ? super Throwable, Unit> error);

    void setLog(UploadQueueLog log);
}
