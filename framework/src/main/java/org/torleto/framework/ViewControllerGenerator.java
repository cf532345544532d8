/*
 * Generates one Java controller class for each view file under a web directory whose path matches
 * a set of patterns, and runs as a command-line tool. main stores the arguments in static fields:
 * the web directory, the file patterns and the top-level translation directories.
 * findFilesAndGenerateControllers then walks the directory tree, turning each subdirectory into a
 * subpackage and an output subdirectory, and passes each matching file to
 * generateViewControllerClass. That method parses the view with the application's ViewParser into
 * a root element and a map from ID to element. generateJavaCode then writes a ViewController
 * subclass with a nested interface, a getter and an ID accessor for each element ID, plus setters
 * for "$(...)" variables. Static sets record the files and setters already written, and stale
 * .java files are removed when the JVM exits.
 */
package org.torleto.framework;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.torleto.framework.internal.InternalElement;
import org.torleto.framework.logging.Log;
import org.torleto.framework.resources.ViewResourceResolver;
import org.torleto.framework.util.text.StringUtil;
import org.torleto.framework.util.text.StringUtils;

public class ViewControllerGenerator {

	/**
	 * IDs in the "jsxp:" namespace that generateJavaCode accepts without writing an error line; no
	 * "jsxp:" ID ever gets an interface or getter.
	 */
	private static final HashSet<String> ALLOWED_TK_IDS = new HashSet<String>();
	static {
		//jsxp-core specific jsxp IDs
		ALLOWED_TK_IDS.add("jsxp:developer_warnings");
		ALLOWED_TK_IDS.add("jsxp:debug_messages");
		ALLOWED_TK_IDS.add("jsxp:flash_messages");
	}

	/**
	 * Appended to the class name derived from the view file name; the output file is named after
	 * the resulting class.
	 */
	public static final String GENERATED_CLASS_SUFFIX = "ControllerGenerated";

	/**
	 * Absolute paths of every controller file matched in this run, whether regenerated or still up
	 * to date; purgeGeneratedFolder keeps only these.
	 */
	private static HashSet<String> generatedFiles = new HashSet<String>();
	/**
	 * Property names of setters already written in the current scope, so each setter appears once;
	 * cleared after each element interface and after each view file.
	 */
	private static HashSet<String> generatedSetters = new HashSet<String>();

	public static final String JSXP_ELEMENT_ID_FIELD_NAME = "JSXP_ELEMENT_ID";

	/**
	 * Path patterns set by main before the tree walk; each is split on "/" and tested by
	 * checkMatch.
	 */
	private static String[] patterns;

	/**
	 * Directory names skipped directly under the web directory; null when no sixth argument is
	 * given.
	 */
	private static String[] translations;

	/**
	 * Root from which the relative paths of view files are computed; must be set before
	 * fileMatchesPattern runs.
	 */
	private static File webFileDirectory;

	private static boolean checkMatch(String[] pathElems, final String pattern) {
		final String[] patternElements = pattern.split("/");
		int i = 0;
		for (int j = 0; j < patternElements.length; j++) {
			String elem = patternElements[j];
			if (elem.equals("**")) {
				if (j == patternElements.length - 1) {
					return false;
				} else {
					j = j + 1;
					elem = patternElements[j];
					String regex = elem.replaceAll("\\.", "\\\\.").replaceAll(
							"\\*", ".*");
					// The scan stops at the last path element, so i stays in range; the match test
					// below decides the result.
					while (i < pathElems.length - 1
							&& !pathElems[i].matches(regex)) {
						i = i + 1;
					}
				}
			}

			final String regex = elem.replaceAll("\\.", "\\\\.").replaceAll(
					"\\*", ".*");
			if (!pathElems[i].matches(regex)) {
				return false;
			}
			// If the path ends before the pattern does, the match fails; if the pattern runs out
			// first, the loop ends and falls through to false.
			if (i == pathElems.length - 1) {
				if (j == patternElements.length - 1) {
					return true;
				} else {
					return false;
				}
			} else {
				i = i + 1;
			}
		}
		return false;
	}

