package org.torleto.framework.util.adapter;

import org.torleto.framework.logging.Log;

public class AdapterFinder {

	/**
	 * Gets the Adapter instance for the given class or interface and the given implementation class name.
	 * <p>
	 * If no valid adapter is found, null is returned.
	 * </p>
	 * 
	 * @return the instance of the given qualified class name which implements the given class or interface.
	 */
	public static <T, X extends T> T find(Class<X> adapterClassOrInterface, String implementationQualifiedClassName) {
		// Any exception becomes null. With raiseError false, failures are only logged.
		try {
			return find(adapterClassOrInterface, implementationQualifiedClassName, false);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Gets the Adapter instance for the given class or interface and the given implementation class name.
	 * 
	 * @return the instance of the given qualified class name which implements the given class or interface.
	 */
	public static <T, X extends T> T find(Class<X> adapterClassOrInterface, String implementationQualifiedClassName,
			boolean raiseError) throws Exception {
		T implementationObject = null;

		// Without a class name, a factory is tried first. For org.x.Foo it loads
		// com.jsxp.framework.adapter.impl.org.x.FooFactory, which needs a public no-argument
		// constructor.
		if (implementationQualifiedClassName == null) {
			try {
				// try adapter factory
				String factoryImplementationQualifiedClassName = "com.jsxp.framework.adapter.impl."
						+ adapterClassOrInterface.getName() + "Factory";
				Log.debug(AdapterFinder.class, "looking for adapter factory: " + factoryImplementationQualifiedClassName);
				Class<X> clazz = (Class<X>) Class.forName(factoryImplementationQualifiedClassName);
				AdapterFactory factory = (AdapterFactory) clazz.newInstance();
				implementationObject = (T) factory.createInstance();
				Log.debug(AdapterFinder.class, "using adapter: " + implementationObject);
				return implementationObject;
			} catch (ClassNotFoundException e) {
				// A missing factory falls through to the same class name without the Factory
				// suffix.
				Log.debug(AdapterFinder.class, "did not found an adapter factory " + e.getMessage());
				// go on with default adapter
				implementationQualifiedClassName = "com.jsxp.framework.adapter.impl."
						+ adapterClassOrInterface.getName();
			} catch (Exception e) {
				// A factory that exists but fails ends the lookup, and the default class is not
				// tried.
				Log.debug(AdapterFinder.class, "exception occurred while using adapter factory");
				Log.errorAndRaise(AdapterFinder.class, "could not create adapter factory: ", e, raiseError,
						implementationQualifiedClassName);
				return null;
			}
		}
		try {
			Class<X> clazz = (Class<X>) Class.forName(implementationQualifiedClassName);
			implementationObject = (T) clazz.newInstance();
			Log.debug(AdapterFinder.class, "using adapter: " + implementationObject);
		} catch (ClassNotFoundException e) {
			// For an interface, a missing implementation class leaves the result null without
			// logging an error or raising.
			if (!adapterClassOrInterface.isInterface()) {
				// if class is already implemetation it could only be the parameter
				try {
					// Needs a public no-argument constructor on the adapter class itself.
					implementationObject = (T) adapterClassOrInterface.newInstance();
					Log.debug(AdapterFinder.class, "using adapter: " + implementationObject);
				} catch (Exception e1) {
					Log.errorAndRaise(AdapterFinder.class, "could not create adapter: ", e1, raiseError,
							implementationQualifiedClassName);
					return null;
				}
			}
		} catch (Exception e) {
			Log.errorAndRaise(AdapterFinder.class, "could not create adapter: ", e, raiseError,
					implementationQualifiedClassName);
			return null;
		}
		return implementationObject;
	}
}
