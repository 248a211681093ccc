/*
 * Lets package helpers use ui.ComposeNodeHelper by this name.
 */
package helpers

typealias ComposeNodeHelper = ui.ComposeNodeHelper
