/*
 * Parses view XML into DOM documents and turns each node into an ElementDom, linking parents and
 * children, prefixing ids and collecting elements with ids in a map the caller supplies. read
 * resolves the resource and reuses a cached Document while its timestamp is unchanged. It then
 * hands processNode either an import into an existing root's document or a deep clone, so the
 * cached Document is never wrapped itself. processNode stores the original id, prefix, controller
 * and source parent as DOM user data whose handler copies it to cloned or imported nodes, which
 * lets ElementDom.copy reprocess clones. write serializes an element's node through an
 * XMLTransformer found by AdapterFinder.
 */
package org.torleto.framework.dom;

import com.sun.org.apache.xerces.internal.dom.EntityReferenceImpl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.torleto.framework.Context;
import org.torleto.framework.DuplicateIdException;
import org.torleto.framework.ViewController;
import org.torleto.framework.ViewParser;
import org.torleto.framework.dom.adapter.XMLTransformer;
import org.torleto.framework.internal.InternalElement;
import org.torleto.framework.internal.ProxyElement;
import org.torleto.framework.resources.ResourceResolver;
import org.torleto.framework.util.adapter.AdapterFinder;
import org.torleto.framework.util.text.StringUtil;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.UserDataHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Builds ElementDom trees from view XML. Parsed documents are cached per uri and locale together
 * with the resource's modification timestamp.
 */
public class ViewParserDom extends XMLProcessing implements ViewParser {

  /**
   * Only an attribute in this namespace whose local name is idAttributeName marks an element id; a
   * plain id attribute without the namespace is ignored.
   */
  private String idNamespace = "http://www.torleto.org/spec/1.0";

  private String idAttributeName = "id";

  /**
   * Both maps use the same uri-plus-locale key, and an entry is reused only when the stored
   * timestamp equals the resolver's current one.
   */
  private Map<String, Long> filenameModifiedTimestamp = new Hashtable<String, Long>();

  private Map<String, Document> filenameDOMCache = new Hashtable<String, Document>();

  public String getIdNamespace() {
    return idNamespace;
  }

  public void setIdNamespace(String idNamespace) {
    this.idNamespace = idNamespace;
  }

  public String getIdAttributeName() {
    return idAttributeName;
  }

  public void setIdAttributeName(String idAttributeName) {
    this.idAttributeName = idAttributeName;
  }

  ElementDom processNode(Node contextNode, InternalElement parentElement, String idPrefix, String idSuffix,
      Map<String, InternalElement> idElements, ViewController sourceViewController) throws DuplicateIdException {
    Node idNode = null;

    // An entity reference is replaced by the literal text "&name;", preceded by the JAXP
    // processing instruction that disables output escaping, so the ampersand is not escaped when
    // the tree is serialized.
    if (contextNode instanceof EntityReferenceImpl) {
      Node fixedEntityNode = contextNode.getOwnerDocument().createTextNode("&" + contextNode.getNodeName() + ";");
      ProcessingInstruction pi = contextNode.getOwnerDocument().createProcessingInstruction(
          "javax.xml.transform.disable-output-escaping", "yes");
      contextNode.getParentNode().insertBefore(pi, contextNode);
      contextNode.getParentNode().replaceChild(fixedEntityNode, contextNode);
      contextNode = fixedEntityNode;
    }

    if (contextNode.hasAttributes()) {
      NamedNodeMap attributes = contextNode.getAttributes();
      idNode = attributes.getNamedItemNS(idNamespace, idAttributeName);
    }

    // On the first pass these defaults are stored on the node; later passes over a clone reuse the
    // stored controller and source parent instead of the arguments.
    ViewController sourceViewControllerLocal = (ViewController) getNodeUserData(contextNode, "sourceViewController",
        sourceViewController);
    ElementDom sourceParentElement = (ElementDom) getNodeUserData(contextNode, "sourceParent", parentElement);
    String id = null;

    String idPrefixLocal = idPrefix;

    if (idNode != null) {
      // The stored id is the value read on the first pass, before any prefix was added, so
      // reprocessing a clone starts again from the original id. The new attribute value joins the
      // local prefix, that id and, when a suffix is given, "$" and the suffix.
      id = (String) getNodeUserData(idNode, "id", idNode.getNodeValue());

      // A prefix stored by an earlier pass is combined after the caller's prefix and stored back,
      // so prefixes accumulate over nested copies.
      idPrefixLocal = (String) getNodeUserData(idNode, "idPrefix", null);
      idPrefixLocal = StringUtil.concateStrings(null, idPrefix, idPrefixLocal);

      setNodeUserData(idNode, "idPrefix", idPrefixLocal);
      setNodeUserData(idNode, "idSuffix", idSuffix);

      if (idSuffix != null) {
        idNode.setNodeValue(StringUtil.concateStrings(null, idPrefixLocal, id, "$", idSuffix));
      } else {
        idNode.setNodeValue(StringUtil.concateStrings(null, idPrefixLocal, id));
      }

      id = idNode.getNodeValue();
    }

    ElementDom contextElement = new ElementDom(sourceViewControllerLocal, sourceParentElement, contextNode, id, idPrefixLocal, idSuffix);

    // The first element registered for an id keeps the entry; later duplicates are not added, and
    // no exception is thrown here.
    if (idNode != null && idElements != null) {
      if (!idElements.containsKey(id)) {
        idElements.put(id, contextElement);
      }
    }

    // For a child the node already sits in the parent's DOM node, so addElement only records the
    // link and appends in document order.
    if (parentElement != null) {
      parentElement.addElement(contextElement);
    }

    NodeList nodes = contextNode.getChildNodes();

    // The child NodeList is live. When a child entity is replaced above, the processing
    // instruction lands at the current index and the replacement text node, already processed,
    // at the next one, which is skipped. Children receive the caller's idPrefix, not idPrefixLocal.
    for (int i = 0; i < nodes.getLength(); i++) {
      Node childNode = nodes.item(i);
      processNode(childNode, contextElement, idPrefix, idSuffix, idElements, sourceViewController);
      if (childNode instanceof EntityReferenceImpl) {
        i++;
      }
    }
    return contextElement;
  }

