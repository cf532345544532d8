/*
 * Backs a custom interface that extends Element with an InternalElement through a dynamic proxy.
 * invoke dispatches on the called method in a fixed order: getRealElement returns the wrapped
 * element, a one-argument setVariablesWithBean copies bean getters into variables, Element and
 * Object methods pass straight through, @ElementGetter methods look up a child by id,
 * @VariableSetter methods set a variable, and createTemplate or useAsTemplateOnly build an
 * ElementTemplate from a copy. Any other method is invoked on the wrapped element.
 */
package org.torleto.framework;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.torleto.framework.annotations.ElementGetter;
import org.torleto.framework.annotations.VariableSetter;
import org.torleto.framework.internal.InternalElement;
import org.torleto.framework.util.text.StringUtil;

/**
 * A class to wrap an element class with custom methods.
 */
@SuppressWarnings("unchecked")
class ElementProxyInvocationhandler implements InvocationHandler {

	private InternalElement elem;
	private Class<? extends Element> interfaceType;

	ElementProxyInvocationhandler(InternalElement elem, Class<? extends Element> interfaceType) {
		this.elem = elem;
		this.interfaceType = interfaceType;
	}

	/**
	 * Copies a bean getter only when the proxy also offers a matching setVariable method taking a
	 * String; for example getTitle is copied only if setVariableTitle(String) exists. Values are
	 * turned into text with toString, and null stays null.
	 */
	private void setVariablesWithBean(Object bean, Object proxy) {
		if (bean == null) {
			return;
		}
		for (final Method m : bean.getClass().getMethods()) {
			if (m.getName().startsWith("get") && !m.getReturnType().equals(void.class) && m.getParameterTypes().length == 0) {
				final String propertyName = m.getName().substring(3);
				Method variableSetter = null;
				try {
					// getMethod throws when no such setter exists, and that property is skipped.
					variableSetter = proxy.getClass().getMethod("setVariable" + propertyName, String.class);
				} catch (final Exception e) {
					continue;
				}
				try {
					if (variableSetter != null) {
						Object propertyValue = m.invoke(bean);
						String strValue = null;
						if (propertyValue != null) {
							if (propertyValue instanceof String) {
								strValue = (String) propertyValue;
							} else {
								strValue = propertyValue.toString();
							}
						}
						// The variable name is the getter name after "get", such as "Title", not
						// an annotation name.
						elem.setVariable(propertyName, strValue);
					}
				} catch (final Exception e) {
					// Reflection failures while reading the bean are rethrown unchecked.
					throw new RuntimeException(e);
				}
			}
		}
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		if ("getRealElement".equals(method.getName())) {
			// return the internal implementation of this element
			return elem;
		} else if ("setVariablesWithBean".equals(method.getName()) && args != null && args.length == 1) {
			setVariablesWithBean(args[0], proxy);
			return null;
		} else if (method.getDeclaringClass() == Element.class || method.getDeclaringClass() == Object.class) {
			// method of interface Element, just redirect
			return method.invoke(elem, args);
		} else if (method.getAnnotation(ElementGetter.class) != null) {
			// annotation has been used on the method
			String suffix = elem.getIdSuffix();
			if (suffix == null) {
				return elem.findElementById(method.getAnnotation(ElementGetter.class).name());
			} else {
				// For template copies the child id is built by StringUtil from the annotation
				// name, "$" and this element's suffix.
				return elem.findElementById(StringUtil.concateStrings(null, method.getAnnotation(ElementGetter.class).name(), "$", suffix));
			}
		} else if (method.getAnnotation(VariableSetter.class) != null) {
			// annotation has been used, so set the variable
			elem.setVariable(method.getAnnotation(VariableSetter.class).name(), (String) args[0]);
			return null;
		} else if ("createTemplate".equals(method.getName())) {
			String idPrefix = null;
			if (args != null && args.length == 1 && args[0] != null) {
				idPrefix = args[0].toString();
			}
			// The copy gets the suffix "template_" plus this handler's toString(), so its ids
			// differ from the original element's ids.
			return new ElementTemplate(((Element) proxy).copy(null, "template_" + toString()), interfaceType, idPrefix);
		} else if ("useAsTemplateOnly".equals(method.getName())) {
			String idPrefix = null;
			if (args != null && args.length == 1 && args[0] != null) {
				idPrefix = args[0].toString();
			}
			// Same copy as createTemplate, but the original element is removed from its tree
			// afterwards, so only the template remains.
			ElementTemplate template = new ElementTemplate(((Element) proxy).copy(null, "template_" + toString()), interfaceType, idPrefix);
			((Element) proxy).remove();
			return template;
		} else {

			// call the method on the internal implementation of this element
			return method.invoke(elem, args);
		}

	}
}
