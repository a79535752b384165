// Stand-in for the Bukkit server API, not the real one: only the members this plug-in calls.
package org.bukkit.command;

public interface CommandSender {
	String getName();

	void sendMessage(String message);

	boolean hasPermission(String permission);
}
