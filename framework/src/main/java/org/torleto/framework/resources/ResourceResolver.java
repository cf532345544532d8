package org.torleto.framework.resources;

import java.io.InputStream;

/**
 * Maps an identifier, optionally looked up through the class loader of a given object, to a
 * modification time stamp and a content stream.
 */
public interface ResourceResolver {

	/**
	 * The requestedResource can identify the same resource with different strings. E.g. for a file resource this can be a
	 * relative filename, the relative URI to the project folder, or a absolute system path.
	 * 
	 * @param resourceIdentifier
	 *          a relative identifier of the resource. This method has to resolve it to a resource (and not to a path e.g. if
	 *          it is a file).
	 * @param classLoaderObject
	 *          an optional object that is searched for the resource with his classloader (e.g. when contained in a library,
	 *          included in the classpath)
	 * @return the timestamp when the resource is modified. Returns -1 if the resource was not found or could not be
	 *         resolved.
	 */
	long getResourceModifiedTimeStamp(String resourceIdentifier, Object classLoaderObject);

	/**
	 * Takes the same identifier forms and optional class loader object as the time stamp lookup.
	 */
	InputStream getResourceInputStream(String resourceIdentifier, Object classLoaderObject);

}
