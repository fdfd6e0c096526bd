package no.sylador.core.di.module;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.sylador.domain.service.issue_chat_service.IssueChatService;
import no.sylador.domain.service.issue_chat_service.IssueChatServiceImpl;

/**
 * Holds no fields and no dependency providers; all work happens in the static
 * provideIssueChatService.
 */
public final class ProvideIssueChatServiceFactory implements Provider<IssueChatService> {
  public static IssueChatService provideIssueChatService(ServiceBindingModule module,
      IssueChatServiceImpl impl) {
    // The binding hands back the implementation itself.
    module.bindIssueChatService(impl);
    // Throws a NullPointerException with this message if impl is null.
    return Preconditions.checkNotNull(impl, "Cannot return null from a non-@Nullable @Provides method");
  }

  // Only the static provision method is used; instances are never created.
  @Override
  public IssueChatService get() {
    throw new UnsupportedOperationException();
  }
}
