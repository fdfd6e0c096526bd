/*
 * Exposes a ResourceFileService under the DownloadService type. get() fetches it from implProvider
 * and passes it to ServiceBindingModule.bindFilesDownloadService. It then returns that same object
 * after a null check. No result is stored, so each get() repeats the lookup.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.sylador.domain.service.downloader.DownloadService;
import no.sylador.domain.service.downloader.ResourceFileService;

public final class ProvideDownloadServiceFactory implements Provider<DownloadService> {
  private final ServiceBindingModule module;

  private final Provider<ResourceFileService> implProvider;

  public ProvideDownloadServiceFactory(ServiceBindingModule module,
      Provider<ResourceFileService> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  public static ProvideDownloadServiceFactory create(ServiceBindingModule module,
      Provider<ResourceFileService> implProvider) {
    return new ProvideDownloadServiceFactory(module, implProvider);
  }

  public static DownloadService provideFromProvider(ServiceBindingModule module,
      Provider<ResourceFileService> implProvider) {
    return provideDownloadService(module, implProvider.get());
  }

  /**
   * bindFilesDownloadService is called before the null check, so the module receives impl even
   * when impl is null.
   */
  public static DownloadService provideDownloadService(ServiceBindingModule module, ResourceFileService impl) {
    // The binding hands back the implementation itself.
    module.bindFilesDownloadService(impl);
    return Preconditions.checkNotNull(impl, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DownloadService get() {
    return provideFromProvider(module, implProvider);
  }
}
