/*
 * Contract for injecting dependencies into the issue chat activity.
 */
package no.sylador.presentation.project_issues.issue_chat;

public interface IssueChatActivityInjector {
  void inject(IssueChatActivity target);
}
