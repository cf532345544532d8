/*
 * Static text helpers used for naming and templating. Several methods turn identifiers into Java
 * property, class or package names by passing them through replaceOccurrences after adjusting the
 * first letter's case, and getPropertyValue builds its getter name the same way. replaceVariables
 * expands "$(name)" placeholders from an InternalElement. It and getPropertyValue report problems
 * as developer warnings on the current Context. The class holds no state.
 */
package org.torleto.framework.util.text;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.torleto.framework.Context;
import org.torleto.framework.internal.InternalElement;

public class StringUtil {

	public static boolean compare(String first, String second) {
		// Two nulls count as equal; a null first and a non-null second do not.
		if (first == null) {
			if (first == second) {
				return true;
			}
			return false;
		}
		return first.equals(second);
	}

	public static void replacePrefixInList(List<String> list, String toReplace, String replaceWith) {
		if (list == null || list.isEmpty()) {
			return;
		}
		for (int i = 0; i < list.size(); i++) {
			String str = list.get(i);
			// An empty toReplace matches at position 0 of every entry, so replaceWith is then
			// prepended to all of them.
			if (str.indexOf(toReplace) == 0) {
				// The prefix is swapped literally, so characters such as "." or "$" are plain.
				list.set(i, replaceWith + str.substring(toReplace.length()));
			}
		}
	}

	/**
	 * makes first letter upper case in the given string
	 */
	public static String capitalizeFirstLetter(String str) {
		if (str == null || str.length() == 0) {
			return str;
		}
		if (str.length() == 1) {
			return str.toUpperCase();
		}
		StringBuffer result = new StringBuffer(str.length());
		result.append(str.substring(0, 1).toUpperCase());
		result.append(str.substring(1));
		return result.toString();
	}

	/**
	 * makes first letter lower case in the given string
	 */
	public static String lowerFirstLetter(String str) {
		if (str == null || str.length() == 0) {
			return str;
		}
		if (str.length() == 1) {
			return str.toLowerCase();
		}
		StringBuffer result = new StringBuffer(str.length());
		result.append(str.substring(0, 1).toLowerCase());
		result.append(str.substring(1));
		return result.toString();
	}

	public static String deleteSuffix(String str) {
		if (str == null || str.length() == 0) {
			return str;
		}

		int i = str.lastIndexOf('.');
		// i > 0 keeps a leading dot: ".profile" is returned whole, while "a.b.txt" becomes "a.b".
		if (i > 0) {
			return str.substring(0, i);
		}
		return str;
	}

	public static String concateStrings(Character delimiter, String... args) {
		StringBuilder result = new StringBuilder();
		boolean appendDelimiter = delimiter != null;
		// The delimiter follows every non-null part, including the last: '/' with "a", null, "b"
		// gives "a/b/".
		for (String s : args) {
			if (s != null) {
				result.append(s);
				if (appendDelimiter) {
					result.append(delimiter);
				}
			}
		}
		return result.toString();
	}

	public static String concateStrings(Character delimiter, Collection<String> args) {
		StringBuilder result = new StringBuilder();
		boolean appendDelimiter = delimiter != null;
		// Same joining rule as the varargs form, in the collection's iteration order.
		for (String s : args) {
			if (s != null) {
				result.append(s);
				if (appendDelimiter) {
					result.append(delimiter);
				}
			}
		}
		return result.toString();
	}

	public static String getJavaPropertyName(String id) {
		// "issued-until" becomes "Issued-until", then "IssuedUntil"; underscores and dots are
		// removed the same way.
		String idCapitalLetter = id.substring(0, 1).toUpperCase() + id.substring(1);
		idCapitalLetter = replaceOccurrences(idCapitalLetter, "-");
		idCapitalLetter = replaceOccurrences(idCapitalLetter, "_");
		idCapitalLetter = replaceOccurrences(idCapitalLetter, ".");
		return idCapitalLetter;
	}

	/**
	 * Removes each occurrence of a one-character separator and upper-cases the character after it,
	 * rescanning from the start on each pass: "a_b_c" gives "aB_c", then "aBC".
	 */
	public static String replaceOccurrences(String name, String toReplace) {
		String retVal = name;
		while (retVal.indexOf(toReplace) != -1) {
			int index = retVal.indexOf(toReplace);
			String before = retVal.substring(0, index);
			String upperCaseChar = retVal.substring(index + 1, index + 2).toUpperCase();
			String after = retVal.substring(index + 2);
			retVal = before + upperCaseChar + after;
		}
		return retVal;
	}

	public static String getJavaPackageName(String javaName) {
		// "My-app/sub dir" becomes "myApp/subDir" and then "myApp.subDir".
		javaName = lowerFirstLetter(javaName);
		javaName = replaceOccurrences(javaName, "-");
		javaName = replaceOccurrences(javaName, " ");
		javaName = javaName.replace('/', '.');
		javaName = javaName.replace('\\', '.');
		return javaName;
	}

