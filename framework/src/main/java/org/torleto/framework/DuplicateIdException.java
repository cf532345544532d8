package org.torleto.framework;

/**
 * Thrown when an element id or an import id prefix is used twice within one view.
 */
public class DuplicateIdException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public DuplicateIdException(String message) {
		super(message);
	}
}
