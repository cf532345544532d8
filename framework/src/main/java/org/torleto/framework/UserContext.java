/*
 * Per-user hooks for page access and locale that can be serialized with the user's state. Access
 * is granted for every view and URI. Both locale methods read the HTTP request held by the current
 * Context, so they only work while a request is being handled.
 */
package org.torleto.framework;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.Locale;

public class UserContext implements Serializable {
	private static final long serialVersionUID = 1L;

	public boolean isAllowedToViewPage(ViewController view, String uri) {
		return true;
	}

	public Locale getPreferredUserLocale() {
		return Context.getContext().getHttpServletRequest().getLocale();
	}

	public Locale[] getPreferredUserLocales() {
		// Copies the request's locale enumeration into a list so it can be returned as an array,
		// keeping the order the request gives.
		LinkedList<Locale> locales = new LinkedList<Locale>();
		Enumeration<Locale> localesEnum = Context.getContext()
				.getHttpServletRequest().getLocales();
		while (localesEnum.hasMoreElements()) {
			Locale locale = localesEnum.nextElement();
			locales.add(locale);
		}
		return locales.toArray(new Locale[] {});
	}

}
