// Stand-in for the MetricsLite statistics client, not the real one: its statistics server can't be
// reached here, so it sends nothing.
package io.github.DrareZo.CustomRPSPlugin;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class MetricsLite {
	public MetricsLite(Plugin plugin) throws IOException {
	}

	public boolean start() {
		return false;
	}
}
