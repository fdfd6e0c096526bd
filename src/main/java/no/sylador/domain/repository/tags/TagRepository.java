package no.sylador.domain.repository.tags;

import io.reactivex.x;

import java.util.List;

public interface TagRepository {

	x<List<TagModel>> getTags(String accessToken, String projectId, Integer companyId);

	// Applies the default (null) company id when bit 4 of the mask is set.
	final class DefaultImpls {
		public static x getTags(TagRepository repository, String accessToken, String projectId, Integer companyId, int defaultsMask, Object superCall) {
			// Any non-null superCall throws before the mask is even read.
			if (superCall != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTags");
			}
			// Only the 4 bit matters. Mask 6 drops companyId and mask 3 keeps it, while the other
			// arguments always pass unchanged.
			return repository.getTags(accessToken, projectId, (defaultsMask & 4) != 0 ? null : companyId);
		}
	}
}
