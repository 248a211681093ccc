/*
 * Makes the ui package's ComposeNodeHelper reachable under the util package name.
 */
package util

typealias ComposeNodeHelper = ui.ComposeNodeHelper
