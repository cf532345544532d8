package org.torleto.framework.webroot.jsxpframework.examples.redirect;

import org.torleto.framework.Context;
import org.torleto.framework.webroot.generated.jsxpframework.examples.redirect.RedirectXhtmlControllerGenerated;

public class RedirectXhtmlController extends RedirectXhtmlControllerGenerated {
	@Override
	public void execute() {
		// the flash message survives the redirect and shows on the redirect example
		Context.getContext().addFlashInformationMessage("You were sent back here by a client redirect.");
		Context.getContext().redirect("jsxpframework/examples/redirect/index.xhtml", true, null);
	}
}
