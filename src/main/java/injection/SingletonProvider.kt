package injection

import dagger.internal.DoubleCheck

/** Caches the first instance a provider gives (Dagger's DoubleCheck). */
object SingletonProvider {
    @JvmStatic
    fun provider(delegate: DependencyProvider): DependencyProvider {
        val cached = DoubleCheck.provider<Any>(delegate)
        return object : DependencyProvider {
            override fun get(): Any = cached.get()
        }
    }
}
