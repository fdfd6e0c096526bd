/*
 * Presents a paged list of one project's documents or of one folder's documents. A ListPresenter
 * is bound to this presenter as its PagedView. The presenter supplies pages through loadPage and
 * gets results back through showItems, appendItems and the visibility setters. Each page response
 * also carries a permissions bundle; the presenter stores it and uses it to build the menu
 * actions, the customization dialog and the create-folder bundle. Search text, scroll-to-end
 * events, upload-queue completions and customization changes all lead back into the ListPresenter,
 * which filters, loads more or refreshes.
 */
package no.sylador.presentation.project_documents.documents_fragment

import com.github.ajalt.timberkt.e
import timber.log.Timber
import io.reactivex.Single
import no.sylador.R
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.mvp.MvpPresenter
import no.sylador.data.mapper.envelope.DocumentsRepository
import no.sylador.data.users.UserRepository
import no.sylador.documents.DocumentService
import no.sylador.domain.repository.documents.model.toDocumentItem
import no.sylador.domain.repository.documents.model.DocumentNodeType
import no.sylador.domain.repository.documents.model.DocumentPermissionsBundle
import no.sylador.domain.repository.documents.model.DocumentsRequestModel
import no.sylador.domain.repository.documents.model.isFile
import no.sylador.domain.repository.model.envelope.meta.Pagination
import no.sylador.manager.geofence.GeofenceMonitor
import no.sylador.presentation.project_documents.adapter.document_item.DocumentItem
import no.sylador.presentation.project_documents.create_documents.CreateDocumentsBundle
import no.sylador.presentation.project_documents.create_folder.CreateFolderBundle
import no.sylador.presentation.project_documents.create_form.CreateFormBundle
import no.sylador.presentation.project_documents.document_browser.DocumentBrowserMode
import no.sylador.presentation.project_documents.documents_available_offline.DocumentsAvailableOfflineBundle
import no.sylador.service.upload_queue_notification_service.UploadQueueLog
import no.sylador.service.upload_queue_notification_service.UploadQueueLogging
import no.sylador.util.ListPresenter
import no.sylador.util.MainThreadRunner
import no.sylador.util.PagedView
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider

