/*
 * Contract for filling in a FormViewerActivity's dependencies with one inject call.
 */
package no.sylador.presentation.form_viewer;

public interface FormViewerInjector {

    void inject(FormViewerActivity activity);
}
