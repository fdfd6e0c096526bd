/*
 * Form instance payload for a task resource, exposing its id, name, latest revision number and
 * edit-mode web URL, all optional.
 */
package no.sylador.domain.repository.tasks.model

class FormInstanceResourceData(
  val id: String? = null,
  val name: String? = null,
  val recentRevision: Int? = null,
  formTemplateId: String? = null,
  recentRevisionId: String? = null,
  formTemplateKey: String? = null,
  val webURLEditMode: String? = null
) : TaskResourceData()
