/* Stand-in for the Tamara payment SDK's AppExecutors (co.tamara.sdk; not served): the executors its repository would run checkout calls on, none of which the app makes; Dagger builds it through its @Inject constructor. */
package co.tamara.sdk;

import javax.inject.Inject;

public class AppExecutors {
    @Inject
    public AppExecutors() {
    }
}
