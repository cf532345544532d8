// Submits the form holding the given element, as an ordinary request.
function submitForm(element) {
	element.closest('form').submit();
	return false;
}
