package org.torleto.framework;

/**
 * A project stage describes the current running stage of the project and
 * enables/disables some other components.
 */
public class ProjectStage {

	/**
	 * All three flags default to off. Their setters are package-private, so only code in
	 * org.torleto.framework can switch them on.
	 */
	private String name;

	private boolean useDebugMessagesViewController = false;
	private boolean useDeveloperWarningsViewController = false;
	private boolean useScopeMessagesViewController = false;

	public ProjectStage(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean useDebugMessagesViewController() {
		return useDebugMessagesViewController;
	}

	void setUseDebugMessagesViewController(boolean debug) {
		this.useDebugMessagesViewController = debug;
	}

	public boolean useScopeMessagesViewController() {
		return useScopeMessagesViewController;
	}

	void setUseScopeMessagesViewController(boolean debug) {
		this.useScopeMessagesViewController = debug;
	}

	public boolean useDeveloperWarningsViewController() {
		return useDeveloperWarningsViewController;
	}

	void setUseDeveloperWarningsViewController(boolean debug) {
		this.useDeveloperWarningsViewController = debug;
	}
}
