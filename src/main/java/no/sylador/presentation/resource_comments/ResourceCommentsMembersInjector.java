/*
 * Contract that ResourceCommentsInjector implements to fill a resource-comments activity's
 * dependencies.
 */
package no.sylador.presentation.resource_comments;

public interface ResourceCommentsMembersInjector {
  void injectMembers(ResourceCommentsActivity instance);
}
