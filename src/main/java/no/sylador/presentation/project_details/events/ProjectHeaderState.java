/*
 * Immutable pair of a project name and a checked-in flag, set once in the constructor and read
 * through getters.
 */
package no.sylador.presentation.project_details.events;

public final class ProjectHeaderState {
	private final String name;
	private final boolean checkedIn;

	public ProjectHeaderState(String name, boolean checkedIn) {
		this.name = name;
		this.checkedIn = checkedIn;
	}

	public final String getName() {
		return this.name;
	}

	public final boolean getCheckedIn() {
		return this.checkedIn;
	}
}
