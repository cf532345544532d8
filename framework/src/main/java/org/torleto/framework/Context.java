/*
 * Holds the per-request state for one thread: the servlet API objects, the request locale, the
 * partial and command request flags, the update and remove id lists, developer warnings and debug
 * messages, scopes, flash messages and a pending redirect. Instances are bound to the current
 * thread by the package-private setContext and read back anywhere with getContext. Most setters
 * are package-private, so code in org.torleto.framework fills the context and other code mostly
 * reads it. A redirect is only recorded here as a RedirectViewXhtmlController; isRedirect and
 * getRedirectViewController expose it to whatever acts on it.
 */
package org.torleto.framework;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.torleto.framework.logging.Log;
import org.torleto.framework.webroot.jsxpframework.components.RedirectViewXhtmlController;

/**
 * This is the instance of the current context. A context holds infos about the
 * request, the session and debugging/developer messages.
 */
public class Context {
	
	/**
	 * Flash-attribute key whose value Boolean.TRUE marks that request input was saved; written by
	 * saveInputToRestoreLater and read by isPreviousInputSaved.
	 */
	protected static final String RESTORE_PREVIOUS_INPUT = "org.torleto.framework.framework.redirect.restorePreviousInput";
	/**
	 * Flash-attribute key under which saveInputToRestoreLater stores its copy of the input
	 * parameter map.
	 */
	protected static final String PREVIOUS_INPUT_PARAMETERS = "org.torleto.framework.framework.redirect.previousInputParameters";
	
	/**
	 * The getters return these live lists, so callers that add to or clear them change this
	 * context's state.
	 */
	private List<String> warnings = new LinkedList<String>();
	private List<String> debugMessages = new LinkedList<String>();
	private Scopes<String, Object> scopes = new Scopes();

	/**
	 * FlashMessages keeps only a reference back to this context and stores its lists in the flash
	 * attributes of scopes.
	 */
	private FlashMessages flashMessages = new FlashMessages(this);

	private UserContext userSession;
	private ViewAlias lastView;

	private List<String> updateIds;
	private List<String> removeIds;

	/**
	 * Maps each parameter name to its values; saveInputToRestoreLater copies it with the HashMap
	 * copy constructor, which throws NullPointerException if this was never set.
	 */
	private Map<String, Object[]> requestInputParameter;
	private Locale requestLocale;

	private boolean partialRequest;
	private boolean commandRequest;
	private String commandId;

	private ViewController redirectViewController;

	// references to servlet api instances
	private HttpServletRequest httpServletRequest;
	private HttpServletResponse httpServletResponse;
	private ServletContext servletContext;
	private ServletConfig servletConfig;
	private Servlet servlet;
	private String localizedRequestUri;
	private String delocalizedRequestUri;

	public Map<String, Object[]> getRequestInputParameter() {
		return requestInputParameter;
	}

	void setRequestInputParameter(Map<String, Object[]> requestInputParameter) {
		this.requestInputParameter = requestInputParameter;
	}

	public Scopes<String, Object> getScopes() {
		return scopes;
	}

	/**
	 * Each thread sees only the context it last bound with setContext; a thread that never bound
	 * one gets null from getContext.
	 */
	private static ThreadLocal<Context> contextInstance = new ThreadLocal<Context>();

	protected Context() {
	}

	public List<String> getUpdateIds() {
		return updateIds;
	}

	void setUpdateIds(List<String> updateIds) {
		this.updateIds = updateIds;
	}

	public List<String> getRemoveIds() {
		return removeIds;
	}

	void setRemoveIds(List<String> removeIds) {
		this.removeIds = removeIds;
	}

	static void setContext(Context context) {
		contextInstance.set(context);
	}

	/**
	 * The cast is unchecked: if the bound context is not the type the caller asks for, the
	 * ClassCastException surfaces at the caller's assignment.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Context> T getContext() {
		return (T) contextInstance.get();
	}

	public void addDeveloperWarningMessage(String message) {
		warnings.add(message);
	}

	public List<String> getDeveloperWarnings() {
		return warnings;
	}

	/**
	 * The message is also passed to Log.debug, with this context as the source.
	 */
	public void addDebugMessage(String message) {
		debugMessages.add(message);
		Log.debug(this, message);
	}

