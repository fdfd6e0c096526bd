package no.sylador.manager.geofence

/**
 * Network state reported by [NetworkObserver].
 */
enum class NetworkState {
    Connected,
    Disconnected,
    DeviceIdle
}
