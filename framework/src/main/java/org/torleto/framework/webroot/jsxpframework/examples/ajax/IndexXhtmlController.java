/*
 * Demonstrates partial page updates with a counter that is shown in one element. Two submit links
 * get AJAX behaviours that target the counter's id; the second also runs a command that decrements
 * the counter. A normal request resets the counter, and each partial request increments it.
 */
package org.torleto.framework.webroot.jsxpframework.examples.ajax;

import org.torleto.framework.Context;
import org.torleto.framework.Element;
import org.torleto.framework.elementprocessing.ElementProcessorCommand;
import org.torleto.framework.elementprocessing.processors.AjaxBehaviour;
import org.torleto.framework.webroot.generated.jsxpframework.examples.ajax.IndexXhtmlControllerGenerated;
import org.torleto.framework.webroot.jsxpframework.components.ajax.AjaxXhtmlController;

public class IndexXhtmlController extends IndexXhtmlControllerGenerated {
	
	/**
	 * Static, so one value is shared by every instance and every user, and it survives between
	 * requests until a normal request resets it.
	 */
	private static int counter = 0;
	
	@Override
	public void execute() throws Exception {
		importView(new AjaxXhtmlController());
		
		addElementProcessor(new AjaxBehaviour(getElementSubmitLink2(), getIdElementCounter()));
		
		ElementProcessorCommand command = new ElementProcessorCommand() {
			private static final long serialVersionUID = -4068630674888541459L;

			@Override
			public Element process() {
				counter--;
				getElementCounter().setValue(counter+" (command executed)");
				// The command is renewed after each run, so the link can fire it again on the next
				// partial request.
				renewCommand();
				return(getRootElement());
			}
		};
		
		addElementProcessor(new AjaxBehaviour(getElementSubmitLink3(), command, getIdElementCounter()));
		
		// For example, a normal load shows "0 (normal request)", and two following partial
		// requests show "1 (partial request)" and then "2 (partial request)".
		if (Context.getContext().isPartialRequest()) {
			counter++;
			getElementCounter().setValue(counter+" (partial request)");	
		} else {
			counter = 0;
			getElementCounter().setValue("0 (normal request)");
		}
	}
}
