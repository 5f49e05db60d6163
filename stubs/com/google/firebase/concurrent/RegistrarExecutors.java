// STAND-IN for ExecutorsRegistrar's package-private executors: a_3 background, b lightweight, c blocking (the real ones).
package com.google.firebase.concurrent;

import com.google.firebase.components.Lazy;

import java.util.concurrent.ScheduledExecutorService;

public final class RegistrarExecutors {
    public static final Lazy<ScheduledExecutorService> a_3 = ExecutorsRegistrar.BG_EXECUTOR;
    public static final Lazy<ScheduledExecutorService> b = ExecutorsRegistrar.LITE_EXECUTOR;
    public static final Lazy<ScheduledExecutorService> c = ExecutorsRegistrar.BLOCKING_EXECUTOR;
}
