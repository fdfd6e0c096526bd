/*
 * Fills one int array, indexed by RemoteFormInstanceEventType ordinal, with the case numbers 1 to
 * 3 in the order listed below; a constant not listed stays 0.
 */
package no.sylador.domain.repository.documents.model;

import no.sylador.domain.data.remote.endpoint.documents.model.RemoteFormInstanceEventType;

public final class FormInstanceEventTypeSwitchMap
{

    /**
     * Public and mutable, so a write by any code changes every later lookup.
     */
    public static final int[] $SwitchMap$no$sylador$domain$data$remote$endpoint$documents$model$RemoteFormInstanceEventType = new int[RemoteFormInstanceEventType.values().length];

    static
    {
        $SwitchMap$no$sylador$domain$data$remote$endpoint$documents$model$RemoteFormInstanceEventType[RemoteFormInstanceEventType.INSTANCE_CREATED.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$documents$model$RemoteFormInstanceEventType[RemoteFormInstanceEventType.SUBMITTED.ordinal()] = 2;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$documents$model$RemoteFormInstanceEventType[RemoteFormInstanceEventType.REVISION_CREATED.ordinal()] = 3;
    }
}