	/**
	 * Throws if the file lies outside webFileDirectory; otherwise returns true as soon as any
	 * pattern matches its relative path.
	 */
	private static boolean fileMatchesPattern(File f) {
		final String absolutePath = f.getAbsolutePath();
		if (!absolutePath.startsWith(webFileDirectory.getAbsolutePath())) {
			throw new IllegalStateException("File path \""
					+ f.getAbsolutePath()
					+ "\" does not start with base path \""
					+ webFileDirectory.getAbsolutePath() + "\".");
		}
		String relativePath = f.getAbsolutePath().substring(
				webFileDirectory.getAbsolutePath().length());
		// Drops the leading separator so the first element is the first directory name rather than
		// an empty string.
		if (relativePath.startsWith("/")) {
			relativePath = relativePath.substring(1);
		}
		final String[] rPathElems = relativePath.split("/");
		for (String pattern : patterns) {
			if (checkMatch(rPathElems, pattern)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * firstCall is true only at the top level, so translation directories are skipped only
	 * directly under the web directory, while WEB-INF and META-INF are skipped at every depth.
	 * relativHtmlDirectory is null at the top, so files there keep their bare name.
	 */
	private static void findFilesAndGenerateControllers(File webFileDirectory,
			File generatedContentDirectory, String basePackageName,
			String relativHtmlDirectory, boolean firstCall) {
		File[] files = webFileDirectory.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isDirectory()) {
					String dirName = f.getName();
					// translation directories are ignored on the top level
					boolean ignore = false;
					if (firstCall && translations != null) {
						for (String s : translations) {
							if (s.equals(dirName)) {
								ignore = true;
								break;
							}
						}
					}
					if (!ignore) {
						if (!"WEB-INF".equals(dirName)
								&& !"META-INF".equals(dirName)) {
							// The converted directory name drives the output directory and the
							// package; the relative HTML path keeps the name on disk.
							File generatorDir = new File(
									generatedContentDirectory,
									StringUtil.getJavaPackageName(dirName));
							String newPackage = basePackageName
									+ '.'
									+ StringUtil
											.getJavaPackageName(dirName);
							String newRelativeDirectory = dirName;
							if (relativHtmlDirectory != null) {
								newRelativeDirectory = relativHtmlDirectory
										+ '/'
										+ dirName;
							}
							findFilesAndGenerateControllers(f, generatorDir,
									newPackage, newRelativeDirectory,
									false);
						}
					}
				} else {
					// htmlFileName is the path relative to the web directory, joined with "/", and
					// ends up in the generated constructor.
					if (fileMatchesPattern(f)) {
						String htmlFileName = f.getName();
						if (relativHtmlDirectory != null) {
							htmlFileName = relativHtmlDirectory + '/'
									+ f.getName();
						}
						generateViewControllerClass(f,
								generatedContentDirectory, basePackageName,
								htmlFileName);
					}
				}
			}
		}
	}

	/**
	 * Writes a nested interface for one ID element, holding its ID constant and the template
	 * methods. It also gets getter declarations for the public ID elements nested anywhere below
	 * it, and setter declarations without bodies for variables that belong to this element.
	 */
	private static void generateElementInterface(String elementId, InternalElement elem,
			PrintWriter w, Map<String, InternalElement> idElements) {
		final String javaInterfaceName = StringUtil.getJavaPropertyName(elementId);
		final String accessModifier = getAccessModifier(elem);
		w.print('\t');
		w.print(accessModifier);
		w.print(" static interface ");
		w.print(javaInterfaceName);
		w.println(" extends Element {");
		w.println("\tpublic static final String " + JSXP_ELEMENT_ID_FIELD_NAME
				+ "=\"" + elementId + "\";");
		w
				.println("\t\tpublic org.torleto.framework.ElementTemplate<"
						+ javaInterfaceName + "> createTemplate();");
		w
				.println("\t\tpublic org.torleto.framework.ElementTemplate<"
						+ javaInterfaceName + "> createTemplate(String idPrefix);");
		w
				.println("\t\tpublic org.torleto.framework.ElementTemplate<"
						+ javaInterfaceName + "> useAsTemplateOnly();");
		w
				.println("\t\tpublic org.torleto.framework.ElementTemplate<"
						+ javaInterfaceName + "> useAsTemplateOnly(String idPrefix);");

		// isChildOf checks the whole ancestor chain, so an element nested inside several ID
		// elements gets a getter in each enclosing interface.
		for (String id : idElements.keySet()) {
			if (!id.startsWith("jsxp:")) {
				if (isChildOf(idElements.get(id), elem)) {
					// the getter's visibility is the child's own, as on the class level
					boolean isPublic = true;
					if (idElements.get(id).hasAttribute("http://www.torleto.org/spec/1.0",
							"public")) {
						String publicAttr = idElements.get(id).getAttribute(
								"http://www.torleto.org/spec/1.0", "public");
						if (publicAttr.equals("true")) {
							isPublic = true;
						} else if (publicAttr.equals("false")) {
							isPublic = false;
						} else {
							throw new RuntimeException(
									"unknown attribute value '" + publicAttr
											+ "' for attribute 'public' in namespace '"
											+ "http://www.torleto.org/spec/1.0" + "'");
						}
					}
					if (isPublic) {
						final String javaPropertyName = StringUtil
								.getJavaPropertyName(id);
						w.println("\t\t@org.torleto.framework.annotations.Element");
						w
								.println("\t\t@org.torleto.framework.annotations.ElementGetter(name=\""
										+ id + "\")");
						w.println("\t\tpublic Element getElement"
								+ javaPropertyName + "();");
					}
				}
			}
		}

		// createBody false writes declarations ending in ";". Clearing afterwards lets the same
		// setter names appear again in other interfaces and at class level.
		generateSettersForVariables(elem, elem, w, elem, "\t", false, idElements);
		generatedSetters.clear();

		w.println("\t}");
		w.println();
	}

