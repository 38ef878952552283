/*
 * Holds the main screen's data: the purchase status from the current BillingManager, live day and
 * night wallpaper lists from the config DAO, and two boolean flags derived from the day list. A
 * forever-observer on the day list keeps isEmpty and isNotEmpty current. When that list arrives
 * empty, the observer launches ChangeNightToDayCoroutine on the IO dispatcher to reset the night
 * theme. BillingInit.currentManager must be set before construction, and onCleared detaches the
 * observer.
 */
package app.collection;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import com.cyroro.livewall.data.source.LocalDataSource;

import app.billing2.BillingInit;
import app.billing2.BillingManager;
import app.billing2.PurchaseStatus;
import app.cache.wallpaper.OptionEditState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.List;

public final class MainActivityViewModel extends AndroidViewModel {
    public final Application app;
    public final MutableLiveData<PurchaseStatus> purchaseState;
    public final LiveData<List<OptionEditState>> dayWallpapers;
    public final LiveData<List<OptionEditState>> nightWallpapers;
    public final MutableLiveData<Boolean> isEmpty;
    public final MutableLiveData<Boolean> isNotEmpty;
    public final Observer<List<OptionEditState>> dayWallpapersObserver;

    public MainActivityViewModel(Application app) {
        super(app);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(app, "app");
        this.app = app;
        // Construction fails with an uninitialized-property exception if billing has not been set
        // up yet. The throw null is never reached, because that call always throws.
        BillingManager manager = BillingInit.currentManager;
        if (manager == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("currentManager");
            throw null;
        }
        // Whatever LiveData purchaseStatus() returns is exposed as is.
        this.purchaseState = manager.purchaseStatus();

        LocalDataSource.Companion companion = LocalDataSource.Companion;
        this.dayWallpapers = companion.getInstance(app).configDao().getDayConfigsLive();
        this.nightWallpapers = companion.getInstance(app).configDao().getNightConfigsLive();

        // Both flags start false, so until the first day list is delivered neither state is
        // reported.
        MutableLiveData<Boolean> emptyState = new MutableLiveData<>();
        Boolean initial = Boolean.FALSE;
        emptyState.setValue(initial);
        this.isEmpty = emptyState;
        MutableLiveData<Boolean> notEmptyState = new MutableLiveData<>();
        notEmptyState.setValue(initial);
        this.isNotEmpty = notEmptyState;

        dayWallpapersObserver = new Observer<List<OptionEditState>>() {
            @Override
            public void onChanged(List<OptionEditState> list) {
                boolean hasItems = true;
                // A null list leaves both flags false. For example, size 0 gives isEmpty true and
                // isNotEmpty false, while size 3 gives false and true.
                isEmpty.postValue(list != null && list.size() == 0);
                if ((list != null ? list.size() : 0) <= 0) {
                    hasItems = false;
                }
                isNotEmpty.postValue(hasItems);
                // Only a non-null empty day list triggers the reset. The coroutine is tied to
                // viewModelScope and runs on Dispatchers.IO.
                if (list != null && list.size() == 0) {
                    MainActivityViewModel viewModel = MainActivityViewModel.this;
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ChangeNightToDayCoroutine(viewModel, null));
                }
            }
        };

        LiveData<List<OptionEditState>> liveData = dayWallpapers;
        // If the DAO returns null, no observer is attached and both flags stay false.
        if (liveData != null) {
            // The observer is kept in a field so onCleared() can pass the same instance back.
            liveData.observeForever(dayWallpapersObserver);
        }
    }

    @Override
    public void onCleared() {
        LiveData<List<OptionEditState>> liveData = dayWallpapers;
        if (liveData != null) {
            // observeForever ignores lifecycles, so without this removal the observer would keep
            // this view model referenced after it is cleared.
            liveData.removeObserver(dayWallpapersObserver);
        }
    }
}
