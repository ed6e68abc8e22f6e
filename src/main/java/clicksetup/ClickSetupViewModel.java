/*
 * Keeps the Click setup screen's instruction text in a ViewModel so the screen can observe it.
 */
package clicksetup;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the Click setup screen's text.
 */
public final class ClickSetupViewModel extends ViewModel {
    /**
     * Set at creation, so an observer gets this text at once.
     */
    public final MutableLiveData<String> textLiveData =
            new MutableLiveData<>("Drag the orb to where a click lands, then press Load to put it back.");
}
