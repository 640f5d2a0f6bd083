package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

/** Stand-in for the Bukkit API: hands each event to the registered handlers, LOWEST priority first. */
public class PluginManager {
	private final List<Handler> handlers = new ArrayList<Handler>();

	public void registerEvents(Listener listener, Plugin plugin){
		// Only public methods are found, and a single event parameter is assumed rather than
		// checked; Bukkit also registers non-public handlers and skips malformed ones.
		for(Method method : listener.getClass().getMethods())
			if(method.isAnnotationPresent(EventHandler.class))
				handlers.add(new Handler(listener, method, plugin));
		handlers.sort((a, b) -> a.priority().compareTo(b.priority()));
	}

	public void unregisterAll(Plugin plugin){
		handlers.removeIf(handler -> handler.plugin == plugin);
	}

	public void callEvent(Event event){
		for(Handler handler : handlers){
			if(!handler.method.getParameterTypes()[0].isInstance(event))
				continue;
			try{
				handler.method.invoke(handler.listener, event);
			}catch(ReflectiveOperationException e){
				e.printStackTrace();
			}
		}
	}

	private static class Handler {
		private final Listener listener;
		private final Method method;
		private final Plugin plugin;

		Handler(Listener listener, Method method, Plugin plugin){
			this.listener = listener;
			this.method = method;
			this.plugin = plugin;
		}

		EventPriority priority(){
			return method.getAnnotation(EventHandler.class).priority();
		}
	}
}
