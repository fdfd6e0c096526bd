/*
 * Wraps a WeakReference as the receiver for runWithWeakRef blocks and postIfAlive.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_preview_fragment

import java.lang.ref.WeakReference

class WeakRefHolder<T>(val weakRef: WeakReference<T>)
