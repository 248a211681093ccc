package com.cyladex.quickdlbrowser.page;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The medias value starts unset. Observers receive nothing until a value is set or posted.
 */
@StabilityInferred(parameters = 0)
public final class MediasViewModel extends ViewModel {

    /**
     * The medias.
     * */
    public final MutableLiveData medias = new MutableLiveData();

    public MediasViewModel() {
        // A second live data instance is created but not kept.
        new MutableLiveData();
    }
}
