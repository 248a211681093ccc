/*
 * A Gson type token that captures List<? extends HomeBookBean>, so a JSON array of home book
 * entries can be deserialized.
 */
package app.browser2;

import com.cyladex.quickdlbrowser.model.HomeBookBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class HomeBookListToken extends TypeToken<List<? extends HomeBookBean>> {
}
