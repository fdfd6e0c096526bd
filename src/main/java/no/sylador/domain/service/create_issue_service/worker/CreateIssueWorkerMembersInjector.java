/*
 * Fills CreateIssueWorker's Gson, UploadQueueLogging and CreateIssueGateway fields through static
 * methods, each a direct field assignment. injectMembers assigns nothing, so those fields keep
 * their previous values unless the static methods are called.
 */
package no.sylador.domain.service.create_issue_service.worker;

import com.google.gson.Gson;

import dagger.MembersInjector;
import no.sylador.domain.service.create_issue_service.CreateIssueGateway;
import no.sylador.service.upload_queue_notification_service.UploadQueueLogging;

public final class CreateIssueWorkerMembersInjector implements MembersInjector<CreateIssueWorker> {
  /**
   * Empty, so calling only this leaves every field of the worker unchanged.
   */
  @Override
  public void injectMembers(CreateIssueWorker instance) {
    // Injection goes through the static methods below.
  }

  /**
   * Overwrites any earlier value and stores a null argument as is.
   */
  public static void injectGson(CreateIssueWorker instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectUploadQueueNotifier(
      CreateIssueWorker instance, UploadQueueLogging uploadQueueNotificationServiceRelay) {
    instance.uploadQueueNotificationServiceRelay = uploadQueueNotificationServiceRelay;
  }

  public static void injectCreateIssueService(
      CreateIssueWorker instance, CreateIssueGateway createIssueService) {
    instance.createIssueService = createIssueService;
  }
}
