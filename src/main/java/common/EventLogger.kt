/*
 * Lets code in package common use analytics.EventLogger by this name.
 */
package common

typealias EventLogger = analytics.EventLogger
