/*
 * Gives typed access to the elements of the ajax example page. The constructor names the template.
 * Each getElementX method passes the id from its matching static getIdElementX, together with the
 * nested interface to return, to the inherited getElement. Each nested interface repeats that id
 * in JSXP_ELEMENT_ID, and Form's annotated child getters repeat it again in their ElementGetter
 * names. The class declares no fields, so every lookup goes through the state kept by
 * ViewController.
 */
package org.torleto.framework.webroot.generated.jsxpframework.examples.ajax;

import org.torleto.framework.ElementTemplate;
import org.torleto.framework.ViewController;
import org.torleto.framework.annotations.Element;
import org.torleto.framework.annotations.ElementGetter;

/**
 * The four submit links are children of Form. They can be reached directly or through Form's
 * getters. Counter is not among Form's children.
 */
public class IndexXhtmlControllerGenerated extends ViewController {

	public IndexXhtmlControllerGenerated() {
		// This path must name the xhtml file that defines the six ids below. Moving or renaming
		// that file means changing this string.
		super("jsxpframework/examples/ajax/index.xhtml");
	}

	@Element
	public SubmitLink1 getElementSubmitLink1() {
		// Taking the id from getIdElementSubmitLink1 keeps the lookup and the public id in step. A
		// change to that string must also be made in SubmitLink1.JSXP_ELEMENT_ID and in Form's
		// ElementGetter name.
		return getElement(getIdElementSubmitLink1(), SubmitLink1.class);
	}
	public static String getIdElementSubmitLink1() {
		return "submitLink1";
	}

	@Element
	public Form getElementForm() {
		// Form is the parent of the four submit links. The object returned here also offers their
		// untyped child getters.
		return getElement(getIdElementForm(), Form.class);
	}
	public static String getIdElementForm() {
		return "form";
	}

	@Element
	public Counter getElementCounter() {
		return getElement(getIdElementCounter(), Counter.class);
	}
	/**
	 * Counter has no child getter on Form, so this controller method is the only typed way to look
	 * it up.
	 */
	public static String getIdElementCounter() {
		return "counter";
	}

	@Element
	public SubmitLink4 getElementSubmitLink4() {
		return getElement(getIdElementSubmitLink4(), SubmitLink4.class);
	}
	public static String getIdElementSubmitLink4() {
		return "submitLink4";
	}

	@Element
	public SubmitLink2 getElementSubmitLink2() {
		return getElement(getIdElementSubmitLink2(), SubmitLink2.class);
	}
	public static String getIdElementSubmitLink2() {
		return "submitLink2";
	}

	@Element
	public SubmitLink3 getElementSubmitLink3() {
		return getElement(getIdElementSubmitLink3(), SubmitLink3.class);
	}
	public static String getIdElementSubmitLink3() {
		return "submitLink3";
	}
	public interface Counter extends org.torleto.framework.Element {
		/**
		 * Must equal the string returned by getIdElementCounter. No ElementGetter on Form repeats
		 * it.
		 */
		public static final String JSXP_ELEMENT_ID = "counter";

		ElementTemplate<Counter> createTemplate();
		ElementTemplate<Counter> createTemplate(String idPrefix);
		ElementTemplate<Counter> useAsTemplateOnly();
		ElementTemplate<Counter> useAsTemplateOnly(String idPrefix);
	}
	/**
	 * Form's child getters return plain org.torleto.framework.Element. The createTemplate and
	 * useAsTemplateOnly methods of SubmitLink1 to SubmitLink4 are reachable only through the
	 * controller's typed getters.
	 */
	public interface Form extends org.torleto.framework.Element {
		/**
		 * Must equal the string returned by getIdElementForm.
		 */
		public static final String JSXP_ELEMENT_ID = "form";

		ElementTemplate<Form> createTemplate();
		ElementTemplate<Form> createTemplate(String idPrefix);
		ElementTemplate<Form> useAsTemplateOnly();
		ElementTemplate<Form> useAsTemplateOnly(String idPrefix);

		/**
		 * Each ElementGetter name below must match the id of the controller's getter for the same
		 * link. A mismatch would make the two routes name different ids.
		 */
		@Element
		@ElementGetter(name = "submitLink1")
		org.torleto.framework.Element getElementSubmitLink1();

		@Element
		@ElementGetter(name = "submitLink4")
		org.torleto.framework.Element getElementSubmitLink4();

		@Element
		@ElementGetter(name = "submitLink2")
		org.torleto.framework.Element getElementSubmitLink2();

		@Element
		@ElementGetter(name = "submitLink3")
		org.torleto.framework.Element getElementSubmitLink3();
	}
	public interface SubmitLink1 extends org.torleto.framework.Element {
		/**
		 * Must equal getIdElementSubmitLink1 and the ElementGetter name on Form.
		 */
		public static final String JSXP_ELEMENT_ID = "submitLink1";

		/**
		 * Each template method comes in two forms, with and without an idPrefix. The result is
		 * typed to SubmitLink1, which Form's getters do not give.
		 */
		ElementTemplate<SubmitLink1> createTemplate();
		ElementTemplate<SubmitLink1> createTemplate(String idPrefix);
		ElementTemplate<SubmitLink1> useAsTemplateOnly();
		ElementTemplate<SubmitLink1> useAsTemplateOnly(String idPrefix);
	}
	public interface SubmitLink2 extends org.torleto.framework.Element {
		/**
		 * Must equal getIdElementSubmitLink2 and the ElementGetter name on Form.
		 */
		public static final String JSXP_ELEMENT_ID = "submitLink2";

		ElementTemplate<SubmitLink2> createTemplate();
		ElementTemplate<SubmitLink2> createTemplate(String idPrefix);
		ElementTemplate<SubmitLink2> useAsTemplateOnly();
		ElementTemplate<SubmitLink2> useAsTemplateOnly(String idPrefix);
	}
	public interface SubmitLink3 extends org.torleto.framework.Element {
		/**
		 * Must equal getIdElementSubmitLink3 and the ElementGetter name on Form.
		 */
		public static final String JSXP_ELEMENT_ID = "submitLink3";

		ElementTemplate<SubmitLink3> createTemplate();
		ElementTemplate<SubmitLink3> createTemplate(String idPrefix);
		ElementTemplate<SubmitLink3> useAsTemplateOnly();
		ElementTemplate<SubmitLink3> useAsTemplateOnly(String idPrefix);
	}
	public interface SubmitLink4 extends org.torleto.framework.Element {
		/**
		 * Must equal getIdElementSubmitLink4 and the ElementGetter name on Form.
		 */
		public static final String JSXP_ELEMENT_ID = "submitLink4";

		ElementTemplate<SubmitLink4> createTemplate();
		ElementTemplate<SubmitLink4> createTemplate(String idPrefix);
		ElementTemplate<SubmitLink4> useAsTemplateOnly();
		ElementTemplate<SubmitLink4> useAsTemplateOnly(String idPrefix);
	}

}
