/*
 * Single method that fills a FirebaseTokenService's injected field.
 */
package no.sylador.service.firebase_token;

public interface FirebaseTokenInjector {
  void injectMembers(FirebaseTokenService service);
}
