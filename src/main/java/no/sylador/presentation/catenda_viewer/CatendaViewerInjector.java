/*
 * Contract through which a CatendaViewerActivity receives its injected members.
 */
package no.sylador.presentation.catenda_viewer;

public interface CatendaViewerInjector {

  void injectMembers(CatendaViewerActivity target);

}
