/*
 * Adapts a remote tasks data source to the domain-facing tasks interface by calling the matching
 * remote endpoint and mapping the returned RxJava Single into domain types. Most methods forward
 * their arguments unchanged, convert outgoing domain models with toRemote, and attach a stateless
 * private mapper object through map. The mappers unwrap RemoteEnvelope data with toLocal and,
 * where the envelope is kept, convert its meta into tasks meta, an open-task counter or pagination
 * meta. All status changes share one remote endpoint and differ only in the status value sent and
 * the mapper applied. The only state held is the injected data source.
 */
package no.sylador.data.repository.tasks

import io.reactivex.Single
import io.reactivex.functions.Function
import no.sylador.api.tasks.TasksApi as TasksRemoteDataSource
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteNewRelatedFolderCreated
import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileImage
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteOpenTaskCounter
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemotePaginationMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteTasksMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.RemoteEnvelope
import no.sylador.domain.data.remote.endpoint.tasks.model.RemoteTask
import no.sylador.domain.data.remote.endpoint.tasks.model.RemoteTaskStatus
import no.sylador.domain.data.remote.endpoint.tasks.model.RemoteUpdateTaskStatus
import no.sylador.domain.repository.checklists.model.NewRelatedFolderCreated
import no.sylador.domain.repository.checklists.model.toLocal
import no.sylador.domain.repository.files.model.FileImage
import no.sylador.domain.repository.files.model.toFileImage
import no.sylador.domain.repository.model.envelope.meta.OpenTaskCounter
import no.sylador.domain.repository.model.envelope.meta.PaginationMeta
import no.sylador.domain.repository.model.envelope.meta.TasksMeta
import no.sylador.domain.repository.model.envelope.meta.toOpenTaskCounter
import no.sylador.domain.repository.model.envelope.meta.toPaginationMeta
import no.sylador.domain.repository.model.envelope.meta.toTasksMeta
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.tasks.model.CreateTask
import no.sylador.domain.repository.tasks.model.Task
import no.sylador.domain.repository.tasks.model.UpdateTask
import no.sylador.domain.repository.tasks.model.toLocal
import no.sylador.domain.repository.tasks.model.toRemote
import no.sylador.util.serialization.GsonForceNull

/**
 * Holds no cache, so every call goes straight to the remote data source and errors surface through
 * the returned Single.
 */
class TaskRepositoryImpl(private val tasksRemoteDataSource: TasksRemoteDataSource) : TasksApi {

    /**
     * Passes all filters positionally, so their order must match the remote signature; null
     * filters are forwarded as null, and the tasks meta is kept alongside the list.
     */
    override fun getTasks(
        page: Int?,
        limit: Int?,
        search: String?,
        projectId: String?,
        issueId: String?,
        selectedTaskId: String?,
        otherThanMine: Boolean?,
        assignedUserId: String?,
        assignedByUserId: String?,
    ): Single<Envelope<List<Task>, TasksMeta>> =
        tasksRemoteDataSource
            .getTasks(
                page,
                limit,
                search,
                projectId,
                issueId, selectedTaskId, otherThanMine, assignedUserId, assignedByUserId
            )
            .map(TasksListMapper)


    /**
     * Drops the envelope meta and yields a null Task when the response carries no data.
     */
    override fun getTask(taskId: String): Single<Task?> =
        tasksRemoteDataSource.getTask(taskId).map(SingleTaskMapper)

    /**
     * The return type is inferred from the remote call and UpdateTaskMapper, giving a Single of a
     * nullable Task.
     */
    override fun updateTask(taskId: String, updateTask: UpdateTask) =
        tasksRemoteDataSource.updateTask(taskId, updateTask.toRemote()).map(UpdateTaskMapper)


    override fun createTask(createTask: CreateTask): Single<Task?> =
        tasksRemoteDataSource.createTask(createTask.toRemote())
            .map(CreateTaskMapper)

    /**
     * Returns the remote Single unmapped, so its type is whatever the data source declares.
     */
    override fun deleteTask(taskId: String) =
        tasksRemoteDataSource.deleteTask(taskId)


