/*
 * Three states for a service: absent, out of date, or usable.
 */
package app.device;

public enum ServiceStatus {
    MISSING, OUTDATED, OK
}
