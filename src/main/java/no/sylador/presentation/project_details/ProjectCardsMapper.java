/*
 * Turns a Project into the ordered list of card models for the project details screen. buildCards
 * first builds one model for each of twelve card kinds; each builder reads nullable parts of the
 * project and falls back to zero, null or false. Visibility is then decided from the finished
 * models, not from the project. The documents, issues and tasks cards are always added, and the
 * other nine appear only when their show check passes. A null project is accepted and yields just
 * those three cards with default values.
 */
package no.sylador.presentation.project_details;

import java.util.ArrayList;
import java.util.List;

import no.sylador.core.extensions.DimensionsKt;
import no.sylador.domain.repository.projects.model.Project;
import no.sylador.domain.repository.projects.model.ProjectCounters;
import no.sylador.domain.repository.projects.model.ProjectDetailsPermissionsBundle;
import no.sylador.presentation.project_details.adapter.category_item.ProjectCardItemModel;

public final class ProjectCardsMapper {

    /**
     * The add calls below fix the on-screen order: documents, checklists, issues, forms, tasks,
     * change requests, milestones, members, reports, RFI, submittals, Catenda. Moving an add call
     * moves its card.
     */
    public final List<ProjectCardItemModel> buildCards(Project project) {
        List<ProjectCardItemModel> cards = new ArrayList<>();

        ProjectCardItemModel.DocumentsCardModel documentsCard = createDocumentsCardModel(project);
        ProjectCardItemModel.ChecklistsCardModel checklistsCard = createChecklistsCardModel(project);
        ProjectCardItemModel.IssuesCardModel issuesCard = createIssuesCardModel(project);
        ProjectCardItemModel.TasksCardModel tasksCard = createTasksCardModel(project);
        ProjectCardItemModel.ChangeRequestsCardModel changeRequestsCard = createChangeRequestsCardModel(project);
        ProjectCardItemModel.MilestonesCardModel milestonesCard = createMilestonesCardModel(project);
        ProjectCardItemModel.MembersCardModel membersCard = createMembersCardModel(project);
        ProjectCardItemModel.ReportsCardModel reportsCard = createReportsCardModel(project);
        ProjectCardItemModel.RfiCardModel rfiCard = createRfiCardModel(project);
        ProjectCardItemModel.SubmittalsCardModel submittalsCard = createSubmittalsCardModel(project);
        ProjectCardItemModel.CatendaCardModel catendaCard = createCatendaCardModel(project);
        ProjectCardItemModel.FormsCardModel formsCard = createFormsCardModel(project);



        // Visibility is judged on the built models, so each show check sees the same defaulted
        // values the card would display.
        boolean showChecklists = shouldShowChecklists(checklistsCard);
        boolean showChangeRequests = shouldShowChangeRequests(changeRequestsCard);
        boolean showMilestones = shouldShowMilestones(milestonesCard);
        boolean showMembers = shouldShowMembers(membersCard);
        boolean showReports = shouldShowReports(reportsCard);
        boolean showRfi = shouldShowRfi(rfiCard);
        boolean showSubmittals = shouldShowSubmittals(submittalsCard);
        boolean showCatenda = shouldShowCatenda(catendaCard);
        boolean showForms = shouldShowForms(formsCard);


        // Added unconditionally, as are the issues and tasks cards, even when all their counts are
        // defaults.
        cards.add(documentsCard);

        if (showChecklists) cards.add(checklistsCard);

        cards.add(issuesCard);

        if (showForms) cards.add(formsCard);

        cards.add(tasksCard);

        if (showChangeRequests) cards.add(changeRequestsCard);
        if (showMilestones) cards.add(milestonesCard);
        if (showMembers) cards.add(membersCard);
        if (showReports) cards.add(reportsCard);
        if (showRfi) cards.add(rfiCard);
        if (showSubmittals) cards.add(submittalsCard);
        if (showCatenda) cards.add(catendaCard);



        return cards;
    }

    /**
     * Counters and permissions are read independently. A project with counters but no permissions
     * bundle still gets real counts, with showAddButton left false.
     */
    private ProjectCardItemModel.TasksCardModel createTasksCardModel(Project project) {
        int openTasksCount = 0;
        int overdueTasksCount = 0;
        boolean showAddButton = false;
        if (project != null) {
            ProjectCounters projectCounters = project.getProjectCounters();
            if (projectCounters != null) {
                openTasksCount = projectCounters.getOpenTasksCount();
                overdueTasksCount = projectCounters.getOverdueTasksCount();
            }
            ProjectDetailsPermissionsBundle permissionsBundle = project.getPermissionsBundle();
            if (permissionsBundle != null) {
                showAddButton = permissionsBundle.getCanAddTask();
            }
        }
        return new ProjectCardItemModel.TasksCardModel(openTasksCount, overdueTasksCount, showAddButton);
    }

