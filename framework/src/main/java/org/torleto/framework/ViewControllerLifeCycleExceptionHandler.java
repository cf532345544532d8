/*
 * Declares one callback per stage of view handling, namely preparing, input processing,
 * validating, init, executing, templating and rendering, each receiving the thrown exception
 * together with the ViewController in which it arose.
 */
package org.torleto.framework;

public interface ViewControllerLifeCycleExceptionHandler {
	public void handleExecutingException(Exception e, ViewController viewController);
	public void handleInitException(Exception e, ViewController viewController);
	public void handleInputProcessingException(Exception e, ViewController viewController);
	public void handlePreparingException(Exception e, ViewController viewController);
	public void handleRenderingException(Exception e, ViewController viewController);
	public void handleTemplatingException(Exception e, ViewController viewController);
	public void handleValidatingException(Exception e, ViewController viewController);
}
