/*
 * Parses a small inline view with ViewParserDom and checks the element API directly, without a
 * server; a fresh Context is set first. The steps build on each other: setValues with an empty
 * array keeps the text, a copy of b replaces a, and a proxy added and then removed leaves the
 * children unchanged.
 */
package org.torleto.framework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.torleto.framework.dom.ViewParserDom;
import org.torleto.framework.internal.InternalElement;
import org.torleto.framework.resources.ViewResourceResolver;

/**
 * The element API on a parsed view: search by name, values, the order of exchanged children and
 * the removal of an element added through its proxy.
 */
public class ElementDomTest {
	@Test
	public void elementApiKeepsItsChildrenInStepWithTheDocument() {
		Context.setContext(new Context());
		String view = "<div xmlns=\"http://www.w3.org/1999/xhtml\" xmlns:t=\"http://www.torleto.org/spec/1.0\">"
				+ "<p t:id=\"a\">a</p><p t:id=\"b\">b</p></div>";
		InternalElement root = new ViewParserDom().read(null, new ViewResourceResolver(0, new ByteArrayInputStream(view.getBytes())),
				null, null, null, null, null);
		Element a = root.findElementById("a"), b = root.findElementById("b");
		assertEquals(a, root.findElementByName("p", "http://www.w3.org/1999/xhtml"));
		assertNull(root.findElementByName("p", "urn:other"));

		b.setValues(new String[0]);
		assertEquals("b", b.getValue());

		Element copy = b.copy();
		a.exchange(copy);
		// exchange puts the copy where a stood, so the children read copy, b and a is gone.
		assertArrayEquals(new Element[] { copy, b }, root.getElements());

		Element proxy = new ElementTemplate<Element>(b, Element.class, null).createElement();
		root.addElement(proxy);
		proxy.remove();
		assertArrayEquals(new Element[] { copy, b }, root.getElements());
	}
}
