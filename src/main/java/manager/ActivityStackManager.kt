/*
 * Lets package manager use stack.ActivityStackManager by this name.
 */
package manager

typealias ActivityStackManager = stack.ActivityStackManager
