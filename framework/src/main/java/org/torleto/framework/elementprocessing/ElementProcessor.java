package org.torleto.framework.elementprocessing;

import org.torleto.framework.ViewController;

/**
 * An ElementProcessor extends the behaviour of the associated elements
 * with a view controller and thus the method process is able to work on the element's
 * owning view controller.<br><br>
 * 
 * During the view controller processing (e.g. the view controller of a view),
 * one of the element processing tasks is to collect the elements which have
 * an associated element processor and which need some post processing
 * for the given context/container/target view controller.<br><br>
 * 
 * An ElementProcessor can also become a "command receiver" which is recreated by the framework
 * from an "command element" for describing an element's processing directly in the source 
 * view controller and which will be handed over the processed xhtml document or markup
 * to the client.<br><br>
 * 
 * This combination is some kind of a "visitor" pattern in the following form:
 * <br><br>
 * 1. "command element" <- serialised -> object(s) => a client fulfills the need
 * <br><br>
 * 2. "receiver element + element processor <-> object(s) -> process(..)" => the context containing view controller gets modified
 * <br><br>
 * 
 * 
 */
public interface ElementProcessor {
	/**
	 * The implementation of this method describes which post processing behaviour
	 * should be executed on the element to which this element processor as been bound 
	 * to in a given Context/ViewController relation:
	 * the view controller given as a parameter is the target or "container" view controller
	 * which combines previously the other imported view controller(s) of the given
	 * ViewControllers
	 * 
	 * @param viewController
	 *            viewcontroller which may contain other viewcontroller(s), too
	 *            but no containing this element processor's owner element!
	 */
	void process(ViewController viewController);
}
