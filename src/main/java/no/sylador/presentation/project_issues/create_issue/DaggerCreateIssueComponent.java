/*
 * Builds a CreateIssuePresenter from fourteen services exposed by a parent AppComponent and places
 * it into a CreateIssueActivity. A caller gets a Builder from builder(), passes the AppComponent,
 * and calls build(). Each inject call then fetches every dependency from the AppComponent, stops
 * with NullPointerException at the first null one, and passes the new presenter to the activity
 * through MvpAppCompatActivity_MembersInjector. The only state kept between calls is the
 * AppComponent reference, which is set once when the component is constructed.
 */
package no.sylador.presentation.project_issues.create_issue;

import dagger.internal.Preconditions;

import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;
import no.sylador.blobs.repository.BlobRepository;
import no.sylador.data.projectmembers.ProjectMembersApi;
import no.sylador.data.users.UserRepository;
import no.sylador.domain.service.blobs_creating_service.BlobsCreatingService;
import no.sylador.domain.service.create_issue_service.CreateIssueGateway;
import no.sylador.domain.service.downloader.DownloadService;
import no.sylador.domain.service.projects_service.ProjectsService;
import no.sylador.domain.service.work.WorkRequestProvider;
import no.sylador.manager.geofence.GeofenceMonitor;
import no.sylador.manager.photo.PhotoStorage;
import no.sylador.util.providers.CurrencyPreferencesProvider;
import no.sylador.util.providers.SchedulerProvider;
import no.sylador.util.providers.StringProvider;
import no.sylador.util.providers.UriProvider;

public final class DaggerCreateIssueComponent implements CreateIssueComponent {
  /**
   * Copied from the Builder by initialize. build() guarantees it is non-null, so createPresenter
   * dereferences it with no further check.
   */
  private AppComponent appComponent;

  private DaggerCreateIssueComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fetches the dependencies one by one in the order of the CreateIssuePresenter constructor, and
   * each getter runs only after the one before it returned non-null. For example, if
   * getBlobRepository returns null, only the first three getters have been called. The
   * NullPointerException is thrown before the remaining eleven are asked for, and no presenter is
   * built. A successful call always builds a new presenter.
   */
  private CreateIssuePresenter createPresenter() {
    // Several AppComponent getter names differ from the types they return, for example
    // getProjectMembersRepository returning ProjectMembersApi. When editing this chain, match each
    // value to a constructor parameter by its type, not by the getter name.
    ProjectMembersApi providedMembersApi = this.appComponent.getProjectMembersRepository();
    if (providedMembersApi == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    } else {
      ProjectMembersApi projectMembersApi = providedMembersApi;
      UserRepository providedUserRepository = this.appComponent.getUserRepository();
      if (providedUserRepository == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      } else {
        UserRepository userRepository = providedUserRepository;
        BlobRepository providedBlobRepository = this.appComponent.getBlobRepository();
        if (providedBlobRepository == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        } else {
          BlobRepository blobsRepository = providedBlobRepository;
          DownloadService providedDownloadService = this.appComponent.getDownloadService();
          if (providedDownloadService == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          } else {
            DownloadService downloadService = providedDownloadService;
            // The StringProvider comes from getFormatProvider. It is the same getter that the
            // update-document component uses for its StringProvider.
            StringProvider providedStringProvider = this.appComponent.getFormatProvider();
            if (providedStringProvider == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            } else {
              StringProvider stringProvider = providedStringProvider;
              SchedulerProvider providedSchedulerProvider = this.appComponent.getSchedulerProvider();
              if (providedSchedulerProvider == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
              } else {
                SchedulerProvider schedulerProvider = providedSchedulerProvider;
                CurrencyPreferencesProvider providedCurrencyProvider = this.appComponent.getCurrencyPreferencesProvider();
                if (providedCurrencyProvider == null) {
                  throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                } else {
                  CurrencyPreferencesProvider currencyPreferencesProvider = providedCurrencyProvider;
                  // The UriProvider is taken from getSettingsProvider. It fills the eighth
                  // constructor parameter.
                  UriProvider providedUriProvider = this.appComponent.getSettingsProvider();
                  if (providedUriProvider == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                  } else {
                    UriProvider uriProvider = providedUriProvider;
                    // The WorkRequestProvider is taken from getUploadService. It is a separate
                    // dependency from the BlobsCreatingService fetched next.
                    WorkRequestProvider providedWorkRequestProvider = this.appComponent.getUploadService();
                    if (providedWorkRequestProvider == null) {
                      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                    } else {
                      WorkRequestProvider workRequestProvider = providedWorkRequestProvider;
                      BlobsCreatingService providedBlobsCreatingService = this.appComponent.getBlobsCreatingService();
                      if (providedBlobsCreatingService == null) {
                        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                      } else {
                        BlobsCreatingService blobsCreatingService = providedBlobsCreatingService;
                        // The CreateIssueGateway comes from getCreateIssueService and is passed as
                        // the presenter's createIssueService argument.
                        CreateIssueGateway providedCreateIssueGateway = this.appComponent.getCreateIssueService();
                        if (providedCreateIssueGateway == null) {
                          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                        } else {
                          CreateIssueGateway createIssueService = providedCreateIssueGateway;
                          ProjectsService providedProjectsService = this.appComponent.getProjectsService();
                          if (providedProjectsService == null) {
                            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                          } else {
                            ProjectsService projectsService = providedProjectsService;
                            GeofenceMonitor providedGeofenceMonitor = this.appComponent.getGeofenceMonitor();
                            if (providedGeofenceMonitor == null) {
                              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                            } else {
                              GeofenceMonitor geofenceMonitor = providedGeofenceMonitor;
                              PhotoStorage providedPhotoStorage = this.appComponent.getPhotoStorage();
                              if (providedPhotoStorage == null) {
                                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                              } else {
                                PhotoStorage photoStorage = providedPhotoStorage;
                                // The argument order must match the CreateIssuePresenter
                                // constructor exactly. Several parameters are distinct interfaces,
                                // but any reordering that still compiles would wire the wrong
                                // service.
                                return new CreateIssuePresenter(projectMembersApi, userRepository, blobsRepository, downloadService, stringProvider, schedulerProvider, currencyPreferencesProvider, uriProvider, workRequestProvider, blobsCreatingService, createIssueService, projectsService, geofenceMonitor, photoStorage);
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Only the AppComponent is copied from the Builder. Every dependency is fetched again on each
   * createPresenter call rather than cached.
   */
  private void initialize(Builder builder) {
    this.appComponent = builder.appComponent;
  }

  /**
   * The presenter is created before the injector call, so a missing dependency throws before the
   * activity is changed. The same instance that was passed in is returned.
   */
  private CreateIssueActivity injectActivity(CreateIssueActivity instance) {
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, this.createPresenter());
    return instance;
  }

  @Override
  public void inject(CreateIssueActivity activity) {
    this.injectActivity(activity);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when appComponent(...) was never called, before any component
     * is built.
     */
    public CreateIssueComponent build() {
      if (this.appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      } else {
        return new DaggerCreateIssueComponent(this);
      }
    }

    /**
     * Null is rejected here through Preconditions.checkNotNull, so build() only has to detect a
     * setter call that never happened.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = (AppComponent) Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
