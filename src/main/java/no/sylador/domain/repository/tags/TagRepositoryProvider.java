/*
 * Supplies TagRepositoryImpl instances through javax.inject.Provider, building each one from a
 * RemoteTagApi taken from a second provider.
 */
package no.sylador.domain.repository.tags;

import javax.inject.Provider;
import no.sylador.domain.data.remote.endpoint.tags.RemoteTagApi;

public final class TagRepositoryProvider implements Provider<TagRepositoryImpl> {
	private final Provider<RemoteTagApi> tagEndpointProvider;

	public TagRepositoryProvider(Provider<RemoteTagApi> tagEndpointProvider) {
		this.tagEndpointProvider = tagEndpointProvider;
	}

	@Override
	public TagRepositoryImpl get() {
		// Each call builds a new repository and asks the endpoint provider again, so nothing is
		// cached here.
		return createRepository(tagEndpointProvider);
	}

	public static TagRepositoryProvider create(Provider<RemoteTagApi> tagEndpointProvider) {
		return new TagRepositoryProvider(tagEndpointProvider);
	}

	/**
	 * Static, so callers can build a repository from a provider without creating a
	 * TagRepositoryProvider.
	 */
	public static TagRepositoryImpl createRepository(Provider<RemoteTagApi> tagEndpointProvider) {
		return new TagRepositoryImpl(
			tagEndpointProvider.get()
		);
	}
}
