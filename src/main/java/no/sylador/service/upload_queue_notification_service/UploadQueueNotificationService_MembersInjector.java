/*
 * Static setters that store SharedPreferences, an UploadQueueLogging and a UserRepository into
 * fields of an existing UploadQueueNotificationService, one assignment each with no null check.
 */
package no.sylador.service.upload_queue_notification_service;

import android.content.SharedPreferences;
import dagger.MembersInjector;
import no.sylador.data.users.UserRepository;

public final class UploadQueueNotificationService_MembersInjector {
  public static void injectPreferences(UploadQueueNotificationService instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * The UploadQueueLogging argument lands in the field named uploadQueueNotificationServiceRelay.
   */
  public static void injectLogging(UploadQueueNotificationService instance,
      UploadQueueLogging relay) {
    instance.uploadQueueNotificationServiceRelay = relay;
  }

  public static void injectTracker(UploadQueueNotificationService instance,
      UserRepository usersRepository) {
    instance.usersRepository = usersRepository;
  }
}
