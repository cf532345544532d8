/*
 * Turns an element into an AJAX trigger. process() imports the AJAX view controller into the
 * rendering view and, if a command was given, registers that command in the session. It then
 * writes a JavaScript doRequest call into the element's event attribute. Method, URI, body,
 * content type, timeout and callback come from fields set before process() runs, and the update
 * ids become the call's last argument. The call is built only inside process(), so setters called
 * afterwards do not change markup that was already written.
 */
package org.torleto.framework.elementprocessing.processors;

import java.util.HashMap;

import org.torleto.framework.Context;
import org.torleto.framework.Element;
import org.torleto.framework.ViewController;
import org.torleto.framework.elementprocessing.ElementProcessor;
import org.torleto.framework.elementprocessing.ElementProcessorCommand;
import org.torleto.framework.util.text.StringUtils;
import org.torleto.framework.webroot.jsxpframework.components.ajax.AjaxXhtmlController;

/**
 * Writes into one event attribute of the element a call to
 * org.torleto.js.createAJAXSupport().doRequest built from the fields below. Defaults: POST to "#", a
 * 5000 ms wait and the onClick event.
 */
public class AjaxBehaviour
implements ElementProcessor {

	private Element	element				= null;
	private String	method				= "post";
	private String	uri					= "#";
	private int		maxWaitingTimeMS	= 5000;
	private String	callbackFunction	= null;
	/**
	 * Handed to the client call as one string combined with a comma; a varargs constructor called
	 * without ids gives an empty array.
	 */
	private String[] updateIds;
	private String	event				= "onClick";
	private String	body				= null;
	private String	contentType			= null;

	/**
	 * Optional server-side command. When set, process() stores it in the session and passes its id
	 * as the third argument of the call.
	 */
	private ElementProcessorCommand elementProcessorCommand	= null;
	/**
	 * Map from command id to command, held in session scope under the ElementProcessorCommand
	 * class name, so every AjaxBehaviour in the same session shares it.
	 */
	private HashMap<String, ElementProcessorCommand> elementProcessorCommands	= null;

	public AjaxBehaviour(Element element, String... updateIds) {
		this.element = element;
		this.updateIds = updateIds;
	}

	public AjaxBehaviour(String event, Element element, String... updateIds) {
		this.element = element;
		this.updateIds = updateIds;
		this.event = event;
	}

	public AjaxBehaviour(Element element,
			ElementProcessorCommand elementProcessorCommand,
			String... updateIds) {
		this.element = element;
		this.updateIds = updateIds;
		this.elementProcessorCommand = elementProcessorCommand;
	}

	public AjaxBehaviour(String event, Element element,
			ElementProcessorCommand elementProcessorCommand,
			String... updateIds) {
		this.element = element;
		this.updateIds = updateIds;
		this.elementProcessorCommand = elementProcessorCommand;
		this.event = event;
	}

	@Override
	public void process(ViewController renderViewController) {
		// Without an element there is nothing to attach to, so nothing is imported or registered.
		if (element == null) {
			return;
		}
		// make sure the ajax view controller is imported
		try {
			renderViewController.importView(new AjaxXhtmlController());
		} catch (Exception e) {
			// Any failure from importView is rethrown as an unchecked RuntimeException, so
			// process() itself declares no checked exceptions.
			throw new RuntimeException(e);
		}

		String commandId = null;
		if (elementProcessorCommand != null) {
			// store command in session
			elementProcessorCommands =
					(HashMap<String, ElementProcessorCommand>) Context.getContext().getScopes().getSessionAttributes().get(ElementProcessorCommand.class.getName());
			// The first command in a session creates the map and puts it into session scope; later
			// commands reuse that map.
			if (elementProcessorCommands == null) {
				elementProcessorCommands = new HashMap();
				Context.getContext().getScopes().getSessionAttributes().put(ElementProcessorCommand.class.getName(), elementProcessorCommands);
			}
			// The command's toString() serves as its id, so two commands with equal toString()
			// text replace each other in the map.
			commandId = elementProcessorCommand.toString();
			elementProcessorCommands.put(commandId, elementProcessorCommand);
		}
		
		StringBuffer sb = new StringBuffer();
		// With the defaults, the result reads doRequest('post', '#', null, null, null, 5000, null,
		// '<ids>'); return false; where <ids> is what StringUtils.combine returns for the update
		// ids.
		sb.append("org.torleto.js.createAJAXSupport().doRequest(");
		sb.append("'").append(method).append("'");
		sb.append(", ");
		sb.append("'").append(uri).append("'");
		sb.append(", ");
		// An absent optional value is emitted as the JavaScript literal null rather than as a
		// quoted string, so every argument keeps its position.
		if (commandId != null) {
			sb.append("'").append(commandId).append("'");
		} else {
			sb.append("null");
		}
		sb.append(", ");
		if (body != null) {
			sb.append("'").append(body).append("'");
		} else {
			sb.append("null");
		}
		sb.append(", ");
		if (contentType != null) {
			sb.append("'").append(contentType).append("'");
		} else {
			sb.append("null");
		}
		sb.append(", ");
		sb.append(maxWaitingTimeMS);
		sb.append(", ");
		if (callbackFunction != null) {
			sb.append("'").append(callbackFunction).append("'");
		} else {
			sb.append("null");
		}
		sb.append(", ");
		sb.append("'").append(StringUtils.combine(",", false, (Object[]) updateIds)).append("'");
		// Returning false from an inline handler cancels the browser's default action, such as
		// following a link.
		sb.append("); return false;");

		// Stored under the configured event name, which is onClick unless a constructor or
		// setEvent chose another.
		element.setAttribute(event, sb.toString());
	}

	/**
	 * GET | POST
	 */
	public String getMethod() {
		return method;
	}

	/**
	 * GET | POST
	 * @param method
	 */
	public void setMethod(String method) {
		this.method = method;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public int getMaxWaitingTimeMS() {
		return maxWaitingTimeMS;
	}

	public void setMaxWaitingTimeMS(int maxWaitingTimeMS) {
		this.maxWaitingTimeMS = maxWaitingTimeMS;
	}

	public String getCallbackFunction() {
		return callbackFunction;
	}

	public void setCallbackFunction(String callbackFunction) {
		this.callbackFunction = callbackFunction;
	}

	public String[] getUpdateIds() {
		return updateIds;
	}

	public void setUpdateIds(String[] updateIds) {
		this.updateIds = updateIds;
	}

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

}
