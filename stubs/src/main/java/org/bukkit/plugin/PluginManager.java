// Stand-in for the Bukkit API: calls the event handlers of enabled plug-ins.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<JavaPlugin, List<Listener>> listeners = new HashMap<>();

    public void registerEvents(Listener listener, JavaPlugin plugin){
        listeners.computeIfAbsent(plugin, p -> new ArrayList<>()).add(listener);
    }

    public void callEvent(Object event){
        for(List<Listener> list : listeners.values()) for(Listener l : list) for(Method m : l.getClass().getMethods()){
            if(!m.isAnnotationPresent(EventHandler.class) || !m.getParameterTypes()[0].isInstance(event)) continue;
            // Rethrows a handler's failure, unlike Bukkit, which logs it and calls the remaining
            // handlers.
            try { m.invoke(l, event); }
            catch(ReflectiveOperationException e){ throw new RuntimeException(e.getCause()); }
        }
    }

    /**
     * Only calls onEnable; Bukkit also marks the plug-in enabled.
     */
    public void enablePlugin(JavaPlugin plugin){ plugin.onEnable(); }

    public void disablePlugin(JavaPlugin plugin){
        plugin.onDisable();
        listeners.remove(plugin);
    }
}
