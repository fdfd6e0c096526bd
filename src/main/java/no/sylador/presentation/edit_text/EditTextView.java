package no.sylador.presentation.edit_text;

import io.reactivex.Observable;

import no.sylador.core.mvp.MvpView;

/**
 * The edit-text screen: the text, its type (title, hint and length limit) and the save state.
 */
public interface EditTextView extends MvpView {

    int getMinLength();

    int getMaxLength();

    boolean isSaveEnabled();

    void setSubmitEnabled(boolean enabled);

    void setText(String text);

    void setEditTextType(EditTextType type);

    Observable<String> textChanges();

    void setCounterMaxLength(int maxLength);
}
