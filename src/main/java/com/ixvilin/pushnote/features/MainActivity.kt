package com.ixvilin.pushnote.features

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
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
import calendar.CompletionsScreen
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import components.AppSurface
import dagger.hilt.android.AndroidEntryPoint
import habitdetails.HabitDetailsScreen
import habits.HabitsScreen
import history.HistoryScreen
import home.HomeScreen
import permission.NotificationPermissionScreen
import purchase.PaywallScreen
import route.HabitScreen
import brarenix.BrareNixScreen
import settings.SettingsScreen
import theme.AppTheme
import viewmodel.HabitViewModel

@AndroidEntryPoint
class MainActivity : ComponentActivity() {

    private val viewModel: HabitViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only from onCreate, before any UI is composed. Hilt injects in super.onCreate, so
        // the view model can be reached here. A launch intent with no data URI does nothing.
        handleIntentData(intent)

        // Content draws behind the status and navigation bars, so each screen has to handle system
        // insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            val isDark = viewModel.isDarkTheme()
            AppTheme(darkTheme = isDark) {
                AppSurface {
                    val navController = rememberNavController()
                    val systemUiController = rememberSystemUiController()
                    var backgroundColor by remember { mutableStateOf(Color.Unspecified) }
                    // Reading the back stack as state recomposes this block after every
                    // navigation, so the color below follows the route. Before the first
                    // destination is set, the route is null and the primary color is used.
                    val navBackStackEntry by navController.currentBackStackEntryAsState()
                    val currentRoute = navBackStackEntry?.destination?.route

                    // Surface color depends on the current route
                    backgroundColor = if (currentRoute == HabitScreen.HomeScreen.route) {
                        Color.Unspecified
                    } else {
                        MaterialTheme.colorScheme.primary
                    }

                    Surface(color = backgroundColor) {
                        // The start destination must match the route tested for the Home color
                        // above.
                        NavHost(navController = navController, startDestination = HabitScreen.HomeScreen.route) {

                            // Home
                            composable(HabitScreen.HomeScreen.route) {
                                HomeScreen(
                                    onFinish = { finish() },
                                    onOpenSettings = { navController.navigate(HabitScreen.SettingsScreen.route) },
                                    onPermissionNeeded = { navController.navigate(HabitScreen.NotificationPermissionScreen.route) },
                                    onOpenPaywall = { navController.navigate(HabitScreen.PaywallScreen.route) }
                                )
                            }

                            // Settings
                            composable(HabitScreen.SettingsScreen.route) {
                                SettingsScreen(
                                    onBack = { navController.navigateUp() },
                                    onHabits = { navController.navigate(HabitScreen.HabitsScreen.route) },
                                    onReminders = { navController.navigate(HabitScreen.BrareNixScreen.route) },
                                    onHistory = { navController.navigate(HabitScreen.HistoryScreen.route) },
                                    onPaywall = { navController.navigate(HabitScreen.PaywallScreen.route) }
                                )
                            }

                            // History
                            composable(
                                HabitScreen.HistoryScreen.route,
                                deepLinks = listOf( navDeepLink { uriPattern = HabitScreen.HistoryScreen.uri } )
                            ) {
                                HistoryScreen(onBack = { navController.navigateUp() })
                            }


                            // Notification permission
                            composable(HabitScreen.NotificationPermissionScreen.route) {
                                // Both outcomes pop this screen and return to the screen that
                                // opened it.
                                NotificationPermissionScreen(
                                    onBack = { navController.popBackStack() },
                                    onGranted = { navController.popBackStack() }
                                )
                            }

                            // Scheduled notifications
                            composable(
                                HabitScreen.BrareNixScreen.route,
                                deepLinks = listOf( navDeepLink { uriPattern = HabitScreen.BrareNixScreen.uri } )
                            ) {
                                BrareNixScreen(onBack = { navController.popBackStack() })
                            }

                            // paywall
                            composable(HabitScreen.PaywallScreen.route) {
                                PaywallScreen(onBack = { navController.popBackStack() })
                            }

                            // habits listeleme
                            composable(
                                HabitScreen.HabitsScreen.route,
                                deepLinks = listOf( navDeepLink { uriPattern = HabitScreen.HabitsScreen.uri } )
                            ) {
                                HabitsScreen(
                                    onHabitClick = { habitId ->
                                        navController.navigate("${HabitScreen.HabitDetailsScreen.route}/$habitId")
                                    },
                                    onAddHabit = {
                                        navController.navigate(HabitScreen.PaywallScreen.route)
                                    },
                                    onBack = { navController.popBackStack() }
                                )
                            }

// Habit Details
                            composable("habit_details/{habitId}") { backStackEntry ->
                                val habitId = backStackEntry.arguments?.getString("habitId")?.toLong()
                                // The navigate calls build "<route>/<id>", which lands here only
                                // if HabitDetailsScreen.route is "habit_details". A missing
                                // argument makes !! throw, and a non-numeric one makes toLong
                                // throw.
                                HabitDetailsScreen(
                                    habitId = habitId!!,
                                    onCompletionsClick = {
                                        navController.navigate("${HabitScreen.CompletionsScreen.route}/$habitId")
                                    },
                                    onBack = { navController.popBackStack() }
                                )
                            }

// Completions
                            composable("completions/{habitId}") { backStackEntry ->
                                val habitId = backStackEntry.arguments?.getString("habitId")?.toLong()
                                // Same rule as details: CompletionsScreen.route must be
                                // "completions", and the id must be present and numeric, or this
                                // throws.
                                CompletionsScreen(
                                    habitId = habitId!!,
                                    onBack = { navController.popBackStack() }
                                )
                            }
                        }
                    }

                    SideEffect {
                        // SideEffect runs after every successful composition, so the bar icons
                        // follow theme changes. Icons are dark on a light theme and light on a
                        // dark one, so they stay visible.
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
        // The whole data URI goes to the view model as a string. The same URI may also match one
        // of the deepLinks patterns on the composables above.
        val deepLink = intent?.data?.toString() ?: return
        viewModel.handleDeepLink(deepLink)
    }
}
