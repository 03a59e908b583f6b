// Stand-in for the minified name androidx.lifecycle.i_2 = HasDefaultViewModelProviderFactory;
// f = defaultViewModelCreationExtras.
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras

typealias i_2 = HasDefaultViewModelProviderFactory

fun HasDefaultViewModelProviderFactory.f(): CreationExtras = defaultViewModelCreationExtras
