package org.torleto.framework.webroot;

import org.torleto.framework.Context;
import org.torleto.framework.ViewController;

/**
 * For the tests, the view "clientRedirect.xhtml": a client redirect to the redirect example,
 * carrying a flash message.
 */
public class ClientRedirectXhtmlController extends ViewController {
	public ClientRedirectXhtmlController() {
		super("jsxpframework/examples/redirect/index.xhtml");
	}

	@Override
	public void execute() {
		Context.getContext().addFlashInformationMessage("sent on by a client redirect");
		Context.getContext().redirect("jsxpframework/examples/redirect/index.xhtml", true, null);
	}
}
