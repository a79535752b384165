// Stand-in for the Bukkit server API, not the real one: a marker interface.
package org.bukkit.plugin;

public interface Plugin {
}
