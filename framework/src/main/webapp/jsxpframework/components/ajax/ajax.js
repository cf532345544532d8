// AJAX support for the calls AjaxBehaviour writes into the pages:
// org.torleto.js.createAJAXSupport().doRequest(method, uri, commandId, body, contentType,
//     maxWaitingTimeMS, callbackFunction, updateIds)
var org = org || {};
org.torleto = org.torleto || {};
org.torleto.js = org.torleto.js || {};

org.torleto.js.createAJAXSupport = function() {
	var ns = 'http://www.torleto.org/spec/1.0';
	var header = 'www.torleto.org-spec-1.0-';

	// A text/html page keeps the id attribute under its prefixed name (e.g. "t:id"), the prefix
	// being the one the html element declares for the namespace; an XML response knows the namespace.
	function idAttributeName() {
		var attributes = document.documentElement.attributes;
		for (var i = 0; i < attributes.length; i++) {
			if (attributes[i].value == ns && attributes[i].name.indexOf('xmlns:') == 0) {
				return attributes[i].name.substring(6) + ':id';
			}
		}
		return null;
	}

	function findElement(doc, id) {
		var name = idAttributeName();
		var elements = doc.getElementsByTagName('*');
		for (var i = 0; i < elements.length; i++) {
			if (elements[i].getAttributeNS(ns, 'id') == id || (name != null && elements[i].getAttribute(name) == id)) {
				return elements[i];
			}
		}
		return null;
	}

	// The ids of a comma separated header, without empty entries.
	function ids(request, name) {
		var value = request.getResponseHeader(header + name);
		return value ? value.split(',').filter(function(id) { return id != ''; }) : [];
	}

	return {
		doRequest: function(method, uri, commandId, body, contentType, maxWaitingTimeMS, callbackFunction, updateIds) {
			var request = new XMLHttpRequest();
			// "#" resolves to the current page
			request.open(method.toUpperCase(), uri, true);
			request.timeout = maxWaitingTimeMS;
			request.setRequestHeader(header + 'partial-request', 'true');
			request.setRequestHeader(header + 'update-ids', updateIds);
			if (commandId != null) {
				request.setRequestHeader(header + 'command-id', commandId);
			}
			if (contentType != null) {
				request.setRequestHeader('Content-Type', contentType);
			}
			request.onload = function() {
				var response = request.responseXML;
				if (response != null) {
					ids(request, 'update-ids').forEach(function(id) {
						var target = findElement(document, id);
						var source = findElement(response, id);
						if (target != null && source != null) {
							target.parentNode.replaceChild(document.importNode(source, true), target);
						}
					});
					ids(request, 'remove-ids').forEach(function(id) {
						var target = findElement(document, id);
						if (target != null) {
							target.parentNode.removeChild(target);
						}
					});
				}
				if (callbackFunction != null) {
					window[callbackFunction](request);
				}
			};
			request.send(body);
		}
	};
};
