/*
 * Binds a view controller to jsxpframework/components/error.xhtml, with one setter for each view
 * variable: error code, message and description. Each setter hands its value to the inherited
 * replaceVariableValue.
 */
package org.torleto.framework.webroot.generated.jsxpframework.components;

import org.torleto.framework.ViewController;
import org.torleto.framework.annotations.VariableSetter;

public class ErrorXhtmlControllerGenerated extends ViewController {

	public ErrorXhtmlControllerGenerated() {
		super("jsxpframework/components/error.xhtml");
	}

	@VariableSetter (name = ".errorCode")
	public void setVariableErrorCode(String variableValue) {
		// The name passed here is the same string as the annotation's name, leading dot included.
		replaceVariableValue(".errorCode", variableValue);
	}

	@VariableSetter (name = ".errorMessage")
	public void setVariableErrorMessage(String variableValue) {
		replaceVariableValue(".errorMessage", variableValue);
	}

	@VariableSetter (name = ".errorDescription")
	public void setVariableErrorDescription(String variableValue) {
		replaceVariableValue(".errorDescription", variableValue);
	}
}