	public void addFlashErrorMessage(String message) {
		flashMessages.addErrorMessage(message);
	}

	public void addFlashInformationMessage(String message) {
		flashMessages.addInformationMessage(message);
	}

	public void addFlashWarningMessage(String message) {
		flashMessages.addWarningMessage(message);
	}

	public List<String> getDebugMessages() {
		return debugMessages;
	}

	public FlashMessages getFlashMessages() {
		return flashMessages;
	}

	void setUserContext(UserContext userSession) {
		this.userSession = userSession;
	}

	public UserContext getUserContext() {
		return userSession;
	}

	void setLastView(ViewAlias lastView) {
		this.lastView = lastView;
	}

	public ViewAlias getLastView() {
		return lastView;
	}

	/**
	 * Resolution order: an explicit request locale wins; otherwise the user's preferred locales
	 * are matched against the supported locales; otherwise the application default is used, which
	 * also covers the case where there is no user context.
	 */
	public Locale getCurrentLocale() {
		if (requestLocale != null) {
			return requestLocale;
		}
		// Matching is skipped when the preferred locale equals the application default.
		if (getUserContext() != null && !Application.getApplication().getDefaultApplicationLocale().equals(getUserContext().getPreferredUserLocale())) {
			// query the user preferred locale with the available locales by the
			// application
			int bestMatchQuality = 0;
			// Because the best quality starts at 0, only a supported locale that shares at least
			// the language can become the best match.
			Locale bestMatch = null;
			List<Locale> locales = Application.getApplication().getSupportedApplicationLocales();
			for (Locale ul : getUserContext().getPreferredUserLocales()) {
				for (Locale al : locales) {
					// Scores 1 for the same language, 2 if the country also matches and 3 if the
					// variant matches as well. For example, user fr_CA scores 1 against supported
					// fr and 2 against supported fr_CA.
					int matchQuality = 0;
					if (ul.getLanguage().equals(al.getLanguage())) {
						// language matches
						matchQuality++;
						if (ul.getCountry().equals(al.getCountry())) {
							// country matches
							matchQuality++;
							if (ul.getVariant().equals(al.getVariant())) {
								// variant matches
								matchQuality++;
							}
						}
					}
					// The strict comparison keeps the earlier candidate on ties, but a later user
					// locale with a closer match still wins. With preferences [de, en_US] and
					// supported [de_AT, en_US], de_AT scores 1 and en_US scores 3 because both
					// variants are empty, so en_US is returned.
					if (matchQuality > bestMatchQuality) {
						// current language is better than the previous
						bestMatch = al;
						bestMatchQuality = matchQuality;
					}
				}
			}
			// bestMatch stays null when no supported locale shares a language with any preferred
			// locale.
			if (bestMatch != null) {
				// return best matched locale
				return bestMatch;
			} else {
				// return application default if no match was found
				return Application.getApplication().getDefaultApplicationLocale();
			}
		} else {
			// return application default
			return Application.getApplication().getDefaultApplicationLocale();
		}
	}

	/**
	 * Stores the flag together with a shallow copy of the parameter map in the flash attributes;
	 * the copy holds the same value arrays as the original.
	 */
	public void saveInputToRestoreLater() {
		getContext().getScopes().getFlashAttributes().put(RESTORE_PREVIOUS_INPUT, true);
		// make a copy of the map and store it
		Map<String, Object[]> requestInputParameters = new HashMap<String, Object[]>(getRequestInputParameter());
		getScopes().getFlashAttributes().put(PREVIOUS_INPUT_PARAMETERS, requestInputParameters);
	}
	
	/**
	 * Returns null when no input was saved under the key.
	 */
	public Map<String, Object[]> getSavedPreviousInput() {
		return (Map<String, Object[]>) getScopes().getFlashAttributes().get(PREVIOUS_INPUT_PARAMETERS);
	}	