class DocumentsPresenter constructor(
    private val stringProvider: StringProvider,
    private val schedulerProvider: SchedulerProvider,
    private val documentsRemoteResource: DocumentsRepository,
    private val usersRepository: UserRepository,
    private val connectivityProvider: GeofenceMonitor,
    private val documentsRepository: DocumentService,
    private val uploadQueueNotificationServiceRelay: UploadQueueLogging
) :
    MvpPresenter<DocumentsView, DocumentsBundle>(),
    PagedView<DocumentItem> {

  private val updatedAtText: String = stringProvider.getString(R.string.documents_updated_at)
  /**
   * Replaced on each successful page load, so openCustomization and the flags below reflect the
   * most recent response, or a no-arg bundle before the first one.
   */
  private var permissionsBundle: DocumentPermissionsBundle = DocumentPermissionsBundle()
  /**
   * Assigned only in onViewCreated. If showTitle runs before that and parentName is null, reading
   * it throws UninitializedPropertyAccessException.
   */
  private lateinit var defaultTitle: String
  /**
   * Set from the last page's permissions and passed into CreateFolderBundle by openCreateFolder.
   */
  private var canCreateFolders: Boolean = false
  private var canCreatePrivateFolder: Boolean = false
  /**
   * Created in onViewCreated and handed to setLog when the view detaches.
   */
  private var uploadQueueSubscription: UploadQueueLog? = null
  private val paginationManager: ListPresenter<DocumentItem> =
      ListPresenter(schedulerProvider)

  init {

    usersRepository.getDocumentsCustomization()
  }

  // Setting a new customization stores it, updates the view and reloads the list.
  var customization: DocumentsCustomization
    get() = usersRepository.getDocumentsCustomization()
    set(value) {
      usersRepository.setDocumentsCustomization(value)
      ifViewAttached {
        // Reads back through the getter from usersRepository rather than using value directly.
        it.applySortAndFilter(customization.sortType, customization.showFilter)
      }
      requestRefresh()
    }

  fun openDocumentsAvailableOffline() = ifViewAttached {
    it.goToDocumentsAvailableOffline(DocumentsAvailableOfflineBundle(bundle.projectId))
  }

  override fun setNoMoreLoadVisibility(visible: Boolean) = ifViewAttached {
    it.setNoMoreLoadVisibility(visible)
  }!!

  fun openCustomization() = ifViewAttached {
    // A null sort type falls back to CREATION_DATE. A null filter permission counts as false
    // because of the == true comparison.
    it.applyCustomization(
        DocumentsCustomization(
            customization.sortType ?: DocumentsSortType.CREATION_DATE,
            customization.showFilter,
            DocumentsCustomizationPermissionsBundle(
                permissionsBundle.canViewCreationDateFilter == true,
                permissionsBundle.canViewUpdateDateFilter == true,
                permissionsBundle.canViewAlphabeticalFilter == true
            )
        )
    )
  }

  fun openCreateForm() = ifViewAttached {
    it.goToCreateForm(CreateFormBundle(bundle.projectId, bundle.id))
  }

  override fun setLoadingVisibility(visible: Boolean) = ifViewAttached {
    it.setLoadingVisibility(visible)
  }!!

  override fun onError(error: Throwable) = ifViewAttached {
    // run executes whether or not a view is attached, so every error also triggers an offline-file
    // count check.
    it.alerts?.handleError(error)
  }.run { refreshOfflineCount() }!!

  override fun loadPage(
      page: Int,
      limit: Int,
      search: String?
  ): Single<Pair<Pagination, List<DocumentItem>>> = ifViewAttached {
    // The refreshing indicator is switched on only at the project root, where bundle.id is null.
    it.setRefreshing(bundle.id == null)
  }.run {
    // The request always uses a page size of 20, independent of the limit parameter. The two
    // annotation booleans are mutually exclusive because both come from the single showFilter
    // value.
    val request = DocumentsRequestModel(
        bundle.projectId,
        bundle.id,
        page,
        20, // page size
        search,
        bundle.parentType === DocumentNodeType.EXTERNAL_DIRECTORY,
        bundle.showExternal,
        customization.sortType ?: DocumentsSortType.CREATION_DATE,
        customization.showFilter === DocumentsShowFilter.ONLY_WITH_ANNOTATIONS,
        customization.showFilter === DocumentsShowFilter.ONLY_WITHOUT_ANNOTATIONS
    )

    // The request runs on io. doOnSuccess follows observeOn(mainThread), so the field writes and
    // view calls in it happen on the main thread. The mapping after the second observeOn runs on
    // computation.
    return@run documentsRemoteResource.getDocuments(request).observeOn(schedulerProvider.mainThread())
        .doOnSuccess { (meta, _) ->

          val bundle = meta?.permissionsBundle ?: DocumentPermissionsBundle()

          permissionsBundle = bundle

          // Reads from the original meta rather than the fallback bundle, so a missing meta or
          // bundle yields false. Null flags in the fallback bundle also count as false.
          val canAddFolders: Boolean = meta?.permissionsBundle?.canCreateAnyFolder() ?: false
          val canAddDocument: Boolean = bundle.canUpload == true
          val canCreateForm: Boolean = bundle.canCreateForms == true

          canCreateFolders = bundle.canCreateFolders == true
          canCreatePrivateFolder = bundle.canCreatePrivateFolders == true

          if (Timber.treeCount() > 0) Timber.d("meta: $meta")
          if (Timber.treeCount() > 0) Timber.d(
              "canAddFolders: $canAddFolders canAddDocument: $canAddDocument canCreateFolders: $canCreateFolders canCreatePrivateFolder: $canCreatePrivateFolder canCreateForm: $canCreateForm")

          // Menu actions are rebuilt after every page, including appended pages.
          ifViewAttached {
            it.setupMenuAction(canAddDocument, canAddFolders, canCreateForm)
          }
        }
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.computation())
        .map { (meta, data) ->
          val pagination = meta?.pagination ?: Pagination()
          val safeData = data.orEmpty()
          // Example: in PICKER mode, a file item whose canCreateIssue is false gets true as the
          // last flag. If canCreateIssue is null or the item is not a file, the flag is false. The
          // middle flag is true only in HSE or BROWSER mode.
          return@map Pair(pagination, safeData.map {
            it.toDocumentItem(
                updatedAtText,
                bundle.mode === DocumentBrowserMode.HSE || bundle.mode === DocumentBrowserMode.BROWSER,
                bundle.mode === DocumentBrowserMode.PICKER && it.permissionsBundle?.canCreateIssue == false && it.type?.let { type ->
                  type.isFile()
                } == true
            )
          })
        }
  }!!

  override fun showItems(list: List<DocumentItem>) = ifViewAttached {
    // A full replacement also leaves selection mode and re-enables filtering, which undoes what
    // refreshOfflineCount may have set.
    it.paginationManagerPlugin.replaceItems(list)

    it.setSelectionMode(false)
    it.setFilterEnabled(true)
  }!!

  override fun setProgressItemVisibility(visible: Boolean) = ifViewAttached {
    it.setProgressItemVisibility(visible)
  }!!

  override fun appendItems(list: List<DocumentItem>) = ifViewAttached {
    it.paginationManagerPlugin.addItems(list)
  }!!

  override fun detachView() {

    super.detachView()

    // Unbinding after super.detachView stops the ListPresenter from calling back into a presenter
    // with no view.
    paginationManager.unbind()

    // The log created in onViewCreated is passed back to the relay. Nothing happens if
    // onViewCreated never ran.
    uploadQueueSubscription?.let { uploadQueueNotificationServiceRelay.setLog(it) }
  }

  override fun setNothingFoundVisibility(visible: Boolean) = ifViewAttached {
    it.setNothingFoundVisibility(visible)
  }!!

  override fun onViewCreated() {

    // Bound first so that search and scroll events subscribed below have a ListPresenter ready to
    // receive filter2 and loadMore.
    paginationManager.bind(this)

    // HSE mode gets its own default title. Every other mode shares the non-HSE string.
    defaultTitle =
      if (bundle.mode === DocumentBrowserMode.HSE) stringProvider.getString(R.string.documents_all_hse_online) else stringProvider.getString(
          R.string.documents_all_non_hse_online)

    // These subscriptions go into disposables, tying their lifetime to the presenter's disposable
    // container. Stream errors are logged through timberkt's e.
    ifViewAttached { view ->

      view.paginationManagerPlugin.getSearchQueryChanges().orEmptyObservable()
          .observeOn(schedulerProvider.mainThread())
          .subscribe({ query -> paginationManager.filter2(query) }, ::e)
          .addDisposableTo(disposables)

      // Only a true event loads the next page. A false event is ignored.
      view.paginationManagerPlugin.getScrollStateEvents().orEmptyObservable()
          .observeOn(schedulerProvider.mainThread())
          .subscribe({ isAtEnd -> if (isAtEnd) paginationManager.loadMore() }, ::e)
          .addDisposableTo(disposables)

      // Makes the view show the stored sort and filter on creation.
      view.applySortAndFilter(customization.sortType, customization.showFilter)
    }

    // Of the three callbacks, only the second one acts: it forces a list refresh, posted to the
    // main thread. The first and third ignore their arguments.
    uploadQueueSubscription = uploadQueueNotificationServiceRelay.createLog(
        { _: String -> Unit },
        { _: String ->
          MainThreadRunner.runOnMainThread { requestRefresh(true) }
        },
        { _: String, _: Throwable -> Unit })
  }

  /**
   * Forced and unforced calls both end in the same paginationManager.refresh().
   */
  override fun requestRefresh(force: Boolean) {

    paginationManager.refresh()
  }

  fun openCreateDocuments() = ifViewAttached {
    // Creating documents needs a folder id. At the root the call reports handleError(null) and
    // does not navigate.
    val documentId = bundle.id ?: run {
      handleError(null)
      return@ifViewAttached
    }
    it.goToCreateDocuments(CreateDocumentsBundle(bundle.parentName.orEmpty(), bundle.projectId, documentId))
  }

  fun openCreateFolder() = ifViewAttached {
    val bundle =
      CreateFolderBundle(
          bundle.projectId,
          bundle.id,
          canCreatePrivateFolder,
          canCreateFolders,
          bundle.parentType === DocumentNodeType.ORGANIZATION_DIRECTORY || bundle.parentType === DocumentNodeType.ORGANIZATION_HSE_DIRECTORY
      )

    it.goToCreateFolder(bundle)
  }

  fun showTitle() {

    // A named parent folder takes precedence over the mode-based default title.
    val title = bundle.parentName ?: defaultTitle

    ifViewAttached { it.showTitle(title) }
  }

  private fun refreshOfflineCount() {

    // Offline files are counted only when the offline module is enabled and the geofence monitor
    // is not. Otherwise Single.just(0) makes the subscriber below do nothing.
    val geofenceEnabled = connectivityProvider.isEnabled

    val config = usersRepository.getOfflineModuleConfig()

    val offlineFilesObservable =
      (if (config?.isEnabled == true && !geofenceEnabled) documentsRepository.countOfflineFiles(bundle.projectId) else Single.just(
          0))

    offlineFilesObservable
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.mainThread())
        .subscribe({ count ->
          if (count > 0) {
            ifViewAttached {
              it.showItemCount(count)
              it.setSelectionMode(true)
              it.setLoadingIndicator(false)
            }
          }
        }, { e -> ifViewAttached { it.alerts?.handleError(e) } })
        .addDisposableTo(disposables)
  }
}
