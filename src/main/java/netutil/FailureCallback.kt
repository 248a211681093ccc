/*
 * Lets package netutil use callback.FailureCallback by this name.
 */
package netutil

typealias FailureCallback = callback.FailureCallback
