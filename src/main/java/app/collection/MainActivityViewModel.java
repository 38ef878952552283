package app.collection;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.cyroro.livewall.data.source.LocalDataSource;

import app.billing2.BillingInit;
import app.billing2.BillingManager;
import app.billing2.PurchaseStatus;
import app.cache.wallpaper.OptionEditState;
import app.util.dimen.CoroutineUtil;

import h.a.a0;

import java.util.List;

public final class MainActivityViewModel extends l.m.a {
    public final Application app;
    public final l.m.r<PurchaseStatus> purchaseState;
    public final LiveData<List<OptionEditState>> wallpapers;
    public final LiveData<List<OptionEditState>> favourites;
    public final l.m.r<Boolean> isEmpty;
    public final l.m.r<Boolean> isNotEmpty;
    public final l.m.s<List<OptionEditState>> wallpapersObserver;

    public MainActivityViewModel(Application app) {
        super(app);
        n.o.c.h_2.d(app, "app");
        this.app = app;
        // Billing must be set up before this view model is created; a null manager ends in a
        // throw.
        BillingManager manager = BillingInit.currentManager;
        if (manager == null) {
            n.o.c.h_2.h("currentManager");
            throw null;
        }
        this.purchaseState = manager.purchaseStatus();

        LocalDataSource.Companion companion = LocalDataSource.Companion;
        this.wallpapers = companion.getInstance(app).fileDao().getWallpapers();
        this.favourites = companion.getInstance(app).fileDao().getFavourites();

        // Both flags start false, so neither reads true until the first wallpaper list arrives.
        l.m.r<Boolean> emptyState = new l.m.r<>();
        Boolean initial = Boolean.FALSE;
        emptyState.k(initial);
        this.isEmpty = emptyState;
        l.m.r<Boolean> notEmptyState = new l.m.r<>();
        notEmptyState.k(initial);
        this.isNotEmpty = notEmptyState;

        wallpapersObserver = new l.m.s<List<OptionEditState>>() {
            @Override
            public void a(List<OptionEditState> list) {
                boolean hasItems = true;
                // A null list leaves both flags false. Only a non-null list of size 0 counts as
                // empty.
                isEmpty.i(list != null && list.size() == 0);
                l.m.r<Boolean> notEmpty = isNotEmpty;
                if ((list != null ? list.size() : 0) <= 0) {
                    hasItems = false;
                }
                notEmpty.i(hasItems);
                // Each empty wallpaper list launches a ChangeNightToDayCoroutine, so repeated
                // empty emissions launch it again.
                if (list != null && list.size() == 0) {
                    MainActivityViewModel viewModel = MainActivityViewModel.this;
                    CoroutineUtil.launch(l.g.b.e.z(viewModel), a0.b_3, null, new ChangeNightToDayCoroutine(viewModel, null), 2, null);
                }
            }
        };

        LiveData<List<OptionEditState>> liveData = wallpapers;
        if (liveData != null) {
            // The observer is kept in a field so b() can pass the same instance back.
            liveData.f(wallpapersObserver);
        }
    }

    @Override
    public void b() {
        LiveData<List<OptionEditState>> liveData = wallpapers;
        if (liveData != null) {
            liveData.j(wallpapersObserver);
        }
    }
}
