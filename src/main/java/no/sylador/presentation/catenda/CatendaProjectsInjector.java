/*
 * Contract through which a CatendaProjectsActivity receives its injected members.
 */
package no.sylador.presentation.catenda;

public interface CatendaProjectsInjector {

  void injectMembers(CatendaProjectsActivity target);

}
