/*
 * Concrete EditState subclass that adds nothing beyond the superclass constructor.
 */
package no.sylador.presentation.project_check_in_out.check_in_edit_single;

public final class CheckInEditStub extends EditState {

	public CheckInEditStub() {
		super();
	}
}
