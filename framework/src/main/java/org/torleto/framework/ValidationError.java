/*
 * Pairs a validation message with the element processors it concerns, and can be serialized with
 * the rest of the stored state.
 */
package org.torleto.framework;

import java.io.Serializable;

import org.torleto.framework.elementprocessing.ElementProcessor;

public class ValidationError implements Serializable{
	private static final long serialVersionUID = 1L;
	private String message;
	private ElementProcessor[] elementProcessors;
	
	/**
	 * Varargs parameter, so a caller that names no processors stores an empty array rather than
	 * null.
	 */
	public ValidationError(String message, ElementProcessor... elementProcessors) {
		super();
		this.message = message;
		this.elementProcessors = elementProcessors;
	}
	
	
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public ElementProcessor[] getElementProcessors() {
		return elementProcessors;
	}
	public void setElementProcessors(ElementProcessor... elementProcessors) {
		this.elementProcessors = elementProcessors;
	}

	
}
