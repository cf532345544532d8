/*
 * Changes page elements at run time: it sets a headline, replaces a text block with parsed XML
 * plus literal text, and adds a table border. It then turns the template row into a template and
 * builds two new rows from it.
 */
package org.torleto.framework.webroot.jsxpframework.examples.elements;

import org.torleto.framework.ElementTemplate;
import org.torleto.framework.webroot.generated.jsxpframework.examples.elements.IndexXhtmlControllerGenerated;

public class IndexXhtmlController extends IndexXhtmlControllerGenerated {
	@Override
	public void execute() {
		getElementHeadline().setValue("new dynamic headline");
		
		// Old children are removed first; the XML string is then parsed into elements, while
		// addText inserts the same markup as plain visible text.
		getElementText().removeElements();
		getElementText().addXmlAsElements("<h2>dynamic headline 2</h2>");
		getElementText().addText(" (from adding of this xml: <h2>dynamic headline 2</h2>)");

		getElementTable().setAttribute("border", "1px");
		
		// The template is taken before the row is removed, so the original row serves only as a
		// pattern and does not appear in the output.
		ElementTemplate<IndexXhtmlControllerGenerated.Row> templateRow = getElementRow().createTemplate();
		getElementRow().remove();
		
		// Each createElement call yields a separate row copy, which is filled and appended to the
		// table, giving exactly two rows.
		IndexXhtmlControllerGenerated.Row row1 = templateRow.createElement();
		row1.getElementCell1().setValue("new row 1 cell 1");
		getElementTable().addElement(row1);

		IndexXhtmlControllerGenerated.Row row2 = templateRow.createElement();
		row2.getElementCell1().setValue("new row 2 cell 1");
		getElementTable().addElement(row2);		
	}
}
