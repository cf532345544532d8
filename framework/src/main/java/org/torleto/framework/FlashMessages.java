/*
 * Keeps info, warning and error messages as three LinkedList values in the context's flash
 * attributes, so they live and expire with that attribute map rather than with this object. Each
 * add method fetches or creates its list and puts it back before appending. The getters return the
 * stored list or null, isEmpty treats a missing list like an empty one, and clearLists empties the
 * existing lists in place.
 */
package org.torleto.framework;

import java.util.LinkedList;

/**
 * Holds information, warning and error messages in the flash attributes of
 * the context's scopes.
 */
public class FlashMessages {

	private static final String MESSAGE_LIST = "org.torleto.framework.framework.flashmessages.messageList";
	private static final String WARNING_LIST = "org.torleto.framework.framework.flashmessages.warningList";
	private static final String ERROR_LIST = "org.torleto.framework.framework.flashmessages.errorList";

	private Context context;

	FlashMessages(Context context) {
		this.context = context;
	}

	/**
	 * Add an information message.
	 * 
	 * @param message
	 */
	public void addInformationMessage(String message) {
		// Unchecked cast: any other type stored under this key makes this throw
		// ClassCastException.
		LinkedList<String> messageList = (LinkedList<String>) context.getScopes().getFlashAttributes().get(MESSAGE_LIST);
		if (messageList == null) {
			messageList = new LinkedList<String>();
		}
		// Putting the list back renews a list carried over from the previous request, so flash()
		// keeps the new message.
		context.getScopes().getFlashAttributes().put(MESSAGE_LIST, messageList);
		messageList.add(message);
	}

	/**
	 * Add a warning message.
	 * 
	 * @param message
	 */
	public void addWarningMessage(String message) {
		// Follows the same fetch, re-put and append steps as addInformationMessage.
		LinkedList<String> warningList = (LinkedList<String>) context.getScopes().getFlashAttributes().get(WARNING_LIST);
		if (warningList == null) {
			warningList = new LinkedList<String>();
		}
		context.getScopes().getFlashAttributes().put(WARNING_LIST, warningList);
		warningList.add(message);
	}

	/**
	 * Add an error message.
	 * 
	 * @param message
	 */
	public void addErrorMessage(String message) {
		// Follows the same fetch, re-put and append steps as addInformationMessage.
		LinkedList<String> errorList = (LinkedList<String>) context.getScopes().getFlashAttributes().get(ERROR_LIST);
		if (errorList == null) {
			errorList = new LinkedList<String>();
		}
		context.getScopes().getFlashAttributes().put(ERROR_LIST, errorList);
		errorList.add(message);
	}

	/**
	 * Check if the message map is empty
	 * 
	 * @return
	 */
	public boolean isEmpty() {
		// Returns true only when each of the three lists is missing or has no entries.
		LinkedList<String> messageList = (LinkedList<String>) context.getScopes().getFlashAttributes().get(MESSAGE_LIST);
		LinkedList<String> warningList = (LinkedList<String>) context.getScopes().getFlashAttributes().get(WARNING_LIST);
		LinkedList<String> errorList = (LinkedList<String>) context.getScopes().getFlashAttributes().get(ERROR_LIST);
		boolean messageListEmpty = false;
		boolean warningListEmpty = false;
		boolean errorListEmpty = false;
		if (messageList == null || messageList.isEmpty()) {
			messageListEmpty = true;
		}
		if (warningList == null || warningList.isEmpty()) {
			warningListEmpty = true;
		}
		if (errorList == null || errorList.isEmpty()) {
			errorListEmpty = true;
		}
		if (messageListEmpty && warningListEmpty && errorListEmpty) {
			return true;
		}
		return false;
	}

	/**
	 * These getters return null when no message of that kind has been added yet.
	 */
	public LinkedList<String> getErrorMessages() {
		return (LinkedList<String>) context.getScopes().getFlashAttributes().get(ERROR_LIST);
	}

	public LinkedList<String> getWarningMessages() {
		return (LinkedList<String>) context.getScopes().getFlashAttributes().get(WARNING_LIST);
	}

	public LinkedList<String> getInfoMessages() {
		return (LinkedList<String>) context.getScopes().getFlashAttributes().get(MESSAGE_LIST);
	}

	public void clearLists() {
		// The keys stay in the flash attributes; only the lists they hold are emptied.
		LinkedList<String> messageList = (LinkedList<String>) context.getScopes().getFlashAttributes().get(MESSAGE_LIST);
		LinkedList<String> warningList = (LinkedList<String>) context.getScopes().getFlashAttributes().get(WARNING_LIST);
		LinkedList<String> errorList = (LinkedList<String>) context.getScopes().getFlashAttributes().get(ERROR_LIST);
		if (messageList != null) {
			messageList.clear();
		}
		if (warningList != null) {
			warningList.clear();
		}
		if (errorList != null) {
			errorList.clear();
		}
	}

}
