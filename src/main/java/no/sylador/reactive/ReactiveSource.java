package no.sylador.reactive;

/**
 * Counter calls: clear one project's counters, reach the API root, clear all counters. All
 * return a Completable.
 */
public interface ReactiveSource {

    io.reactivex.Completable clearCounters(String projectId);

    io.reactivex.Completable getAll();

    io.reactivex.Completable getPending();
}
