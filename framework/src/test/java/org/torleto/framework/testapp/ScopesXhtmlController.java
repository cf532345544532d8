package org.torleto.framework.testapp;

import org.torleto.framework.Context;
import org.torleto.framework.ViewController;
import org.torleto.framework.annotations.ApplicationScope;
import org.torleto.framework.annotations.FlashScope;
import org.torleto.framework.annotations.RequestScope;
import org.torleto.framework.annotations.SessionScope;
import org.torleto.framework.annotations.ViewScope;

/**
 * One property per scope, each scope annotation on the getter; the session one on the setter too,
 * and the view getter carries another annotation. Shows the values it was given and then sets all
 * five to a posted v.
 */
public class ScopesXhtmlController extends ViewController {
	// no initializers: the values are injected while ViewController's constructor runs
	private String session, view, flash, request, application;

	public ScopesXhtmlController() {
		super("testapp/scopes.xhtml");
	}

	@Override
	public void execute() {
		setVariable("values", "s=" + session + " v=" + view + " f=" + flash + " r=" + request + " a=" + application);
		Object[] v = Context.getContext().getRequestInputParameter().get("v");
		if (v != null) {
			session = view = flash = request = application = (String) v[0];
		}
	}

	@SessionScope
	public String getSession() {
		return session;
	}

	@SessionScope
	public void setSession(String session) {
		this.session = session;
	}

	@ViewScope
	@Deprecated
	public String getView() {
		return view;
	}

	public void setView(String view) {
		this.view = view;
	}

	@FlashScope
	public String getFlash() {
		return flash;
	}

	public void setFlash(String flash) {
		this.flash = flash;
	}

	@RequestScope
	public String getRequest() {
		return request;
	}

	public void setRequest(String request) {
		this.request = request;
	}

	@ApplicationScope
	public String getApplication() {
		return application;
	}

	public void setApplication(String application) {
		this.application = application;
	}
}
