// STAND-IN for ExecutorsRegistrar's package-private executors: BG_EXECUTOR background, LITE_EXECUTOR lightweight, BLOCKING_EXECUTOR blocking (the real ones).
package com.google.firebase.concurrent;

import com.google.firebase.components.Lazy;

import java.util.concurrent.ScheduledExecutorService;

public final class RegistrarExecutors {
    public static final Lazy<ScheduledExecutorService> BG_EXECUTOR = ExecutorsRegistrar.BG_EXECUTOR;
    public static final Lazy<ScheduledExecutorService> LITE_EXECUTOR = ExecutorsRegistrar.LITE_EXECUTOR;
    public static final Lazy<ScheduledExecutorService> BLOCKING_EXECUTOR = ExecutorsRegistrar.BLOCKING_EXECUTOR;
}
