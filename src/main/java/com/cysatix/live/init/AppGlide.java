package com.cysatix.live.init;

import android.content.Context;
import android.text.TextUtils;

import app.core.main.support.UncaughtErrorStrategy;
import e.e.a.d;
import e.e.a.p.v.d0.g_2;
import e.e.a.p.v.d0.j;
import e.e.a.p.v.d0.l;
import e.e.a.r.a;
import e.e.a.t.e_2;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AppGlide extends a {
    @Override
    public void a(Context context, d builder) {
        UncaughtErrorStrategy strategy = new UncaughtErrorStrategy(context);
        // The same error strategy goes into this builder and into the source thread factory below.
        e.e.a.p.v.e0.a.a_2 executorBuilder = e.e.a.p.v.e0.a.b();
        executorBuilder.d = strategy;
        e.e.a.p.v.e0.a builtExecutor = executorBuilder.a();
        int threadCount = e.e.a.p.v.e0.a.a();
        if (TextUtils.isEmpty("source")) {
            throw new IllegalArgumentException("Name must be non-null and non-empty, but given: " + "source");
        }
        // Thread pool for the "source" executor, sized to the best thread count
        TimeUnit unit = TimeUnit.MILLISECONDS;
        PriorityBlockingQueue<Runnable> queue = new PriorityBlockingQueue<>();
        e.e.a.p.v.e0.a.b threadFactory = new e.e.a.p.v.e0.a.b("source", strategy, false);
        // Core and maximum sizes are equal, so the pool stays at threadCount threads. The priority
        // queue is unbounded, so extra work waits in the queue instead of adding threads. Queued
        // Runnables must be Comparable.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(threadCount, threadCount, 0L, unit, queue, threadFactory);
        e.e.a.p.v.e0.a sourceExecutor = new e.e.a.p.v.e0.a(executor);
        // Memory sizing: 2 screens of memory cache, at most a quarter of the size multiplier
        l.a calculatorBuilder = new l.a(context);
        e0.x.a.f(true, "Memory cache screens must be greater than or equal to 0");
        calculatorBuilder.d = 2.0F;
        e0.x.a.f(true, "Size multiplier must be between 0 and 1");
        calculatorBuilder.f = 0.25F;
        l calculator = new l(calculatorBuilder);
        // The cache size is derived from the screens and multiplier values set just above. Change
        // them before building the calculator.
        long memoryCacheSize = calculator.b;
        j memoryCache = new j(memoryCacheSize);
        builder.g = builtExecutor;
        builder.f = sourceExecutor;
        builder.e = memoryCache;
        builder.h = new g_2(context);
        builder.c = new e.e.a.p.v.c0.j(calculator.a_4);
        e_2 requestOptions = new e_2();
        e.e.a.e_2 optionsFactory = new e.e.a.e_2(builder, requestOptions);
        e0.x.a.h(optionsFactory, "Argument must not be null");
        builder.l = optionsFactory;
    }
}
