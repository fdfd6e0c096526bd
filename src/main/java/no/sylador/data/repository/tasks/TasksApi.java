/*
 * Declares the task operations as RxJava sources: listing with optional filters, create, read,
 * update and delete, state changes that return the task wrapped with an open-task counter, a
 * related-folder call and a paged file list. The nested helper maps a default-argument call onto
 * rejectTask or completeTask, clearing the comment when its mask bit is set.
 */
package no.sylador.data.repository.tasks;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import no.sylador.domain.repository.checklists.model.NewRelatedFolderCreated;
import no.sylador.domain.repository.files.model.FileImage;
import no.sylador.domain.repository.model.envelope.Envelope;
import no.sylador.domain.repository.model.envelope.meta.OpenTaskCounter;
import no.sylador.domain.repository.model.envelope.meta.PaginationMeta;
import no.sylador.domain.repository.model.envelope.meta.TasksMeta;
import no.sylador.domain.repository.tasks.model.CreateTask;
import no.sylador.domain.repository.tasks.model.Task;
import no.sylador.domain.repository.tasks.model.UpdateTask;

public interface TasksApi {

    /**
     * All filters are nullable. otherThanMine is a Boolean rather than a boolean, so null is a
     * third value distinct from false.
     */
    Single<Envelope<List<Task>, TasksMeta>> getTasks(Integer page,
                                                Integer limit,
                                                String search,
                                                String projectId,
                                                String issueId,
                                                String selectedTaskId,
                                                Boolean otherThanMine,
                                                String assignedUserId,
                                                String assignedByUserId) ;

    Single<Task> createTask(CreateTask taskDetails);

    Single<Task> getTask(String taskId);

    Single<Task> updateTask(String taskId, UpdateTask updateTask);

    Completable deleteTask(String taskId);

    /**
     * The task as the server has it now. The plain read carries no open-task counter, so the meta
     * is null.
     */
    Single<Envelope<Task, OpenTaskCounter>> getTaskWithCounter(String taskId);

    /**
     * Sets the task back to open, with the open-task counter.
     */
    Single<Envelope<Task, OpenTaskCounter>> reopenTask(String taskId, String comment);

    /**
     * The argument order differs from the other task calls: the folder name comes before the task
     * id.
     */
    Single<NewRelatedFolderCreated> createRelatedFolder(String folderName, String taskId);

    /**
     * Approve, reject and complete share the reopen signature: a task id, a comment, and the
     * updated task with its counter in one envelope; the bridges below may pass the comment as
     * null for reject and complete.
     */
    Single<Envelope<Task, OpenTaskCounter>> approveTask(String taskId, String comment);

    Single<Envelope<Task, OpenTaskCounter>> rejectTask(String taskId, String comment);

    Single<Envelope<Task, OpenTaskCounter>> completeTask(String taskId, String comment);

    /**
     * Pages of the task's files; number and size are boxed Integers, so either may be null.
     */
    Single<Envelope<List<FileImage>, PaginationMeta>> getTaskFiles(String taskId, Integer number, Integer size);

    // Default-argument bridges: bit 2 of the mask means the comment was omitted.
    final class TasksApiDefaults {

        /**
         * A non-null obj throws before any call is made. Otherwise only the 2 bit is tested: value
         * 2 or 3 sends rejectTask(taskId, null), while value 0 or 1 keeps the caller's comment.
         */
        public static Single reject(TasksApi self, String taskId, String comment, int value, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reject");
            } else {
                if ((value & 2) != 0) {
                    comment = null;
                }
                return self.rejectTask(taskId, comment);
            }
        }

        /**
         * Same rule as reject, routed to completeTask: value 2 clears the comment, value 1 alone
         * does not.
         */
        public static Single complete(TasksApi self, String taskId, String comment, int value, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: complete");
            } else {
                if ((value & 2) != 0) {
                    comment = null;
                }
                return self.completeTask(taskId, comment);
            }
        }
    }
}
