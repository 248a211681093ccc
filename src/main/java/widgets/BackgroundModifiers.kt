/*
 * Exposes modifiers.BackgroundModifiers under the widgets package name as well.
 */
package widgets

typealias BackgroundModifiers = modifiers.BackgroundModifiers
