/*
 * Serves one already-opened stream and one fixed timestamp, both set at construction, whatever
 * identifier or class loader object is passed.
 */
package org.torleto.framework.resources;

import java.io.InputStream;

public class ViewResourceResolver implements ResourceResolver {

	private long lastModified;
	private InputStream inputStream;

	public ViewResourceResolver(long lastModified, InputStream inputStream) {
		this.lastModified = lastModified;
		this.inputStream = inputStream;
	}

	/**
	 * Each call returns the same stream instance, so reading it consumes it for any later caller
	 * too.
	 */
	public InputStream getResourceInputStream(String requestedResource, Object classLoaderObject) {
		return inputStream;
	}

	public long getResourceModifiedTimeStamp(String requestedResource, Object classLoaderObject) {
		return lastModified;
	}

}
