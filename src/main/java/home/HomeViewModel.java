package home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds Home's service status text and start/stop button text; HomeFragment observes both.
 */
public final class HomeViewModel extends ViewModel {
    /**
     * Both start unset, so observers get nothing until HomeFragment posts a value.
     */
    public final MutableLiveData<String> serviceStatusText = new MutableLiveData<>();
    public final MutableLiveData<String> serviceButtonText = new MutableLiveData<>();
}
