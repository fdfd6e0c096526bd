/*
 * Provider that assembles a UserRepositoryImpl from three providers: the local user DAO, the
 * membership API and the app preferences. Nothing is resolved when the factory is built. Each
 * get() goes through newInstance, calls get() on all three providers in that order and constructs
 * a new repository.
 */
package no.sylador.data.users;

import no.sylador.api.membership.MembershipApi;
import no.sylador.domain.data.local.db.user.UserDao;

public final class UserSessionStoreFactory implements javax.inject.Provider<UserRepositoryImpl> {

    private final javax.inject.Provider<UserDao> localDatabase;

    private final javax.inject.Provider<MembershipApi> usersApi;

    private final javax.inject.Provider<AppPreferences> appPreferences;

    public UserSessionStoreFactory(javax.inject.Provider<UserDao> localDatabase,
                                   javax.inject.Provider<MembershipApi> usersApi, javax.inject.Provider<AppPreferences> appPreferences) {
        this.localDatabase = localDatabase;
        this.usersApi = usersApi;
        this.appPreferences = appPreferences;
    }

    @Override
    public UserRepositoryImpl get() {
        return newInstance(localDatabase, usersApi, appPreferences);
    }

    public static UserSessionStoreFactory create(javax.inject.Provider<UserDao> localDatabase,
                                                 javax.inject.Provider<MembershipApi> usersApi, javax.inject.Provider<AppPreferences> appPreferences) {
        return new UserSessionStoreFactory(
                localDatabase, usersApi, appPreferences);
    }

    /**
     * The argument order is DAO, API, preferences, as the constructor expects; the three provider
     * types differ, so swapping two of them would not compile.
     */
    public static UserRepositoryImpl newInstance(javax.inject.Provider<UserDao> localDatabase,
                                                 javax.inject.Provider<MembershipApi> usersApi, javax.inject.Provider<AppPreferences> appPreferences) {
        return new UserRepositoryImpl(localDatabase.get(), usersApi.get(), appPreferences.get());
    }
}