	/**
	 * Overwrites the Java file with the message and stack trace. That text isn't Java, so
	 * compiling the output shows the failure. Because the file is now newer than the view, it is
	 * not regenerated until the view changes again.
	 */
	private static void generateErrorFile(File javaClassFile, Exception e,
			String htmlFileName) {
		try {
			final PrintWriter w = new PrintWriter(new FileWriter(javaClassFile));
			w.println("Could not generate view controller for file "
					+ htmlFileName + ":");
			w.println(e.getMessage());
			e.printStackTrace(w);
			w.close();
		} catch (IOException e1) {
			// not even the error text could be written: generation fails
			throw new RuntimeException(e1);
		}
	}

	private static void generateJavaCode(InternalElement rootElement, Map<String, InternalElement> idElements,
			String javaClassName, File javaClassFile, String basePackageName,
			String htmlFileName) {
		// The writer is closed also when writing fails, before the error file replaces the file.
		try (final PrintWriter w = new PrintWriter(new FileWriter(javaClassFile))) {
			w.println("package " + basePackageName + ";");
			w.println();

			w.println("import org.torleto.framework.ViewController;");
			// Element is imported only when some non-"jsxp:" ID exists, since only the interfaces
			// and getters refer to it.
			int elementCount = 0;
			for (String id : idElements.keySet()) {
				if (!id.startsWith("jsxp:")) {
					elementCount++;
				}
			}
			if (elementCount > 0) {
				w.println("import org.torleto.framework.Element;");
			}
			w.println();

			w.println("public class " + javaClassName
					+ " extends ViewController {");

			// The map is a HashMap, so the order of interfaces and getters in the output is not
			// fixed.
			for (String id : idElements.keySet()) {
				if (!id.startsWith("jsxp:")) {
					InternalElement elem = idElements.get(id);
					generateElementInterface(id, elem, w, idElements);
				}
			}

			w.println("\tpublic " + javaClassName + "() {");
			// The constructor passes the path relative to the web directory, as it is on disk.
			w.println("\t\tsuper(\"" + htmlFileName + "\");");
			w.println("\t}");
			w.println("\n");

			// Each getter casts the looked-up element to its nested interface; the static
			// getIdElement method returns the raw ID.
			for (String id : idElements.keySet()) {
				if (!id.startsWith("jsxp:")) {
					InternalElement elem = idElements.get(id);
					final String javaName = StringUtil.getJavaPropertyName(id);
					w.println("\t@org.torleto.framework.annotations.Element");
					w.print('\t');
					w.print(getAccessModifier(elem));
					w.println(" " + javaName + " getElement" + javaName
							+ "() {");
					w.println("\t\treturn (" + javaName
							+ ") getElement(\"" + id + "\", " + javaName
							+ ".class);");
					w.println("\t}");
					w.println();

					w.print('\t');
					w.print(getAccessModifier(elem));
					w.println(" static String getIdElement" + javaName + "() {");
					w.println("\t\treturn \"" + id + "\";");
					w.println("\t}");
				} else {
					// The error line isn't valid Java, so the generated class fails to compile and
					// the unknown ID is reported there.
					if (!ALLOWED_TK_IDS.contains(id)) {
						w
								.println("GENERATOR ERROR: The referenced jsxp ID \""
										+ id + "\" is unknown.");
					}
				}
			}

			// Class-level setters get bodies; the walk starts at the root with no enclosing ID
			// element.
			generateSettersForVariables(null, null, w, rootElement, "", true, idElements);

			w.println("}");
		} catch (IOException e) {
			// the caller writes the error file, or fails when it can't
			throw new RuntimeException(e);
		}
	}

