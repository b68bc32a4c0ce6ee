// Stand-in for the Bukkit API of a Minecraft server, which can't be had here.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	final List<Listener> listeners = new ArrayList<Listener>();

	public void registerEvents(Listener listener, JavaPlugin plugin){
		listeners.add(listener);
	}

	// Calls each @EventHandler method whose parameter takes the event.
	public void callEvent(Object event){
		for(Listener listener : listeners)
			for(Method method : listener.getClass().getMethods())
				if(method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0].isInstance(event)){
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						throw new IllegalStateException(e);
					}
				}
	}
}
