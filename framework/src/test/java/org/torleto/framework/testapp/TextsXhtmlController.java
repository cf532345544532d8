/*
 * Controller for testapp/texts.xhtml that attaches a ResourceBundleValue processor to the title
 * and colors elements, each reading the nested Texts bundle by its class name.
 */
package org.torleto.framework.testapp;

import java.util.ListResourceBundle;

import org.torleto.framework.ViewController;
import org.torleto.framework.elementprocessing.processors.ResourceBundleValue;

public class TextsXhtmlController extends ViewController {
	public TextsXhtmlController() {
		super("testapp/texts.xhtml");
	}

	@Override
	protected void init() {
		addElementProcessor(new ResourceBundleValue(getElement("title"), Texts.class.getName()));
		addElementProcessor(new ResourceBundleValue(getElement("colors"), Texts.class.getName()));
	}

	public static class Texts extends ListResourceBundle {
		@Override
		protected Object[][] getContents() {
			return new Object[][] { { "title", "Hallo" }, { "colors[]", "rot|blau" } };
		}
	}

	/**
	 * Standard bundle lookup finds this as the English variant of Texts, because its binary name
	 * is Texts's name plus _en; keys it lacks fall back to Texts.
	 */
	public static class Texts_en extends ListResourceBundle {
		@Override
		protected Object[][] getContents() {
			return new Object[][] { { "title", "Hello" }, { "colors[]", "|blue" } };
		}
	}
}
