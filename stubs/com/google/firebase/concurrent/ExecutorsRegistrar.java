// Stand-in for Firebase's ExecutorsRegistrar: its three lazy executors a, b and c all hand out the JVM's common pool.
package com.google.firebase.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;
import java.util.function.Supplier;

public final class ExecutorsRegistrar {
    public static final Supplier<Executor> a = ForkJoinPool::commonPool;
    public static final Supplier<Executor> b = ForkJoinPool::commonPool;
    public static final Supplier<Executor> c = ForkJoinPool::commonPool;

    private ExecutorsRegistrar() {
    }
}
