/*
 * MvpBundle subclass carrying an issue id string and a favourite flag.
 */
package no.sylador.presentation.project_issues.issue_chat

import no.sylador.core.mvp.bundle.MvpBundle

class IssueChatResultBundle
constructor(val issueId: String, val isFavorite: Boolean) : MvpBundle()
