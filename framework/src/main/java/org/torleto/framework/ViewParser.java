package org.torleto.framework;

import java.io.OutputStream;
import java.util.Map;

import org.torleto.framework.internal.InternalElement;
import org.torleto.framework.resources.ResourceResolver;

/**
 * Defines the methods to convert an InternalElement from/into text.
 */
public interface ViewParser {

    /**
     * The base element namespace for parsing view files and for generating templates.
     */
    public abstract String getIdNamespace();

    /**
     * Set the namespace used by the parser for parsing and emitting internal view elements.
     * @param idNamespace
     */
    public abstract void setIdNamespace(String idNamespace);

    /**
     * Name of the attribute that holds element ids when view elements are parsed and emitted.
     */
    public abstract String getIdAttributeName();

    /**
     * Set the name of the id attribute. This name is used by the parser for parsing and emitting internal view elements.
     * @param idAttributeName
     */
    public abstract void setIdAttributeName(String idAttributeName);

    /**
     * Format the view.
     * @param baseElement The element to be formated.
     * @param out
     * @param contentType
     */
    public abstract void write(InternalElement baseElement,
            OutputStream out, String contentType);

    /**
     * Reads the resource at uri through the resolver into an InternalElement. The id prefix is
     * given with each call, alongside the namespace held by setIdNamespace.
     */
    public abstract InternalElement read(String uri, ResourceResolver resourceResolver, 
            Object contextObjectForResolver, String idPrefix, Map<String, InternalElement> elements, 
            InternalElement current, ViewController viewController);

}
