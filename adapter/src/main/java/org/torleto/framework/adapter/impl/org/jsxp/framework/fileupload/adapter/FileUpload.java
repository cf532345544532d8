/*
 * Parses multipart servlet requests through Apache Commons FileUpload, reached entirely by
 * reflection, so the library is optional at run time. The constructor resolves the library's
 * classes, methods and one shared disk item factory into public fields, and records whether that
 * succeeded. isFileUploadSupported combines that flag with a per-request multipart check. Callers
 * are expected to gate parseUploadRequest on that check; it builds a fresh upload parser from the
 * shared factory and maps each field name to a one-element array holding either the form value or
 * the file item.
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

public class FileUpload implements org.torleto.framework.fileupload.adapter.FileUpload {

    public Class diskFileItemFactoryClass;

    /**
     * Created once at construction and handed to every parser built in
     * createServletFileUploadObject.
     */
    public Object diskFileItemFactory;

    public Class servletFileUploadClass;

    public Method servletFileUploadClass_isMultipartContent;

    public Method servletFileUploadClass_parseRequest;

    public Constructor servletFileUploadClass_constructor;

    public Class fileItemClass;
    public Method fileItemClass_isFormField;
    public Method fileItemClass_getFieldName;
    public Method fileItemClass_getString;

    /**
     * Set once by initApacheCommonsFileUpload; when a lookup fails it is false, and the fields
     * after the failing step stay null.
     */
    public boolean fileUploadSupported;

    public LinkedList<String> allowedContent;

    public FileUpload() {
        initApacheCommonsFileUpload();
    }

    private Object createServletFileUploadObject() {
        try {
            // Any construction failure, including a null constructor when the library is absent,
            // yields null, and parseUploadRequest then fails when it invokes parseRequest on that
            // null.
            return servletFileUploadClass_constructor.newInstance(diskFileItemFactory);
        } catch (Exception e) {
        }
        return null;
    }

    private String fileItem_getFieldName(Object fileItem) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        return (String) fileItemClass_getFieldName.invoke(fileItem);
    }
    private String fileItem_getString(Object fileItem) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        return (String) fileItemClass_getString.invoke(fileItem);
    }
    private boolean fileItem_isFormField(Object fileItem) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        return (Boolean) fileItemClass_isFormField.invoke(fileItem);
    }
    // Resolves Apache Commons FileUpload reflectively; upload is unsupported if it is not on the classpath.
    private void initApacheCommonsFileUpload() {
        try {
            diskFileItemFactoryClass = Class.forName("org.apache.commons.fileupload.disk.DiskFileItemFactory");
            diskFileItemFactory = diskFileItemFactoryClass.newInstance();
            servletFileUploadClass = Class.forName("org.apache.commons.fileupload.servlet.ServletFileUpload");
            servletFileUploadClass_isMultipartContent = servletFileUploadClass.getMethod("isMultipartContent", HttpServletRequest.class);
            servletFileUploadClass_parseRequest = servletFileUploadClass.getMethod("parseRequest", HttpServletRequest.class);
            servletFileUploadClass_constructor = servletFileUploadClass.getConstructor(Class.forName("org.apache.commons.fileupload.FileItemFactory"));
            fileItemClass = Class.forName("org.apache.commons.fileupload.FileItem");
            fileItemClass_isFormField = fileItemClass.getMethod("isFormField");
            fileItemClass_getFieldName = fileItemClass.getMethod("getFieldName");
            fileItemClass_getString = fileItemClass.getMethod("getString");
            // Reached only after every lookup above succeeded, so a true flag means all reflective
            // fields are set.
            fileUploadSupported = true;
        } catch (Exception e) {
            fileUploadSupported = false;
        }

    }

    public boolean isFileUploadSupported(HttpServletRequest httpServletRequest) {
        // The short-circuit keeps the multipart check from running with unresolved methods when
        // the library is missing.
        return fileUploadSupported && isMultipartContent(httpServletRequest);
    }

    private boolean isMultipartContent(HttpServletRequest httpServletRequest) {
        try {
            // isMultipartContent is static in the library, so Method.invoke ignores the class
            // object passed as receiver; any reflective failure counts as not multipart.
            return (Boolean) servletFileUploadClass_isMultipartContent.invoke(servletFileUploadClass,
                    httpServletRequest);
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * A failure to parse, such as a truncated upload, is rethrown unchecked with its cause.
     */
    public Map<String, Object[]> parseUploadRequest(HttpServletRequest servletRequest) {
        Object servletFileUpload = createServletFileUploadObject();
        try {
            List<Object> fileItems = servletFileUpload_parseRequest(servletFileUpload, servletRequest);
            Map<String, Object[]> requestInputParameters = new HashMap<String, Object[]>();
            // Items are visited in the order parseRequest returns them. A repeated field name
            // overwrites the earlier entry, so fields named tag with values a then b leave only
            // {"b"}.
            for (Object fileItem : fileItems) {
                if (fileItem_isFormField(fileItem)) {
                    requestInputParameters.put(fileItem_getFieldName(fileItem),
                            new String[]{ fileItem_getString(fileItem) });
                } else {
                    // File parts store the FileItem object itself, so the caller reads its
                    // contents; form fields above are wrapped as String arrays, the same shape as
                    // a servlet parameter map.
                    requestInputParameters.put(fileItem_getFieldName(fileItem),
                            new Object[]{fileItem });
                }
            }
            return requestInputParameters;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private List<Object> servletFileUpload_parseRequest(Object servletFileUpload, HttpServletRequest servletRequest) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        // Unchecked cast of the library's raw list of FileItem objects; a parse failure thrown by
        // the library arrives wrapped in InvocationTargetException.
        return (List<Object>) servletFileUploadClass_parseRequest.invoke(servletFileUpload, servletRequest);
    }

}
