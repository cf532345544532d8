package org.torleto.framework.dom.adapter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class XMLTransformer {
	/**
	 * One factory is shared by all instances and configured once in the static block below; each
	 * read builds its own DocumentBuilder from it.
	 */
	private static DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

	// load faster; do not load external resources
	static {
		// Set namespaceAware to true to get a DOM Level 2 tree with nodes containing namespace information. 
		// This is necessary because the default value from JAXP 1.0 was defined to be false.
		dbf.setNamespaceAware(true);

		// No schema and no validation, so the parser only checks that the input is well-formed.
		dbf.setSchema(null);
		dbf.setValidating(false);

		try {
			// If one of these Xerces features throws, the features after it in this block stay at
			// their defaults.
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbf.setFeature("http://apache.org/xml/features/scanner/notify-char-refs", false);
			dbf.setFeature("http://apache.org/xml/features/scanner/notify-builtin-refs", false);
			dbf.setFeature("http://apache.org/xml/features/dom/create-entity-ref-nodes", true);
		} catch (ParserConfigurationException e) {
			// parsers which do not support these features are used with their defaults
		}

		// do not resolve external entities while parsing
		try {
			// These are kept in their own try block, so external entity resolution is still turned
			// off when the parser rejects the Xerces-only features above.
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			// parsers which do not support these features are used with their defaults
		}
	}

	private final TransformerFactory factory = TransformerFactory.newInstance();

	public Document read(InputStream inputStream) throws ParserConfigurationException, SAXException, IOException {
		DocumentBuilder parser = dbf.newDocumentBuilder();
		return parser.parse(inputStream);
	}

	/**
	 * Only the exact string "text/html" switches to the html output method. Null or any other
	 * value, including one with a charset suffix, keeps the transformer default. Configuration
	 * errors are rethrown unchecked.
	 */
	public void write(Node node, OutputStream os, String contentType) {
		Transformer transformer = null;
		try {
			transformer = factory.newTransformer();

			// If we have a html page we use the html output method:
			if (contentType != null && contentType.equals("text/html")) {
				transformer.setOutputProperty(OutputKeys.METHOD, "html");

			}
		} catch (TransformerConfigurationException e) {
			throw new RuntimeException(e);
		} catch (TransformerFactoryConfigurationError e) {
			throw new RuntimeException(e);
		}
		// The node may be a whole document or a subtree; only that node and what lies below it is
		// serialized.
		DOMSource source = new DOMSource(node);
		StreamResult result = new StreamResult(os);
		try {
			transformer.transform(source, result);
		} catch (TransformerException e) {
			throw new RuntimeException(e);
		}
	}
}
