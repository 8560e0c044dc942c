package zallazo.kwork.namevalues.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Forwards each event of the current owner's lifecycle to the latest onEvent; adding the observer
 * also replays events up to the lifecycle's current state.
 */
@Composable
fun OnLifecycleEvent(onEvent: (owner: LifecycleOwner, event: Lifecycle.Event) -> Unit) {
    // Safely updateState onEvent lambda when a new one is provided
    val eventHandler = rememberUpdatedState(onEvent)
    // Remember in state for if lifecycleOwner updates
    val lifecycleOwner by rememberUpdatedState(LocalLifecycleOwner.current)
    // If `lifecycleOwner` changes, dispose and reset the effect
    DisposableEffect(lifecycleOwner) {
        // Captured once so onDispose removes the observer from the same lifecycle it was added to.
        val lifecycle = lifecycleOwner.lifecycle
        // Create an observer that forwards lifecycle events to the current handler
        val observer = LifecycleEventObserver { owner, event ->
            eventHandler.value(owner, event)
        }
        // Add the observer to the lifecycle
        lifecycle.addObserver(observer)

        // When the effect leaves the Composition, remove the observer
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}
