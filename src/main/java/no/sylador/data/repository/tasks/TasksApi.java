package no.sylador.data.repository.tasks;

import io.reactivex.Completable;
import io.reactivex.x;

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

/**
 * Task operations. The list query takes boxed filters, so any of them may be null.
 */
public interface TasksApi {

    /**
     * All filters are nullable. inDelay is a Boolean rather than a boolean, so null is a third
     * value distinct from false.
     */
    x<Envelope<List<Task>, TasksMeta>> getTasks(Integer page,
                                                Integer pageSize,
                                                String containingText,
                                                String taskStatus,
                                                String assignedToUserId,
                                                String linkedOnResourceType,
                                                Boolean inDelay,
                                                String assignedToUserGroupId,
                                                String resourceId) ;

    x<Task> createTask(CreateTask taskDetails);

    x<Task> getTask(String taskId);

    x<Task> updateTask(String taskId, UpdateTask updateTask);

    Completable deleteTask(String taskId);

    x<Envelope<Task, OpenTaskCounter>> getTaskWithCounter(String taskId, String resourceId);

    x<NewRelatedFolderCreated> createRelatedFolder(String folderName, String taskId);

    /**
     * Approve, reject and complete each return the updated task together with the open-task
     * counter.
     */
    x<Envelope<Task, OpenTaskCounter>> approveTask(String taskId, String comment);

    x<Envelope<Task, OpenTaskCounter>> rejectTask(String taskId, String comment);

    x<Envelope<Task, OpenTaskCounter>> completeTask(String taskId, String comment);

    /**
     * number and size page the file list, which comes back with PaginationMeta.
     */
    x<Envelope<List<FileImage>, PaginationMeta>> getTaskFiles(String taskId, Integer number, Integer size);

    // Default-argument bridges: bit 2 of the mask means the comment was omitted.
    final class TasksApiDefaults {

        /**
         * A non-null obj always throws. Only bit 2 of value is read: when it is set, comment
         * becomes null before rejectTask. taskId passes through unchanged. The result type is raw,
         * so callers get no type check.
         */
        public static x reject(TasksApi self, String taskId, String comment, int value, Object obj) {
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
         * Same rules as reject: a non-null obj throws, and bit 2 nulls the comment before
         * completeTask.
         */
        public static x complete(TasksApi self, String taskId, String comment, int value, Object obj) {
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
