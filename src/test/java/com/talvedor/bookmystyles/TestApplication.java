/*
 * Robolectric calls afterTest once each test is done. It polls until AsyncTask's shared pool and
 * the main looper are both quiet, draining the looper each round so posted results run. beforeTest
 * and prepareTest do nothing.
 */
package com.talvedor.bookmystyles;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Looper;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The application the tests run the app in (robolectric.properties names it; the app's own is the plain Application).
 * After each test it waits until the AsyncTasks that the test started have finished and their results have reached the
 * main thread, so that no background work of one test runs on into the next.
 */
public class TestApplication extends Application implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        // The default AsyncTask pool is a ThreadPoolExecutor, which exposes the active, queued and
        // completed counts checked below.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long end = System.currentTimeMillis() + 30000, last = -1;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            long done = pool.getCompletedTaskCount();
            boolean quiet = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle();
            // Quiet twice with no task finished between: a task just handed to a new thread would be running by then.
            if (quiet && done == last) return;
            // A round that is not quiet resets last to -1, so two quiet rounds in a row with the
            // same completed count are needed. For example, quiet with 7 done and then quiet again
            // with 7 returns, while 7 followed by 8 polls again.
            last = quiet ? done : -1;
            // After 30 s the test fails, and the message names the test method.
            if (System.currentTimeMillis() > end) throw new AssertionError("background tasks still run 30 s after " + method.getName());
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