    // A blank comment is sent as an explicit null value.
    override fun completeTask(taskId: String, comment: String?): Single<Envelope<Task, OpenTaskCounter>> =
        tasksRemoteDataSource.updateTaskStatus(
            taskId,
            RemoteUpdateTaskStatus(RemoteTaskStatus.COMPLETE, GsonForceNull(comment?.takeUnless { it.isBlank() }))
        ).map(CompleteTaskMapper)

    /**
     * Approval is sent as IN_PROGRESS. A comment of three spaces is blank, so takeUnless yields
     * null and the wrapper carries null; a null comment takes the same path through the safe call.
     */
    override fun approveTask(taskId: String, comment: String?): Single<Envelope<Task, OpenTaskCounter>> =
        tasksRemoteDataSource.updateTaskStatus(
            taskId,
            RemoteUpdateTaskStatus(RemoteTaskStatus.IN_PROGRESS, GsonForceNull(comment?.takeUnless { it.isBlank() }))
        ).map(InProgressTaskMapper)

    /**
     * Sends REJECTED with the same blank-comment handling and maps the counter meta from the
     * response.
     */
    override fun rejectTask(taskId: String, comment: String?): Single<Envelope<Task, OpenTaskCounter>> =
        tasksRemoteDataSource.updateTaskStatus(
            taskId,
            RemoteUpdateTaskStatus(RemoteTaskStatus.REJECTED, GsonForceNull(comment?.takeUnless { it.isBlank() }))
        ).map(RejectTaskMapper)

    /**
     * The single-task endpoint carries no counter, so the counter slot is always null here and
     * only the task is converted.
     */
    override fun getTaskWithCounter(taskId: String): Single<Envelope<Task, OpenTaskCounter>> =
        tasksRemoteDataSource.getTask(taskId).map { envelope -> Envelope<Task, OpenTaskCounter>(null, envelope.data?.toLocal()) }

    /**
     * Sends a status change to OPEN. A blank comment becomes an explicit null, as in
     * completeTask. The counter comes from the response meta.
     */
    override fun reopenTask(taskId: String, comment: String?): Single<Envelope<Task, OpenTaskCounter>> =
        tasksRemoteDataSource.updateTaskStatus(
            taskId,
            RemoteUpdateTaskStatus(RemoteTaskStatus.OPEN, GsonForceNull(comment?.takeUnless { it.isBlank() }))
        ).map(OpenTaskMapper)

    /**
     * The response meta is converted to PaginationMeta.
     */
    override fun getTaskFiles(
        taskId: String,
        page: Int?,
        pageSize: Int?,
    ): Single<Envelope<List<FileImage>, PaginationMeta>> =
        tasksRemoteDataSource.getTaskImages(
            taskId,
            page,
            pageSize
        ).map(FileImagesMapper)

    /**
     * Yields null when the response envelope has no data.
     */
    override fun createRelatedFolder(
        projectId: String,
        taskId: String,
    ): Single<NewRelatedFolderCreated?> =
        tasksRemoteDataSource.createRelatedFolder(projectId, taskId)
            .map(NewRelatedFolderMapper)

    /**
     * Meta and data are null-propagated separately: a missing list stays null rather than becoming
     * empty, and each remote task is converted in order.
     */
    private object TasksListMapper : Function<RemoteEnvelope<List<RemoteTask>, RemoteTasksMeta>, Envelope<List<Task>, TasksMeta>> {
        override fun apply(envelope: RemoteEnvelope<List<RemoteTask>, RemoteTasksMeta>): Envelope<List<Task>, TasksMeta> =
            Envelope(
                envelope.meta?.toTasksMeta(),
                envelope.data?.map { it.toLocal() }
            )
    }

    /**
     * Discards the empty meta and converts only the task, giving null when data is absent.
     */
    private object SingleTaskMapper : Function<RemoteEnvelope<RemoteTask, RemoteEmptyMeta>, Task?> {
        override fun apply(envelope: RemoteEnvelope<RemoteTask, RemoteEmptyMeta>): Task? =
            envelope.data?.toLocal()
    }

