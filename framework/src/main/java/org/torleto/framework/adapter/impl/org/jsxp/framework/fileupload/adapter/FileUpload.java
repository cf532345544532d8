/*
 * Gives upload parsing through Apache Commons FileUpload, reached only by reflection so the
 * library stays optional at compile time and run time. The constructor looks up the needed
 * classes, methods and one constructor and keeps them in fields, and any failed lookup clears the
 * support flag. Callers ask isFileUploadSupported for a request first and only then call
 * parseUploadRequest. That method builds a fresh ServletFileUpload per call around one shared disk
 * item factory and turns the parsed items into a parameter map.
 */
package org.torleto.framework.adapter.impl.org.jsxp.framework.fileupload.adapter;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * this class tries to hook into apache commons file upload
 * utils if the library are on the class path
 * 
 */
public class FileUpload implements org.torleto.framework.fileupload.adapter.FileUpload {

	public LinkedList<String> allowedContent;
	/**
	 * Reflective handles filled in by the constructor; from the first failed lookup onward they
	 * stay null.
	 */
	public Class servletFileUploadClass;
	public Method servletFileUploadClass_isMultipartContent;
	public Method servletFileUploadClass_parseRequest;
	public Constructor servletFileUploadClass_constructor;

	public Class diskFileItemFactoryClass;
	/**
	 * One factory instance, made at construction and handed to each ServletFileUpload created per
	 * request.
	 */
	public Object diskFileItemFactory;

	public Class fileItemClass;
	public Method fileItemClass_isFormField;
	public Method fileItemClass_getFieldName;
	public Method fileItemClass_getString;

	public boolean fileUploadSupported;

	public FileUpload() {
		initApacheCommonsFileUpload();
	}

	/**
	 * Lookups run in dependency order, since the factory class must be loaded before the
	 * ServletFileUpload constructor that takes it can be found. Any exception stops the sequence,
	 * so the later fields keep null.
	 */
	private void initApacheCommonsFileUpload() {
		try {

			
			diskFileItemFactoryClass = Class.forName("org.apache.commons.fileupload.disk.DiskFileItemFactory");
			diskFileItemFactory = diskFileItemFactoryClass.newInstance();

			servletFileUploadClass = Class.forName("org.apache.commons.fileupload.servlet.ServletFileUpload");
			servletFileUploadClass_isMultipartContent = servletFileUploadClass.getMethod("isMultipartContent", new Class[] { HttpServletRequest.class });
			servletFileUploadClass_parseRequest =servletFileUploadClass.getMethod("parseRequest", new Class[] { HttpServletRequest.class });
			servletFileUploadClass_constructor = servletFileUploadClass.getConstructor(new Class[] { diskFileItemFactoryClass });

			fileItemClass = Class.forName("org.apache.commons.fileupload.FileItem");
			fileItemClass_isFormField = fileItemClass.getMethod("isFormField", new Class[] {});
			fileItemClass_getFieldName = fileItemClass.getMethod("getFieldName", new Class[] {});
			fileItemClass_getString = fileItemClass.getMethod("getString", new Class[] {});
			
			// Reached only after every lookup above succeeded.
			fileUploadSupported = true;

		} catch (Exception e) {
			fileUploadSupported = false;
		}
	}

	private Object createServletFileUploadObject() {
		try {
			// On failure null is returned, and parseRequest then runs against a null target.
			// Method.invoke rejects that with a NullPointerException, which parseUploadRequest
			// wraps unchecked.
			return servletFileUploadClass_constructor.newInstance(new Object[] { diskFileItemFactory });
		} catch (Exception e) {
			return null;
		}
	}

	private boolean isMultipartContent(HttpServletRequest request) {
		try {
			// The class object is passed as target, and Method.invoke ignores the target for a
			// static method. Any failure, including null handles, reads as not multipart.
			return ((Boolean) servletFileUploadClass_isMultipartContent.invoke(servletFileUploadClass, new Object[] { request })).booleanValue();
		} catch (Exception e) {
			return false;
		}
	}
	

	private boolean fileItem_isFormField(Object item) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		return ((Boolean) fileItemClass_isFormField.invoke(item)).booleanValue();
	}

	private String fileItem_getFieldName(Object item) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		return (String) fileItemClass_getFieldName.invoke(item);
	}

	private String fileItem_getString(Object item) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		return (String) fileItemClass_getString.invoke(item);
	}

	private List<Object> servletFileUpload_parseRequest(Object servletFileUpload, HttpServletRequest request) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		return (List<Object>) servletFileUploadClass_parseRequest.invoke(servletFileUpload, new Object[] { request });
	}

	/**
	 * A form field maps to a one-element String array holding its text. A file field maps to a
	 * one-element array holding the FileItem itself. A repeated field name keeps only the last
	 * item. A failure of creating, parsing or any reflective call is rethrown unchecked with its
	 * cause.
	 */
	public Map<String, Object[]> parseUploadRequest(HttpServletRequest request) {
		Object servletFileUpload = createServletFileUploadObject();
		try {
			List<Object> items = servletFileUpload_parseRequest(servletFileUpload, request);

			// A HashMap, so iterating the result does not follow the order of the form fields.
			Map<String, Object[]> requestInputParameters = new HashMap<String, Object[]>();

			for (Object item : items) {
				if (fileItem_isFormField(item)) {

					requestInputParameters.put(fileItem_getFieldName(item), new String[] { fileItem_getString(item) });
				} else {

					requestInputParameters.put(fileItem_getFieldName(item), new Object[] { item });
				}
			}

			return requestInputParameters;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * True only when the library was found at construction and the request is multipart. Without
	 * the library, parseUploadRequest throws.
	 */
	public boolean isFileUploadSupported(HttpServletRequest request) {

		// Short-circuit keeps the reflective call away when the handles were never found.
		if (fileUploadSupported && isMultipartContent(request)) {

			return true;
		}

		return false;
	}




}
