// Stand-in for the Bukkit server API, not the real one: only the members this plug-in calls.
package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

public interface Server {
	Player[] getOnlinePlayers();

	/** The command the plug-in declared in plugin.yml, or null. */
	PluginCommand getPluginCommand(String name);

	/** Runs the task after delay ticks, then every period ticks, until it is cancelled. */
	BukkitTask runTaskTimer(Runnable task, long delay, long period);
}
