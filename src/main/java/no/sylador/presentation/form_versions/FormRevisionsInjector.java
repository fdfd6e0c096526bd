/*
 * Contract for filling in a FormRevisionsActivity's dependencies with one inject call.
 */
package no.sylador.presentation.form_versions;

public interface FormRevisionsInjector {

    void inject(FormRevisionsActivity activity);
}
