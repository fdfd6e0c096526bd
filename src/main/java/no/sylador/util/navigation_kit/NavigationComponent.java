package no.sylador.util.navigation_kit;

/**
 * Fills the injected fields of a NavigationKit. DaggerNavigationComponent implements it.
 */
public interface NavigationComponent {
  void inject(NavigationKit navigationKit);
}
