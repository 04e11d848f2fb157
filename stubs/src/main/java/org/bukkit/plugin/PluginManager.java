/*
 * Stand-in for the Paper server API, which no registry here serves: registers listeners and
 * calls each @EventHandler method whose parameter takes the event fired.
 */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Calls handlers in the order they were registered, where Bukkit orders them by priority.
 */
public class PluginManager {

    private record Handler(Listener listener, Method method, Plugin plugin) {
    }

    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are found here; Bukkit also registers the class's own non-public
        // handlers.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new Handler(listener, method, plugin));
            }
        }
    }

    public void callEvent(Object event) {
        for (Handler handler : handlers) {
            if (!handler.method().getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            try {
                handler.method().invoke(handler.listener(), event);
            } catch (InvocationTargetException e) {
                handler.plugin().getLogger().log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
