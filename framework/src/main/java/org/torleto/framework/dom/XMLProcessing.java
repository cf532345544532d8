/*
 * Turns an input stream into a DOM Document for subclasses by handing it to an XMLTransformer
 * adapter looked up on every call, so no adapter is kept between parses.
 */
package org.torleto.framework.dom;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;

import org.torleto.framework.dom.adapter.XMLTransformer;
import org.torleto.framework.util.adapter.AdapterFinder;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Parses XML documents through the XMLTransformer adapter.
 */
public class XMLProcessing {

	protected Document parseDocument(InputStream inputStream) throws ParserConfigurationException, SAXException,
			IOException {
		XMLTransformer xmlTransformer = AdapterFinder.find(XMLTransformer.class, null);
		// Parser, SAX and I/O exceptions from reading pass straight to the caller.
		return xmlTransformer.read(inputStream);
	}
}
