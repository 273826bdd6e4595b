/*
 * Stand-in: the renamed Dagger Factory, a Provider that makes its value.
 */
package dependency;

import inject.Provider;

public interface Factory extends Provider {
}
