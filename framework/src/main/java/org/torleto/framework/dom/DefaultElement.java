/*
 * Holds one node of a view tree, either an element or a text node, with ordered children,
 * namespaced attributes, local variables and id parts built from a prefix and a suffix. Each node
 * registers itself with its source view controller when it is created. Mutations accept
 * ProxyElement wrappers by unwrapping them to the DefaultElement behind. Copying rebuilds a
 * subtree with re-derived ids. Variable lookups climb the parent chain while the controller stays
 * the same, then fall back to the controller.
 */
package org.torleto.framework.dom;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.torleto.framework.DuplicateIdException;
import org.torleto.framework.Element;
import org.torleto.framework.ViewController;
import org.torleto.framework.internal.InternalElement;
import org.torleto.framework.internal.ProxyElement;
import org.torleto.framework.resources.ViewResourceResolver;
import org.torleto.framework.util.text.StringUtil;

/**
 * Default DOM element implementation with children, attributes and variables.
 */
public class DefaultElement implements InternalElement
{

    /**
     * The set serves the contains check in addElement and the list keeps document order; both must
     * hold the same elements after every change.
     */
    private HashSet<Element> children = new HashSet<Element>();
    private ArrayList<DefaultElement> childrenList  = new ArrayList<DefaultElement>();
	
    private Element parent = null;
    /**
     * Structural origin given at creation; unlike parent, it is not changed when the node is
     * moved.
     */
    private DefaultElement sourceParent = null;
    
    /**
     * Variables set on this node, visible to this node and its descendants under the same
     * controller.
     */
    private HashMap<String,String> variableValues = new HashMap<String,String>();
    
    private ViewController sourceViewController;
    private String idPrefix= null;
    private String idSuffix= null;
    private String id = null;
    private String value= null;
    private String name= null;
    private String namespaceUri= null;
    private HashMap<String,String> attributes = new HashMap<String,String>();

    private boolean isText;

    
    
    public ViewController getSourceViewController() {
		return sourceViewController;
	}

	public DefaultElement(ViewController sourceViewController,DefaultElement sourceParent,String id,String idPrefix, String idSuffix, String namespaceUri, String name,String value, boolean isText) {
        this.sourceParent = sourceParent;
        this.sourceViewController = sourceViewController;
        this.idPrefix  =  idPrefix;
        this.idSuffix  =  idSuffix;
        this.id=id;
        this.value = value;
        this.name = name;
        this.namespaceUri = namespaceUri;
        this.isText  = isText;
       
        // Every node, including text nodes and copies, is registered with its controller when one
        // is given.
        if(sourceViewController != null) {

        	sourceViewController.addElement(this);
        }
    }



	public Element getParent() {
        return parent;
    }

    void setParent(Element parent) {
		this.parent = parent;
	}
    
    public String getIdPrefix() {

        return idPrefix;
    }

    public String getId() {
        return id;
    }
    
    void setId(String id) {
        this.id = id;
    }
    

    public Element[] getElements() {
        return childrenList.toArray(new Element[0]);
    }
	
    public void addText(String text){
        // The text node shares this node's prefix, suffix and controller, and has no id or name.
        DefaultElement textElement= new DefaultElement(sourceViewController,this,null,idPrefix,idSuffix,null,null,null,true);
        textElement.setValue(text);
        this.addElement(textElement);
    }
    
    public void addElement(Element e)
    {  
		addElement(e,null);
    }
    
    /**
     * Moves e under this node, before insertBefore or at the end when that is null. The old parent
     * lets go first, so when e already sits here the index of insertBefore is taken after e is
     * removed and still points at the right slot. insertBefore must be a direct DefaultElement
     * child, because a proxy is not unwrapped for it.
     */
    private void addElement(Element e,Element insertBefore)
    {  
    	 if(e == null) throw new NullPointerException("parent element is null");
    	 
    	 DefaultElement element = getRealElement(e);
    	 
    			
	 	if(insertBefore != null &&  !(insertBefore instanceof DefaultElement)){
	 		throw new IllegalArgumentException("The given element is of wrong class");
	 	}
	 	
	 	if(insertBefore != null && ! children.contains(insertBefore) ) {
	 		throw new IllegalArgumentException("the element to insert before is not a child");
	 	}
		 	
		 if(e.getParent() != null){
			 e.getParent().removeElement(e);
		 }
		 
		 // without an element to insert before, append at the end
		 int index = insertBefore == null ? childrenList.size() : childrenList.indexOf(insertBefore);
		 childrenList.add(index, element);
		 children.add(element);
		 element.setParent(this);
    }


