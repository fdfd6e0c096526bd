/*
 * Holds the settings passed to the completion confirmation dialog: texts, comment rules, extra
 * info, the action and the issue categories.
 */
package no.sylador.presentation.complete_confirmation_dialog

import no.sylador.core.mvp.bundle.MvpBundle
import no.sylador.domain.repository.issues.model.issue.IssueCategory

/**
 * Only title has no default. isCommentAvailable defaults to true while isCommentMandatory defaults
 * to null. commentLength is the one read-only field, so every other setting can be changed after
 * construction.
 */
data class CompleteConfirmationDialogBundle(var title: String?,
                                            var comment: String? = null,
                                            var hint: String? = null,
                                            var positiveActionText: String? = null,
                                            var negativeActionText: String? = null,
                                            var isCommentMandatory: Boolean? = null,
                                            var isCommentAvailable: Boolean? = true,
                                            val commentLength: Int? = null,
                                            var additionalInfo: AdditionalInfo? = null,
                                            var action: Action? = null,
                                            var categories: List<IssueCategory>? = null,
                                            var subtitle: String? = null) : MvpBundle()
