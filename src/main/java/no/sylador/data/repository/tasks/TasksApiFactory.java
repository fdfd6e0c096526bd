/*
 * Builds a TaskRepositoryImpl from a provided api client; the Provider is resolved inside
 * newInstance, so each get() fetches the client at that moment and constructs a fresh repository.
 */
package no.sylador.data.repository.tasks;

public final class TasksApiFactory implements javax.inject.Provider<TaskRepositoryImpl> {

    private final javax.inject.Provider<no.sylador.api.tasks.TasksApi> api;

    public TasksApiFactory(javax.inject.Provider<no.sylador.api.tasks.TasksApi> api) {
        this.api = api;
    }

    @Override
    public TaskRepositoryImpl get() {
        return newInstance(api);
    }

    public static TasksApiFactory create(javax.inject.Provider<no.sylador.api.tasks.TasksApi> api) {
        return new TasksApiFactory(api);
    }

    public static TaskRepositoryImpl newInstance(javax.inject.Provider<no.sylador.api.tasks.TasksApi> api) {
        return new TaskRepositoryImpl(api.get());
    }
}
