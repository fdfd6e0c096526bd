/*
 * Callback contract for toggling a form's enabled state with a single boolean.
 */
package no.sylador.presentation.account_details.account_details_form_fragment;

public interface FormEnabledListener {
    void setEnabled(boolean b);
}