	/**
	 * Scans the text for each "$(name)" or "$(prefix.name)" and writes setters only for variables
	 * in scope. At class level (genElement null) that means variables outside every ID element, or
	 * ones with an empty prefix such as "$(.name)". For an element it means variables prefixed
	 * with its ID, or unprefixed ones whose nearest enclosing ID element is that element. Example:
	 * with genElement ID "box", "$(box.title)" qualifies anywhere, while "$(title)" qualifies only
	 * directly inside box.
	 */
	private static void generateSetter(Element genElement, Element previousIdElement,
			String attributeText, PrintWriter w, String prefix,
			boolean createBody) {
		int previousIndex = 0;
		int index = attributeText.indexOf("$(");
		// search for true notation parts "$("
		while (index != -1 && index >= previousIndex) {
			// A "$" just before "$(" marks the self-quoted "$$(" form, which produces no setter.
			if (index != 0 && attributeText.charAt(index - 1) == '$') {
				// ignore the "self quoted" notation "$$("
				previousIndex = index;
			} else {
				int endIndex = attributeText.indexOf(")", index);
				if (endIndex > index) {
					String variableName = attributeText.substring(index + 2,
							endIndex);
					String fullName=variableName;
					String variableNamePrefix = null;
					// Splits at the first dot: "box.title" gives prefix "box" and name "title".
					// fullName stays "box.title" for the annotation and for replaceVariableValue.
					if (variableName.indexOf(".") != -1) {
						variableNamePrefix = variableName.substring(0,
								variableName.indexOf("."));
						variableName = variableName.substring(variableName
								.indexOf(".") + 1);
					}
					if (genElement == null) {
						// only variables outside of any identified element or
						// with an empty prefix get a setter on the class level
						if (previousIdElement == null
								|| "".equals(variableNamePrefix)) {
							generateSetterCode(w, prefix, createBody,
									variableName, fullName);
						}
					} else {
						if (!StringUtil.isEmpty(variableNamePrefix) &&
								variableNamePrefix.equals(genElement.getId())) {
							generateSetterCode(w, prefix, createBody,
									variableName, fullName);
						} else if (variableNamePrefix == null && !StringUtil.isEmpty(genElement.getId()) && previousIdElement == genElement) {
							generateSetterCode(w, prefix, createBody,
									variableName, fullName);							
						}
						
					}
					previousIndex = endIndex;
				} else {
					// With no closing ")", the search resumes just after this "$(", so a later
					// well-formed variable is still found.
					System.err
							.println("-> WARNING: Generating setters for variables: \"$(\" found, but there is no corresponding \")\" ("
									+ attributeText + ")");
					previousIndex = index;
				}
			}
			// Searching from previousIndex + 1 always moves forward; the loop ends when no further
			// "$(" is found.
			index = attributeText.indexOf("$(", previousIndex + 1);
		}
	}

	/**
	 * Deduplicates by converted property name, so "$(x)" and "$(box.x)" in the same scope share
	 * one setter, annotated with whichever full name came first.
	 */
	private static void generateSetterCode(PrintWriter w, String prefix,
			boolean createBody, String variableName, String fullName) {
		final String propertyName = StringUtil
				.getJavaPropertyName(variableName);
		if (!generatedSetters.contains(propertyName)) {
			generatedSetters.add(propertyName);
			w
					.println(prefix
							+ "\t@org.torleto.framework.annotations.VariableSetter(name=\""
							+ fullName + "\")");
			w.print(prefix + "\tpublic void setVariable" + propertyName
					+ "(String value)");
			if (createBody) {
				w.println(" {");
				w
						.println(prefix
								+ "\t\treplaceVariableValue(\""
								+ fullName
								+ "\", value);");
				w.println(prefix + "\t}");
				w.println();
			} else {
				w.println(";");
			}
		}
	}

