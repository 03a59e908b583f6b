/*
 * Hosts the app's whole Compose UI in one Hilt-injected activity. In onCreate it first passes any
 * data URI from the launching intent to FontScaleViewModel, then switches to edge-to-edge drawing,
 * then builds the UI. The UI takes its dark or light theme from the same view model, and a NavHost
 * starting at Home connects every screen through callbacks that navigate or pop. Each navigation
 * recomposes the content, which picks the surface color for the new route; after each composition,
 * the system bar colors are applied again.
 */
package com.ixvilin.pushnote.features

import android.content.Intent
import android.os.Bundle
import app.di.GeneratedMainActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.Surface
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navDeepLink
import app.calendar.CompletionsScreen
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import components.AppSurface
import dagger.hilt.android.AndroidEntryPoint
import app.habit.stats.HabitDetails
import app.habits.ui.HabitsScreen
import app.history2.HistoryScreen
import app.home.ui.HomeScreen
import notification.permission.NotificationPermissionScreen
import purchase.PaywallScreen
import app.route.Screen
import schedulednotes.ScheduledNotesScreen
import settings.SettingsScreen
import theme.AppTheme
import fontscale.FontScaleViewModel

/**
 * The annotation lets Hilt inject into this activity; it is paired with the GeneratedMainActivity
 * base class.
 */
@AndroidEntryPoint
class MainActivity : GeneratedMainActivity() {

    /**
     * One view model serves both the theme choice during composition and deep-link handling in
     * onCreate; viewModels() creates it lazily on first access.
     */
    private val viewModel: FontScaleViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before setContent, so the view model gets the URI before the first frame is
        // composed.
        handleIntentData(intent)