  /**
   * Returns the stored value, or stores and returns defaultValue when none is set, so the first
   * pass fixes the value for the node and its later clones.
   */
  private Object getNodeUserData(Node node, String key, Object defaultValue) {
    Object value = node.getUserData(key);
    if (value == null) {
      value = defaultValue;
      setNodeUserData(node, key, defaultValue);
    }

    return value;
  }

  /**
   * The handler passes the value to the destination node with this same handler, so the data
   * survives repeated cloning and importing.
   */
  private void setNodeUserData(Node node, final String key, final Object value) {
    node.setUserData(key, value, new UserDataHandler() {
      public void handle(short operation, String key, Object data, Node src, Node dst) {
        Object value = src.getUserData(key);
        dst.setUserData(key, value, this);
      }
    });
  }

  /**
   * Proxies are unwrapped, and anything that is not an ElementDom is rejected before
   * serialization.
   */
  public void write(InternalElement elem, OutputStream os, String contentType) {
    if (elem instanceof ProxyElement) {
      elem = ((ProxyElement) elem).getRealElement();
    }

    if (!(elem instanceof ElementDom)) {
      throw new IllegalArgumentException("Only DomElement instances are allowed for coding XML with this class.");
    }

    ElementDom element = (ElementDom) elem;
    Node node = element.getNode();

    XMLTransformer xmlTransformer = AdapterFinder.find(XMLTransformer.class, null);
    xmlTransformer.write(node, os, contentType);
  }

  public InternalElement read(String uri, ResourceResolver resolver, Object contextObjectForResolver, String idPrefix,
      Map<String, InternalElement> idElements, InternalElement rootElement, ViewController sourceViewController) {
    try {
      Document document = null;
      Node rootNode = null;

      // The timestamp is requested even for a null uri, but only non-null uris are read from or
      // stored in the cache.
      long modifiedTimeStamp = resolver.getResourceModifiedTimeStamp(uri, contextObjectForResolver);
      // The resolver reads the uri localized for the current locale, so each locale has its own
      // cache entry.
      String cacheKey = uri + "|" + Context.getContext().getCurrentLocale();

      if (uri != null && this.filenameModifiedTimestamp.containsKey(cacheKey)
          && this.filenameModifiedTimestamp.get(cacheKey).longValue() == modifiedTimeStamp
          && this.filenameDOMCache.containsKey(cacheKey)) {
        Context.getContext().addDebugMessage("cache resolved for view '" + uri + "'");
        document = this.filenameDOMCache.get(cacheKey);
      } else {
        Context.getContext().addDebugMessage("no cache resolved for view '" + uri + "'");
        InputStream inputStream = resolver.getResourceInputStream(uri, contextObjectForResolver);
        
        if (inputStream == null) {
          throw new IllegalStateException("Could not resolve view file name \"" + uri + "\" to an input stream.");
        }
        
        document = parseDocument(inputStream);

        // DOM in Cache legen
        if (uri != null) {
          this.filenameModifiedTimestamp.put(cacheKey, Long.valueOf(modifiedTimeStamp));
          this.filenameDOMCache.put(cacheKey, document);
        }
      }

      // With a root element, the parsed root is imported as a deep copy into the root's document
      // so the new nodes can be attached under it; the cached document stays untouched either way.
      if (rootElement != null) {
        if (!(rootElement instanceof ElementDom)) {
          throw new IllegalArgumentException("Root element must be a DomElement");
        }
        Document rootDocument = ((ElementDom) rootElement).getNode().getOwnerDocument();
        rootNode = rootDocument.importNode(document.getDocumentElement(), true);
        document = rootDocument;
      } else {
        // document muss geklont werden, sonst verdüselt alles bei
        // idPrefix bzw idSuffix
        document = (Document) document.cloneNode(true);
        rootNode = document.getDocumentElement();
      }

      // Processing starts at the document element with no suffix and no parent; attaching the
      // result is left to the caller.
      return processNode(rootNode, null, idPrefix, null, idElements, sourceViewController);
    } catch (ParserConfigurationException e) {
      Context.getContext().addDebugMessage(e.getLocalizedMessage());
      e.printStackTrace();
      throw new IllegalStateException("Could not complete XML parsing: ", e);
    } catch (SAXParseException e) {
      Context.getContext().addDebugMessage(e.getLocalizedMessage());
      e.printStackTrace();
      throw new IllegalStateException("Could not complete XML parsing: ", e);
    } catch (SAXException e) {
      Context.getContext().addDebugMessage(e.getLocalizedMessage());
      e.printStackTrace();
      throw new IllegalStateException("Could not complete XML parsing: ", e);
    } catch (IOException e) {
      Context.getContext().addDebugMessage(e.getLocalizedMessage());
      e.printStackTrace();
      throw new IllegalStateException("Could not complete XML parsing: ", e);
    } catch (DuplicateIdException e) {
      Context.getContext().addDebugMessage(e.getLocalizedMessage());
      e.printStackTrace();
      throw new IllegalStateException("Could not complete XML parsing: ", e);
    }
  }

}
