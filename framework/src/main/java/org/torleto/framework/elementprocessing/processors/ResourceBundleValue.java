/*
 * Fills an element's value from a resource bundle for the current locale. A multi-value entry
 * named key[] is preferred over the plain key.
 */
package org.torleto.framework.elementprocessing.processors;

import java.util.ResourceBundle;

import org.torleto.framework.Context;
import org.torleto.framework.Element;
import org.torleto.framework.ViewController;
import org.torleto.framework.elementprocessing.ElementProcessor;
import org.torleto.framework.util.text.StringUtil;

public class ResourceBundleValue
implements ElementProcessor {

	private Element element			= null;
	private String	uri				= null;
	private String	key				= null;

	public ResourceBundleValue(Element element, String uri, String key) {
		this.element	= element;
		this.uri		= uri;
		this.key		= key;
	}

	public ResourceBundleValue(Element element, String uri) {
		this.element	= element;
		this.uri		= uri;
	}

	@Override
	public void process(ViewController renderViewController) {
		if (this.key == null) {
			// Without an explicit key the element id is used, and it stays in the field for later
			// calls.
			this.key = this.element.getId();
		}
		ResourceBundle rb = ResourceBundle.getBundle(uri, Context.getContext().getCurrentLocale());
		Object value = null;
		try {
			// A missing key[] entry throws; that exception is swallowed so the plain key is tried
			// next.
			value = rb.getObject(this.key + "[]");
		} catch (Exception e) {
		}
		if (value != null) {
			if (value instanceof String) {	
				// The text is split on |, so colors[]=red|green yields the two values red and
				// green.
				value = StringUtil.split((String) value, '|');
			}
		} else {
			// Unlike the key[] lookup, a missing plain key lets ResourceBundle's
			// MissingResourceException propagate.
			value = rb.getObject(this.key);
		}
		if (value instanceof String) {
			this.element.setValue((String) value);
		} else if (value instanceof String[]) {
			this.element.setValues((String[]) value);
		} else if (value != null) {
			this.element.setValue(value.toString());
		}
	}

}
