/*
 * Lets package helper use ui.ComposeNodeHelper by this name.
 */
package helper

typealias ComposeNodeHelper = ui.ComposeNodeHelper
