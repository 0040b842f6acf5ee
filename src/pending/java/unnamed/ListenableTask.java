/*
 * A dependency node whose type is 2 for a HorizontalRun and 3 otherwise. Completion resolves it
 * once, stores the value and notifies its dependencies.
 */
package unnamed;

import java.util.ArrayList;

public class ListenableTask extends DependencyNode {
    public int priority;

    public ListenableTask(WidgetRun widgetRun) {
        super(widgetRun);
        this.type = widgetRun instanceof HorizontalRun ? 2 : 3;
    }

    @Override
    public final void onComplete(int i) {
        // The resolved flag makes later calls no-ops, so the first value wins and dependencies are
        // updated only once.
        if (!this.resolved) {
            this.resolved = true;
            this.value = i;
            ArrayList arrayList = this.dependencies;
            int size = arrayList.size();
            for (int i2 = 0; i2 < size; i2++) {
                Object obj = arrayList.get(i2);
                WidgetMeasurer dependency = (WidgetMeasurer) obj;
                // Each dependency's update is called with that dependency itself.
                dependency.update(dependency);
            }
        }
    }
}