	/**
	 * Depth-first walk over the view tree that scans text nodes, attribute values and then child
	 * elements. previousIdElement tracks the nearest enclosing element that is a value in
	 * idElements.
	 */
	private static void generateSettersForVariables(Element genElement,
			Element previousIdElement, PrintWriter w, Element currentElement,
			String prefix, boolean createBody, Map<String, InternalElement> idElements) {

		if (currentElement.isText()) {
			String text = currentElement.getValue();
			generateSetter(genElement, previousIdElement, text, w, prefix, createBody);
		} else {
			final Map<String, String> attributes = currentElement.getAttributes();
			for (String key : attributes.keySet()) {
				String attributeText = attributes.get(key);
				generateSetter(genElement, previousIdElement, attributeText, w, prefix,
						createBody);
			}
			for (Element next : currentElement.getElements()) {
				// containsValue compares every map value with equals, so each child costs a scan
				// of the map.
				if (idElements.containsValue(next)) {
					generateSettersForVariables(genElement, next, w, next, prefix,
							createBody, idElements);
				} else {
					generateSettersForVariables(genElement, previousIdElement, w, next,
							prefix, createBody, idElements);
				}
			}
		}
	}

	private static void generateViewControllerClass(File htmlFile,
			File generatedContentDirectory, String basePackageName,
			String htmlFileName) {
		final String javaClassName = StringUtil
				.getJavaClassName(htmlFile.getName()) + GENERATED_CLASS_SUFFIX;

		final File javaClassFile = new File(generatedContentDirectory,
				javaClassName + ".java");

		// The path is recorded before the timestamp check, so up-to-date files are not purged.
		generatedFiles.add(javaClassFile.getAbsolutePath());

		// Regenerates only when the class file is missing or the view file has a later
		// modification time.
		if (!javaClassFile.exists()
				|| htmlFile.lastModified() > javaClassFile.lastModified()) {
			final Map<String, InternalElement> idElements = new HashMap<String, InternalElement>();

			final ViewParser parser = Application.getApplication()
					.getViewParser();
			System.out.println("Generating view controller for "
					+ htmlFile.getAbsolutePath());

			if (!generatedContentDirectory.exists()) {
				generatedContentDirectory.mkdirs();
			}
			
			try {
				long lastModified = 0;
				// If reading the time throws, 0 is passed to the resource resolver.
				try {
					lastModified = htmlFile.lastModified();
				} catch (Exception e) {}
				
				final InputStream inputStream = Application.getApplication()
						.getResourceInputStream(htmlFile.getAbsolutePath(),
								null);
				
				// read fills idElements with every element that carries an ID, keyed by that ID.
				final InternalElement rootElement = parser.read(htmlFile.getAbsolutePath(),
								new ViewResourceResolver(lastModified, inputStream),
								parser, null, idElements, null, null);
					
				generateJavaCode(rootElement, idElements, javaClassName, javaClassFile,
						basePackageName, htmlFileName);
			} catch (Exception e) {
				generateErrorFile(javaClassFile, e, htmlFileName);
			} finally {
				// Clearing here keeps setter names from one view out of the next, even after a
				// failure.
				generatedSetters.clear();
			}
		}
	}

	/**
	 * Returns "public" unless the element's "public" attribute in the torleto namespace is
	 * "false", which gives "protected". Any other value throws.
	 */
	private static String getAccessModifier(InternalElement elem) {
		String accessModifier = "public";
		if (elem.hasAttribute("http://www.torleto.org/spec/1.0", "public")) {
			String publicAttr = elem.getAttribute(
					"http://www.torleto.org/spec/1.0", "public");
			if (publicAttr.equals("true")) {
				accessModifier = "public";
			} else if (publicAttr.equals("false")) {
				accessModifier = "protected";
			} else {
				throw new RuntimeException("unknown attribute value '"
						+ publicAttr + "' for attribute 'public' in namespace '"
						+ "http://www.torleto.org/spec/1.0" + "'");
			}
		}
		return accessModifier;
	}

