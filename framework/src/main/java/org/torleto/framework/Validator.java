package org.torleto.framework;

import java.util.LinkedList;

import org.torleto.framework.elementprocessing.ElementProcessor;

public class Validator {

	/**
	 * This is the flash attribute key under which a LinkedList of ValidationError is kept.
	 */
	protected static final String VALIDATION_ERROR_LIST = "org.torleto.framework.framework.validation.errorList";

	private ViewController viewController;

	private boolean hasErrors;

	 public Validator(ViewController viewController) {
		this.viewController = viewController;
	}

	/**
	 * An error is recorded only when the condition is false.
	 */
	public void validate(boolean condition, String message,
			ElementProcessor... elementProcessors) {
		if (!condition) {
			addValidationError(message, elementProcessors);
		}
	}

	public void addValidationError(String message,
			ElementProcessor... elementProcessors) {
		@SuppressWarnings("unchecked")
		LinkedList<ValidationError> errorsList = (LinkedList<ValidationError>) Context
				.getContext().getScopes().getFlashAttributes()
				.get(VALIDATION_ERROR_LIST);
		// The list is created on first use and stored in flash attributes, so later errors are
		// appended to the same list. Storing it again renews a list carried over from the
		// previous request.
		if (errorsList == null) {
			errorsList = new LinkedList<ValidationError>();
		}
		Context.getContext().getScopes().getFlashAttributes()
				.put(VALIDATION_ERROR_LIST, errorsList);
		errorsList.add(new ValidationError(message, elementProcessors));
		// Only the first error skips execution, redirects to the last view (if any) and saves
		// input. Later errors are only appended.
		if (!hasErrors) {
			hasErrors = true;
			viewController.skipExecution();
			if (Context.getContext().getLastView() != null) {
				Context.getContext().redirect(Context.getContext().getLastView(), true);
			}
			Context.getContext().saveInputToRestoreLater();
		}
	}
	
	public boolean hasErrors() {
		return hasErrors;
	}
}
