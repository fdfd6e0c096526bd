/*
 * Contract through which a DrawAnnotationsFragment receives its dependencies by injection.
 */
package no.sylador.presentation.create_attachment.draw_annotations_fragment;

public interface DrawAnnotationsFragmentInjector {
    void inject(DrawAnnotationsFragment fragment);
}
