/*
 * Tracks which phase one ViewController is in, allows only certain moves between phases, and
 * notifies registered listeners after leaving a phase and before entering the next. At
 * construction it scans the controller's public getter/setter pairs that carry one scope
 * annotation and agree on type. It caches that result per class name and per thread. The caller
 * must end each phase with finishPhase before setLifeCyclePhase may move on. Every finish and
 * every listener notification copies getter results back into the scope maps, and the first such
 * copy is preceded by a single injection of scope values through the setters.
 */
package org.torleto.framework;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.torleto.framework.annotations.ApplicationScope;
import org.torleto.framework.annotations.FlashScope;
import org.torleto.framework.annotations.RequestScope;
import org.torleto.framework.annotations.SessionScope;
import org.torleto.framework.annotations.ViewScope;

public class ViewControllerLifeCycle {
	/**
	 * The constants are listed alphabetically; the allowed order of phases, starting at CREATED,
	 * is defined only by the transition table in traversePhase.
	 */
	public enum LifeCyclePhase {
		CREATED, ELEMENTPROCESSING, EXECUTING, FILL_PREVIOUS_INPUT, INITIALIZE_INPUT_PARAMETER, INITIALIZING, MARK_VALIDATION_ERRORS, PREPARING, RENDERING, TEMPLATING, VALIDATING, VARIABLE_SUBSTITUTION
	};

