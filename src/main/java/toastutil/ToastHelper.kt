/*
 * Lets package toastutil use toast.ToastHelper by this name.
 */
package toastutil

typealias ToastHelper = toast.ToastHelper
