// STAND-IN for ProgressiveMediaSource's placeholder timeline (an anonymous ForwardingTimeline there).
package app.player2;

public final class PlaceholderTimeline {
    public final SinglePeriodTimeline timeline;

    public PlaceholderTimeline(SinglePeriodTimeline timeline) {
        this.timeline = timeline;
    }
}
