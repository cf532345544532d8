/*
 * Holds one key/value map for each of five scopes (application, session, request, view, flash),
 * plus a matching attribute map for each. The maps come in through package-private setters and go
 * out through public getters. Every field starts as null, so a getter returns null until its
 * setter has been called. The two flash maps are FlashMap instances, whose renew operations are
 * reached through the renew methods here.
 */
package org.torleto.framework;

import java.util.Map;

public class Scopes<K,V> {

    /**
     * Package-private, so only code in this package can create an instance and fill its maps.
     */
    Scopes(){};
    
    private Map<K, V> applicationScope = null;
    
    private Map<K, V> sessionScope = null;

    private Map<K, V> requestScope = null;

    private Map<K, V> viewScope = null;

    /**
     * Kept as FlashMap rather than Map so renewFlashScope can call renew on it, but getFlashScope
     * hands it out as a plain Map.
     */
    private FlashMap<K,V> flashScope = null;
    
    
	private Map<K, V> applicationAttributes = null;
    
    private Map<K, V> sessionAttributes = null;

    private Map<K, V> requestAttributes = null;

    private Map<K, V> viewAttributes = null;

    /**
     * The flash counterpart among the attribute maps; the two renewFlashAttributes overloads act
     * on it.
     */
    private FlashMap<K,V> flashAttributes = null;


    

	
	public Map<K, V> getApplicationAttributes() {
		return applicationAttributes;
	}

	void setApplicationAttributes(Map<K, V> applicationAttributes) {
		this.applicationAttributes = applicationAttributes;
	}

	public Map<K, V> getSessionAttributes() {
		return sessionAttributes;
	}

	void setSessionAttributes(Map<K, V> sessionAttributes) {
		this.sessionAttributes = sessionAttributes;
	}

	public Map<K, V> getRequestAttributes() {
		return requestAttributes;
	}

	void setRequestAttributes(Map<K, V> requestAttributes) {
		this.requestAttributes = requestAttributes;
	}

	public Map<K, V> getViewAttributes() {
		return viewAttributes;
	}

	void setViewAttributes(Map<K, V> viewAttributes) {
		this.viewAttributes = viewAttributes;
	}

	/* INTERNAL*/ void setFlashAttributes(FlashMap<K, V> flashAttributes) {
		this.flashAttributes = flashAttributes;
	}
    
    
    public Map<K, V> getFlashAttributes() {
		return flashAttributes;
	}


   

    public Map<K, V> getViewScope() {
        return viewScope;
    }

    void setViewScope(Map<K, V> viewScope) {
        this.viewScope = viewScope;
    }

    public Map<K, V> getSessionScope() {
        return sessionScope;
    }

    void setSessionScope(Map<K, V> sessionScope) {
        this.sessionScope = sessionScope;
    }

    public Map<K, V> getRequestScope() {
        return requestScope;
    }

    
    void setRequestScope(Map<K, V> requestScope) {
        this.requestScope = requestScope;
    }

    void setApplicationScope(Map<K, V> applicationScope) {
        this.applicationScope = applicationScope;
    }


    public Map<K, V> getApplicationScope() {
        return applicationScope;
    }
    
    
    
    
    void setFlashScope(FlashMap<K,V> flashScope) {
		this.flashScope = flashScope;
	}

	/**
	 * Delegates to the FlashMap for a single key. It requires setFlashScope to have been called
	 * first, because the field is otherwise null.
	 */
	public void renewFlashScope(K key) {
		flashScope.renew(key);
	}
	
	/**
	 * Package-private single-key renew, while the no-argument overload below is public. Both need
	 * setFlashAttributes to have run first.
	 */
	void renewFlashAttributes(K key) {
		flashAttributes.renew(key);
	}
	
	public void renewFlashAttributes() {
		flashAttributes.renew();
	}

	public Map<K, V> getFlashScope() {
        return flashScope;
    }

}
