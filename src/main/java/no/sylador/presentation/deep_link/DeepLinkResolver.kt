/*
 * Turns an incoming deep-link Uri into a DeepLink. Each Link path is registered once in a
 * UriMatcher. resolve removes the first /ng from any path containing /ng/, so /ng/a/b becomes
 * /a/b. It then matches the path, reads ids from fixed path-segment positions and query
 * parameters, and tags the result with the matched Link ordinal.
 */
package no.sylador.presentation.deep_link

import android.content.UriMatcher
import android.net.Uri

import no.sylador.presentation.deep_link.DeepLinker.Companion.Link

/**
 * Class responsible for resolving deep links into the correct [DeepLink] class.
 */
class DeepLinkResolver {

    private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)

    init {
        // Authority "*" matches any host, and each code is the Link ordinal, so resolve can index
        // Link.values() with the match result directly.
        Link.values().forEach { uriMatcher.addURI("*", it.path, it.ordinal) }
    }

    fun resolve(rawUri: Uri): DeepLink {
        var uri = rawUri

        // Only the path is rewritten; scheme, host and query are kept, so getQueryParameter below
        // still sees the original parameters.
        if (uri.path?.contains("/ng/") == true) {
            // Remove /ng pattern
            uri = uri.buildUpon().path(uri.path.toString().replaceFirst("/ng", "")).build()
        }

        val index = uriMatcher.match(uri)
        // NO_MATCH, the root code, means no registered path fits, and such Uris resolve to HOME.
        val link = if (index != UriMatcher.NO_MATCH) Link.values()[index] else Link.HOME

        val deepLink = when (link) {
            Link.HOME -> HomeDeepLink()
            // Segment indexes count from zero over the path after /ng is removed, so
            // pathSegments[1] is the second segment.
            Link.PROJECT -> ProjectDeepLink(uri.pathSegments[1])
            Link.PROJECT_MEMBERS -> ProjectMembersDeepLink(uri.pathSegments[1])
            Link.PROJECT_TASKS -> ProjectTasksDeepLink(uri.pathSegments[1])
            Link.PROJECT_CHANGE_REQUESTS -> ProjectChangeRequestsDeepLink(uri.pathSegments[1])
            Link.PROJECT_ISSUE -> ProjectIssueDeepLink(uri.pathSegments[1], uri.pathSegments[3])
            Link.PROJECT_ISSUES -> ProjectIssuesDeepLink(uri.pathSegments[1])
            Link.PROJECT_CHECKLIST_NODE -> ProjectChecklistNodeDeepLink(uri.pathSegments[1], uri.pathSegments[3], uri.getQueryParameter("checklistItemId"))
            Link.PROJECT_CHECKLISTS -> ProjectChecklistsRootDeepLink(uri.pathSegments[1])
            Link.PROJECT_MILESTONES -> ProjectMilestonesRootDeepLink(uri.pathSegments[1])
            Link.PROJECT_DOCUMENTS -> ProjectDocumentsDeepLink(uri.pathSegments[1])
            Link.PROJECT_DOCUMENTS_FOLDER -> ProjectDocumentsFolderDeepLink(
                    projectId = uri.pathSegments[1],
                    isExternal = (uri.getQueryParameter("type") ?: "") == "externalFolder",
                    folderId = uri.pathSegments[3],
            )
            // pathSegments[5] is passed before pathSegments[4] in the argument list.
            Link.PROJECT_DOCUMENT -> ProjectDocumentDeepLink(
                    uri.pathSegments[1],
                    uri.pathSegments[3],
                    uri.pathSegments[5],
                    uri.pathSegments[4],
                    (uri.getQueryParameter("type") ?: "") == "externalFile",
                    true,
            )
            Link.RESET_PASSWORD -> ResetPasswordDeepLink(uri.pathSegments[1])
            Link.PROJECT_INVITATION -> ProjectInvitationDeepLink(uri.pathSegments[1], uri.pathSegments[3])
        }
        // HOME's ordinal is also stored for unmatched Uris, so the index alone cannot tell them
        // apart from real home links.
        deepLink.setIndex(link.ordinal)
        return deepLink
    }
}
