/*
 * Makes utils.ToastUtils reachable as toast.ToastUtils.
 */
package toast

typealias ToastUtils = utils.ToastUtils
