/*
 * Adds an element into the page's head at most once per key within a request. All HeadLink
 * instances of one request share a single set of used keys kept in request scope, so a second link
 * or script with the same key is skipped.
 */
package org.torleto.framework.elementprocessing.processors;

import java.util.HashSet;
import java.util.Set;

import org.torleto.framework.Context;
import org.torleto.framework.Element;
import org.torleto.framework.ViewController;
import org.torleto.framework.elementprocessing.ElementProcessor;

public class HeadLink
implements ElementProcessor {

	private Element element = null;
	private String key		= null;
	private Set<String> alreadyProcessedKeys = null;

	public HeadLink(Element element, String key) {
		this.element	= element;
		this.key		= key;
		// Context.getContext() must be available when the object is constructed, because the
		// shared set is fetched or created here rather than in process().
		this.alreadyProcessedKeys =
				(Set) Context.getContext().getScopes().getRequestAttributes().get(getClass().getName());
		if (this.alreadyProcessedKeys == null) {
			this.alreadyProcessedKeys = new HashSet();
			Context.getContext().getScopes().getRequestAttributes().put(getClass().getName(), this.alreadyProcessedKeys);
		}
	}

	@Override
	public void process(ViewController renderViewController) {
		Element target = renderViewController.getRootElement().findElementByName("head", null);
		if (target == null) {
			Context.getContext().addDeveloperWarningMessage("no head html element found in view controller: " + renderViewController);
			return;
		}
		// A key is recorded only after a head was found, so a view without a head does not use up
		// the key.
		if (this.alreadyProcessedKeys.contains(this.key)) {
			return;
		}
		this.alreadyProcessedKeys.add(this.key);
		target.addElement(element);
	}

}
