// STAND-IN for firebase's DefaultHeartBeatController (its constructor is private there).
package heartbeatinfo;

import android.content.Context;

import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;

public final class DefaultHeartBeatController {
    public final Context context;
    public final String persistenceKey;
    public final Set consumers;
    public final Provider userAgentProvider;
    public final Executor backgroundExecutor;

    /**
     * Only stores its arguments; firebase's heartbeat storage, registerHeartBeat and
     * getHeartBeatsHeader do not exist here.
     */
    public DefaultHeartBeatController(Context context, String persistenceKey, Set consumers, Provider userAgentProvider, Executor backgroundExecutor) {
        this.context = context;
        this.persistenceKey = persistenceKey;
        this.consumers = consumers;
        this.userAgentProvider = userAgentProvider;
        this.backgroundExecutor = backgroundExecutor;
    }
}
