package no.sylador.service.upload_queue_notification_service;

import javax.inject.Provider;

public final class UploadQueueNotificationServiceFactory implements Provider {
  private static final UploadQueueNotificationServiceFactory INSTANCE = new UploadQueueNotificationServiceFactory();

  public static UploadQueueNotificationServiceFactory getInstance() {
    return INSTANCE;
  }

  /**
   * Returns a new CreateBlobsComponent on every call. Nothing is cached, so get() never hands out
   * a shared instance.
   */
  public static CreateBlobsComponent createService() {
    return new CreateBlobsComponent();
  }

  @Override
  public CreateBlobsComponent get() {
    return createService();
  }
}
