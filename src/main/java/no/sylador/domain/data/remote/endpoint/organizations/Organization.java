package no.sylador.domain.data.remote.endpoint.organizations;

/**
 * Declares no members, so implementing it adds no methods to a class.
 */
public interface Organization {

}
