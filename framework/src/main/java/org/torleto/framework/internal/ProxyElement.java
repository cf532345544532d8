package org.torleto.framework.internal;

/**
 * Gives access to the {@link InternalElement} behind a proxy.
 */
public interface ProxyElement {
	
	/**
	 * Returns the underlying element, not the proxy itself.
	 */
	public InternalElement getRealElement();

}