    private ProjectCardItemModel.DocumentsCardModel createDocumentsCardModel(Project project) {
        // Both the project and its counters are checked before each getter. A missing one passes
        // null to orZero, which yields the int stored on the card.
        int unread = DimensionsKt.orZero(
                project != null && project.getProjectCounters() != null
                        ? project.getProjectCounters().getUnreadDocumentsCount()
                        : null
        );

        int count = DimensionsKt.orZero(
                project != null && project.getProjectCounters() != null
                        ? project.getProjectCounters().getDocumentsCount()
                        : null
        );

        return new ProjectCardItemModel.DocumentsCardModel(unread, count);
    }

    private ProjectCardItemModel.ChecklistsCardModel createChecklistsCardModel(Project project) {
        boolean canView = false;
        // canView needs the view permission and then the enabled flag. For example, permission
        // true with isEnabled false gives false. A missing details object or bundle keeps the
        // default false.
        if (project != null
                && project.getChecklistsDetails() != null
                && project.getChecklistsDetails().getPermissionsBundle() != null
                && project.getChecklistsDetails().getPermissionsBundle().getCanView()) {
            canView = project.getChecklistsDetails().isEnabled();
        }

        // The total comes from the checklists details, while the overdue count and progress come
        // from the project counters, so either source can be missing on its own.
        int totalChecklistItemsCount = DimensionsKt.orZero(
                project != null && project.getChecklistsDetails() != null
                        ? project.getChecklistsDetails().getTotalChecklistItemsCount()
                        : null
        );

        int overdueChecklistItemsCount = DimensionsKt.orZero(
                project != null && project.getProjectCounters() != null
                        ? project.getProjectCounters().getOverdueChecklistItemsCount()
                        : null
        );

        // Progress is not passed through orZero. It stays a nullable Integer, so a missing value
        // reaches the card as null rather than zero.
        Integer progress = project != null && project.getProjectCounters() != null
                ? project.getProjectCounters().getProgress()
                : null;

        return new ProjectCardItemModel.ChecklistsCardModel(canView, totalChecklistItemsCount, overdueChecklistItemsCount, progress);
    }

    /**
     * Only the unread count feeds the issues card. It carries no permission or enabled flag, and
     * buildCards adds it unconditionally.
     */
    private ProjectCardItemModel.IssuesCardModel createIssuesCardModel(Project project) {
        int unreadIssuesCount = DimensionsKt.orZero(
                project != null && project.getProjectCounters() != null
                        ? project.getProjectCounters().getUnreadIssuesCount()
                        : null
        );
        return new ProjectCardItemModel.IssuesCardModel(unreadIssuesCount);
    }

    private ProjectCardItemModel.ChangeRequestsCardModel createChangeRequestsCardModel(Project project) {
        // The enabled flag and both counts depend on the change-requests details, but highlighting
        // depends on the project permissions bundle, so each can be absent independently.
        boolean enabled = project != null && project.getChangeRequestsDetails() != null
                ? project.getChangeRequestsDetails().isEnabled()
                : false;

        // The counts stay nullable Integers. shouldShowChangeRequests relies on a null here to
        // hide the card.
        Integer changeRequestsCount = project != null && project.getChangeRequestsDetails() != null
                ? project.getChangeRequestsDetails().getChangeRequestsCount()
                : null;

        Integer pendingChangeRequestsCount = project != null && project.getChangeRequestsDetails() != null
                ? project.getChangeRequestsDetails().getPendingChangeRequestsCount()
                : null;

        boolean changeRequestCardHighlighted = project != null && project.getPermissionsBundle() != null
                ? project.getPermissionsBundle().isChangeRequestCardHighlighted()
                : false;
        return new ProjectCardItemModel.ChangeRequestsCardModel(enabled, changeRequestsCount, pendingChangeRequestsCount, changeRequestCardHighlighted);
    }

    private ProjectCardItemModel.MilestonesCardModel createMilestonesCardModel(Project project) {
        // A missing project or milestones details leaves canView false. Otherwise it equals the
        // enabled flag of the details, with no separate permission check, unlike checklists.
        boolean canView = project != null && project.getMilestonesDetails() != null
                ? project.getMilestonesDetails().isEnabled()
                : false;

        int completeMilestonesCount = DimensionsKt.orZero(
                project != null && project.getMilestonesDetails() != null
                        ? project.getMilestonesDetails().getCompleteMilestonesCount()
                        : null
        );
        int totalMilestonesCount = DimensionsKt.orZero(
                project != null && project.getMilestonesDetails() != null
                        ? project.getMilestonesDetails().getTotalMilestonesCount()
                        : null
        );

        return new ProjectCardItemModel.MilestonesCardModel(canView, completeMilestonesCount, totalMilestonesCount);
    }

