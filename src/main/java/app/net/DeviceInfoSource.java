package app.net;

/**
 * The device state an event's user and contexts are read from.
 */
public interface DeviceInfoSource {
}
