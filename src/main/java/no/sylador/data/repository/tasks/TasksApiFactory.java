package no.sylador.data.repository.tasks;

import no.sylador.data.remote.network.endpoint.tasks.TasksEndpoint;

/**
 * Wraps the tasks endpoint in a TaskRepositoryImpl, and makes a new instance on every get().
 */
public final class TasksApiFactory implements g.a.a_2<TaskRepositoryImpl> {

    private final g.a.a_2<TasksEndpoint> api;

    public TasksApiFactory(g.a.a_2<TasksEndpoint> api) {
        this.api = api;
    }

    @Override
    public TaskRepositoryImpl get() {
        return newInstance(api);
    }

    public static TasksApiFactory create(g.a.a_2<TasksEndpoint> api) {
        return new TasksApiFactory(api);
    }

    public static TaskRepositoryImpl newInstance(g.a.a_2<TasksEndpoint> api) {
        // The endpoint provider is resolved on each construction.
        return new TaskRepositoryImpl(api.get());
    }
}
