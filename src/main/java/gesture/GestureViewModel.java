/*
 * Keeps the Gesture screen's instruction text in a ViewModel so the screen can observe it.
 */
package gesture;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the Gesture screen's text.
 */
public final class GestureViewModel extends ViewModel {
    /**
     * Set at creation, so an observer gets this text at once.
     */
    public final MutableLiveData<String> galleryText =
            new MutableLiveData<>("Drag the orbs to where a swipe starts and ends, then press Load to put them back.");
}