	public static String getJavaPackageDir(String javaName) {
		javaName = lowerFirstLetter(javaName);
		javaName = replaceOccurrences(javaName, "-");
		javaName = replaceOccurrences(javaName, " ");
		// Same renaming as getJavaPackageName, but dots and backslashes become '/', so "org.demo"
		// gives "org/demo".
		javaName = javaName.replace('.', '/');
		javaName = javaName.replace('\\', '/');
		return javaName;
	}

	public static String getJavaClassName(String javaName) {
		// "order-item" or "order_item" becomes "OrderItem".
		javaName = capitalizeFirstLetter(javaName);
		javaName = replaceOccurrences(javaName, "-");
		javaName = replaceOccurrences(javaName, "_");
		javaName = replaceOccurrences(javaName, ".");
		javaName = replaceOccurrences(javaName, " ");
		return javaName;
	}

	/**
	 * A delimiter preceded by a backslash is kept, and "\|" is then unescaped in every piece.
	 * "a|b\|c|d" with '|' gives "a", "b|c", "d". A leading or trailing delimiter yields an empty
	 * first or last piece.
	 */
	public static String[] split(String toSplit, char delimiter) {
		List<String> list = new LinkedList<String>();

		int index = toSplit.indexOf(delimiter, 0);
		int indexStart = 0;
		String str;
		while (index >= 0) {
			if (index == 0 || toSplit.charAt(index - 1) != '\\') {
				str = toSplit.substring(indexStart, index);
				str = str.replaceAll("[\\\\][|]", "|");
				list.add(str);
				indexStart = index + 1;
				index = toSplit.indexOf(delimiter, indexStart);
			} else {
				index = toSplit.indexOf(delimiter, index + 1);
			}
		}
		// The text after the last unescaped delimiter becomes the final piece, so a string with no
		// delimiter yields one piece holding all of it.
		str = toSplit.substring(indexStart);
		str = str.replaceAll("[\\\\][|]", "|");
		list.add(str);
		return list.toArray(new String[0]);
	}

	public static String replaceVariables(String originalText, InternalElement element) {
		if (originalText == null) {
			return null;
		}
		// previousIndex marks the first character of originalText not yet copied to newText.
		int previousIndex = 0;
		int index = originalText.indexOf("$(");
		StringBuilder newText = new StringBuilder();
		while ((index != -1) && (index >= previousIndex)) {
			// "$$(" escapes a placeholder: for "a$$(x)b" the text through the first '$' is copied
			// and copying resumes at '(', giving "a$(x)b".
			if ((index != 0) && (originalText.charAt(index - 1) == '$')) {
				if (index > 0) {
					newText.append(originalText.substring(previousIndex, index));
				}
				previousIndex = index + 1;
			} else {
				int endIndex = originalText.indexOf(")", index);
				if (endIndex > index) {
					String propertyName = originalText.substring(index + 2, endIndex);
					String before = originalText.substring(previousIndex, index);
					String value = element.getVariableValue(propertyName);
					// A null or empty variable value drops the placeholder and keeps only the
					// preceding text, so "x$(none)y" becomes "xy".
					if (!isEmpty(value)) {
						newText.append(before).append(value);
						previousIndex = endIndex + 1;
					} else {
						newText.append(originalText.substring(previousIndex, index));
						previousIndex = endIndex + 1;
					}
				} else {
					// Without a closing ")" the text up to and including the '$' is kept, and
					// scanning resumes at the '('.
					Context.getContext().addDeveloperWarningMessage(
							"Template substitution: \"$(\" found, but there is no corresponding \")\"");
					newText.append(originalText.substring(previousIndex, index + 1));
					previousIndex = index + 1;
				}
			}
			index = originalText.indexOf("$(", previousIndex);
		}
		if (previousIndex == -1) {
			return originalText;
		}
		newText.append(originalText.substring(previousIndex));
		return newText.toString();
	}

	public static String getPropertyValue(Object parameterBean, String propertyName) {
		// "first-name" is looked up as getFirstName; any failure adds a developer warning and
		// returns null.
		String getterName = "get" + getJavaPropertyName(propertyName);
		try {
			Method getMethod = parameterBean.getClass().getMethod(getterName);
			return getMethod.invoke(parameterBean).toString();
		} catch (Exception e) {
			Context.getContext().addDeveloperWarningMessage(
					"Could not access property \"" + propertyName + " in bean " + parameterBean + ": " + e.getMessage());
			return null;
		}
	}

	public static boolean isEmpty(String s) {
		// Whitespace-only strings count as not empty.
		if (s == null || "".equals(s)) {
			return true;
		}
		return false;
	}
}