	/**
	 * Compares ancestors by identity, starting at the parent, so an element is never its own
	 * child.
	 */
	private static boolean isChildOf(Element childElement, InternalElement elem) {
		while (childElement.getParent() != null) {
			childElement = childElement.getParent();
			if (childElement == elem) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 
	 * @param args baseDirectory webFileDirectory generatedContentDirectory basePackage 
	 * [filePatterns] [translations]
	 */
	public static void main(String[] args) {
		System.out.println("starting view controller generation");
		// create a dummy context
		Context.setContext(new Context());

		// Exit codes show which check failed: 1 for the argument count, 2 to 4 for the
		// directories.
		if (args.length != 4 && args.length != 5 && args.length != 6) {
			System.err.println("ERROR: 4, 5 or 6 arguments expected.");
			System.err.println();
			System.err
					.println("USAGE: <baseDirectory> <webFileDirectory> <generatedContentDirectory> <basePackage>"
							+ " <filePatterns> <translations>");
			System.err
					.println("filePatterns are a comma separated list, default is: \"**/*.xhtml, **/*.html\"");
			System.err
					.println("translations are a comma separated list like: \"de,de_AT,es\"");
			System.exit(1);
		}
		final File baseDirectory = new File(args[0]);
		if (!baseDirectory.exists() || !baseDirectory.isDirectory()) {
			System.err.println("ERROR: Base directory does not exist ("
					+ baseDirectory.getAbsolutePath() + ")");
			System.exit(2);
		}
		webFileDirectory = new File(baseDirectory, args[1]);
		if (!webFileDirectory.exists() || !webFileDirectory.isDirectory()) {
			System.err.println("ERROR: Web file directory does not exist ("
					+ webFileDirectory.getAbsolutePath() + ")");
			System.exit(3);
		}
		// The package name's dots become slashes, and the output directory is placed under the
		// generated-content path.
		final String basePackageDirectory = StringUtil.getJavaPackageName(
				args[3]).replaceAll("\\.", "/");
		final File generatedContentDirectory = new File(baseDirectory, args[2]
				+ "/" + StringUtil.getJavaPackageDir(basePackageDirectory));
		// A missing directory is accepted; it is created with mkdirs when the first class in it is
		// generated.
		if (generatedContentDirectory.exists()
				&& !generatedContentDirectory.isDirectory()) {
			System.err
					.println("ERROR: Generated content path exists, but is no directory ("
							+ generatedContentDirectory.getAbsolutePath() + ")");
			System.exit(4);
		}
		if (args.length >= 5) {
			patterns = args[4].split(",");
			for (int i = 0; i < patterns.length; i++) {
				patterns[i] = patterns[i].trim();
			}
		} else {
			patterns = new String[] { "**/*.xhtml", "**/*.html" };
		}
		if (args.length == 6) {
			translations = args[5].split(",");
			for (int i = 0; i < translations.length; i++) {
				translations[i] = translations[i].trim();
			}
		}

		Log.info(ViewControllerGenerator.class, StringUtils.combine(
				"using file patterns: ", StringUtils
						.arrayAsString(patterns)));
		Log.info(ViewControllerGenerator.class, StringUtils.combine(
				"using translations: ", StringUtils
						.arrayAsString(translations)));

		final String basePackageName = StringUtil.getJavaPackageName(args[3]);

		// set up a fresh context and application for parsing the views
		Context.setContext(new Context());
		// generateViewControllerClass gets its ViewParser and input streams from this application.
		Application.setApplication(new Application());

		findFilesAndGenerateControllers(webFileDirectory,
				generatedContentDirectory, basePackageName, null, true);

		// purge possible deleted files
		purgeGeneratedFolder(generatedContentDirectory);
	}

	/**
	 * Recurses through the output tree, skipping ".svn" directories. Every .java file not recorded
	 * in generatedFiles is marked with deleteOnExit, so it is removed only when the JVM exits.
	 */
	private static void purgeGeneratedFolder(File generatedContentDirectory) {
		final File[] files = generatedContentDirectory.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isDirectory()) {
					String dirName = f.getName();
					if (!".svn".equals(dirName)) {
						purgeGeneratedFolder(f);
					}
				} else {
					String fileName = f.getName();
					if (fileName.endsWith(".java")
							&& !generatedFiles.contains(f.getAbsolutePath())) {
						f.deleteOnExit();
					}
				}
			}
		}
	}

}
