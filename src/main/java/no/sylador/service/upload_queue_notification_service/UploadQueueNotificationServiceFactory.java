package no.sylador.service.upload_queue_notification_service;

import javax.inject.Provider;

public final class UploadQueueNotificationServiceFactory implements Provider<UploadQueueLoggingRelay> {
  private static final UploadQueueNotificationServiceFactory INSTANCE = new UploadQueueNotificationServiceFactory();

  public static UploadQueueNotificationServiceFactory getInstance() {
    return INSTANCE;
  }

  /**
   * Returns a new UploadQueueLoggingRelay on every call. Nothing is cached, so get() never hands out
   * a shared instance.
   */
  public static UploadQueueLoggingRelay createService() {
    return new UploadQueueLoggingRelay();
  }

  @Override
  public UploadQueueLoggingRelay get() {
    return createService();
  }
}
