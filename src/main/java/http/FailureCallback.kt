/*
 * Lets package http use callback.FailureCallback by this name.
 */
package http

typealias FailureCallback = callback.FailureCallback