	private void removeChild(DefaultElement element) {
		children.remove(element);
		childrenList.remove(element);
		
	}
	
	private void clearChildren() {
		children.clear();
		childrenList.clear();
	}
	
	/**
	 * Unwraps a ProxyElement to its DefaultElement. Any other type, or a proxy around another
	 * type, is rejected with IllegalArgumentException.
	 */
	private DefaultElement getRealElement(Element e) {

		 if(e instanceof ProxyElement){
			 if(((ProxyElement)e).getRealElement() instanceof DefaultElement ){
				 return ((DefaultElement)((ProxyElement)e).getRealElement());
			 }
			 else {
				 throw new IllegalArgumentException("The given element is from the wrong class");
			 }
		 }
		
    	 if(!(e instanceof DefaultElement)){
    		 throw new IllegalArgumentException("The given element is from the wrong class");
    	 }
		
		return (DefaultElement)e;
	}
	
	private void addElements(Element[] elements,Element insertBefore)
    {
		for(Element e: elements) {
			addElement(e,insertBefore);
		}
    }
    
    public void addElements(Element[] elements)
    {
		addElements(elements,null);
    }

   
    public void remove()
    {	
		if(getParent()!=null){
			getParent().removeElement(this);
		}
    }
    /**
     * The new element is inserted before this one while this is still a child, because it serves
     * as the anchor; only then is this removed. Nothing happens without a parent.
     */
    public void exchange(Element e)
    {
		if(getParent()!=null){
			DefaultElement parent = getRealElement(getParent());
			//add element (new element)
			
			parent.addElement(e,this);
			parent.removeElement(this);
			
		}
    }
    
    public void exchange(Element[] elements)
    {
		if(getParent()!=null){
			DefaultElement parent = getRealElement(getParent());
			
			// Each element goes just before this node, so together they keep the array order.
			for(Element el :elements){
				parent.addElement(el,this);
			}
			parent.removeElement(this);
		}
    }
    
    public void removeElement(Element e){

    	DefaultElement element = getRealElement(e);
		   
    	element.setParent(null);
    	removeChild(element);
    }
    
    public void removeElements()
    {
    	// Parent links are cleared while the list is only read, then both collections are emptied
    	// together.
    	for(Element e:childrenList) {
    		DefaultElement child =getRealElement(e);
    		child.setParent(null);
    	}
    	clearChildren();
    }

    public void setAttribute(String namespace,String key,String value)
    {
		// Every attribute method builds its key the same way, so a change here must be made in all
		// of them.
		attributes.put(StringUtil.concateStrings(null,namespace, ":",key),value);
    }

    public void setAttribute(String key,String value)
    {
		setAttribute(null,key, value);
    }


    public String getAttribute(String key)
    {
		return getAttribute(null,key);
    }

    public String getAttribute(String namespace,String key)
    {
		return attributes.get(StringUtil.concateStrings(null,namespace,":",key));
    }

	public boolean hasAttribute(String namespace, String key) {

		return attributes.containsKey(StringUtil.concateStrings(null,namespace, ":",key));
	}
    
    public boolean hasAttribute(String key) {
    	return hasAttribute(null, key);
    }

    public void setValue(String value)
    {
		// When there are children, they are all replaced by one text node and the value field is
		// left as it was, since getValue only reads that field.
		if(getElements() != null && getElements().length != 0 ){
			//replace all children with a single text element
			removeElements();
			addText(value);
		}
		else {
			this.value = value;
		}
    }
    
