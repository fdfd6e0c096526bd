/*
 * Callback with one no-argument action; PushMessageHandler.handlePayload receives one alongside
 * its payload.
 */
package no.sylador.domain.service;

public interface ReminderCallback {
    void execute();
}
