/*
 * Builds a navigation route from a list of named navigation arguments. Arguments without a default
 * value become slash-separated path segments, and those with one become a query string, both
 * appended after "home". Because the constructor sets arguments to an empty list, both parts come
 * out empty and the route is always "home".
 */
package com.cyladex.quickdlbrowser.navigation;

import androidx.navigation.NamedNavArgument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

/**
 * An abstraction layer to enhance type-safety when navigating to destinations
 */
public abstract class Destination {
    public final List arguments;
    public final String route;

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
        // An empty list is turned into null because joinToString on an empty list still returns
        // its prefix, which would give "home/" instead of "home".
        if (mandatoryArguments.isEmpty()) {
            mandatoryArguments = null;
        }
        String mandatoryPath;
        if (mandatoryArguments != null) {
            // Each argument gets a "/" before it and is formatted by MandatoryArgumentFormatter;
            // limit -1 means no truncation, so "..." is never appended.
            mandatoryPath = CollectionsKt.joinToString(mandatoryArguments, "/", "/", "", -1, "...",
                    MandatoryArgumentFormatter.INSTANCE);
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
        if (optionalArguments.isEmpty()) {
            optionalArguments = null;
        }
        String optionalQuery = null;
        if (optionalArguments != null) {
            // The query is "?" followed by the formatted arguments joined with "&", so two
            // optional arguments take the shape ?first&second.
            optionalQuery = CollectionsKt.joinToString(optionalArguments, "&", "?", "", -1, "...",
                    OptionalArgumentFormatter.INSTANCE);
        }
        // Path segments come before the query, giving the shape "home" + "/a" + "?b".
        route = "home" + mandatoryPath + (optionalQuery != null ? optionalQuery : "");
    }
}
