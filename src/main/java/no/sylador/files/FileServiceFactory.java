/*
 * Creates FileRepositoryImpl objects as a javax.inject Provider that holds providers for FilesApi,
 * PermissionPolicy and ProjectsApi. The dependencies are requested only when newInstance runs, so
 * each get() constructs a separate repository.
 */
package no.sylador.files;

import javax.inject.Provider;

import no.sylador.remote.files.FilesApi;
import no.sylador.blobs.PermissionPolicy;
import no.sylador.projects.impl.ProjectsApi;

public final class FileServiceFactory implements Provider<FileRepositoryImpl> {
  private final Provider<FilesApi> documentEndpoint;

  private final Provider<PermissionPolicy> fileCache;

  private final Provider<ProjectsApi> requestContext;

  /**
   * Only stores the three providers, and nothing is resolved until get() or newInstance runs.
   */
  public FileServiceFactory(Provider<FilesApi> documentEndpoint,
      Provider<PermissionPolicy> fileCache, Provider<ProjectsApi> requestContext) {
    this.documentEndpoint = documentEndpoint;
    this.fileCache = fileCache;
    this.requestContext = requestContext;
  }

  @Override
  public FileRepositoryImpl get() {
    return newInstance(documentEndpoint, fileCache, requestContext);
  }

  public static FileServiceFactory create(Provider<FilesApi> documentEndpoint,
      Provider<PermissionPolicy> fileCache, Provider<ProjectsApi> requestContext) {
    return new FileServiceFactory(documentEndpoint, fileCache, requestContext);
  }

  public static FileRepositoryImpl newInstance(Provider<FilesApi> documentEndpoint,
      Provider<PermissionPolicy> fileCache, Provider<ProjectsApi> requestContext) {
    // Arguments are evaluated left to right, so the FilesApi is obtained first, and a failing
    // provider stops construction before the later ones are asked.
    return new FileRepositoryImpl(documentEndpoint.get(), fileCache.get(), requestContext.get());
  }
}
