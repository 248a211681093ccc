/*
 * Marker interface for ad load callbacks, adding nothing to BaseLoadCallback.
 */
package app.callbacks;

public interface AdLoadCallback extends BaseLoadCallback {}
