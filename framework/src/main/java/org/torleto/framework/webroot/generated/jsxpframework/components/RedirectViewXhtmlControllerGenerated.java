/*
 * Ties a view controller to the redirectView.xhtml template and exposes an annotated setter for
 * its RedirectUrl variable.
 */
package org.torleto.framework.webroot.generated.jsxpframework.components;

import org.torleto.framework.ViewController;
import org.torleto.framework.annotations.VariableSetter;

public class RedirectViewXhtmlControllerGenerated extends ViewController {
	public RedirectViewXhtmlControllerGenerated() {
		super("jsxpframework/components/redirectView.xhtml");
	}
	@VariableSetter(name="RedirectUrl")
	public void setVariableRedirectUrl(String value) {
		// The variable name matches the annotation's name, so both refer to the same template
		// variable.
		this.replaceVariableValue("RedirectUrl", value);
	}
}
