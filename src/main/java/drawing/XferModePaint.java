/*
 * Paint whose PorterDuff transfer mode is set at construction; text locale changes are ignored.
 */
package drawing;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

public final class XferModePaint extends Paint {
    public XferModePaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    // Text locales are deliberately ignored.
    @Override
    public final void setTextLocales(LocaleList localeList) {
    }

    public XferModePaint(PorterDuff.Mode mode, int variant) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, so this constructor also turns on antialiasing.
        super(1);
        setXfermode(new PorterDuffXfermode(mode));
    }
}
