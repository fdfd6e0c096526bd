package no.sylador.domain.repository.tags;

import g.a.a_2;
import no.sylador.domain.data.remote.endpoint.tags.RemoteTagApi;

/**
 * Each get() builds a new TagRepositoryImpl, and no instance is cached here.
 */
public final class TagRepositoryProvider implements a_2<TagRepositoryImpl> {
	private final a_2<RemoteTagApi> tagEndpointProvider;

	public TagRepositoryProvider(a_2<RemoteTagApi> tagEndpointProvider) {
		this.tagEndpointProvider = tagEndpointProvider;
	}

	@Override
	public TagRepositoryImpl get() {
		return createRepository(tagEndpointProvider);
	}

	public static TagRepositoryProvider create(a_2<RemoteTagApi> tagEndpointProvider) {
		return new TagRepositoryProvider(tagEndpointProvider);
	}

	/**
	 * The endpoint provider's get() is called once for each repository built.
	 */
	public static TagRepositoryImpl createRepository(a_2<RemoteTagApi> tagEndpointProvider) {
		return new TagRepositoryImpl(
			tagEndpointProvider.get()
		);
	}
}
