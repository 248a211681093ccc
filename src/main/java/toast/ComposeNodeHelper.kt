/*
 * Lets package toast use ui.ComposeNodeHelper by this name.
 */
package toast

typealias ComposeNodeHelper = ui.ComposeNodeHelper
