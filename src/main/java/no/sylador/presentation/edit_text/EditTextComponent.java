package no.sylador.presentation.edit_text;

/**
 * Gives an EditTextActivity its presenter. DaggerEditTextComponent implements it.
 */
public interface EditTextComponent {
    void injectActivity(EditTextActivity activity);
}
