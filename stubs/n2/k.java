// STAND-IN for datatransport's WorkInitializer (its store b and scheduler c are private there).
package n2;

public final class k {
    public Object b;
    public Scheduler c;

    public k(Object store, Scheduler scheduler) {
        this.b = store;
        this.c = scheduler;
    }

    public interface Scheduler {
        void a(h2.k context, int attemptNumber, boolean force);
    }
}
