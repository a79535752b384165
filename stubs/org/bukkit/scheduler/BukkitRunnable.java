// Stand-in for the Bukkit server API, not the real one: only the members this plug-in calls.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	/** Runs this after delay ticks, then every period ticks, on the server's thread. */
	public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
		return Bukkit.getServer().runTaskTimer(this, delay, period);
	}
}
