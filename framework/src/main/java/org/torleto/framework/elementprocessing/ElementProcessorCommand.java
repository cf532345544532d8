package org.torleto.framework.elementprocessing;

import java.io.Serializable;
import java.util.HashMap;

import org.torleto.framework.Context;
import org.torleto.framework.Element;

/**
 * This class provides a command pattern base class for the {@link ElementProcessor}
 * by adding the execute command:
 * This command instance must be serialisable and implemented in a way that it contains
 * all necessary data to create the command result.
 * 
 * Commands are kept in the session attributes, mapped by their toString output,
 * so that a later request can find the corresponding elementProcessorCommand.<br><br>
 * 
 * A command then simply computes the command result when the process operation is called.
 * 
 */
public abstract class ElementProcessorCommand implements Serializable {
	/**
	 * Serialization version id.
	 */
	static protected final long serialVersionUID = -9064706374177096374L;

	/**
	 * Execute the action which this command should deliver to the {@link ElementProcessor}.
	 * This element processor's output will be some xhtml markup as this is the default
	 * handling of the framework to pass a browser compatible markup to the
	 * source view controller. If you need other results please use the {@link ViewController}
	 * -method directly and do your own transformation of the output.
	 * As we are working with the framework our final output must be some markup because
	 * the rest of the request chain will need it.
	 * 
	 * @return the element holding the command result
	 */
	public abstract Element process();

	/**
	 * Renew the mapping of the command in the session attributes for which
	 * commands will be stored using their instance data for later
	 * reconstruction. 
	 */
	public void renewCommand() {
		// The session map is keyed by each command's toString(). That string must stay the same
		// for one command and differ between commands, or a later request finds the wrong command.
		@SuppressWarnings("unchecked")
		HashMap<String, ElementProcessorCommand> elementProcessorCommands = (HashMap<String, ElementProcessorCommand>)Context.getContext().getScopes().getSessionAttributes().get(ElementProcessorCommand.class.getName());
		// Without an existing session map this does nothing; AjaxBehaviour.process creates the
		// map.
		if (elementProcessorCommands != null) {
			// The same key replaces the earlier instance, so the session holds this object's
			// current state.
			elementProcessorCommands.put(this.toString(), this);
		}
	}
}
