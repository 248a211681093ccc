/*
 * Declares an empty final class with no fields or methods.
 */
package com.cyladex.quickdlbrowser.bean;

public final class AdConfigKt {
}
