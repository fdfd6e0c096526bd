/*
 * Entry point of the attachment-session graph: it exposes an injector for DrawAnnotationsFragment
 * and returns a CreateAttachmentComponent and a CropImageComponent obtained from this component.
 */
package no.sylador.presentation.create_attachment.session.component;

import no.sylador.presentation.create_attachment.CreateAttachmentComponent;
import no.sylador.presentation.create_attachment.crop_image_fragment.CropImageComponent;
import no.sylador.presentation.create_attachment.draw_annotations_fragment.DrawAnnotationsFragmentInjector;

public interface CreateAttachmentSessionComponent {
    DrawAnnotationsFragmentInjector drawAnnotationsFragmentInjector();
    CreateAttachmentComponent createAttachmentComponent();
    CropImageComponent cropImageComponent();
}
