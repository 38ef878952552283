package app.ads;

import android.content.Context;
import android.os.RemoteException;

import d.f.b.b.a.q;
import app.cache.ad;
import app.cache.e3;
import app.cache.ed;
import app.cache.n1;
import app.cache.o1;
import app.cache.p1;
import app.cache.q1;
import app.cache.xm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class MobileAdsInitializer {
    public static final void initialize(Context context) {
        d.f.b.b.a.x.c listener = new d.f.b.b.a.x.c() {
            @Override // d.f.b.b.a.x.c
            public void a(d.f.b.b.a.x.b status) {
            }
        };
        q1 settingManager = q1.a();
        synchronized (settingManager.b) {
            if (settingManager.d_4) {
                q1.a().a_3.add(listener);
            } else if (settingManager.e) {
                settingManager.c();
            } else {
                settingManager.d_4 = true;
                q1.a().a_3.add(listener);
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    if (ad.b == null) {
                        ad.b = new ad();
                    }
                    ad.b.a(context, null);
                    settingManager.d(context);
                    settingManager.c.o1(new p1(settingManager));
                    settingManager.c.Z0(new ed());
                    settingManager.c.b();
                    settingManager.c.k2(null, new d.f.b.b.e.b<>(null));
                    Objects.requireNonNull(settingManager.f);
                    Objects.requireNonNull(settingManager.f);
                    e3.a(context);
                    if (!d.f.b.b.g.a.b.d.c.a(e3.c3).booleanValue() && !settingManager.b().endsWith("0")) {
                        d.f.b.b.b.a.e3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.g = new o1(settingManager);
                        xm.b.post(new n1(settingManager, listener));
                    }
                } catch (RemoteException e2) {
                    d.f.b.b.b.a.y3("MobileAdsSettingManager initialization failed", e2);
                }
            }
        }
        List<String> ids = Arrays.asList("B3B983B865E3FE3F49BB8D41DBF37E1C");
        ArrayList idList = new ArrayList();
        idList.clear();
        if (ids != null) {
            idList.addAll(ids);
        }
        q configuration = new q(-1, -1, null, idList);
        q1 requestManager = q1.a();
        Objects.requireNonNull(requestManager);
        d.f.b.b.b.a.e(true, "Null passed to setRequestConfiguration.");
        synchronized (requestManager.b) {
            q previous = requestManager.f;
            requestManager.f = configuration;
            if (requestManager.c != null) {
                Objects.requireNonNull(previous);
            }
        }
    }
}
