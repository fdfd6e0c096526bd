/*
 * Maps RemoteFormTemplateOrigin ordinals to case numbers: ORGANIZATION reads 1 and SYSTEM reads 2,
 * whatever their positions in the enum; any other constant reads 0.
 */
package no.sylador.domain.repository.documents.model;

import no.sylador.domain.data.remote.endpoint.documents.model.RemoteFormTemplateOrigin;

public final class FormTemplateOriginSwitchMap
{

    /**
     * Length tracks values().length, so new constants never overrun it.
     */
    public static final int[] $SwitchMap$no$sylador$domain$data$remote$endpoint$documents$model$RemoteFormTemplateOrigin = new int[RemoteFormTemplateOrigin.values().length];

    static
    {
        $SwitchMap$no$sylador$domain$data$remote$endpoint$documents$model$RemoteFormTemplateOrigin[RemoteFormTemplateOrigin.ORGANIZATION.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$documents$model$RemoteFormTemplateOrigin[RemoteFormTemplateOrigin.SYSTEM.ordinal()] = 2;
    }
}
