package org.torleto.framework.webroot.jsxpframework.examples.variables;

import org.torleto.framework.webroot.generated.jsxpframework.examples.variables.IndexXhtmlControllerGenerated;

public class IndexXhtmlController extends IndexXhtmlControllerGenerated {
	@Override
	public void execute() {
		// view variables
		setVariableHeadline("Variables");
		setVariableCell2value("view variable");

		// element variables; "variableName" stays unset, so its placeholders vanish
		getElementTable().setVariableCell3value("variable of the table");
		getElementRow().setVariableCell1value("variable of the row");
	}
}