    public void setValues(String[] values)
    {
		
		if(getElements() != null && getElements().length != 0 ){
			
			int i = 0;
			
			//TODO-XML this behaviour depends here from the textchilds of the children order
			for(Element child:getElements()){
				if(child.isText()){
					if(i>=values.length){
						break;
					}
					child.setValue(values[i++]);
				}
			}
			//set missing values
			if(i < values.length){
				for(;i < values.length;i++){
					addText(values[i]);
				}
				
			}
		}
		else {
			//TODO-XML better add each text as new text element <--> setValue
			StringBuilder buffer= new StringBuilder();
			// Without children the values are joined with no separator, so a and b give ab.
			for(String value:values){
				buffer.append(value);
			}
			setValue(buffer.toString());
		}
    }

    public String getValue()
    {
		return value;
    }

    public String getName() {
        return name;
    }

    public String getNamespaceURI() {
        return namespaceUri;
    }



    public  DefaultElement copy(String idPrefix,String idSuffix){

        try{
                return processCopiedElement(this, null, idPrefix,idSuffix, null,this.sourceViewController);
        }
        catch(DuplicateIdException e){
                throw new RuntimeException(e);
        }

}

    	
        /**
         * Builds a copy of original and its subtree, and attaches it to parentElement when one is
         * given. An id is rebuilt from the prefix argument, the original's own prefix, the id, and
         * a '$' with the suffix when present, in that order. For prefix a, own prefix b, id x and
         * suffix 1 the parts are a, b, x, $, 1. Children get the same prefix argument but no
         * suffix. Only the first copy per id goes into idElements, and a null map records nothing.
         */
        DefaultElement processCopiedElement( DefaultElement original,InternalElement parentElement,String idPrefix ,String idSuffix,Map<String,InternalElement> idElements,ViewController sourceViewController) throws DuplicateIdException{

                // copy prefix

                ViewController sourceViewControllerLocal = original.sourceViewController;
                DefaultElement sourceParentElement = original.sourceParent;              
       
                String id = null;
                
                String nodeId =original.id;
                
                String idPrefixLocal = idPrefix;
                if(nodeId != null){
                		id = nodeId;
                        idPrefixLocal = original.idPrefix;
                        idPrefixLocal = StringUtil.concateStrings(null,idPrefix,idPrefixLocal);
                        if(idSuffix != null){
                                nodeId = StringUtil.concateStrings(null,idPrefixLocal,id, "$", idSuffix);    
                        }else {
                                nodeId = StringUtil.concateStrings(null,idPrefixLocal,id);
                        }
                        id= nodeId;
                }
                
               

                DefaultElement copiedElement = 

                new DefaultElement(sourceViewControllerLocal,sourceParentElement, id, 
                                idPrefixLocal,
                                idSuffix,
                                original.namespaceUri,
                                original.name,
                                original.value,
                                original.isText);
                // Attributes and variables are copied entry by entry into the copy's own maps, so
                // changing them leaves the original as it was.
                copiedElement.attributes.putAll(original.attributes);
                copiedElement.variableValues.putAll(original.variableValues);

                if(nodeId != null){
                        if(idElements!= null && !idElements.containsKey(id)) {
                                idElements.put(id, copiedElement);
                        }
                }

                if(parentElement != null) {
                        parentElement.addElement(copiedElement);
                }
                

                //process child nodes
                for(DefaultElement childNode: original.childrenList) {
                        processCopiedElement(childNode, copiedElement, idPrefix, null,idElements,sourceViewController);
                }
                
                return copiedElement;

}



    
    


    public  DefaultElement findElementByName(String name, String namespaceURI)
    {
		//TODO-XML perhaps caching
		// a given namespace must match too; otherwise the children are searched
		if(name.equals(getName()) && (namespaceURI == null || namespaceURI.equals(getNamespaceURI()))){
			return this;
		}
		else {
			//search children
			for(Element child :getElements()){
				DefaultElement result =getRealElement(child).findElementByName(name, namespaceURI);
				if(result != null){
					return result;
				}
			}
			//not found return null
			return null;
		}
    }

