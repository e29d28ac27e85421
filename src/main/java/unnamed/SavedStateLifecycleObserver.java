/*
 * Lifecycle observer that keeps the SavedStateRegistry's f flag in step with the owner. It sets
 * the flag on ON_START and clears it on ON_STOP; every other event leaves it unchanged.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

public final class SavedStateLifecycleObserver implements LifecycleEventObserver {
    public final SavedStateRegistry registry;

    public SavedStateLifecycleObserver(SavedStateRegistry registry) {
        super();
        this.registry = registry;
    }

    @Override
    public final void b(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
		Lifecycle.Event event2 = Lifecycle.Event.ON_START;
		SavedStateRegistry savedStateRegistry = this.registry;
		// Events are compared by identity, which is correct for enum constants.
		if (event == event2) {
			savedStateRegistry.f = true;
		} else if (event == Lifecycle.Event.ON_STOP) {
			savedStateRegistry.f = false;
		}
    }
}
