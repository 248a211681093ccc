/*
 * Lets app.ui.modifier code name modifiers.BackgroundModifiers directly.
 */
package app.ui.modifier

typealias BackgroundModifiers = modifiers.BackgroundModifiers
