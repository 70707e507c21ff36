// Stand-in for the emulator.
package com.eu.habbo.plugin;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class PluginManager
{
    private final List<HabboPlugin> plugins = new ArrayList<>();
    private final Map<Method, EventListener> handlers = new LinkedHashMap<>();

    public void load() throws Exception
    {
        for (URL url : Collections.list(PluginManager.class.getClassLoader().getResources("plugin.json")))
        {
            try (Scanner json = new Scanner(url.openStream(), "UTF-8"))
            {
                if (json.findWithinHorizon("\"main\"\\s*:\\s*\"([^\"]+)\"", 0) != null)
                {
                    HabboPlugin plugin = (HabboPlugin) Class.forName(json.match().group(1)).getDeclaredConstructor().newInstance();
                    this.plugins.add(plugin);
                    plugin.onEnable();
                }
            }
        }
    }

    public void registerEvents(HabboPlugin plugin, EventListener listener)
    {
        for (Method method : listener.getClass().getMethods())
        {
            if (method.isAnnotationPresent(EventHandler.class))
            {
                this.handlers.put(method, Modifier.isStatic(method.getModifiers()) ? null : listener);
            }
        }
    }

    public void fireEvent(Event event) throws Exception
    {
        for (Map.Entry<Method, EventListener> handler : this.handlers.entrySet())
        {
            if (handler.getKey().getParameterTypes()[0].isInstance(event))
            {
                handler.getKey().invoke(handler.getValue(), event);
            }
        }
    }

    public List<HabboPlugin> getPlugins()
    {
        return this.plugins;
    }
}
