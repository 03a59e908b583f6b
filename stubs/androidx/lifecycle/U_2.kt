// Stand-in for the minified name androidx.lifecycle.U_2 = androidx.lifecycle.ViewModelStoreOwner.
package androidx.lifecycle

typealias U_2 = ViewModelStoreOwner
