package e5

import app.route.Screen

// Stands for the app's own app.route.Screen under its minified name (compiled HomeScreen reads
// e5.a_2.e_2.b): e_2 = its Home object, b = that object.
class a_2 private constructor() {
    object e_2 {
        @JvmField
        val b: Screen = Screen.Home
    }
}
