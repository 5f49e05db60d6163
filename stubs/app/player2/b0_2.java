// STAND-IN for ProgressiveMediaSource's placeholder timeline (an anonymous ForwardingTimeline there).
package app.player2;

public final class b0_2 {
    public final p0_2 timeline;

    public b0_2(p0_2 timeline) {
        this.timeline = timeline;
    }
}
