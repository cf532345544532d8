package org.torleto.framework.fileupload.adapter;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Lets multipart parsing be supplied by an exchangeable implementation. The result maps each key
 * to an array of values.
 */
public interface FileUpload {
	
	/**
	 * Parses the request as multipart data.
	 * 
	 * @param httpServletRequest
	 * @return Map contains payload key / value pairs.
	 */
	public Map<String, Object[]> parseUploadRequest(HttpServletRequest httpServletRequest);
	
	/**
	 * @param httpServletRequest
	 * @return true if this adapter can handle the request as file upload.
	 */
	public boolean isFileUploadSupported(HttpServletRequest httpServletRequest);
}