        // Content now draws behind the status and navigation bars, which is why the bars are later
        // given Color.Unspecified and the route's surface color shows through.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            // The same flag drives AppTheme and the bar icon tint below, so the icons always
            // contrast with the chosen theme.
            val isDark = viewModel.isDarkTheme()
            AppTheme(darkTheme = isDark) {
                AppSurface {
                    val navController = rememberNavController()
                    val systemUiController = rememberSystemUiController()
                    // Although remembered, this state is overwritten on every composition from
                    // currentRoute. It acts as a value derived from the route rather than as
                    // independent state.
                    var backgroundColor by remember { mutableStateOf(Color.Unspecified) }
                    // Reading the back stack as state makes this block recompose on every
                    // navigation, which re-runs the color choice below.
                    val navBackStackEntry by navController.currentBackStackEntryAsState()
                    // This is the destination's pattern, such as "habit_details/{habitId}", not
                    // the filled-in path; it is null before the graph has a destination.
                    val currentRoute = navBackStackEntry?.destination?.route

                    // Surface color depends on the current route
                    backgroundColor = if (currentRoute == Screen.Home.route) {
                        // Example: on Home the color is Unspecified; after navigating to Settings
                        // the route no longer matches, so the primary color is used.
                        Color.Unspecified
                    } else {
                        MaterialTheme.colorScheme.primary
                    }

                    Surface(color = backgroundColor) {
                        // Home is the root of the stack, so leaving it is handled by the screen's
                        // own dismiss callback rather than a pop.
                        NavHost(navController = navController, startDestination = Screen.Home.route) {

                            // Home
                            composable(Screen.Home.route) {
                                // Dismissing Home finishes the activity, because there is nothing
                                // beneath it to pop back to.
                                HomeScreen(
                                    onDismissRequest = { finish() },
                                    onSettingsClick = { navController.navigate(Screen.Settings.route) },
                                    onNotificationPermissionNeed = { navController.navigate(Screen.NotificationPermission.route) },
                                    onNavigateToPaywall = { navController.navigate(Screen.Paywall.route) }
                                )
                            }

                            // Settings
                            composable(Screen.Settings.route) {
                                // Settings is the entry point to Habits, Scheduled Notes and
                                // History; it also reaches the paywall.
                                SettingsScreen(
                                    onBack = { navController.navigateUp() },
                                    onHabits = { navController.navigate(Screen.Habits.route) },
                                    onScheduledNotes = { navController.navigate(Screen.ScheduledNotes.route) },
                                    onHistory = { navController.navigate(Screen.History.route) },
                                    onPaywall = { navController.navigate(Screen.Paywall.route) }
                                )
                            }

                            // History
                            composable(
                                Screen.History.route,
                                deepLinks = listOf( navDeepLink { uriPattern = Screen.History.uri } )
                            ) {
                                // History can also be opened directly through its deep-link URI;
                                // navigateUp is used here rather than popBackStack.
                                HistoryScreen(onNavigateBack = { navController.navigateUp() })
                            }


                            // Notification permission
                            composable(Screen.NotificationPermission.route) {
                                // Both choices pop the stack, so the user returns to the screen
                                // that opened this one whatever they pick.
                                NotificationPermissionScreen(
                                    onNotNow = { navController.popBackStack() },
                                    onNavigate = { navController.popBackStack() }
                                )
                            }

                            // Scheduled notifications
                            composable(
                                Screen.ScheduledNotes.route,
                                deepLinks = listOf( navDeepLink { uriPattern = Screen.ScheduledNotes.uri } )
                            ) {
                                // Like History, this screen can be the first destination when
                                // reached through its deep-link URI.
                                ScheduledNotesScreen(onBackPressClick = { navController.popBackStack() })
                            }

                            // paywall
                            composable(Screen.Paywall.route) {
                                // The paywall can be reached from Home, Settings and Habits;
                                // popping returns to whichever of them opened it.
                                PaywallScreen(onBack = { navController.popBackStack() })
                            }

                            // habits listeleme
                            composable(
                                Screen.Habits.route,
                                deepLinks = listOf( navDeepLink { uriPattern = Screen.Habits.uri } )
                            ) {
                                // For habitId 42 the click navigates to "<HabitDetails.route>/42",
                                // which the details destination below parses back into a Long.
                                HabitsScreen(
                                    onHabitClick = { habitId ->
                                        navController.navigate("${Screen.HabitDetails.route}/$habitId")
                                    },
                                    onNavigateToPaywall = {
                                        navController.navigate(Screen.Paywall.route)
                                    },
                                    onNavigationClick = { navController.popBackStack() }
                                )
                            }

// Habit Details
                            composable("habit_details/{habitId}") { backStackEntry ->
                                val habitId = backStackEntry.arguments?.getString("habitId")?.toLong()
                                // The navigate calls build "<route>/<id>", which lands here only
                                // if Screen.HabitDetails.route is "habit_details". A missing
                                // argument makes !! throw, and a non-numeric one makes toLong
                                // throw.
                                HabitDetails(
                                    habitId = habitId!!,
                                    onEditCompletionsClick = {
                                        navController.navigate("${Screen.Completions.route}/$habitId")
                                    },
                                    onBackPressed = { navController.popBackStack() }
                                )
                            }

// Completions
                            composable("completions/{habitId}") { backStackEntry ->
                                val habitId = backStackEntry.arguments?.getString("habitId")?.toLong()
                                // Same rule as details: Screen.Completions.route must be
                                // "completions", and the id must be present and numeric, or this
                                // throws.
                                CompletionsScreen(
                                    habitId = habitId!!,
                                    onBackPressed = { navController.popBackStack() }
                                )
                            }
                        }
                    }

                    // SideEffect runs after every successful composition, so the bars are
                    // recolored whenever isDark changes. A light theme gets dark icons and a dark
                    // theme gets light icons.
                    SideEffect {
                        systemUiController.setSystemBarsColor(color = Color.Unspecified, darkIcons = !isDark)
                    }
                }
            }
        }
    }

    // ----------------------------
    // Intent / Deep link
    // ----------------------------

    private fun handleIntentData(intent: Intent?) {
        // A null intent, or an intent without a data URI, returns here without calling the view
        // model.
        val deepLink = intent?.data?.toString() ?: return
        viewModel.handleDeepLink(deepLink)
    }
}
