/*
 * Supplies ProjectCardsMapper instances. create always returns one shared factory, but get and
 * newInstance build a new, field-less mapper on every call.
 */
package no.sylador.presentation.project_details;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProjectCardsMapperFactory implements Provider<ProjectCardsMapper> {
  private static final ProjectCardsMapperFactory instance = new ProjectCardsMapperFactory();
  @Override
  public ProjectCardsMapper get() {
    return newInstance();
  }

  public static ProjectCardsMapperFactory create() {
    return instance;
  }

  /**
   * Proxies {@link ProjectCardsMapper#ProjectCardsMapper()}.
   */
  public static ProjectCardsMapper newInstance() {
    return new ProjectCardsMapper();
  }
}
