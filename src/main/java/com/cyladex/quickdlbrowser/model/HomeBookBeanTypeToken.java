/*
 * Gson type token subclass that fixes ArrayList<HomeBookBean> as its generic argument, so Gson can
 * read that list type at runtime.
 */
package com.cyladex.quickdlbrowser.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class HomeBookBeanTypeToken extends TypeToken<ArrayList<HomeBookBean>> {
}
