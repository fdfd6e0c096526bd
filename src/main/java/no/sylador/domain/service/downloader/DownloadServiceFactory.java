/*
 * Creates ResourceFileService objects for dependency injection, typed as a provider of
 * ResourceFileService. It keeps six providers, and each get call goes through provideInstance.
 * provideInstance pulls one value from every provider and passes them to the ResourceFileService
 * constructor in this order: FileService, DocumentsRepository, ReportsApi, PhotoStorage, App,
 * FileMetadataReader. Nothing is cached, so every get constructs a new service object.
 */
package no.sylador.domain.service.downloader;

import javax.inject.Provider;

import no.sylador.App;
import no.sylador.data.mapper.envelope.DocumentsRepository;
import no.sylador.files.FileService;
import no.sylador.reports.ReportsApi;
import no.sylador.manager.photo.PhotoStorage;
import no.sylador.util.file.FileMetadataReader;

public final class DownloadServiceFactory implements Provider<ResourceFileService> {
  private final Provider<FileService> fileServiceProvider;

  /**
   * Holds a provider of the DocumentsRepository type from the mapper envelope package, used as the
   * second constructor argument.
   */
  private final Provider<DocumentsRepository> documentsApiProvider;

  private final Provider<ReportsApi> reportsApiProvider;

  private final Provider<PhotoStorage> photoStorageProvider;

  /**
   * Supplies the App object, passed as the fifth constructor argument.
   */
  private final Provider<App> appProvider;

  private final Provider<FileMetadataReader> fileMetadataReaderProvider;

  public DownloadServiceFactory(
      Provider<FileService> fileServiceProvider,
      Provider<DocumentsRepository> documentsApiProvider,
      Provider<ReportsApi> reportsApiProvider,
      Provider<PhotoStorage> photoStorageProvider,
      Provider<App> appProvider,
      Provider<FileMetadataReader> fileMetadataReaderProvider) {
    this.fileServiceProvider = fileServiceProvider;
    this.documentsApiProvider = documentsApiProvider;
    this.reportsApiProvider = reportsApiProvider;
    this.photoStorageProvider = photoStorageProvider;
    this.appProvider = appProvider;
    this.fileMetadataReaderProvider = fileMetadataReaderProvider;
  }

  /**
   * Reads all six providers anew on each call, so any scoping of the dependencies is left to the
   * providers themselves.
   */
  @Override
  public ResourceFileService get() {
    return provideInstance(
        fileServiceProvider,
        documentsApiProvider,
        reportsApiProvider,
        photoStorageProvider,
        appProvider,
        fileMetadataReaderProvider);
  }

  /**
   * Static alternative to the constructor, taking the same providers in the same order.
   */
  public static DownloadServiceFactory create(
      Provider<FileService> fileServiceProvider,
      Provider<DocumentsRepository> documentsApiProvider,
      Provider<ReportsApi> reportsApiProvider,
      Provider<PhotoStorage> photoStorageProvider,
      Provider<App> appProvider,
      Provider<FileMetadataReader> fileMetadataReaderProvider) {
    return new DownloadServiceFactory(
        fileServiceProvider,
        documentsApiProvider,
        reportsApiProvider,
        photoStorageProvider,
        appProvider,
        fileMetadataReaderProvider);
  }

  /**
   * Providers are read in parameter order. If one throws, the providers after it are not called,
   * and the exception propagates with no service created.
   */
  public static ResourceFileService provideInstance(
      Provider<FileService> fileServiceProvider,
      Provider<DocumentsRepository> documentsApiProvider,
      Provider<ReportsApi> reportsApiProvider,
      Provider<PhotoStorage> photoStorageProvider,
      Provider<App> appProvider,
      Provider<FileMetadataReader> fileMetadataReaderProvider) {
    return new ResourceFileService(
        fileServiceProvider.get(),
        documentsApiProvider.get(),
        reportsApiProvider.get(),
        photoStorageProvider.get(),
        appProvider.get(),
        fileMetadataReaderProvider.get());
  }
}
