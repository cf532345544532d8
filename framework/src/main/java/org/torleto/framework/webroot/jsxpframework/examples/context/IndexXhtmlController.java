/*
 * Shows the message kinds the context accepts by adding one debug message, one developer warning
 * and several flash messages, including the project stage name and the current locale.
 */
package org.torleto.framework.webroot.jsxpframework.examples.context;

import org.torleto.framework.Application;
import org.torleto.framework.Context;
import org.torleto.framework.webroot.generated.jsxpframework.examples.context.IndexXhtmlControllerGenerated;

public class IndexXhtmlController extends IndexXhtmlControllerGenerated {
	@Override
	public void execute() {
		// add some messages
		Context.getContext().addDebugMessage("THIS IS A DEBUG MESSAGE THAT WAS ADDED VIA THE CONTEXT.");
		Context.getContext().addDeveloperWarningMessage("THIS IS A DEVELOPER WARNING THAT WAS ADDED VIA THE CONTEXT.");
		// Flash messages are added next to the debug and developer messages, which show which
		// output each kind reaches.
		Context.getContext().addFlashErrorMessage("THIS IS A FLASH ERROR MESSAGE THAT WAS ADDED VIA THE CONTEXT.");
		Context.getContext().addFlashWarningMessage("THIS IS A FLASH WARNING MESSAGE THAT WAS ADDED VIA THE CONTEXT.");
		Context.getContext().addFlashInformationMessage("THIS IS A FLASH ERROR MESSAGE THAT WAS ADDED VIA THE CONTEXT.");
		
		// The stage name and locale are added as information lines, so they appear with the other
		// flash messages.
		Context.getContext().addFlashInformationMessage("Application is currently in the project stage: "+Application.getApplication().getProjectStage().getName());
		Context.getContext().addFlashInformationMessage("This is the current locale that was returned by the context: "+Context.getContext().getCurrentLocale());
	}
}
