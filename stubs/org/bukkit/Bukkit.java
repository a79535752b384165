// Stand-in for the Bukkit server API, not the real one: only the members this plug-in calls.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	/** The online player with exactly this name, or null. */
	public static Player getPlayer(String name) {
		for (Player player : server.getOnlinePlayers())
			if (player.getName().equals(name))
				return player;
		return null;
	}
}
