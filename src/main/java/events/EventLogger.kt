/*
 * Lets code in package events use analytics.EventLogger by this name.
 */
package events

typealias EventLogger = analytics.EventLogger
