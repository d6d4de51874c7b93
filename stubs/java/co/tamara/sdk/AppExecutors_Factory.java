/* Stand-in for the Dagger-generated AppExecutors_Factory of the Tamara payment SDK (co.tamara.sdk; not served): makes a new AppExecutors on each get. */
package co.tamara.sdk;

import dagger.internal.Factory;

public final class AppExecutors_Factory implements Factory<AppExecutors> {
    private static final AppExecutors_Factory INSTANCE = new AppExecutors_Factory();

    @Override
    public AppExecutors get() {
        return new AppExecutors();
    }

    public static AppExecutors_Factory create() {
        return INSTANCE;
    }
}
