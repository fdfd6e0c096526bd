/*
 * Assigns the given JobManager directly to an App instance's jobManager field.
 */
package no.sylador;

import com.birbit.android.jobqueue.JobManager;

public final class AppMembersInjector {
  
  public static void injectJobManager(App instance, JobManager jobManager) {
    instance.jobManager = jobManager;
  }
}