    /**
     * Same conversion as SingleTaskMapper, kept as its own object for the update call.
     */
    private object UpdateTaskMapper : Function<RemoteEnvelope<RemoteTask, RemoteEmptyMeta>, Task?> {
        override fun apply(envelope: RemoteEnvelope<RemoteTask, RemoteEmptyMeta>): Task? =
            envelope.data?.toLocal()
    }

    /**
     * Same conversion as SingleTaskMapper, used for the create call.
     */
    private object CreateTaskMapper : Function<RemoteEnvelope<RemoteTask, RemoteEmptyMeta>, Task?> {
        override fun apply(envelope: RemoteEnvelope<RemoteTask, RemoteEmptyMeta>): Task? =
            envelope.data?.toLocal()
    }

    /**
     * Keeps both parts of the envelope: the remote counter meta becomes an OpenTaskCounter and the
     * task is converted, each null when missing.
     */
    private object OpenTaskMapper :
        Function<RemoteEnvelope<RemoteTask, RemoteOpenTaskCounter>, Envelope<Task, OpenTaskCounter>> {

        override fun apply(envelope: RemoteEnvelope<RemoteTask, RemoteOpenTaskCounter>): Envelope<Task, OpenTaskCounter> =
            Envelope(envelope.meta?.toOpenTaskCounter(), envelope.data?.toLocal())
    }

    /**
     * Same body as OpenTaskMapper; the status it serves is fixed by the caller, not checked here.
     */
    private object CompleteTaskMapper :
        Function<RemoteEnvelope<RemoteTask, RemoteOpenTaskCounter>, Envelope<Task, OpenTaskCounter>> {

        override fun apply(envelope: RemoteEnvelope<RemoteTask, RemoteOpenTaskCounter>): Envelope<Task, OpenTaskCounter> =
            Envelope(envelope.meta?.toOpenTaskCounter(), envelope.data?.toLocal())
    }

    /**
     * Used by approveTask, which sends IN_PROGRESS; the body matches the other counter mappers.
     */
    private object InProgressTaskMapper :
        Function<RemoteEnvelope<RemoteTask, RemoteOpenTaskCounter>, Envelope<Task, OpenTaskCounter>> {

        override fun apply(envelope: RemoteEnvelope<RemoteTask, RemoteOpenTaskCounter>): Envelope<Task, OpenTaskCounter> =
            Envelope(envelope.meta?.toOpenTaskCounter(), envelope.data?.toLocal())
    }

    /**
     * Same body as OpenTaskMapper, used for rejections.
     */
    private object RejectTaskMapper :
        Function<RemoteEnvelope<RemoteTask, RemoteOpenTaskCounter>, Envelope<Task, OpenTaskCounter>> {

        override fun apply(envelope: RemoteEnvelope<RemoteTask, RemoteOpenTaskCounter>): Envelope<Task, OpenTaskCounter> =
            Envelope(envelope.meta?.toOpenTaskCounter(), envelope.data?.toLocal())
    }

    /**
     * Converts each file image through a method reference and turns the remote meta into
     * PaginationMeta; a null data list stays null.
     */
    private object FileImagesMapper :
        Function<RemoteEnvelope<List<RemoteFileImage>, RemotePaginationMeta>, Envelope<List<FileImage>, PaginationMeta>> {

        override fun apply(envelope: RemoteEnvelope<List<RemoteFileImage>, RemotePaginationMeta>): Envelope<List<FileImage>, PaginationMeta> =
            Envelope(
                envelope.meta?.toPaginationMeta(),
                envelope.data?.map(RemoteFileImage::toFileImage)
            )
    }

    /**
     * Uses the checklists toLocal conversion for the folder result and ignores the empty meta.
     */
    private object NewRelatedFolderMapper : Function<RemoteEnvelope<RemoteNewRelatedFolderCreated, RemoteEmptyMeta>, NewRelatedFolderCreated?> {
        override fun apply(envelope: RemoteEnvelope<RemoteNewRelatedFolderCreated, RemoteEmptyMeta>): NewRelatedFolderCreated? =
            envelope.data?.toLocal()
    }
}
