/*
 * Flags an element as invalid by adding a message to its title tooltip and giving it a red border
 * style. The element is either passed in directly or looked up at process() time in the rendering
 * view by id prefix, id and index.
 */
package org.torleto.framework.elementprocessing.processors;

import org.torleto.framework.Element;
import org.torleto.framework.ViewController;
import org.torleto.framework.elementprocessing.ElementProcessor;
import org.torleto.framework.util.text.StringUtil;

public class MarkInvalid
implements ElementProcessor {

	private Element	element 		= null;
	private String 	message 		= null;
	private String	elementId		= null;
	private String	elementIdPrefix	= null;
	private int		index			= 0;

	public MarkInvalid(Element element, String message) {
		this.element = element;
		this.message = message;
	}

	public MarkInvalid(String elementIdPrefix, String elementId, int index, String message) {
		this.elementId		= elementId;
		this.elementIdPrefix=elementIdPrefix;
		this.index			= index;
		this.message		= message;
	}

	public MarkInvalid(String elementId, String message) {
		// -1 is the index used when a constructor is given none.
		this(null, elementId, -1, message);
	}

	public MarkInvalid(String elementIdPrefix, String elementId, String message) {
		this(elementIdPrefix, elementId, -1, message);
	}

	public MarkInvalid(String elementId, int index, String message) {
		this(null, elementId, index, message);
	}

	@Override
	public void process(ViewController renderViewController) {
		if (element == null) {
			// The looked-up element is kept in the field, so a later call reuses it instead of
			// searching again.
			element = renderViewController.getElement(elementIdPrefix, elementId, index);
		}
		String previousMessage = element.getAttribute("title");
		if (StringUtil.isEmpty(previousMessage)) {
			element.setAttribute("title", this.message);
		} else {
			// Messages accumulate: a title of "Required" plus the message "Too short" becomes
			// "Required, Too short".
			element.setAttribute("title", previousMessage + ", " + this.message);
		}
		element.setAttribute("style", "border: 1px solid red;");
	}

}
