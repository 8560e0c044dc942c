/*
 * Hosts the app's Compose UI: a navigation graph with one route, "main", which shows MainScreen.
 */
package zallazo.kwork.namevalues

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import zallazo.kwork.namevalues.ui.screens.mainScreen.MainScreen

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Remembered, so recompositions reuse one controller and its back stack.
            val navController = rememberNavController()
            // The start destination must name a route declared below, or NavHost throws.
            NavHost(navController = navController, startDestination = "main") {
                composable("main") { MainScreen(navController) }
            }
        }
    }
}
