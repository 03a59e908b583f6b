/*
 * Gives Dagger's Provider one fixed element type, Any, which SingletonProvider wraps.
 */
package injection

import dagger.internal.Provider

interface DependencyProvider : Provider<Any>
