// Stand-in for the AHLocale library, written for this app from its callers and Java's documented API: the device's locale.
package de.amberhome.locale;

import java.util.Locale;

public class AHLocale {
	private Locale locale;

	public void Initialize() {
		locale = Locale.getDefault();
	}

	/** The device's language code, such as "en". */
	public String getLanguage() {
		return locale.getLanguage();
	}
}
