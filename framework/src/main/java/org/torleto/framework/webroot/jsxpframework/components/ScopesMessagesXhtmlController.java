/*
 * Renders a debug panel listing the entries of the application, session, request, view and flash
 * scopes. init imports one MessagesXhtmlController per scope and sets its headline. During
 * variable substitution, each non-empty scope's entries become "key: value" lines in its
 * controller, and that controller's messages element replaces the matching placeholder. During
 * rendering, the scopes element is attached to the outermost template, but only when debug
 * messages exist.
 */
package org.torleto.framework.webroot.jsxpframework.components;

import java.util.Map;

import org.torleto.framework.Context;
import org.torleto.framework.Element;
import org.torleto.framework.PhaseListener;
import org.torleto.framework.ViewController;
import org.torleto.framework.ViewControllerLifeCycle;
import org.torleto.framework.webroot.generated.jsxpframework.components.ScopesMessagesXhtmlControllerGenerated;

public class ScopesMessagesXhtmlController extends ScopesMessagesXhtmlControllerGenerated {

	/**
	 * This view does not save scopes to the session, and it registers one listener for variable
	 * substitution and one for rendering.
	 */
	public ScopesMessagesXhtmlController() {
		// prevent saving the scopes to the session
		setNeedToSaveScopesToSession(false);

		getLifeCycle().addPhaseListener(ViewControllerLifeCycle.LifeCyclePhase.VARIABLE_SUBSTITUTION, new ScopeMessagesPhaseListenerVariableSubstitution());
		getLifeCycle().addPhaseListener(ViewControllerLifeCycle.LifeCyclePhase.RENDERING, new ScopeMessagesPhaseListenerRendering());
	}

	private class ScopeMessagesPhaseListenerRendering implements PhaseListener {
		public void beforePhase(ViewControllerLifeCycle.LifeCyclePhase phase) {
			// A non-empty update id list means only listed elements are sent back, so the scopes
			// element's id is added to keep the panel among them.
			if (!Context.getContext().getUpdateIds().isEmpty()) {
				Context.getContext().getUpdateIds().add(getElementScopes().getId());
			}
			
			// walk up to the outermost view template
			ViewController controller = ScopesMessagesXhtmlController.this.getParent();
			// Each controller may sit inside a template, so the loop follows getViewTemplate until
			// it returns null and then uses the topmost template's root element.
			while (controller.getViewTemplate() != null) {
				controller = controller.getViewTemplate();
			}
			
			// The panel is placed only when debug messages exist: first into an element with id
			// "jsxp:scopes", otherwise into the body; if neither is found, nothing is attached.
			if (!Context.getContext().getDebugMessages().isEmpty()) {
				Element rootElement = controller.getRootElement();
				Element element = rootElement.findElementById("jsxp:scopes");
				if (element == null) {
					element = rootElement.findElementByName("body", null);
				}
				if (element != null) {
					element.addElement(getElementScopes());
				}	
			}

		}

		public void afterPhase(ViewControllerLifeCycle.LifeCyclePhase phase) {
			// NOP
		}
	}

	/**
	 * Each of these fields holds one scope's message list; init assigns them, and processScope
	 * dereferences them, so they must be set before variable substitution.
	 */
	private MessagesXhtmlController applicationScopeMessagesViewController = null;
	private MessagesXhtmlController sessionScopeMessagesViewController = null;
	private MessagesXhtmlController requestScopeMessagesViewController = null;
	private MessagesXhtmlController viewScopeMessagesViewController = null;
	private MessagesXhtmlController flashScopeMessagesViewController = null;

	private class ScopeMessagesPhaseListenerVariableSubstitution implements PhaseListener {
		public void beforePhase(ViewControllerLifeCycle.LifeCyclePhase phase) {
			// application scope
			processScope(Context.getContext().getScopes().getApplicationScope(), getElementApplicationScope(), applicationScopeMessagesViewController);

			// session scope
			processScope(Context.getContext().getScopes().getSessionScope(), getElementSessionScope(), sessionScopeMessagesViewController);

			// request scope
			processScope(Context.getContext().getScopes().getRequestScope(), getElementRequestScope(), requestScopeMessagesViewController);

			// view scope
			processScope(Context.getContext().getScopes().getViewScope(), getElementViewScope(), viewScopeMessagesViewController);

			// flash scope
			processScope(Context.getContext().getScopes().getFlashScope(), getElementFlashScope(), flashScopeMessagesViewController);
		}

		public void afterPhase(ViewControllerLifeCycle.LifeCyclePhase phase) {
			// NOP
		}
		
		@SuppressWarnings("unchecked")
		private void processScope(Map<String, Object> scope, Element target, MessagesXhtmlController view) {
			// An empty scope returns before the exchange, so its placeholder element keeps its
			// template content and no headline is shown for it.
			if ((scope.keySet() == null) || (scope.keySet().isEmpty())) {
				return;
			}

			for (String k : scope.keySet()) {
				Object value = scope.get(k);
				// For example, a request scope entry "user" mapped to "bob" becomes the line
				// "user: bob".
				view.getMessages().add(k+": "+value);
			}

			target.exchange(view.getElementMessagesComponent());
		}
	}

	@Override
	protected void init() throws Exception {
		applicationScopeMessagesViewController = importView(new MessagesXhtmlController());
		applicationScopeMessagesViewController.getElementHeadline().setValue("Application scope");

		sessionScopeMessagesViewController = importView(new MessagesXhtmlController());
		sessionScopeMessagesViewController.getElementHeadline().setValue("Session scope");
		
		requestScopeMessagesViewController = importView(new MessagesXhtmlController());
		requestScopeMessagesViewController.getElementHeadline().setValue("Request scope");

		viewScopeMessagesViewController = importView(new MessagesXhtmlController());
		viewScopeMessagesViewController.getElementHeadline().setValue("View scope");

		flashScopeMessagesViewController = importView(new MessagesXhtmlController());
		flashScopeMessagesViewController.getElementHeadline().setValue("Flash scope");
	}	
}