    /**
     * Same depth-first order as findElementByName; a null id throws NullPointerException.
     */
    public  DefaultElement findElementById(String id)
    {
		//TODO-XML perhaps caching
		if(id.equals(getId())){
			

			return this;
		}
		else {
			//search children
			for(Element child :getElements()){
				DefaultElement result = getRealElement(child).findElementById(id);
				if(result != null){
					return result;
				}
			}
			//not found return null
			return null;
		}
    }

   

    public DefaultElement copy()
    {
            return copy(null,null);
    }


	public boolean isText() {
		return isText;
	}
	
	
	 public Map<String, String> getAttributes() {
			return attributes;
	 }


	public void removeAttribute(String name) {
		removeAttribute(null, name);
		
	}


	public void removeAttribute(String namespace, String name) {
		attributes.remove(StringUtil.concateStrings(null,namespace, ":", name));
		
	}

	public void setVariablesWithBean(Object parameterBean) {
		
	}
	
	public void setVariable(String name,String value){

		variableValues.put(name, value);
		
	}
	
	public String getVariableValue(String key){
		StringBuffer variable = new StringBuffer();
		// Nodes up the chain take precedence over the controller, which is asked only when no node
		// in the chain holds the key. A key stored with a null value still counts as found and
		// gives an empty string.
		if(containsVariableValueParents(key, this, variable)){
			return variable.toString();
		}
		if(sourceViewController != null && sourceViewController.containsVariable(key)){

			return sourceViewController.getValueForVariable(key);
		}
		return null;
	}
	
	/**
	 * A dotted key qualified by this node's id is looked up without that qualifier when the full
	 * key is not stored here. For node id head and key head.title, the lookup uses title. Each
	 * ancestor repeats the check with its own id on the unchanged key. The climb stops at a parent
	 * with a different controller.
	 */
	private boolean containsVariableValueParents( String key,DefaultElement element,StringBuffer variable){	
		
		String lookupKey = key;
		
		 
		if(key.indexOf('.') > 0){
				// strip this element's id as qualifier from the key
				if(key.startsWith(this.id+'.') && !variableValues.containsKey(lookupKey)){
					
					lookupKey = key.substring(this.id.length()+1);
				}
		}
		
		if(variableValues.containsKey(lookupKey)){
			String value= variableValues.get(lookupKey); 
			if(value != null) {
				
				variable.append(value);
			}
			return true;
		}
		if(parent!= null && getRealElement(parent).sourceViewController == this.sourceViewController){


			return getRealElement(parent).containsVariableValueParents(key, element,variable);
		}
		return false;
		
	}
	
	public void substituteVariables() {

		if(isText()){
			//substitute text value
			String text = getValue();
			String newText= StringUtil.replaceVariables(text, this);
			if( newText == null) {
				newText= "";
			}
			setValue(newText);
		}
		else {
			if(attributes != null) {
				// Only values of existing keys are replaced while iterating the key set, which a
				// HashMap allows without a concurrent modification error.
				for(String key :attributes.keySet()) {
					String attributeText = attributes.get(key);
					String newText = StringUtil.replaceVariables(attributeText, this);
					if( newText == null) {
						newText= "";
					}
					attributes.put(key, newText);
				}
			}
		}
	}



	public Element addXmlAsElements(String xml) {
		  
		  ViewParserDom parser = new ViewParserDom();
		  InputStream inputStream =new ByteArrayInputStream( xml.getBytes());
		  
	  	  // The parser gets this node as context. The parsed children are then added here from the
	  	  // fresh array that getElements returns, so changes to e's children during the loop do
	  	  // not affect the iteration.
	  	  InternalElement e = parser.read(null, new ViewResourceResolver(-1L,inputStream),this,idPrefix,null,this,null);
	  //TODO-XML siehe die vielen parameter
	  	  
	  	addElements(e.getElements()); // TODO-XML ? add duplicate elements elements of e			  
	  	return e;
	  	  	  
	
	 }

	public String getIdSuffix() {
		return idSuffix;
	}
}