	/**
	 * Gathers what the getter and the setter of one property name report; any field the two
	 * disagree on is set back to null, and only entries with every field non-null are kept as
	 * scope properties.
	 */
	private class ScopePropertyInfo {
		private Method getMethod;
		private Annotation scope;
		private String scopeName;
		private Method setMethod;
		private Class<?> type;
		private ViewController viewController;

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("ScopePropertyInfo: ");
			sb.append("ViewController=").append(this.viewController);
			sb.append(", scopeName=").append(this.scopeName);
			sb.append(", scope=").append(this.scope);
			sb.append(", type=").append(this.type);
			sb.append(", getMethod=").append(this.getMethod);
			sb.append(", setMethod=").append(this.setMethod);
			return sb.toString();
		}
	}

	/**
	 * Cached lists are reused by later controllers of the same class on the same thread, so each
	 * entry keeps the viewController of the instance scanned first; inject and restore call the
	 * methods on this.viewController instead.
	 */
	private static ThreadLocal<HashMap<String, List<ScopePropertyInfo>>> scopePropertyCacheTL = new ThreadLocal<HashMap<String, List<ScopePropertyInfo>>>();

	/**
	 * Set by finishPhase and cleared by setLifeCyclePhase, so each phase change needs exactly one
	 * matching finishPhase before it.
	 */
	private boolean finishedCurrentPhase = false;

	/**
	 * Ensures scope values are injected once, on the first restore, before any getter result is
	 * written back.
	 */
	private boolean injectCompleted = false;

	private LifeCyclePhase lifeCyclePhase = LifeCyclePhase.CREATED;

	private Map<LifeCyclePhase, ArrayList<PhaseListener>> phaseToPhaseListeners = null;

	private List<ScopePropertyInfo> scopeProperties;

	private final ViewController viewController;

	ViewControllerLifeCycle(ViewController viewController) {
		this.viewController = viewController;
		this.phaseToPhaseListeners = new HashMap<LifeCyclePhase, ArrayList<PhaseListener>>();
		findScopeProperties();
	}

	public void addPhaseListener(LifeCyclePhase phase, PhaseListener observer) {
		ArrayList<PhaseListener> phaseListeners = this.phaseToPhaseListeners.get(phase);
		if (phaseListeners == null) {
			phaseListeners = new ArrayList<PhaseListener>();
			this.phaseToPhaseListeners.put(phase, phaseListeners);
		}
		// Inserting at index 0 makes listeners registered later run first.
		phaseListeners.add(0, observer);
	}

	private void findScopeProperties() {
		HashMap<String, List<ScopePropertyInfo>> propertyCache = scopePropertyCacheTL.get();
		if (propertyCache == null) {
			propertyCache = new HashMap<String, List<ScopePropertyInfo>>();
			scopePropertyCacheTL.set(propertyCache);
		}

		String className = viewController.getClass().getName();
		// On a cache hit the scan is skipped and the shared list from the first scan is used.
		if (propertyCache.containsKey(className)) {
			this.scopeProperties = propertyCache.get(className);
		} else {
			this.scopeProperties = new LinkedList<ScopePropertyInfo>();
			// The empty list is cached at once and filled after the scan, through this same
			// reference.
			propertyCache.put(className, this.scopeProperties);

			HashMap<String, ScopePropertyInfo> propertyInfos = new HashMap<String, ScopePropertyInfo>();
			Method[] methods = viewController.getClass().getMethods();
			for (Method m : methods) {
				// Any public method starting with get or set counts, including inherited ones such
				// as getClass, which has no setter and is dropped by the final filter.
				if (m.getName().startsWith("get") || m.getName().startsWith("set")) {
					// get or set was found
					String propertyName = m.getName().substring(3);
					if (!propertyInfos.containsKey(propertyName)) {
						// property not there
						propertyInfos.put(propertyName, new ScopePropertyInfo());
					}
					ScopePropertyInfo current = propertyInfos.get(propertyName);
					current.viewController = viewController;
					String scopeName = null;
					Class<?> type = null;
					if (m.getName().startsWith("get")) {
						current.getMethod = m;
						// For example, getUser returning com.example.User gives the key
						// "com.example.User//User" and type com.example.User.
						scopeName = m.getReturnType().getName() + "//" + propertyName;
						type = m.getReturnType();
					} else {
						current.setMethod = m;
						// A setter with any parameter count other than one adds no key or type, so
						// if the getter was seen first its key and type are cleared.
						if (m.getParameterTypes().length == 1) {
							scopeName = m.getParameterTypes()[0].getName() + "//" + propertyName;
							type = m.getParameterTypes()[0];
						}
					}
					// check scopeName of property
					if (current.scopeName == null) {
						// no current scope name there, use new one
						current.scopeName = scopeName;
					} else if (!current.scopeName.equals(scopeName)) {
						// current scope name out of sync, set to null
						current.scopeName = null;
					}

					// check type of property
					if (current.type == null) {
						// no current type there, use new one
						current.type = type;
					} else if (!current.type.equals(type)) {
						// current type out of sync, set to null
						current.type = null;
					}
					// check annotations for @xScope
					Annotation[] annotations = m.getAnnotations();
					// Only the five scope annotations are considered; the same one on getter and
					// setter is kept, and two different ones cancel each other out.
					for (Annotation annotation : annotations) {
						Annotation scope = null;
						if (annotation instanceof ApplicationScope) {
							scope = annotation;
						} else if (annotation instanceof FlashScope) {
							scope = annotation;
						} else if (annotation instanceof RequestScope) {
							scope = annotation;
						} else if (annotation instanceof SessionScope) {
							scope = annotation;
						} else if (annotation instanceof ViewScope) {
							scope = annotation;
						}
						// Other annotations leave the scope alone, and the same scope annotation on
						// getter and setter agrees with itself.
						if (scope == null) {
							continue;
						} else if (current.scope == null) {
							current.scope = scope;
						} else if (!current.scope.equals(scope)) {
							current.scope = null;
						}
					}
				}
			}

			// Properties missing a getter, a setter, a scope, or an agreed key and type are not
			// stored, so injection and restore never see null fields.
			for (ScopePropertyInfo info : propertyInfos.values()) {
				if (info.getMethod != null && info.scope != null && info.scopeName != null && info.setMethod != null
						&& info.type != null && info.viewController != null) {
					this.scopeProperties.add(info);
				}
			}
		}
	}

	/**
	 * Throws unless the given phase is the current one; scope values are written back before the
	 * phase counts as finished.
	 */
	final void finishPhase(LifeCyclePhase phase) {
		if (!this.lifeCyclePhase.equals(phase)) {
			throw new RuntimeException("not in phase '" + phase + "' but in phase '" + this.lifeCyclePhase
					+ "' in view '" + this.viewController.getViewFilename() + "(" + this.viewController + ")'");
		}
		restoreScopeProperties();
		this.finishedCurrentPhase = true;
	}

	public final LifeCyclePhase getLifeCyclePhase() {
		return lifeCyclePhase;
	}

	/**
	 * For each property, it looks up the scope map, reads the value under its key, or, if absent,
	 * creates one with the type's no-argument constructor, and passes it to the setter. A type
	 * with no accessible no-argument constructor, or any reflection failure, ends in a
	 * RuntimeException.
	 */
	private void injectScopeProperties() {
		this.injectCompleted = true;
		for (ScopePropertyInfo info : this.scopeProperties) {
			Map<String, Object> scope = null;
			if (info.scope instanceof ApplicationScope) {
				scope = Context.getContext().getScopes().getApplicationScope();
			} else if (info.scope instanceof FlashScope) {
				scope = Context.getContext().getScopes().getFlashScope();
			} else if (info.scope instanceof RequestScope) {
				scope = Context.getContext().getScopes().getRequestScope();
			} else if (info.scope instanceof SessionScope) {
				scope = Context.getContext().getScopes().getSessionScope();
			} else if (info.scope instanceof ViewScope) {
				scope = Context.getContext().getScopes().getViewScope();
			}

			if (scope != null) {
				Object value = scope.get(info.scopeName);
				if (value == null) {
					try {
						value = info.type.newInstance();
					} catch (InstantiationException e) {
						throw new RuntimeException(e);
					} catch (IllegalAccessException e) {
						throw new RuntimeException(e);
					}
				}
				// check if type matches
				if (info.type.isInstance(value)) {
					try {
						info.setMethod.invoke(this.viewController, value);
					} catch (IllegalArgumentException e) {
						throw new RuntimeException(e);
					} catch (IllegalAccessException e) {
						throw new RuntimeException(e);
					} catch (InvocationTargetException e) {
						throw new RuntimeException(e);
					}
				}
			}
		}
	}

	/**
	 * Listeners run in list order, that is, the most recently added first.
	 */
	private void notifyPhaseListenerAfter(LifeCyclePhase phase) {
		List<PhaseListener> phaseListeners = this.phaseToPhaseListeners.get(phase);
		if (phaseListeners != null) {
			for (PhaseListener phaseListener : phaseListeners) {
				phaseListener.afterPhase(phase);
			}
		}
	}

	private void notifyPhaseListenerBefore(LifeCyclePhase phase) {
		List<PhaseListener> phaseListeners = this.phaseToPhaseListeners.get(phase);
		if (phaseListeners != null) {
			for (PhaseListener phaseListener : phaseListeners) {
				phaseListener.beforePhase(phase);
			}
		}
	}

	/**
	 * Only the first equal occurrence is removed; an unknown phase or listener is ignored.
	 */
	public void removePhaseListener(LifeCyclePhase phase, PhaseListener observer) {
		List<PhaseListener> phaseListeners = this.phaseToPhaseListeners.get(phase);
		if (phaseListeners != null) {
			phaseListeners.remove(observer);
		}
	}

	/**
	 * On the first call the controller is filled from the scopes, so the getters read injected
	 * values rather than defaults.
	 */
	private void restoreScopeProperties() {
		if (!this.injectCompleted) {
			injectScopeProperties();
		}
		for (ScopePropertyInfo info : this.scopeProperties) {
			Object value = null;
			try {
				value = info.getMethod.invoke(this.viewController);
			} catch (IllegalArgumentException e) {
				throw new RuntimeException(e);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			} catch (InvocationTargetException e) {
				throw new RuntimeException(e);
			}

			Map<String, Object> scope = null;
			if (info.scope instanceof ApplicationScope) {
				scope = Context.getContext().getScopes().getApplicationScope();
			} else if (info.scope instanceof FlashScope) {
				scope = Context.getContext().getScopes().getFlashScope();
			} else if (info.scope instanceof RequestScope) {
				scope = Context.getContext().getScopes().getRequestScope();
			} else if (info.scope instanceof SessionScope) {
				scope = Context.getContext().getScopes().getSessionScope();
			} else if (info.scope instanceof ViewScope) {
				scope = Context.getContext().getScopes().getViewScope();
			}
			if (scope != null) {
				// A null getter result removes the key, so a later injection creates a fresh
				// instance.
				// An unchanged value is not put again, so a flash value is not renewed by being
				// read back.
				if (value == null) {
					scope.remove(info.scopeName);
				} else if (value != scope.get(info.scopeName)) {
					scope.put(info.scopeName, value);
				}
			}
		}
	}

	/**
	 * The phase and flag change only after traversePhase returns; if the move is rejected, the old
	 * phase stays and still counts as finished.
	 */
	final void setLifeCyclePhase(LifeCyclePhase lifeCyclePhase) {
		if (!this.finishedCurrentPhase) {
			throw new RuntimeException("phase not finished yet. traverse from phase '" + this.lifeCyclePhase
					+ "' to phase '" + lifeCyclePhase + "' not allowed in view '"
					+ this.viewController.getViewFilename() + "(" + this.viewController + ")'");
		}
		traversePhase(this.lifeCyclePhase, lifeCyclePhase);
		this.lifeCyclePhase = lifeCyclePhase;
		this.finishedCurrentPhase = false;
	}

	/**
	 * Only the listed pairs are allowed: for example, CREATED to PREPARING passes, while CREATED
	 * to RENDERING, or any phase to itself, throws. INITIALIZING may branch to
	 * MARK_VALIDATION_ERRORS, TEMPLATING or VARIABLE_SUBSTITUTION, and every path ends at
	 * RENDERING.
	 */
	private final void traversePhase(LifeCyclePhase previousPhase, LifeCyclePhase nextPhase) {
		if ((previousPhase.equals(LifeCyclePhase.CREATED) && nextPhase.equals(LifeCyclePhase.PREPARING))
				|| (previousPhase.equals(LifeCyclePhase.PREPARING) && nextPhase
						.equals(LifeCyclePhase.INITIALIZE_INPUT_PARAMETER))
				|| (previousPhase.equals(LifeCyclePhase.INITIALIZE_INPUT_PARAMETER) && nextPhase
						.equals(LifeCyclePhase.FILL_PREVIOUS_INPUT))
				|| (previousPhase.equals(LifeCyclePhase.FILL_PREVIOUS_INPUT) && nextPhase.equals(LifeCyclePhase.VALIDATING))
				|| (previousPhase.equals(LifeCyclePhase.VALIDATING) && nextPhase.equals(LifeCyclePhase.INITIALIZING))
				|| (previousPhase.equals(LifeCyclePhase.INITIALIZING) && nextPhase
						.equals(LifeCyclePhase.MARK_VALIDATION_ERRORS))
				|| (previousPhase.equals(LifeCyclePhase.INITIALIZING) && nextPhase.equals(LifeCyclePhase.TEMPLATING))
				|| (previousPhase.equals(LifeCyclePhase.INITIALIZING) && nextPhase
						.equals(LifeCyclePhase.VARIABLE_SUBSTITUTION))
				|| (previousPhase.equals(LifeCyclePhase.MARK_VALIDATION_ERRORS) && nextPhase
						.equals(LifeCyclePhase.EXECUTING))
				|| (previousPhase.equals(LifeCyclePhase.MARK_VALIDATION_ERRORS) && nextPhase
						.equals(LifeCyclePhase.TEMPLATING))
				|| (previousPhase.equals(LifeCyclePhase.EXECUTING) && nextPhase.equals(LifeCyclePhase.TEMPLATING))
				|| (previousPhase.equals(LifeCyclePhase.TEMPLATING) && nextPhase
						.equals(LifeCyclePhase.ELEMENTPROCESSING))
				|| (previousPhase.equals(LifeCyclePhase.TEMPLATING) && nextPhase
						.equals(LifeCyclePhase.VARIABLE_SUBSTITUTION))
				|| (previousPhase.equals(LifeCyclePhase.ELEMENTPROCESSING) && nextPhase
						.equals(LifeCyclePhase.VARIABLE_SUBSTITUTION))
				|| (previousPhase.equals(LifeCyclePhase.VARIABLE_SUBSTITUTION) && nextPhase
						.equals(LifeCyclePhase.RENDERING))) {
			// Restoring after each listener group writes any property changes made by the
			// listeners into the scopes before the next group runs.
			notifyPhaseListenerAfter(previousPhase);
			restoreScopeProperties();
			notifyPhaseListenerBefore(nextPhase);
			restoreScopeProperties();
		} else {
			throw new RuntimeException("traverse from phase '" + previousPhase + "' to phase '" + nextPhase
					+ "' not allowed for view '" + this.viewController.getViewFilename() + "(" + this.viewController
					+ ")'");
		}
	}
}
