// Stand-in for the Bukkit server API, not the real one: only the members this plug-in calls.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'), GRAY('7'), ITALIC('o');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	/** The text with every colour code removed. */
	public static String stripColor(String text) {
		return text == null ? null : text.replaceAll("\u00a7[0-9a-fk-or]", "");
	}
}
