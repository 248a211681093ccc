/*
 * Marker type with no fields or methods; only its class identifies it.
 */
package com.cyladex.quickdlbrowser.event;

public class ShowToastMessageEvent {
}
