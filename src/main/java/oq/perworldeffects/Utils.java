/*
 * Builds chat-ready text by applying the message template and translating '&' colour codes.
 */
package oq.perworldeffects;

import net.md_5.bungee.api.ChatColor;

public class Utils {

	PerWorldEffects pl;
	
	public Utils(PerWorldEffects pl) {
		this.pl = pl;
	}
	
	/**
	 * If the text starts with the settings negateformat prefix, the prefix is cut off and the
	 * template is skipped. Otherwise the text is placed at {message} in the messages.yml
	 * messageformat template.
	 */
	public String format(String message) {
		if(message.startsWith(pl.settings.getString("negateformat")))
			message = message.substring(pl.settings.getString("negateformat").length());
		
		else
			message = pl.msgConfig.getString("messageformat").replace("{message}", message);
		
		return ChatColor.translateAlternateColorCodes('&', message);
	}
}
