/*
 * Refers to a view by its file name plus GET parameters, so it can be serialized. The controller
 * field is transient and is lost on deserialization. When that happens, getViewController looks
 * the controller up again by file name through Application.
 */
package org.torleto.framework;

import java.io.Serializable;
import java.util.Map;

public class ViewAlias implements Serializable{

	private static final long serialVersionUID = 1L;

	private transient ViewController viewController;

	private Map<String, Object[]> getParameters;

	private String viewFileName;

	public ViewAlias(ViewController viewController, Map<String, Object[]> getParameters) {

		this.viewController = viewController;
		this.getParameters = getParameters;
		// The file name is copied from the controller so the fallback lookup still works once the
		// transient controller is gone.
		this.viewFileName = viewController.getViewFilename();
	}
	
	public ViewAlias(String viewFileName,
			Map<String, Object[]> getParameters) {
		this.getParameters = getParameters;
		this.viewFileName = viewFileName;
	}

	public ViewController getViewController() {
		// Prefers the live controller; it is null after deserialization or when the file-name
		// constructor was used.
		if (viewController != null)
			return viewController;
		else
			return Application.getApplication().getViewController(viewFileName);
	}

	public String getViewFilename() {
		return viewFileName;
	}

	public Map<String, Object[]> getGetParameters() {
		return getParameters;
	}

}
