/*
 * Stand-in for the Paper server API, which no registry here serves: runs plug-ins' tasks in
 * order on one background thread.
 */
package org.bukkit.scheduler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final ExecutorService executor = Executors.newSingleThreadExecutor(Server.daemon("Scheduler"));
    private final Map<Future<?>, Plugin> tasks = new ConcurrentHashMap<>();

    public void runTaskAsynchronously(Plugin plugin, Runnable task) {
        tasks.keySet().removeIf(Future::isDone);
        tasks.put(executor.submit(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                plugin.getLogger().log(Level.WARNING, "An asynchronous task threw an exception", e);
            }
        }), plugin);
    }

    /**
     * Drops the plug-in's tasks that have not started yet.
     */
    public void cancelTasks(Plugin plugin) {
        tasks.forEach((task, owner) -> {
            if (owner == plugin) {
                task.cancel(false);
            }
        });
    }

    /**
     * Waits until every task handed in so far has run.
     */
    public void finishTasks() throws InterruptedException, ExecutionException {
        executor.submit(() -> { }).get();
    }
}
