/*
 * Static setters that store a ProjectInvitationsApi and a SchedulerProvider into fields of an
 * existing ProjectInvitationService, one plain assignment each with no null check.
 */
package no.sylador.service.project_invitiation;

import dagger.MembersInjector;
import no.sylador.data.project_invitations.ProjectInvitationsApi;
import no.sylador.util.providers.SchedulerProvider;

public final class ProjectInvitationService_MembersInjector {
  public static void injectInvitationRepository(ProjectInvitationService instance,
      ProjectInvitationsApi projectInvitationsRepository) {
    instance.projectInvitationsRepository = projectInvitationsRepository;
  }

  /**
   * Despite the plural name, injectProviders fills only the schedulerProvider field.
   */
  public static void injectProviders(ProjectInvitationService instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
