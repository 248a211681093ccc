/*
 * Makes utils.ToastUtils reachable as common.ToastUtils.
 */
package common

typealias ToastUtils = utils.ToastUtils
