/*
 * Marker interface for ad callbacks, adding nothing to BaseCallback.
 */
package app.callbacks;

public interface AdCallback extends BaseCallback {}
