// STAND-IN for datatransport's WorkInitializer (its store and scheduler are private there).
package jobscheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

public final class WorkInitializer {
    public Object store;
    public WorkScheduler scheduler;

    public WorkInitializer(Object store, WorkScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
