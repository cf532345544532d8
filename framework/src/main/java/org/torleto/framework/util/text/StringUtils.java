package org.torleto.framework.util.text;

public class StringUtils {
	public static final String EMPTY_STRING = "";

	private StringUtils() {
	}

	/**
	 * Only the first character changes; null and empty strings pass through.
	 */
	public static String toFirstUpperCase(String s) {
		if (s == null || s.length() == 0) {
			return s;
		}
		char ch = s.charAt(0);
		if (!Character.isUpperCase(ch)) {
			return Character.toUpperCase(ch) + s.substring(1);
		}
		return s;
	}

	public static String toFirstLowerCase(String s) {
		if (s == null || s.length() == 0) {
			return s;
		}
		char ch = s.charAt(0);
		if (!Character.isLowerCase(ch)) {
			return Character.toLowerCase(ch) + s.substring(1);
		}
		return s;
	}

	/**
	 * Combines the string representations of the given arguments.
	 */
	public static String combine(Object... parts) {
		if (parts == null) {
			// A null array yields the text "null", and null elements are appended as "null".
			return String.valueOf(parts);
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < parts.length; i++) {
			sb.append(String.valueOf(parts[i]));
		}
		return sb.toString();
	}

	/**
	 * Combines the string representations of the given arguments.
	 */
	public static String combine(String[] parts) {
		// The cast spreads the array as the parts instead of passing it as a single element.
		return combine((Object[]) parts);
	}

	/**
	 * Combines the string representations of the given arguments.
	 * 
	 * @param separator
	 *            optional, if not null, it is inserted between each part
	 * @param avoidDuplicateSeparator
	 *            optional, if true: parts will not be combined with the separator if the part ends with separator OR the
	 *            next part begins with the separator
	 */
	public static String combine(String separator, boolean avoidDuplicateSeparator, Object... parts) {
		// Null parts become "null", and no separator follows an empty part or the last part. With
		// "/" and avoidDuplicateSeparator, ("a/", "b", "", "c") gives "a/b/c".
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < parts.length; i++) {
			String currentPart = String.valueOf(parts[i]);
			sb.append(currentPart);

			if (separator != null && i != parts.length - 1 && currentPart != null && currentPart.length() > 0) {
				// not last element
				if (!avoidDuplicateSeparator) {
					sb.append(separator);
				} else {
					// may add separator
					String nextPart = String.valueOf(parts[i + 1]);
					if (currentPart.endsWith(separator) || nextPart.startsWith(separator)) {
						// skip adding separator
					} else {
						sb.append(separator);
					}
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Like Arrays.toString(), but works with arrays containing arrays, too.
	 * 
	 * @param array
	 *            the array
	 * @return the string represention, null safe
	 */
	public static String arrayAsString(Object[] array) {
		if (array == null) {
			return String.valueOf(array);
		}
		StringBuffer sb = new StringBuffer("[");
		for (int i = 0; i < array.length; i++) {
			// Nested arrays are separated like other elements, so {1, {2, 3}} gives "[1, [2, 3]]".
			if (i > 0) {
				sb.append(", ");
			}
			if (array[i] instanceof Object[]) {
				sb.append(StringUtils.arrayAsString((Object[]) array[i]));
			} else {
				sb.append(String.valueOf(array[i]));
			}
		}
		sb.append("]");
		return sb.toString();
	}

	/**
	 * Count how often a char occurs in a string
	 * 
	 * @return number
	 */
	public static int countChar(String content, char countChar) {
		int start;
		// Counting starts at the first occurrence and returns 0 when the char is absent. A null
		// content throws.
		if ((start = content.indexOf(countChar)) < 0) {
			return 0;
		}
		int count = 0;
		for (int i = start; i < content.length(); i++) {
			if (content.charAt(i) == countChar) {
				count++;
			}
		}
		return count;
	}

	/**
	 * "a.b.c" with "." gives "a.b". Source comes back unchanged when either argument is null.
	 */
	public static String substringTillLastOccurence(String source, String search) {
		if (source == null || search == null) {
			return source;
		}
		int pos = source.lastIndexOf(search);
		if (pos <= 0) {
			// not found or first position
			return source;
		}
		return source.substring(0, pos);
	}

	/**
	 * "a.b.c" with "." gives "a". Source comes back unchanged when either argument is null.
	 */
	public static String substringTillFirstOccurence(String source, String search) {
		if (source == null || search == null) {
			return source;
		}
		int pos = source.indexOf(search);
		if (pos <= 0) {
			// not found or first position
			return source;
		}
		return source.substring(0, pos);
	}
}
