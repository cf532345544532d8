/*
 * Binds the variables example page to Java code. The constructor hands the page path to
 * ViewController. The Table and Row interfaces describe two elements of that page by id, and
 * getElementTable and getElementRow fetch typed handles through getElement, using the ids from the
 * matching static getters. The three controller-level setters replace page variables through
 * replaceVariableValue, while the interfaces carry the setters for variables scoped to each
 * element.
 */
package org.torleto.framework.webroot.generated.jsxpframework.examples.variables;

import org.torleto.framework.ElementTemplate;
import org.torleto.framework.ViewController;
import org.torleto.framework.annotations.Element;
import org.torleto.framework.annotations.ElementGetter;
import org.torleto.framework.annotations.VariableSetter;

/**
 * Generated view controller for ".../org/torleto/framework/webroot/jsxpframework/examples/variables/index.xhtml".
 */
public class IndexXhtmlControllerGenerated extends ViewController {
  public IndexXhtmlControllerGenerated() {
    // The path names the page under the webroot folder that the javadoc refers to; changing it
    // points this controller at a different page.
    super("jsxpframework/examples/variables/index.xhtml");
  }

  /**
   * Interface for element 'table' in ".../org/torleto/framework/webroot/jsxpframework/examples/variables/index.xhtml".
   */
  public static interface Table extends org.torleto.framework.Element {
    /**Defines the element id*/
    String JSXP_ELEMENT_ID = "table";

    ElementTemplate<Table> createTemplate();

    ElementTemplate<Table> createTemplate(String idPrefix);

    ElementTemplate<Table> useAsTemplateOnly();

    ElementTemplate<Table> useAsTemplateOnly(String idPrefix);

    /**
     * Unlike the controller's own getElementRow, this getter returns the plain Element type, not
     * the typed Row interface.
     */
    @Element
    @ElementGetter(name = "row")
    org.torleto.framework.Element getElementRow();

    /**
     * The annotation records the variable name with its "table." prefix, while the method name
     * drops it.
     */
    @VariableSetter(name = "table.cell3value")
    void setVariableCell3value(String value);
  }

  @Element
  public Table getElementTable() {
    // Taking the id from getIdElementTable keeps the lookup and the public id getter in step;
    // Table.class selects the interface that the returned element is typed as.
    return getElement(getIdElementTable(), Table.class);
  }

  /**
   * Getter for the id of element 'table' in ".../org/torleto/framework/webroot/jsxpframework/examples/variables/index.xhtml".
   */
  public static String getIdElementTable() {
    // This must match Table.JSXP_ELEMENT_ID, or getElementTable would look up a different id than
    // the interface declares.
    return "table";
  }

  /**
   * Interface for element 'row' in ".../org/torleto/framework/webroot/jsxpframework/examples/variables/index.xhtml".
   */
  public static interface Row extends org.torleto.framework.Element {
    /**Defines the element id*/
    String JSXP_ELEMENT_ID = "row";

    ElementTemplate<Row> createTemplate();

    ElementTemplate<Row> createTemplate(String idPrefix);

    ElementTemplate<Row> useAsTemplateOnly();

    ElementTemplate<Row> useAsTemplateOnly(String idPrefix);

    @VariableSetter(name = "cell1value")
    void setVariableCell1value(String value);
  }

  @Element
  public Row getElementRow() {
    return getElement(getIdElementRow(), Row.class);
  }

  /**
   * Getter for the id of element 'row' in ".../org/torleto/framework/webroot/jsxpframework/examples/variables/index.xhtml".
   */
  public static String getIdElementRow() {
    // This must match Row.JSXP_ELEMENT_ID for the same reason as the table id.
    return "row";
  }

  @VariableSetter(name = "variableName")
  public void setVariableVariableName(String value) {
    replaceVariableValue("variableName", value);
  }

  @VariableSetter(name = "headline")
  public void setVariableHeadline(String value) {
    replaceVariableValue("headline", value);
  }

  @VariableSetter(name = ".cell2value")
  public void setVariableCell2value(String value) {
    // The leading dot is part of the name, so exactly ".cell2value" is replaced and a variable
    // written as "cell2value" is left alone.
    replaceVariableValue(".cell2value", value);
  }
}
