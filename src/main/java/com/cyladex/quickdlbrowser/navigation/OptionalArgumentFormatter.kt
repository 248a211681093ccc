/*
 * Renders a navigation argument as a query-style pair; an argument named id becomes id={id}.
 */
package com.cyladex.quickdlbrowser.navigation

import androidx.navigation.NamedNavArgument

internal object OptionalArgumentFormatter : (NamedNavArgument) -> CharSequence {

    override fun invoke(argument: NamedNavArgument): CharSequence {
        return "${argument.name}={${argument.name}}"
    }
}
