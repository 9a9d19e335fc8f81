// Stand-in for the Bukkit API: keeps the listeners and hands events on to them.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;

public class PluginManager {

	private final List<Listener> listeners = new ArrayList<Listener>();

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	public void addPermission(Permission permission) {
		System.out.println("Permission " + permission.name + " added");
	}

	// Hands the event to each registered @EventHandler method that takes it
	public void callEvent(Object event) throws Exception {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

}
