/*
 * Gives controller code typed access to the six elements of the elements example page. Each public
 * getter passes a literal id and its nested interface class to the inherited getElement, and the
 * matching static method returns the same literal for callers without an instance. Table and Row
 * add getters, named through ElementGetter, for the elements nested inside them. This class holds
 * no fields of its own, so every lookup goes through ViewController.
 */
package org.torleto.framework.webroot.generated.jsxpframework.examples.elements;

import org.torleto.framework.ElementTemplate;
import org.torleto.framework.ViewController;

/**
 * Binds this controller to elements/index.xhtml. The six elements are found by id, so each string
 * passed to getElement must match an id in that page and equal the matching JSXP_ELEMENT_ID.
 */
public class IndexXhtmlControllerGenerated extends ViewController {
	public IndexXhtmlControllerGenerated() {
		// The relative path has no leading slash and mirrors the package after the generated
		// prefix: package examples.elements gives jsxpframework/examples/elements/index.xhtml.
		super("jsxpframework/examples/elements/index.xhtml");
	}
	
	@org.torleto.framework.annotations.Element
	public Headline getElementHeadline() {
		// The literal "headline" appears here, in getIdElementHeadline and in
		// Headline.JSXP_ELEMENT_ID. If only one is renamed, the getter looks up a different id
		// from the one the constant reports.
		return getElement("headline", Headline.class);
	}
	
	/**
	 * Static, so other code can refer to this element's id without building a controller.
	 */
	public static String getIdElementHeadline() {
		return "headline";
	}
	
	@org.torleto.framework.annotations.Element
	public Text getElementText() {
		return getElement("text", Text.class);
	}
	
	public static String getIdElementText() {
		return "text";
	}
	
	/**
	 * Each getter names its own id, so the order of these getters in the class has no effect on
	 * which element is returned.
	 */
	@org.torleto.framework.annotations.Element
	public Cell2 getElementCell2() {
		return getElement("cell2", Cell2.class);
	}
	
	public static String getIdElementCell2() {
		return "cell2";
	}
	
	@org.torleto.framework.annotations.Element
	public Cell1 getElementCell1() {
		// The cell1 element is reached here with the Cell1 type, while the Table and Row getters
		// for the same id return only the base type.
		return getElement("cell1", Cell1.class);
	}
	
	public static String getIdElementCell1() {
		return "cell1";
	}
	
	@org.torleto.framework.annotations.Element
	public Table getElementTable() {
		// Unlike Headline or Text, the Table type also carries getters for the row and cells
		// inside it.
		return getElement("table", Table.class);
	}
	
	public static String getIdElementTable() {
		return "table";
	}
	
	@org.torleto.framework.annotations.Element
	public Row getElementRow() {
		return getElement("row", Row.class);
	}
	
	public static String getIdElementRow() {
		return "row";
	}
	
	/**
	 * Cell1 declares only its id and template factories, so it adds no setters or nested getters
	 * to the base Element.
	 */
	public interface Cell1 extends org.torleto.framework.Element {
		public static final String JSXP_ELEMENT_ID = "cell1";
		
		ElementTemplate<Cell1> createTemplate();
		/**
		 * Each factory has a plain form and a form that takes a caller-chosen idPrefix string.
		 */
		ElementTemplate<Cell1> createTemplate(String idPrefix);
		ElementTemplate<Cell1> useAsTemplateOnly();
		ElementTemplate<Cell1> useAsTemplateOnly(String idPrefix);
	}
	
	public interface Cell2 extends org.torleto.framework.Element {
		public static final String JSXP_ELEMENT_ID = "cell2";
		
		ElementTemplate<Cell2> createTemplate();
		ElementTemplate<Cell2> createTemplate(String idPrefix);
		ElementTemplate<Cell2> useAsTemplateOnly();
		ElementTemplate<Cell2> useAsTemplateOnly(String idPrefix);
	}
	
	public interface Headline extends org.torleto.framework.Element {
		public static final String JSXP_ELEMENT_ID = "headline";
		
		ElementTemplate<Headline> createTemplate();
		ElementTemplate<Headline> createTemplate(String idPrefix);
		ElementTemplate<Headline> useAsTemplateOnly();
		ElementTemplate<Headline> useAsTemplateOnly(String idPrefix);
	}
	
	/**
	 * Row returns cell1 and cell2 only as plain org.torleto.framework.Element. For the typed Cell1 or
	 * Cell2, use the controller's getElementCell1 and getElementCell2.
	 */
	public interface Row extends org.torleto.framework.Element {
		public static final String JSXP_ELEMENT_ID = "row";
		
		ElementTemplate<Row> createTemplate();
		ElementTemplate<Row> createTemplate(String idPrefix);
		ElementTemplate<Row> useAsTemplateOnly();
		ElementTemplate<Row> useAsTemplateOnly(String idPrefix);
		
		/**
		 * The id searched for inside the row comes from the ElementGetter name "cell2", not from
		 * the method name.
		 */
		@org.torleto.framework.annotations.Element
		@org.torleto.framework.annotations.ElementGetter(name = "cell2")
		org.torleto.framework.Element getElementCell2();
		
		@org.torleto.framework.annotations.Element
		@org.torleto.framework.annotations.ElementGetter(name = "cell1")
		org.torleto.framework.Element getElementCell1();
	}
	
	/**
	 * Table reaches row, cell1 and cell2 directly, so the same cells can be fetched from the
	 * table, from the row or from the controller. Each ElementGetter name carries the same id as
	 * the matching top-level getter.
	 */
	public interface Table extends org.torleto.framework.Element {
		public static final String JSXP_ELEMENT_ID = "table";
		
		ElementTemplate<Table> createTemplate();
		ElementTemplate<Table> createTemplate(String idPrefix);
		ElementTemplate<Table> useAsTemplateOnly();
		ElementTemplate<Table> useAsTemplateOnly(String idPrefix);
		
		@org.torleto.framework.annotations.Element
		@org.torleto.framework.annotations.ElementGetter(name = "cell2")
		org.torleto.framework.Element getElementCell2();
		
		@org.torleto.framework.annotations.Element
		@org.torleto.framework.annotations.ElementGetter(name = "cell1")
		org.torleto.framework.Element getElementCell1();
		
		/**
		 * This returns the base Element, not Row, so the Row type from getElementRow on the
		 * controller is needed to reach Row's own getters with types.
		 */
		@org.torleto.framework.annotations.Element
		@org.torleto.framework.annotations.ElementGetter(name = "row")
		org.torleto.framework.Element getElementRow();
	}
	
	/**
	 * Text is a leaf: it declares only its id and template factories.
	 */
	public interface Text extends org.torleto.framework.Element {
		public static final String JSXP_ELEMENT_ID = "text";
		
		ElementTemplate<Text> createTemplate();
		ElementTemplate<Text> createTemplate(String idPrefix);
		ElementTemplate<Text> useAsTemplateOnly();
		ElementTemplate<Text> useAsTemplateOnly(String idPrefix);
	}
}
