package no.sylador.domain.service.projects_service;

import io.reactivex.e_2;
import io.reactivex.i_2;
import io.reactivex.o;
import io.reactivex.x;

import java.util.List;

import no.sylador.domain.repository.issues.model.issue.IssueCategory;
import no.sylador.domain.repository.model.envelope.Envelope;
import no.sylador.domain.repository.model.envelope.meta.ProjectGroupsPaginationMeta;
import no.sylador.domain.repository.projects.model.InvitedProject;
import no.sylador.domain.repository.projects.model.Project;
import no.sylador.domain.repository.projects.model.ProjectGroupNode;
import no.sylador.presentation.projects.project_groups_list_fragment.ProjectGroupsCustomization;

public interface ProjectsService {
  e_2<Project> getProject(String projectId, boolean onlyRemote);

  e_2<List<IssueCategory>> getProjectCategories(String projectId);


  x<Project> fetchProject(String projectId, boolean onlyRemote);

  /**
   * The meaning of the boolean is not shown by its name; check the implementation before passing
   * it.
   */
  i_2<Project> findProject(String id, boolean foo);

  x<List<ProjectGroupNode>> getNearbyProjects(double latitude, double longitude, int
      limit);

  io.reactivex.a_2 unfollowProject(String groupId);

  io.reactivex.a_2 leaveProject(String groupId);

  io.reactivex.a_2 deleteProject(String groupId);

  ProjectGroupsCustomization getProjectGroupsCustomization();

  ProjectGroupsCustomization getDefaultGroupsCustomization();

  o<InvitedProject> getInvitedProject();

  o<Boolean> isSyncing();

  /**
   * Each flag narrows the groups independently, and page and limit select the slice. The envelope
   * pairs the nodes with ProjectGroupsPaginationMeta.
   */
  x<Envelope<List<ProjectGroupNode>, ProjectGroupsPaginationMeta>> getProjectGroups(String
      parentId, boolean onlyLasted, boolean onlyFavorites, boolean hideFinished, boolean onlyOffline, String query,
      int page, int limit);

  x<Integer> getProjectCount();

  // Applies default arguments selected by the bit mask; super calls are not supported.
  public final class ProjectsServiceDefaultImpls {

    public static e_2 getProject$default(ProjectsService service, String projectId, boolean onlyRemote, int mask, Object superCall) {
      // Any non-null superCall throws, so callers must pass null.
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getProject");
      } else {
        // Bit 2 marks the second parameter, onlyRemote, as omitted. It then defaults to false
        // whatever value was passed.
        if ((mask & 2) != 0) {
          onlyRemote = false;
        }

        return service.getProject(projectId, onlyRemote);
      }
    }

    public static x getNearbyProjects$default(ProjectsService service, double latitude, double longitude, int limit, int mask, Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getNearbyProjects");
      } else {
        // Bit 4 marks the third parameter, limit, as omitted. For example, mask 4 with limit 0
        // calls getNearbyProjects(lat, lng, 20).
        if ((mask & 4) != 0) {
          limit = 20;
        }

        return service.getNearbyProjects(latitude, longitude, limit);
      }
    }
  }
}
