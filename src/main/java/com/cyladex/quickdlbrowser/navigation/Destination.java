package com.cyladex.quickdlbrowser.navigation;

import androidx.navigation.NamedNavArgument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

import selection.StringJoiner;

import ue.w_2;

/**
 * An abstraction layer to enhance type-safety when navigating to destinations
 */
public abstract class Destination {
    public final List arguments;
    public final String route;

    /**
     * arguments is always empty here, so both filters below find nothing and the route is "home"
     * joined with two empty strings.
     */
    public Destination() {
        arguments = EmptyList.INSTANCE;
        // Arguments without a default value become path segments.
        ArrayList mandatoryArguments = new ArrayList<>();
        Iterator iterator = arguments.iterator();
        while (iterator.hasNext()) {
            Object argument = iterator.next();
            if (((NamedNavArgument) argument).getArgument().getDefaultValue() == null) {
                mandatoryArguments.add(argument);
            }
        }
        // An empty list is turned into null, which skips the join and falls back to "".
        if (mandatoryArguments.isEmpty()) {
            mandatoryArguments = null;
        }
        String mandatoryPath;
        if (mandatoryArguments != null) {
            mandatoryPath = w_2.E0(mandatoryArguments, "/", "/", null,
                    DestinationKt$appendArguments$mandatoryArguments$3.INSTANCE, 28);
        } else {
            mandatoryPath = null;
        }
        if (mandatoryPath == null) {
            mandatoryPath = "";
        }
        // Arguments with a default value become query parameters.
        ArrayList optionalArguments = new ArrayList<>();
        Iterator optionalIterator = arguments.iterator();
        while (optionalIterator.hasNext()) {
            Object argument = optionalIterator.next();
            if (((NamedNavArgument) argument).getArgument().getDefaultValue() != null) {
                optionalArguments.add(argument);
            }
        }
        // As above: with no optional arguments, the query part ends up as "".
        if (optionalArguments.isEmpty()) {
            optionalArguments = null;
        }
        String optionalQuery = null;
        if (optionalArguments != null) {
            optionalQuery = w_2.E0(optionalArguments, "&", "?", null,
                    DestinationKt$appendArguments$optionalArguments$3.INSTANCE, 28);
        }
        route = StringJoiner.join("home", mandatoryPath, optionalQuery != null ? optionalQuery : "");
    }
}
