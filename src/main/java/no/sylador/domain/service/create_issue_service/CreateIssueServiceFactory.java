/*
 * Builds CreateIssueServiceImpl objects for dependency injection from six stored providers. The
 * constructor or create keeps the providers, and each get call goes through provideInstance.
 * provideInstance calls get on every provider once and passes the results to the
 * CreateIssueServiceImpl constructor in this order: FileService, IssuesApi, ChecklistApi,
 * ProjectsApi, UserRepository, BlobRepository. The factory caches nothing, so each get constructs
 * a new service, though the providers may still hand out shared dependencies.
 */
package no.sylador.domain.service.create_issue_service;

import javax.inject.Provider;

import no.sylador.blobs.repository.BlobRepository;
import no.sylador.checklists.repository.ChecklistApi;
import no.sylador.files.FileService;
import no.sylador.issues.repository.IssuesApi;
import no.sylador.projects.impl.ProjectsApi;
import no.sylador.data.users.UserRepository;

public final class CreateIssueServiceFactory implements Provider<CreateIssueServiceImpl> {
  /**
   * Holds a FileService provider, whose value becomes the first constructor argument.
   */
  private final Provider<FileService> issueRepositoryProvider;

  private final Provider<IssuesApi> documentRepositoryProvider;

  /**
   * Holds a ChecklistApi provider, whose value becomes the third constructor argument.
   */
  private final Provider<ChecklistApi> settingsProvider;

  /**
   * Holds a ProjectsApi provider, whose value becomes the fourth constructor argument.
   */
  private final Provider<ProjectsApi> uploadServiceProvider;

  private final Provider<UserRepository> userProvider;

  private final Provider<BlobRepository> cacheProvider;

  public CreateIssueServiceFactory(
      Provider<FileService> issueRepositoryProvider,
      Provider<IssuesApi> documentRepositoryProvider,
      Provider<ChecklistApi> settingsProvider,
      Provider<ProjectsApi> uploadServiceProvider,
      Provider<UserRepository> userProvider,
      Provider<BlobRepository> cacheProvider) {
    this.issueRepositoryProvider = issueRepositoryProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.uploadServiceProvider = uploadServiceProvider;
    this.userProvider = userProvider;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Resolves dependencies lazily: the providers are not read until get runs, and they are read
   * again on every call.
   */
  @Override
  public CreateIssueServiceImpl get() {
    return provideInstance(
        issueRepositoryProvider,
        documentRepositoryProvider,
        settingsProvider,
        uploadServiceProvider,
        userProvider,
        cacheProvider);
  }

  /**
   * Static alternative to the constructor, taking the same providers in the same order.
   */
  public static CreateIssueServiceFactory create(
      Provider<FileService> issueRepositoryProvider,
      Provider<IssuesApi> documentRepositoryProvider,
      Provider<ChecklistApi> settingsProvider,
      Provider<ProjectsApi> uploadServiceProvider,
      Provider<UserRepository> userProvider,
      Provider<BlobRepository> cacheProvider) {
    return new CreateIssueServiceFactory(
        issueRepositoryProvider,
        documentRepositoryProvider,
        settingsProvider,
        uploadServiceProvider,
        userProvider,
        cacheProvider);
  }

  /**
   * Usable without a factory instance. Arguments are evaluated left to right, so if one provider
   * throws, the providers after it are never called and the exception reaches the caller with no
   * service built.
   */
  public static CreateIssueServiceImpl provideInstance(
      Provider<FileService> issueRepositoryProvider,
      Provider<IssuesApi> documentRepositoryProvider,
      Provider<ChecklistApi> settingsProvider,
      Provider<ProjectsApi> uploadServiceProvider,
      Provider<UserRepository> userProvider,
      Provider<BlobRepository> cacheProvider) {
    return new CreateIssueServiceImpl(
        issueRepositoryProvider.get(),
        documentRepositoryProvider.get(),
        settingsProvider.get(),
        uploadServiceProvider.get(),
        userProvider.get(),
        cacheProvider.get());
  }
}
