/*
 * Builds application components once per process and in dependency order. getInstance creates a
 * single shared instance with double-checked locking on the volatile sInstance field.
 * initializeFromMetadata picks component classes out of a metadata bundle and runs
 * initializeComponent for each one. initializeComponent creates each component's dependencies
 * first, caches every created value in instances, and uses a set of classes still in progress to
 * detect cycles. componentClasses and instances live on the shared instance, so classes gathered
 * by one call are visited again by a later call, and those already built come back from the cache.
 */
package app.startup;

import J1.w_2;

import P.g_2;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
    public static final Object lock = new Object();
    public static volatile AppInitializer sInstance;

    public final HashMap instances;
    public final HashSet componentClasses;
    public final Context appContext;

    public AppInitializer(Context context) {
        this.appContext = context.getApplicationContext();
        this.componentClasses = new HashSet();
        this.instances = new HashMap();
    }

    // Collects the components whose metadata value matches the marker string and initializes them.
    public final void initializeFromMetadata(Bundle bundle) {
        // Only bundle keys whose string value equals this resource string are treated as component
        // class names; keys with other values are skipped.
        String string = this.appContext.getString(2131820545);
        if (bundle != null) {
            try {
                HashSet hashSet = new HashSet();
                for (String str : bundle.keySet()) {
                    if (string.equals(bundle.getString(str, null))) {
                        // A key naming a class that cannot be loaded aborts the whole pass with a
                        // w_2 that wraps the ClassNotFoundException; loaded classes that do not
                        // implement AppComponent are ignored.
                        Class<?> cls = Class.forName(str);
                        if (AppComponent.class.isAssignableFrom(cls)) {
                            this.componentClasses.add(cls);
                        }
                    }
                }
                // All matching classes are collected before any is initialized, and a single
                // in-progress set is shared across them.
                Iterator it = this.componentClasses.iterator();
                while (it.hasNext()) {
                    initializeComponent((Class) it.next(), hashSet);
                }
            } catch (ClassNotFoundException e) {
                throw new w_2(e);
            }
        }
    }

    public final Object initializeComponent(Class cls, HashSet hashSet) {
        boolean tracing = g_2.z0();
        try {
            if (tracing) {
                Trace.beginSection(cls.getSimpleName());
            }
            // The cycle check comes before the cache check. If A depends on B and B on A, A is
            // added, then B, then B asks for A while A is still in progress, and this throws.
            if (hashSet.contains(cls)) {
                throw new IllegalStateException("Cannot initialize " + cls.getName() + ". Cycle detected.");
            }
            if (!this.instances.containsKey(cls)) {
                hashSet.add(cls);
                try {
                    // Each component needs a public no-argument constructor, and any failure from
                    // it, from dependencies() or from create is rethrown wrapped in w_2, including
                    // a cycle exception raised by a nested call.
                    AppComponent appComponent = (AppComponent) cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                    List dependencies = appComponent.dependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator it = dependencies.iterator();
                        while (it.hasNext()) {
                            Class cls2 = (Class) it.next();
                            // Dependencies already in the cache are skipped, so a component shared
                            // by several others is created only once.
                            if (!this.instances.containsKey(cls2)) {
                                initializeComponent(cls2, hashSet);
                            }
                        }
                    }
                    Object create = appComponent.create(this.appContext);
                    // The class leaves the in-progress set only after create succeeds, and its
                    // value is cached before it is returned.
                    hashSet.remove(cls);
                    this.instances.put(cls, create);
                    return create;
                } catch (Throwable th) {
                    throw new w_2(th);
                }
            }
            // Already created classes return their cached value without calling the constructor or
            // create again.
            return this.instances.get(cls);
        } finally {
            Trace.endSection();
        }
    }

    public static AppInitializer getInstance(Context context) {
        // The first check skips locking once the instance exists, and the second check inside the
        // lock stops two threads from both creating one; the context of the first caller is the
        // one that is kept.
        if (sInstance == null) {
            synchronized (lock) {
                if (sInstance == null) {
                    sInstance = new AppInitializer(context);
                }
            }
        }
        return sInstance;
    }
}
