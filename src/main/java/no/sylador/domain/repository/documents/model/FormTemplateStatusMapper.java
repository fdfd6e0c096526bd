/*
 * Maps a remote form-template status onto the domain enum; null or any status without a case
 * becomes UNKNOWN.
 */
package no.sylador.domain.repository.documents.model;

import no.sylador.domain.data.remote.endpoint.documents.model.RemoteFormTemplateStatus;

public final class FormTemplateStatusMapper {

    public static final FormTemplateStatus toFormTemplateStatus(RemoteFormTemplateStatus formTemplateStatus) {
        // The null check keeps the switch from throwing NullPointerException.
        if (formTemplateStatus != null) {
            switch (formTemplateStatus) {
                case PUBLISHED: return FormTemplateStatus.PUBLISHED;
                case UNPUBLISHED: return FormTemplateStatus.UNPUBLISHED;
            }
        }
        return FormTemplateStatus.UNKNOWN;
    }

}