    private ProjectCardItemModel.MembersCardModel createMembersCardModel(Project project) {
        // The flag comes from the project-level permissions bundle. A missing project or bundle
        // gives false, which hides the card.
        boolean canView = project != null && project.getPermissionsBundle() != null
                ? project.getPermissionsBundle().getCanViewMembers()
                : false;
        return new ProjectCardItemModel.MembersCardModel(canView);
    }

    private ProjectCardItemModel.ReportsCardModel createReportsCardModel(Project project) {
        boolean canView = project != null && project.getPermissionsBundle() != null
                ? project.getPermissionsBundle().getCanViewReports()
                : false;
        return new ProjectCardItemModel.ReportsCardModel(canView);
    }

    private ProjectCardItemModel.RfiCardModel createRfiCardModel(Project project) {
        // getCanViewRfi returns a Boolean that may be null. The null check comes first so unboxing
        // cannot throw, and null counts as false.
        boolean canView = project != null && project.getCanViewRfi() != null
                ? project.getCanViewRfi()
                : false;
        return new ProjectCardItemModel.RfiCardModel(canView);
    }

    private ProjectCardItemModel.SubmittalsCardModel createSubmittalsCardModel(Project project) {
        // Uses the same null-safe unboxing as the RFI card: a null submittals flag means the card
        // is hidden.
        boolean canView = project != null && project.getCanViewSubmittals() != null
                ? project.getCanViewSubmittals()
                : false;
        return new ProjectCardItemModel.SubmittalsCardModel(canView);
    }

    private ProjectCardItemModel.CatendaCardModel createCatendaCardModel(Project project) {
        boolean canView = project != null && project.getPermissionsBundle() != null
                ? project.getPermissionsBundle().getCanViewCatenda()
                : false;
        return new ProjectCardItemModel.CatendaCardModel(canView);
    }


    /**
     * Forms visibility comes from the project permissions bundle, like members, reports and
     * Catenda, rather than from a separate details object.
     */
    private ProjectCardItemModel.FormsCardModel createFormsCardModel(Project project) {
        boolean canView = project != null && project.getPermissionsBundle() != null
                ? project.getPermissionsBundle().getCanViewForms()
                : false;
        return new ProjectCardItemModel.FormsCardModel(canView);
    }

    /**
     * Checklists, forms, members, reports, RFI, submittals and Catenda cards are shown on their
     * canView flag alone.
     */
    private boolean shouldShowChecklists(ProjectCardItemModel.ChecklistsCardModel checklistsCard) {
        return checklistsCard.getCanView();
    }

    private boolean shouldShowForms(ProjectCardItemModel.FormsCardModel formsCard) {
        return formsCard.getCanView();
    }

    private boolean shouldShowChangeRequests(ProjectCardItemModel.ChangeRequestsCardModel changeRequestsCard) {
        // The null test must run before the comparison with 0, which unboxes the count. A null
        // count or a count of 0 hides the card even when canView is true. For example, a count of
        // 3 with canView false is also hidden.
        return changeRequestsCard.getChangeRequestsCount() != null
                && changeRequestsCard.getChangeRequestsCount() != 0
                && changeRequestsCard.getCanView();
    }

    private boolean shouldShowMilestones(ProjectCardItemModel.MilestonesCardModel milestonesCard) {
        // Visibility needs the view flag plus non-null completed and total counts. The two counts
        // are not compared with each other or with zero.
        return milestonesCard.getCanView()
                && milestonesCard.getCompleteMilestonesCount() != null
                && milestonesCard.getTotalMilestonesCount() != null;
    }

    private boolean shouldShowMembers(ProjectCardItemModel.MembersCardModel membersCard) {
        return membersCard.getCanView();
    }

    private boolean shouldShowReports(ProjectCardItemModel.ReportsCardModel reportsCard) {
        return reportsCard.getCanView();
    }

    private boolean shouldShowRfi(ProjectCardItemModel.RfiCardModel rfiCard) {
        return rfiCard.getCanView();
    }

    private boolean shouldShowSubmittals(ProjectCardItemModel.SubmittalsCardModel submittalsCard) {
        return submittalsCard.getCanView();
    }

    private boolean shouldShowCatenda(ProjectCardItemModel.CatendaCardModel catendaCard) {
        return catendaCard.getCanView();
    }


}
