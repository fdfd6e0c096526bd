/*
 * Declares a single no-argument notifyChange hook that says nothing about what changed.
 */
package no.sylador.presentation.upload_queue.progress_widget;

public interface ProgressCallback {
    void notifyChange();
}