	public boolean isPreviousInputSaved() {
		Boolean shouldRestorePreviousInput = (Boolean) getContext().getScopes().getFlashAttributes().get(RESTORE_PREVIOUS_INPUT);
		// Boolean.TRUE.equals treats a missing key (null) as false.
		return Boolean.TRUE.equals(shouldRestorePreviousInput);
	}

	void setRequestLocale(Locale requestLocale) {
		this.requestLocale = requestLocale;
	}

	public Locale getRequestLocale() {
		return requestLocale;
	}

	void setPartialRequest(boolean partialRequest) {
		this.partialRequest = partialRequest;
	}

	public boolean isPartialRequest() {
		return partialRequest;
	}

	public Servlet getServlet() {
		return servlet;
	}

	void setServlet(Servlet servlet) {
		this.servlet = servlet;
	}

	public HttpServletRequest getHttpServletRequest() {
		return httpServletRequest;
	}

	void setHttpServletRequest(HttpServletRequest httpServletRequest) {
		this.httpServletRequest = httpServletRequest;
	}

	public HttpServletResponse getHttpServletResponse() {
		return httpServletResponse;
	}

	/**
	 * Delegates to the request, so setHttpServletRequest must be called first.
	 */
	public String getContextPath() {
		return httpServletRequest.getContextPath();
	}

	void setHttpServletResponse(HttpServletResponse httpServletResponse) {
		this.httpServletResponse = httpServletResponse;
	}

	public HttpSession getHttpSession() {
		// getSession(false) returns null when no session exists instead of creating one.
		return httpServletRequest.getSession(false);
	}

	void setServletContext(ServletContext servletContext) {
		this.servletContext = servletContext;
	}

	public ServletContext getServletContext() {
		return servletContext;
	}

	void setServletConfig(ServletConfig servletConfig) {
		this.servletConfig = servletConfig;
	}

	public ServletConfig getServletConfig() {
		return servletConfig;
	}

	public String getLocalizedRequestUri() {
		return localizedRequestUri;
	}

	public void setLocalizedRequestUri(String localizedRequestUri) {
		this.localizedRequestUri = localizedRequestUri;
	}

	public String getDelocalizedRequestUri() {
		return delocalizedRequestUri;
	}

	public void setDelocalizedRequestUri(String delocalizedRequestUri) {
		this.delocalizedRequestUri = delocalizedRequestUri;
	}

	void setCommandRequest(boolean commandRequest) {
		this.commandRequest = commandRequest;
	}

	public boolean isCommandRequest() {
		return commandRequest;
	}

	void setCommandId(String commandId) {
		this.commandId = commandId;
	}

	public String getCommandId() {
		return commandId;
	}

	/**
	 * Every redirect overload replaces any pending redirect, so the last call wins; each passes
	 * localizedRequestUri as the current URI, so it should be set before redirecting.
	 */
	public final void redirect(String url, boolean clientRedirect, Map<String, Object[]> redirectParameter) {
		redirectViewController = new RedirectViewXhtmlController(localizedRequestUri, url, redirectParameter, clientRedirect);
	}

	public final void redirect(ViewController redirectViewController, boolean clientRedirect, Map<String, Object[]> redirectParameter) {
		// Only the view filename of the given controller is used; the controller itself is not
		// kept.
		this.redirectViewController = new RedirectViewXhtmlController(localizedRequestUri, redirectViewController.getViewFilename(), redirectParameter, clientRedirect);
	}

	public final void redirect(ViewAlias viewAlias, boolean clientRedirect) {
		// The redirect parameters come from the alias's GET parameters.
		redirectViewController = new RedirectViewXhtmlController(localizedRequestUri, viewAlias.getViewFilename(), viewAlias.getGetParameters(), clientRedirect);
	}

	public final ViewController getRedirectViewController() {
		return redirectViewController;
	}

	public void clearRedirect() {
		// Cancels the pending redirect, after which isRedirect returns false.
		redirectViewController = null;
	}

	public boolean isRedirect() {
		if (redirectViewController != null) {
			return true;
		} else {
			return false;
		}
	}

}
