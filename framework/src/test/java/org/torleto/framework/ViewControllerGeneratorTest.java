/*
 * Writes two views into a temporary folder, runs the generator's main with the base folder, web
 * folder, output folder and package name, and reads the generated source back. The checks expect a
 * class in the package plus the view's folder, element interfaces and annotated getters for t:id
 * elements, and setters for $(name) variables but none for $$(name). A hyphenated folder must
 * become a camel-case package segment whose super call keeps the original path.
 */
package org.torleto.framework;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The generator writes a controller class for each view below the web folder.
 */
public class ViewControllerGeneratorTest {
	@Rule
	public TemporaryFolder base = new TemporaryFolder();

	@Test
	public void writesAGeneratedControllerWithElementGettersAndVariableSetters() throws Exception {
		File views = base.newFolder("web", "shop");
		Files.writeString(new File(views, "cart.xhtml").toPath(),
				"<html xmlns=\"http://www.w3.org/1999/xhtml\" xmlns:t=\"http://www.torleto.org/spec/1.0\">"
						+ "<body><h1>$(title) $$(literal)</h1><table t:id=\"items\"><tr t:id=\"item\"><td>$(item.price)</td></tr></table></body></html>");

		// a folder whose name changes as a package name
		Files.writeString(new File(base.newFolder("web", "my-shop"), "list.xhtml").toPath(), "<html><body/></html>");

		ViewControllerGenerator.main(new String[] { base.getRoot().getPath(), "web", "generated", "com.example.generated" });

		String source = Files.readString(
				new File(base.getRoot(), "generated/com/example/generated/shop/CartXhtmlControllerGenerated.java").toPath());
		assertTrue(source.contains("package com.example.generated.shop;"));
		assertTrue(source.contains("super(\"shop/cart.xhtml\");"));
		assertTrue(source.contains("public static interface Items extends Element"));
		assertTrue(source.contains("@org.torleto.framework.annotations.ElementGetter(name=\"item\")"));
		assertTrue(source.contains("public Item getElementItem()"));
		// The dotted variable name item.price keeps its dots in the annotation.
		assertTrue(source.contains("@org.torleto.framework.annotations.VariableSetter(name=\"item.price\")"));
		assertTrue(source.contains("public void setVariableTitle(String value) {"));
		// The $$( form yields no setter, unlike $(title).
		assertTrue(!source.contains("setVariableLiteral"));
		assertTrue(Files.readString(new File(base.getRoot(), "generated/com/example/generated/myShop/ListXhtmlControllerGenerated.java")
				.toPath()).contains("super(\"my-shop/list.xhtml\");"));
	}
}
