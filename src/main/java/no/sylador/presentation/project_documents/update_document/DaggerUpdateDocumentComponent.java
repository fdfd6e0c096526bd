/*
 * Builds an UpdateDocumentPresenter from services exposed by a parent AppComponent and places it
 * into an UpdateDocumentActivity. A caller gets a Builder from builder(), passes the AppComponent,
 * and calls build(). Each later inject call asks the AppComponent for the document DAO, job
 * manager, string provider, scheduler provider and photo storage, and checks that each one is
 * non-null. It then builds a new presenter and stores it in the activity through
 * MvpAppCompatActivity_MembersInjector. The only state is the AppComponent reference, which is set
 * once when the component is constructed.
 */
package no.sylador.presentation.project_documents.update_document;

import com.birbit.android.jobqueue.JobManager;

import dagger.internal.Preconditions;

import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;
import no.sylador.domain.data.local.sylador_database_deprecated.create_document_dao.DocumentCreateRxDao;
import no.sylador.manager.photo.PhotoStorage;
import no.sylador.util.providers.SchedulerProvider;
import no.sylador.util.providers.StringProvider;

public final class DaggerUpdateDocumentComponent implements UpdateDocumentComponent {
  /**
   * Copied from the Builder by initialize. Because build() refuses a null value, createPresenter
   * can dereference this field without checking it.
   */
  private AppComponent appComponent;

  private DaggerUpdateDocumentComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fetches the five dependencies in constructor order and throws NullPointerException at the
   * first one the AppComponent returns as null, so no presenter is built with a missing
   * dependency. Every call makes a new presenter, so two injected activities never share one.
   */
  private UpdateDocumentPresenter createPresenter() {
    DocumentCreateRxDao providedDao = this.appComponent.getDeprecatedDatabase();
    if (providedDao == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    } else {
      DocumentCreateRxDao documentCreateRxDao = providedDao;
      JobManager providedJobManager = this.appComponent.getJobManager();
      if (providedJobManager == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      } else {
        JobManager jobManager = providedJobManager;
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
            PhotoStorage providedPhotoStorage = this.appComponent.getPhotoStorage();
            if (providedPhotoStorage == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            } else {
              PhotoStorage photoStorage = providedPhotoStorage;
              return new UpdateDocumentPresenter(documentCreateRxDao, jobManager, stringProvider, schedulerProvider, photoStorage);
            }
          }
        }
      }
    }
  }

  private void initialize(Builder builder) {
    this.appComponent = builder.appComponent;
  }

  /**
   * createPresenter runs before the injector call, so a null dependency throws before the
   * activity's presenter field is written. The same instance that was passed in is returned.
   */
  private UpdateDocumentActivity injectActivity(UpdateDocumentActivity instance) {
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, this.createPresenter());
    return instance;
  }

  @Override
  public void inject(UpdateDocumentActivity activity) {
    this.injectActivity(activity);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when appComponent(...) was never called. Without this check,
     * the first injection would fail later with a less specific NullPointerException.
     */
    public UpdateDocumentComponent build() {
      if (this.appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      } else {
        return new DaggerUpdateDocumentComponent(this);
      }
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects a null argument at once. The state check in build() therefore only catches a
      // Builder on which this setter was never called.
      this.appComponent = (AppComponent) Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
