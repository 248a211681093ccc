/*
 * Holds a Compose Saver as a DelegateSaverFactory; the class only stores it.
 */
package compat;

import androidx.compose.runtime.saveable.Saver;

import delegates.DelegateSaverFactory;

public final class SaverWrapper implements DelegateSaverFactory {
    public final Saver saver;

    public SaverWrapper(Saver saver) {
        this.saver = saver;
    }
}
