// Stand-in for the Bukkit API (see README): only what WorldEvents calls.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/** Keeps the @EventHandler methods of registered listeners and calls them when an event fires. */
public class PluginManager {

    private record Handler(Listener listener, Method method, int priority, boolean ignoreCancelled) {
    }

    private final List<Handler> handlers = new ArrayList<>();

    /**
     * The plugin argument is ignored here.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler != null && method.getParameterCount() == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                handlers.add(new Handler(listener, method, handler.priority().ordinal(), handler.ignoreCancelled()));
            }
        }
        handlers.sort(Comparator.comparingInt(Handler::priority));
    }

    /** Calls every handler whose parameter accepts the event, LOWEST priority first; an ignoreCancelled one skips a cancelled event. */
    public void callEvent(Event event) {
        for (Handler handler : handlers) {
            if (handler.method().getParameterTypes()[0].isInstance(event) && !(handler.ignoreCancelled() && event.isCancelled())) {
                try {
                    handler.method().invoke(handler.listener(), event);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    // A handler's exception ends dispatch here; Bukkit logs it and calls the rest.
                    throw new RuntimeException(e.getCause());
                }
            }
        }
    }
}
