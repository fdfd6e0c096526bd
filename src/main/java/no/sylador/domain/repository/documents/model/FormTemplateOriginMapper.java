/*
 * Maps a remote form-template origin onto the domain enum, returning UNKNOWN when no case matches.
 */
package no.sylador.domain.repository.documents.model;

import no.sylador.domain.data.remote.endpoint.documents.model.RemoteFormTemplateOrigin;

public final class FormTemplateOriginMapper {

    public static final FormTemplateOrigin toFormTemplateOrigin(RemoteFormTemplateOrigin formTemplateOrigin) {
        // Switching on a null enum throws NullPointerException, so null skips straight to UNKNOWN.
        if (formTemplateOrigin != null) {
            switch (formTemplateOrigin) {
                case ORGANIZATION: return FormTemplateOrigin.ORGANIZATION;
                case SYSTEM: return FormTemplateOrigin.SYSTEM;
            }
        }
        return FormTemplateOrigin.UNKNOWN;
    }

}
