/*
 * Sets up and resolves a dependency node h for a widget of type rf, with r0 acting as a selector
 * from 0 to 3. d() sets h.b and gives h.e a value from 4 to 7. It also links h to one node from
 * each included entry among the first q0 of p0, and to two nodes of this widget's own d or e. a()
 * then resolves h to the smallest (r0 of 0 or 2) or largest g among the linked nodes, plus t0. e()
 * copies h.g into X (r0 of 0 or 1) or Y. None of this happens when b is not an rf.
 */
package unnamed;

import java.util.ArrayList;

public final class GroupBoundsRun extends ry2 {
    /**
     * @param widget 窗口小部件
     */
    public GroupBoundsRun(ox widget){
        super(widget);

    }

    /**
     * Links h and j in both directions: j is added to h.k and h is added to j.l.
     */
    public final void addDependency(j30 j) {
        j30 node = this.h;
        node.k.add(j);
        j.l.add(node);
    }

    @Override
    public final void d() {
        ox p = this.b;
        if (p instanceof rf) {
            j30 dependencyNode = this.h;
            dependencyNode.b = true;
            ArrayList<j30> list = dependencyNode.l;
            rf barrier = (rf) p;
            int orientation = barrier.r0;
            boolean allowsGoneWidget = barrier.s0;
            // An r0 outside 0 to 3 leaves h.b set but adds no links.
            if (orientation != 0) {
                if (orientation == 1) {
                    dependencyNode.e = 5;
                    for (int i = 0; i < barrier.q0; i++) {
                        ox widget = barrier.p0[i];
                        // An entry whose f0 equals 8 is skipped unless s0 is set.
                        if (allowsGoneWidget || widget.f0 != 8) {
                            j30 target = widget.d.i;
                            target.k.add(dependencyNode);
                            list.add(target);
                        }
                    }
                    // These calls add the widget's own nodes to h.k, unlike the loop, which adds
                    // the entries' nodes to h.l.
                    addDependency(this.b.d.h);
                    addDependency(this.b.d.i);
                }
                if (orientation == 2) {
                    dependencyNode.e = 6;
                    for (int i = 0; i < barrier.q0; i++) {
                        ox widget2 = barrier.p0[i];
                        if (allowsGoneWidget || widget2.f0 != 8) {
                            j30 target2 = widget2.e.h;
                            target2.k.add(dependencyNode);
                            list.add(target2);
                        }
                    }
                    addDependency(this.b.e.h);
                    addDependency(this.b.e.i);
                }
                if (orientation == 3) {
                    dependencyNode.e = 7;
                    for (int i = 0; i < barrier.q0; i++) {
                        ox widget3 = barrier.p0[i];
                        if (allowsGoneWidget || widget3.f0 != 8) {
                            j30 target3 = widget3.e.i;
                            target3.k.add(dependencyNode);
                            list.add(target3);
                        }
                    }
                    addDependency(this.b.e.h);
                    addDependency(this.b.e.i);
                }
            } else {
                dependencyNode.e = 4;
                for (int i = 0; i < barrier.q0; i++) {
                    ox widget4 = barrier.p0[i];
                    if (allowsGoneWidget || widget4.f0 != 8) {
                        j30 target4 = widget4.d.h;
                        target4.k.add(dependencyNode);
                        list.add(target4);
                    }
                }
                addDependency(this.b.d.h);
                addDependency(this.b.d.i);
            }
        }
    }

    /**
     * Always returns false.
     */
    @Override
    public final boolean k() {
        return false;
    }

    @Override
    public final void e() {
        ox p = this.b;
        if (!(p instanceof rf)) {
            return;
        }
        // r0 of 0 or 1 writes X; r0 of 2, 3 or any other value writes Y.
        int i = ((rf) p).r0;
        j30 dependencyNode = this.h;
        if (i == 0 || i == 1) {
            p.X = dependencyNode.g;
        } else {
            p.Y = dependencyNode.g;
        }
    }

    @Override
    public final void f() {
        // Sets c to null before calling c() on h.
        this.c = null;
        this.h.c();
    }

    @Override
    public final void a(WidgetMeasurer measurer) {
        rf p = (rf) this.b;
        int orientation = p.r0;
        j30 h = this.h;
        ArrayList<j30> list = h.l;
        int i = 0;
        // -1 marks min as not yet set. For example, with g values 12, 5 and 9 and a t0 of 3, r0 0
        // passes 8 and r0 1 passes 15. An empty list passes t0 - 1 or t0.
        int min = -1;
        int max = 0;
        for (int size = list.size(); i < size; ) {
            j30 target = list.get(i);
            i++;
            int position = target.g;
            if (min == -1 || position < min) {
                min = position;
            }
            if (max < position) {
                max = position;
            }
        }
        if (orientation == 0 || orientation == 2) {
            h.d(min + p.t0);
        } else {
            h.d(max + p.t0);
        }
    }
}
