package no.sylador.reactive;

/**
 * One keyed lookup and two argument-free queries, all with the same return type.
 */
public interface ReactiveSource {

    io.reactivex.a_2 getByKey(String key);

    io.reactivex.a_2 getAll();

    io.reactivex.a_2 getPending();
}
