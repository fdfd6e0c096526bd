package no.sylador.data.users;

import no.sylador.api.membership.MembershipApi;
import no.sylador.domain.data.local.db.user.UserDao;

/**
 * Builds a UserRepositoryImpl from the user DAO, membership API and app preferences, and makes a
 * new instance on every get().
 */
public final class UserSessionStoreFactory implements g.a.a_2<UserRepositoryImpl> {

    private final g.a.a_2<UserDao> localDatabase;

    private final g.a.a_2<MembershipApi> usersApi;

    private final g.a.a_2<AppPreferences> appPreferences;

    public UserSessionStoreFactory(g.a.a_2<UserDao> localDatabase,
                                   g.a.a_2<MembershipApi> usersApi, g.a.a_2<AppPreferences> appPreferences) {
        this.localDatabase = localDatabase;
        this.usersApi = usersApi;
        this.appPreferences = appPreferences;
    }

    @Override
    public UserRepositoryImpl get() {
        return newInstance(localDatabase, usersApi, appPreferences);
    }

    public static UserSessionStoreFactory create(g.a.a_2<UserDao> localDatabase,
                                                 g.a.a_2<MembershipApi> usersApi, g.a.a_2<AppPreferences> appPreferences) {
        return new UserSessionStoreFactory(
                localDatabase, usersApi, appPreferences);
    }

    public static UserRepositoryImpl newInstance(g.a.a_2<UserDao> localDatabase,
                                                 g.a.a_2<MembershipApi> usersApi, g.a.a_2<AppPreferences> appPreferences) {
        // The argument order dao, API, preferences must match the UserRepositoryImpl constructor.
        // Each provider is resolved on every build.
        return new UserRepositoryImpl(localDatabase.get(), usersApi.get(), appPreferences.get());
    }
}
