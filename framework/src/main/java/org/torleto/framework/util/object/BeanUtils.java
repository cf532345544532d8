package org.torleto.framework.util.object;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.torleto.framework.logging.Log;
import org.torleto.framework.util.text.StringUtils;

public class BeanUtils {

	private BeanUtils() {
		// for checkstyle
	}

	/**
	 * Searches for matching field names and assigns the parameter values to the bean properties.<br>
	 * Parameters are single values or arrays with the requested property type
	 */
	public static void setProperties(String keyWithPrefix, Map<String, Object[]> parameter, Object beanToFill)
			throws IllegalAccessException, InvocationTargetException, UnsupportedEncodingException {

		// Nothing is set when the bean or map is null or the map is empty.
		if (beanToFill == null || parameter == null || parameter.isEmpty()) {
			return;
		}

		for (Map.Entry<String, Object[]> entry : parameter.entrySet()) {
			String key = entry.getKey();
			// Keys without the prefix are skipped, and the prefix is cut off before naming the
			// setter. Prefix "form." with key "form.issued-until" looks for setIssued_until.
			if (keyWithPrefix != null && !key.startsWith(keyWithPrefix)) {
				continue;
			}
			Object[] values = entry.getValue();
			if (keyWithPrefix != null) {
				key = key.substring(keyWithPrefix.length());
			}
			boolean methodCalled = false;
			Method[] methods = beanToFill.getClass().getMethods();
			// Every public one-argument method with that name is tried in getMethods order. The
			// first one that does not throw IllegalArgumentException wins.
			for (Method method : methods) {
				if (method.getName().equals("set" + getJavaPropertyName(key))
						&& method.getParameterTypes().length == 1) {
					try {
						if (values.length == 1) {
							if (method.getParameterTypes()[0].isArray()) {
								// Wrapping stops invoke from spreading the values over its
								// varargs, so the whole array arrives as the one argument.
								method.invoke(beanToFill, new Object[] { values });
							} else {
								method.invoke(beanToFill, values[0]);
							}
						} else if (values.length > 1) {
							if (method.getParameterTypes()[0].isArray()) {
								method.invoke(beanToFill, new Object[] { values });
							} else {
								Log.error(BeanUtils.class, "-> input parameter '" + key
										+ " was an array but property in parameter class '" + beanToFill.getClass()
										+ "' was not an array");
							}
						}
						// Also reached for an empty values array or a logged array mismatch, so no
						// later overload is tried for this key.
						methodCalled = true;
						break;
					} catch (IllegalArgumentException e) {
						// assume wrong type and try next method
						Log.error(BeanUtils.class, "-> input parameter '" + key
								+ " could not be assigned to property in parameter class '" + beanToFill.getClass()
								+ "' " + e.getMessage());

					}
				}
			}
			if (!methodCalled) {
				Log.error(BeanUtils.class, "-> input parameter '" + key
						+ ": no matching property found in parameter class '" + beanToFill.getClass() + "'.");
			}
		}
	}

	/**
	 * Searches a value operating beginning with the last key value and returns the first value matching the keyPath
	 */
	public static Object getKeyPathValue(String keyExpression, Object... keyValues) {
		// Later values shadow earlier ones. A null result counts as not found, and the search
		// moves on to the previous value.
		for (int i = keyValues.length - 1; i >= 0; i--) {
			Object result = getKeyPathValue(keyExpression, keyValues[i]);
			if (result != null) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Retrieves the key expression parts and tries to search keyValue in Maps and Objects.
	 * 
	 * @param keyExpression
	 *            key expression separated by periods, "." returns the given value itself.
	 * @param keyValue
	 *            value of last (sub) key path
	 */
	public static Object getKeyPathValue(String keyExpression, Object keyValue) {
		if (keyExpression.equals(".")) {
			return keyValue;
		}
		if (keyExpression.startsWith(".")) {
			keyExpression = keyExpression.substring(1);
		}

		// "a.b.c" reads "a" from keyValue and recurses with "b.c" on the result. A leading dot is
		// dropped first, so ".a" equals "a".
		String[] keySplit = keyExpression.split("\\.");
		if (keySplit.length > 0) {
			Object value = getValue(keySplit[0], keyValue);
			if (keySplit.length == 1) {
				return value;
			}
			return getKeyPathValue(keyExpression.substring(keySplit[0].length() + 1), value);
		}
		return null;
	}

	public static Object getValue(String key, Object keyValue) {
		// A map without the key falls through to reflection on the map itself, so key "size" on a
		// map missing it returns size().
		if (keyValue instanceof Map && ((Map) keyValue).containsKey(key)) {
			return ((Map) keyValue).get(key);
		}
		try {
			// try bean getter method first
			Method getterMethod = keyValue.getClass().getMethod(getGetterMethodName(key));
			return getterMethod.invoke(keyValue);
		} catch (Exception e1) {
			try {
				// try method named like the key
				Method getterMethod = keyValue.getClass().getMethod(getMethodName(key));
				return getterMethod.invoke(keyValue);
			} catch (Exception e) {
				return null;
			}
		}
	}

	/**
	 * Method to create javabean property
	 */
	private static String getGetterMethodName(String property) {
		// "issued" becomes "getIssued"; only the first character is upper-cased.
		if (property == null || property.length() == 0) {
			return null;
		} else {
			StringBuffer methodName = new StringBuffer("get");
			methodName.append(property.toUpperCase().substring(0, 1));
			if (property.length() > 1) {
				methodName.append(property.substring(1));
			}
			return methodName.toString();
		}
	}

	/**
	 * Converts a valid identifier to a java name for properties.
	 * <p>
	 * e.g. <code>"issued-until"</code> becomes <code>"Issued_until"</code>
	 * 
	 */
	public static String getJavaPropertyName(String id) {
		id = StringUtils.toFirstUpperCase(id);
		id = id.replace("-", "_");
		// Dots become underscores too, so "a.b" becomes "A_b".
		id = id.replace(".", "_");
		return id;
	}

	private static String getMethodName(String property) {
		return StringUtils.toFirstLowerCase(property);
	}
}
