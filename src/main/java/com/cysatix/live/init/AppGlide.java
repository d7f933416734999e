package com.cysatix.live.init;

import android.content.Context;
import android.text.TextUtils;

import app.core.main.support.UncaughtErrorStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Preconditions;

@GlideModule
public final class AppGlide extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        UncaughtErrorStrategy strategy = new UncaughtErrorStrategy(context);
        // The same error strategy goes into this builder and into the source thread factory below.
        GlideExecutor.Builder executorBuilder = GlideExecutor.newDiskCacheBuilder();
        executorBuilder.setUncaughtThrowableStrategy(strategy);
        GlideExecutor builtExecutor = executorBuilder.build();
        int threadCount = GlideExecutor.calculateBestThreadCount();
        if (TextUtils.isEmpty("source")) {
            throw new IllegalArgumentException("Name must be non-null and non-empty, but given: " + "source");
        }
        // Thread pool for the "source" executor, sized to the best thread count
        // Core and maximum sizes are equal, so the pool stays at threadCount threads. The priority
        // queue is unbounded, so extra work waits in the queue instead of adding threads. Queued
        // Runnables must be Comparable.
        GlideExecutor sourceExecutor = GlideExecutor.newSourceBuilder().setThreadCount(threadCount).setName("source").setUncaughtThrowableStrategy(strategy).build();
        // Memory sizing: 2 screens of memory cache, at most a quarter of the size multiplier
        MemorySizeCalculator.Builder calculatorBuilder = new MemorySizeCalculator.Builder(context);
        Preconditions.checkArgument(true, "Memory cache screens must be greater than or equal to 0");
        calculatorBuilder.setMemoryCacheScreens(2.0F);
        Preconditions.checkArgument(true, "Size multiplier must be between 0 and 1");
        calculatorBuilder.setMaxSizeMultiplier(0.25F);
        MemorySizeCalculator calculator = calculatorBuilder.build();
        // The cache size is derived from the screens and multiplier values set just above. Change
        // them before building the calculator.
        long memoryCacheSize = calculator.getMemoryCacheSize();
        LruResourceCache memoryCache = new LruResourceCache(memoryCacheSize);
        builder.setDiskCacheExecutor(builtExecutor);
        builder.setSourceExecutor(sourceExecutor);
        builder.setMemoryCache(memoryCache);
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context));
        builder.setBitmapPool(new LruBitmapPool(calculator.getBitmapPoolSize()));
        RequestOptions requestOptions = new RequestOptions();
        Glide.RequestOptionsFactory optionsFactory = () -> requestOptions;
        Preconditions.checkNotNull(optionsFactory, "Argument must not be null");
        builder.setDefaultRequestOptions(optionsFactory);
    }
}
