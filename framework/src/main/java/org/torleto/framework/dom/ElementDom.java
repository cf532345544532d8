/*
 * Wraps one W3C DOM node, element or text, as a framework Element and keeps its own child
 * collections in step with the DOM tree. Adding or removing a child updates the parent link, both
 * child collections and the underlying DOM node together. A child may be a ProxyElement whose real
 * element is an ElementDom. Copies and inserted XML are rebuilt through ViewParserDom.processNode,
 * which also supplies the id, prefix and suffix given to the constructor. Variable lookups walk up
 * the parents that share this element's ViewController before asking the controller itself, and
 * substituteVariables applies them to text or attribute values.
 */
package org.torleto.framework.dom;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

import org.torleto.framework.Application;
import org.torleto.framework.DuplicateIdException;
import org.torleto.framework.Element;
import org.torleto.framework.ViewController;
import org.torleto.framework.ViewParser;
import org.torleto.framework.internal.InternalElement;
import org.torleto.framework.internal.ProxyElement;
import org.torleto.framework.resources.ViewResourceResolver;
import org.torleto.framework.util.text.StringUtil;
import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class ElementDom implements InternalElement {

  /**
   * Resolved once when the class loads; copy() only works when this is a ViewParserDom.
   */
  private static ViewParser parser = Application.getApplication()
      .getViewParser();

  /**
   * Membership set for the duplicate check in addElement, while childrenList holds the same
   * entries in DOM order; both are changed together.
   */
  private HashSet<Element> children = new HashSet<Element>();

  private ArrayList<Element> childrenList = new ArrayList<Element>();

  private Node node = null;

  private Element parent = null;

  /**
   * For a copy this is the element it was cloned from; for a parsed node it is the node's stored
   * "sourceParent" data.
   */
  private ElementDom sourceParent = null;

  /**
   * Searched first by getVariableValue, before ancestors and the controller.
   */
  private HashMap<String, String> variableValues = new HashMap<String, String>();

  private ViewController sourceViewController;

  private String idPrefix = null;

  private String idSuffix = null;

  private String id = null;

  /**
   * Each element built with a controller is registered with it, including text children created by
   * addText.
   */
  public ElementDom(ViewController sourceViewController, ElementDom sourceParent, Node node, String id, String idPrefix, String idSuffix) {
    this.node = node;
    this.sourceParent = sourceParent;
    this.sourceViewController = sourceViewController;
    this.idPrefix = idPrefix;
    this.idSuffix = idSuffix;
    this.id = id;
    if(sourceViewController != null) {
      sourceViewController.addElement(this);
    }
  }

  public ViewController getSourceViewController() {
    return sourceViewController;
  }
  
  public Element getParent() {
    return this.parent;
  }

  void setParent(Element parent) {
    this.parent = parent;
  }

  Node getNode() {
    return this.node;
  }

  public String getIdPrefix() {
    return this.idPrefix;
  }

  public String getId() {
    return this.id;
  }

  void setId(String id) {
    this.id = id;
  }

  public Element[] getElements() {
    return childrenList.toArray(new Element[0]);
  }

  /**
   * The text node comes from this node's document, and the new element inherits controller, prefix
   * and suffix but has no id.
   */
  public void addText(String text) {
    Text textNode = getNode().getOwnerDocument().createTextNode(text);
    ElementDom textElement = new ElementDom(sourceViewController, this, textNode, null, idPrefix, idSuffix);
    addElement(textElement);
  }

  public void addElement(Element e) {
    addElement(e, null);
  }

  /**
   * The child collections store e as passed, possibly a proxy, while the unwrapped ElementDom gets
   * the parent link and supplies the DOM node. insertBefore must itself be an ElementDom, not a
   * proxy.
   */
  private void addElement(Element e, Element insertBefore) {
    if (e == null) {
      throw new NullPointerException("parent element is null");
    }

    if (e instanceof ProxyElement) {
      if (!(((ProxyElement) e).getRealElement() instanceof ElementDom)) {
        throw new IllegalArgumentException("The given element must be a DomElement");
      }
    } else {
      if (!(e instanceof ElementDom)) {
        throw new IllegalArgumentException("The given element must be a DomElement");
      }
    }

    if (insertBefore != null && !(insertBefore instanceof ElementDom)) {
      throw new IllegalArgumentException("The given element must be a DomElement");
    }

    ElementDom domElement = getDomElement(e);
    ElementDom elementInsertBefore = (ElementDom) insertBefore;

    // e bereits vorhanden?
    if (children.contains(e)) {
      return;
    }

    // A child taken from another parent is detached there first, so it never sits in two child
    // lists.
    if (e.getParent() != null) {
      e.getParent().removeElement(e);
    }

    addChild(e, elementInsertBefore);

    domElement.setParent(this);

    // The DOM insert is skipped when the node already hangs under this node; a null reference node
    // makes insertBefore append.
    if (domElement.getNode().getParentNode() != this.getNode()) {
      Node nodeInsertBefore = null;
      if (elementInsertBefore != null) {
        nodeInsertBefore = elementInsertBefore.getNode();
      }
      getNode().insertBefore(domElement.getNode(), nodeInsertBefore);
    }
  }

  /**
   * The list takes e at the place of insertBefore, as the DOM does; a null insertBefore appends.
   */
  private void addChild(Element e, ElementDom insertBefore) {
    children.add(e);
    childrenList.add(insertBefore == null ? childrenList.size() : indexOfChild(insertBefore), e);
  }

  /**
   * The collections may hold the proxy that wraps the element, so the entry is removed as stored.
   */
  private void removeChild(ElementDom element) {
    int index = indexOfChild(element);
    if (index >= 0) {
      children.remove(childrenList.remove(index));
    }
  }

  /**
   * Compares unwrapped elements by identity, so a stored proxy matches its real element; returns
   * -1 when absent.
   */
  private int indexOfChild(ElementDom element) {
    for (int i = 0; i < childrenList.size(); i++) {
      if (getDomElement(childrenList.get(i)) == element) {
        return i;
      }
    }
    return -1;
  }

  private void clearChildren() {
    children.clear();
    childrenList.clear();
  }

  private ElementDom getDomElement(Element e) {
    if (e instanceof ProxyElement) {
      if (!(((ProxyElement) e).getRealElement() instanceof ElementDom)) {
        throw new IllegalArgumentException("The given element must be a DomElement");
      } else {
        return (ElementDom) ((ProxyElement) e).getRealElement();
      }
    } else if (!(e instanceof ElementDom)) {
      throw new IllegalArgumentException("The given element must be a DomElement");
    }

    return (ElementDom) e;
  }

  private void addElements(Element[] elements, Element insertBefore) {
    for (Element e : elements) {
      addElement(e, insertBefore);
    }
  }

  public void addElements(Element[] elements) {
    addElements(elements, null);
  }

  public void remove() {
    if (getParent() != null) {
      getParent().removeElement(this);
    }
  }

  /**
   * e is inserted just before this element, and then this element is removed, so e takes its place
   * in both the list and the DOM; without a parent nothing happens.
   */
  public void exchange(Element e) {
    if (getParent() != null) {
      ElementDom parent = getDomElement(getParent());
      parent.addElement(e, this);
      parent.removeElement(this);
    }
  }

  /**
   * Each element goes before this one in turn, so order is kept: exchanging X with [a, b] gives a,
   * X, then a, b, X, and finally a, b.
   */
  public void exchange(Element[] elements) {
    if (getParent() != null) {
      ElementDom parent = getDomElement(getParent());
      for (Element e : elements) {
        parent.addElement(e, this);
      }
      parent.removeElement(this);
    }
  }

  /**
   * The DOM removeChild runs before the collections change and throws if the node is not a child
   * of this node.
   */
  public void removeElement(Element e) {
    if (e instanceof ProxyElement) {
      e = ((ProxyElement) e).getRealElement();
    }

    if (!(e instanceof ElementDom)) {
      throw new IllegalArgumentException("The given element must be a DomElement");
    }

    ElementDom element = (ElementDom) e;

    element.setParent(null);
    getNode().removeChild(element.getNode());
    removeChild(element);
  }

  /**
   * Both collections are cleared only after the loop, because removing entries one by one would
   * change childrenList while it is being iterated.
   */
  public void removeElements() {
    for (Element e : childrenList) {
      ElementDom child = getDomElement(e);
      child.setParent(null);
      getNode().removeChild(child.getNode());
    }

    clearChildren();
  }

  /**
   * The casts in the attribute methods assume an element node; on a text node they throw
   * ClassCastException.
   */
  public void setAttribute(String namespace, String key, String value) {
    ((org.w3c.dom.Element) getNode()).setAttributeNS(namespace, key, value);
  }

  public void setAttribute(String key, String value) {
    ((org.w3c.dom.Element) getNode()).setAttributeNS(null, key, value);
  }

  public String getAttribute(String key) {
    return ((org.w3c.dom.Element) getNode()).getAttribute(key);
  }

  public String getAttribute(String namespace, String key) {
    return ((org.w3c.dom.Element) getNode()).getAttributeNS(namespace, key);
  }

  public boolean hasAttribute(String namespace, String key) {
    return ((org.w3c.dom.Element) getNode()).hasAttributeNS(namespace, key);
  }

  public boolean hasAttribute(String key) {
    return ((org.w3c.dom.Element) getNode()).hasAttribute(key);
  }

  /**
   * On an element, every child is removed and replaced by a single text child that holds value.
   */
  public void setValue(String value) {
    if (getNode() instanceof Text) {
      ((Text) getNode()).setData(value);
    } else {
      removeElements();
      addText(value);
    }
  }

  public void setValues(String[] values) {
    if (getNode() instanceof Text) {
      StringBuilder buffer = new StringBuilder();
      for (String value : values) {
        buffer.append(value);
      }
      ((Text) getNode()).setData(buffer.toString());
    } else {
      // Existing text children are overwritten in order and the missing ones appended: with values
      // [x, y, z] and two text children, those get x and y and a new text child gets z. Extra text
      // children beyond the values keep their text.
      int i = 0;
      for (Element child : getElements()) {
        if (child.isText()) {
          if (i >= values.length) {
            break;
          }
          child.setValue(values[i++]);
        }
      }
      if (i < values.length) {
        for ( ; i < values.length; i++) {
          addText(values[i]);
        }
      }
    }
  }

  public String getValue() {
    if (getNode() instanceof Text) {
      return ((Text) getNode()).getData();
    } else {
      return ((org.w3c.dom.Element) getNode()).getTextContent();
    }
  }

  public String getName() {
    if (node.getNodeType() == Node.ELEMENT_NODE) {
      return ((org.w3c.dom.Element) getNode()).getNodeName();
    } else {
      return null;
    }
  }

  public String getNamespaceURI() {
    return ((org.w3c.dom.Element) getNode()).getNamespaceURI();
  }

  /**
   * The deep clone carries the user data stored by ViewParserDom, so processNode applies the
   * prefix and suffix to the original ids again. The copy has no parent, and its ids go into no
   * map.
   */
  public ElementDom copy(String idPrefix, String idSuffix) {
    try {
      Node n = this.getNode().cloneNode(true);
      if (parser instanceof ViewParserDom) {
        ElementDom copy = ((ViewParserDom) parser).processNode(n, null, idPrefix, idSuffix, null, sourceViewController);
        copy.sourceParent = this;
        return copy;
      } else {
        throw new IllegalStateException("The parser for a DomElement must be a DomParser");
      }
    } catch (DuplicateIdException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Depth-first pre-order search; the first match by node name, and by namespace when one is
   * given, wins. name must not be null.
   */
  public ElementDom findElementByName(String name, String namespaceURI) {
    if (name.equals(this.getName())) {
      if (namespaceURI != null) {
        if (namespaceURI.equals(this.getNamespaceURI())) {
          return this;
        }
      } else {
        return this;
      }
    }

    for (Element child : this.getElements()) {
      ElementDom result = getDomElement(child).findElementByName(name, namespaceURI);
      if (result != null) {
        return result;
      }
    }

    return null;
  }

  /**
   * Same depth-first order as findElementByName; id must not be null, and elements without an id
   * never match.
   */
  public ElementDom findElementById(String id) {
    if (id.equals(this.getId())) {
      return this;
    }

    for (Element child : this.getElements()) {
      ElementDom result = getDomElement(child).findElementById(id);
      if (result != null) {
        return result;
      }
    }

    return null;
  }

  public ElementDom copy() {
    return copy(null, null);
  }

  public boolean isText() {
    return this.node instanceof Text;
  }

  /**
   * Only attributes without a namespace are included; a node without attributes, such as text,
   * yields an empty map.
   */
  public Map<String, String> getAttributes() {
    HashMap<String, String> attributes = new HashMap<String, String>();

    NamedNodeMap attr = this.node.getAttributes();
    if (attr != null) {
      for (int i = 0; i < attr.getLength(); i++) {
        Attr attribute = ((Attr) attr.item(i));

        if (attribute.getNamespaceURI() == null) {
          attributes.put(attribute.getName(), attribute.getValue());
        }
      }
      return attributes;
    }
    return attributes;
  }

  public void removeAttribute(String name) {
    this.node.getAttributes().removeNamedItem(name);
  }

  public void removeAttribute(String namespace, String name) {
    this.node.getAttributes().removeNamedItemNS(namespace, name);
  }

  public Map<String, String> getAttributes(String namespace) {
    HashMap<String, String> attributes = new HashMap<String, String>();

    NamedNodeMap attr = this.node.getAttributes();
    for (int i = 0; i < attr.getLength(); i++) {
      Attr attribute = ((Attr) attr.item(i));

      // attributes without a namespace have a null namespace URI
      if (Objects.equals(attribute.getNamespaceURI(), namespace)) {
        attributes.put(attribute.getName(), attribute.getValue());
      }
    }

    return attributes;
  }

  public void setVariablesWithBean(Object parameterBean) {
  }

  public void setVariable(String name, String value) {
    this.variableValues.put(name, value);
  }

  /**
   * The element chain is tried first, and a variable set to null there still counts as found and
   * yields an empty string. Only then does the source controller answer; null means no definition
   * was found.
   */
  public String getVariableValue(String key) {
    StringBuffer variable = new StringBuffer();

    if (containsVariableValueParents(key, this, variable)) {
      return variable.toString();
    }

    if (this.sourceViewController != null && this.sourceViewController.containsVariable(key)) {
      return this.sourceViewController.getValueForVariable(key);
    }

    return null;
  }

  /**
   * Key "form.name" on an element with id "form" is looked up as "form.name" and, if that is
   * absent, as "name". The original key is passed upward, so each ancestor strips its own id. The
   * walk stops at the first ancestor owned by a different controller.
   */
  private boolean containsVariableValueParents(String key, ElementDom element, StringBuffer variable) {
    String lookupKey = key;

    if (key.indexOf('.') > 0) {
      if (key.startsWith(this.id + '.')) {
        if (!this.variableValues.containsKey(lookupKey)) {
          lookupKey = key.substring(id.length() + 1);
        }
      }
    }

    if (this.variableValues.containsKey(lookupKey)) {
      String value = this.variableValues.get(lookupKey);
      if (value != null) {
        variable.append(value);
      }
      return true;
    } else if (this.parent != null) {
      if (getDomElement(this.parent).sourceViewController == this.sourceViewController) {
        return getDomElement(this.parent).containsVariableValueParents(key, element, variable);
      } else {
        return false;
      }
    } else {
      return false;
    }

  }

  /**
   * Text nodes get their data replaced and elements their attribute values, with this element
   * resolving the variables. Child elements are not visited, and a null result becomes an empty
   * string.
   */
  public void substituteVariables() {
    if (this.isText()) {
      String text = this.getValue();
      String newText = StringUtil.replaceVariables(text, this);
      if (newText == null) {
        newText = "";
      }
      this.setValue(newText);
    } else {
      NamedNodeMap attributes = this.node.getAttributes();
      if (attributes != null) {
        for (int i = 0; i < attributes.getLength(); i++) {
          Attr attribute = (Attr) attributes.item(i);
          String attributeText = attribute.getValue();
          String newText = StringUtil.replaceVariables(attributeText, this);
          if (newText == null) {
            newText = "";
          }
          attribute.setValue(newText);
        }
      }
    }
  }

  /**
   * Parsed without a uri, so the parser cache is bypassed. The nodes are imported into this
   * element's document with its id prefix and appended as the last child; getBytes uses the
   * platform default charset.
   */
  public Element addXmlAsElements(String xml) {
    ViewParserDom parser = new ViewParserDom();
    InputStream inputStream = new ByteArrayInputStream(xml.getBytes());
    InternalElement e = parser.read(null, new ViewResourceResolver(-1L, inputStream), this, this.idPrefix, null, this, null);
    this.addElement(e);
    return e;
  }

  public String getIdSuffix() {
    return idSuffix;
  }

}
