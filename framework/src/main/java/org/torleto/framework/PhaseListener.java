/*
 * Callbacks for before and after a ViewControllerLifeCycle phase.
 */
package org.torleto.framework;

public interface PhaseListener {

	public void beforePhase(ViewControllerLifeCycle.LifeCyclePhase phase);

	public void afterPhase(ViewControllerLifeCycle.LifeCyclePhase phase);

}
