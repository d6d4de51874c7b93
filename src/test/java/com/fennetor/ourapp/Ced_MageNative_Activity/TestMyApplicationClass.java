package com.fennetor.ourapp.Ced_MageNative_Activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.google.android.gms.measurement.AppMeasurementService;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import org.robolectric.Robolectric;

import java.util.Arrays;

/**
 * The app's Application under Robolectric, which takes "Test" + the manifest's application class
 * when the test class path has one, and does what Android does there and Robolectric does not:
 * - creates the manifest's content providers before Application.onCreate, highest initOrder
 *   first (FirebaseInitProvider starts the default FirebaseApp; PicassoProvider, androidx.startup);
 * - binds Analytics to the app's own AppMeasurementService (no Play services here); Robolectric
 *   answers that bind with no binder, and every Analytics query, such as the user properties a
 *   Remote Config fetch sends, then waits 5 s.
 * Each test's app is a new process, but Firebase keeps its apps and Remote Config's file caches
 * in static maps that Robolectric keeps between tests: they are cleared first.
 */
public class TestMyApplicationClass extends MyApplicationClass {
    @Override
    public void onCreate() {
        FirebaseApp.clearInstancesForTest();
        ConfigCacheClient.clearInstancesForTest();
        ConfigStorageClient.clearInstancesForTest();
        try {
            ProviderInfo[] providers = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            Arrays.sort(providers, (a, b) -> b.initOrder - a.initOrder);
            for (ProviderInfo info : providers)
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Intent measurement = new Intent("com.google.android.gms.measurement.START").setClass(this, AppMeasurementService.class);
        AppMeasurementService service = Robolectric.buildService(AppMeasurementService.class, measurement).create().get();
        shadowOf(this).setComponentNameAndServiceForBindService(measurement.getComponent(), service.onBind(measurement));
        super.onCreate();
    }
}
