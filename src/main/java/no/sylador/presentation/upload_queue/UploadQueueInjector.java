/*
 * Contract for injecting dependencies into an UploadQueueActivity.
 */
package no.sylador.presentation.upload_queue;

public interface UploadQueueInjector {

  void inject(UploadQueueActivity uploadQueueActivity);
}
