// Stand-in for the Bukkit server API, not the real one: a marker interface.
package org.bukkit.event;

public interface Listener {
}
