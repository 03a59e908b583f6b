package generated

import dagger.hilt.internal.GeneratedComponent

/** Marks each component of the graph as Hilt's generated component, which EntryPoints.get requires. */
interface GeneratedComponentInjector : GeneratedComponent
