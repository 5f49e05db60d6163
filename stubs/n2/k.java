// STAND-IN for datatransport's WorkInitializer (its store b and scheduler c are private there).
package n2;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

public final class k {
    public Object b;
    public WorkScheduler c;

    public k(Object store, WorkScheduler scheduler) {
        this.b = store;
        this.c = scheduler;
    }
}
