/*
 * Horizontal pass of a widget layout solver. It holds start, end and dimension nodes for one
 * widget, and update tries to settle the width from ratio or percent rules before placing start
 * and end between their targets using the horizontal bias. Ratio cases also resolve the vertical
 * run's dimension, so horizontal and vertical sizing are coupled through the widget. applyToWidget
 * copies a resolved start into the widget's x.
 */
package unnamed;

public final class HorizontalRun extends WidgetRun {
    /**
     * Output of computeDimensions: index 0 receives the width and index 1 the height. It is
     * static, so one array is shared by every instance.
     */
    public static final int[] tempDimensions = new int[2];

    public HorizontalRun(ConstraintWidget widget) {
        super(widget);
    }

    /**
     * Drops the resolved flags on the run and its three nodes; unlike reset, it does not call
     * clear on the dimension or detach the run group.
     */
    public final void clearResolution() {
        this.resolved = false;
        this.start.clear();
        this.start.resolved = false;
        this.end.clear();
        this.end.resolved = false;
        this.dimension.resolved = false;
    }

    @Override
    public final boolean isResolved() {
        // The resolved field is not consulted: the run counts as resolved unless its behavior is 3
        // and the widget's default width is nonzero.
        return this.dimensionBehavior != 3 || this.widget.matchConstraintDefaultWidth == 0;
    }

    @Override
    public final void reset() {
        // Detaches the run from its group and clears all three nodes and the resolved flag.
        this.runGroup = null;
        this.start.clear();
        this.end.clear();
        this.dimension.clear();
        this.resolved = false;
    }

    @Override
    public final void applyToWidget() {
        DependencyNode start = this.start;
        // x is written only once start has a value; otherwise the widget keeps its current x.
        if (start.resolved) {
            widget.x = start.value;
        }
    }

    @Override
    public final String toString() {
        return "HorizontalRun " + this.widget.debugName;
    }

    @Override
    public final void update(WidgetMeasurer dependency) {
        // Run type index 3 skips all sizing below and hands the widget's left and right anchors to
        // updateRunCenter.
        if (CommonUtils2.toIndex(this.runType) == 3) {
            ConstraintWidget widget = this.widget;
            updateRunCenter(widget.left, widget.right, 0);
            return;
        }
        DimensionDependency dimension = this.dimension;
        DependencyNode start = this.start;
        DependencyNode end = this.end;
        // First try to derive the width from ratio or percent constraints
        computeSize:
        if (!dimension.resolved && this.dimensionBehavior == 3) {
            ConstraintWidget widget = this.widget;
            int defaultWidth = widget.matchConstraintDefaultWidth;
            // Default width 2 takes the percent branch in the else at the end; 3 takes the ratio
            // branches; any other value sizes nothing here.
            if (defaultWidth != 2) {
                if (defaultWidth == 3) {
                    int defaultHeight = widget.matchConstraintDefaultHeight;
                    // When the height is neither 0 nor 3, width follows the vertical size: sides
                    // -1 and 0 multiply, side 1 divides. Height 100 with ratio 1.5 on side 0 gives
                    // 150.
                    if (defaultHeight != 0 && defaultHeight != 3) {
                        int size;
                        switch (widget.dimensionRatioSide) {
                            case -1:
                            case 0:
                                size = (int) (widget.verticalRun.dimension.value * widget.dimensionRatio + 0.5F);
                                break;
                            case 1:
                                size = (int) (widget.verticalRun.dimension.value / widget.dimensionRatio + 0.5F);
                                break;
                            default:
                                size = 0;
                                break;
                        }
                        // A ratio side other than -1, 0 or 1 resolves the width to 0.
                        dimension.resolve(size);
                    } else {
                        // Height default 0 or 3: width and height are worked out together from
                        // whichever pairs of opposite anchors are connected.
                        WidgetRun verticalRun = widget.verticalRun;
                        DependencyNode top = verticalRun.start;
                        DependencyNode bottom = verticalRun.end;
                        boolean hasLeft = widget.left.target != null;
                        boolean hasTop = widget.top.target != null;
                        boolean hasRight = widget.right.target != null;
                        boolean hasBottom = widget.bottom.target != null;
                        int ratioSide = widget.dimensionRatioSide;
                        // With all four anchors connected, three attempts run in order: vertical
                        // ends already resolved with horizontal targets ready, horizontal ends
                        // resolved with vertical targets ready, then all four targets ready.
                        if (hasLeft && hasTop && hasRight && hasBottom) {
                            float ratio = widget.dimensionRatio;
                            if (top.resolved && bottom.resolved) {
                                if (start.readyToSolve && end.readyToSolve) {
                                    computeDimensions(tempDimensions,
                                            ((DependencyNode) start.targets.get(0)).value + start.margin,
                                            ((DependencyNode) end.targets.get(0)).value - end.margin,
                                            top.value + top.margin, bottom.value - bottom.margin, ratio, ratioSide);
                                    dimension.resolve(tempDimensions[0]);
                                    this.widget.verticalRun.dimension.resolve(tempDimensions[1]);
                                }
                                // Once top and bottom are resolved, the method returns whether or
                                // not computeDimensions ran, so the positioning step is skipped
                                // for this update.
                                return;
                            }
                            // Even after this resolves, control goes on, and when all four targets
                            // are ready the sizes are computed again from target positions and
                            // resolved a second time.
                            if (start.resolved && end.resolved) {
                                if (!top.readyToSolve || !bottom.readyToSolve) {
                                    return;
                                }
                                computeDimensions(tempDimensions, start.value + start.margin, end.value - end.margin,
                                        ((DependencyNode) top.targets.get(0)).value + top.margin,
                                        ((DependencyNode) bottom.targets.get(0)).value - bottom.margin, ratio, ratioSide);
                                dimension.resolve(tempDimensions[0]);
                                this.widget.verticalRun.dimension.resolve(tempDimensions[1]);
                            }
                            if (!start.readyToSolve || !end.readyToSolve || !top.readyToSolve || !bottom.readyToSolve) {
                                return;
                            }
                            computeDimensions(tempDimensions,
                                    ((DependencyNode) start.targets.get(0)).value + start.margin,
                                    ((DependencyNode) end.targets.get(0)).value - end.margin,
                                    ((DependencyNode) top.targets.get(0)).value + top.margin,
                                    ((DependencyNode) bottom.targets.get(0)).value - bottom.margin, ratio, ratioSide);
                            dimension.resolve(tempDimensions[0]);
                            this.widget.verticalRun.dimension.resolve(tempDimensions[1]);
                        } else if (hasLeft && hasRight) {
                            if (!start.readyToSolve || !end.readyToSolve) {
                                return;
                            }
                            float ratio = widget.dimensionRatio;
                            int leftPosition = ((DependencyNode) start.targets.get(0)).value + start.margin;
                            int rightPosition = ((DependencyNode) end.targets.get(0)).value - end.margin;
                            // Sides other than -1, 0 and 1 resolve nothing in this branch.
                            if (ratioSide != -1 && ratioSide != 0) {
                                if (ratioSide == 1) {
                                    int width = limitDimension(rightPosition - leftPosition, 0);
                                    int height = (int) (width / ratio + 0.5F);
                                    int limitedHeight = limitDimension(height, 1);
                                    dimension.resolve(height != limitedHeight ? (int) (limitedHeight * ratio + 0.5F) : width);
                                    this.widget.verticalRun.dimension.resolve(limitedHeight);
                                }
                            } else {
                                int width = limitDimension(rightPosition - leftPosition, 0);
                                int height = (int) (width * ratio + 0.5F);
                                int limitedHeight = limitDimension(height, 1);
                                dimension.resolve(height != limitedHeight ? (int) (limitedHeight / ratio + 0.5F) : width);
                                this.widget.verticalRun.dimension.resolve(limitedHeight);
                            }
                        } else if (hasTop && hasBottom) {
                            if (!top.readyToSolve || !bottom.readyToSolve) {
                                return;
                            }
                            float ratio = widget.dimensionRatio;
                            int topPosition = ((DependencyNode) top.targets.get(0)).value + top.margin;
                            int bottomPosition = ((DependencyNode) bottom.targets.get(0)).value - bottom.margin;
                            if (ratioSide != -1) {
                                if (ratioSide == 0) {
                                    int height = limitDimension(bottomPosition - topPosition, 1);
                                    // Height 200 with ratio 2 gives width 400; if limited to 300,
                                    // the height becomes 300 / 2 = 150, otherwise it stays 200.
                                    int width = (int) (height * ratio + 0.5F);
                                    int limitedWidth = limitDimension(width, 0);
                                    int resolvedHeight = width != limitedWidth ? (int) (limitedWidth / ratio + 0.5F) : height;
                                    dimension.resolve(limitedWidth);
                                    this.widget.verticalRun.dimension.resolve(resolvedHeight);
                                    break computeSize;
                                }
                                // Sides other than -1, 0 and 1 leave the dimension unresolved and
                                // go on to positioning.
                                if (ratioSide != 1) {
                                    break computeSize;
                                }
                            }
                            int height = limitDimension(bottomPosition - topPosition, 1);
                            int width = (int) (height / ratio + 0.5F);
                            int limitedWidth = limitDimension(width, 0);
                            int resolvedHeight = width != limitedWidth ? (int) (limitedWidth * ratio + 0.5F) : height;
                            dimension.resolve(limitedWidth);
                            this.widget.verticalRun.dimension.resolve(resolvedHeight);
                        }
                    }
                }
            } else {
                // The percent width needs a resolved parent width; with no parent, or an
                // unresolved one, the dimension stays unresolved. Parent width 400 at 0.25 gives
                // 100.
                ConstraintWidget parent = widget.parent;
                if (parent != null) {
                    DependencyNode parentDimension = parent.horizontalRun.dimension;
                    if (parentDimension.resolved) {
                        float percent = widget.matchConstraintPercentWidth;
                        dimension.resolve((int) (parentDimension.value * percent + 0.5F));
                    }
                }
            }
        }
        // Positioning needs both ends ready; a run whose ends and width are all resolved returns
        // unchanged.
        if (start.readyToSolve && end.readyToSolve) {
            if (start.resolved && end.resolved && dimension.resolved) {
                return;
            }
            if (!dimension.resolved && this.dimensionBehavior == 3) {
                ConstraintWidget widget = this.widget;
                // Default width 0 outside a horizontal chain: each end takes its target's position
                // plus its margin, and the width is their difference. Targets 10 and 200 with
                // margins 5 and 0 give ends 15 and 200 and width 185.
                if (widget.matchConstraintDefaultWidth == 0 && !widget.isInHorizontalChain()) {
                    DependencyNode startTarget = (DependencyNode) start.targets.get(0);
                    DependencyNode endTarget = (DependencyNode) end.targets.get(0);
                    int startPosition = startTarget.value + start.margin;
                    int endPosition = endTarget.value + end.margin;
                    start.resolve(startPosition);
                    end.resolve(endPosition);
                    dimension.resolve(endPosition - startPosition);
                    return;
                }
            }
            // Match type 1 uses the smaller of the span and the wrap value, raised to the minimum
            // width and, if the maximum is positive, capped by it. Span 180, wrap 120, min 150,
            // max 0 gives 150.
            if (!dimension.resolved && this.dimensionBehavior == 3 && this.matchConstraintsType == 1
                    && start.targets.size() > 0 && end.targets.size() > 0) {
                DependencyNode startTarget = (DependencyNode) start.targets.get(0);
                DependencyNode endTarget = (DependencyNode) end.targets.get(0);
                int startPosition = startTarget.value + start.margin;
                int wrapSize = Math.min(endTarget.value + end.margin - startPosition, dimension.wrapValue);
                ConstraintWidget widget = this.widget;
                int maxWidth = widget.matchConstraintMaxWidth;
                int size = Math.max(widget.matchConstraintMinWidth, wrapSize);
                dimension.resolve(maxWidth > 0 ? Math.min(maxWidth, size) : size);
            }
            if (dimension.resolved) {
                DependencyNode startTarget = (DependencyNode) start.targets.get(0);
                DependencyNode endTarget = (DependencyNode) end.targets.get(0);
                int startPosition = startTarget.value;
                int startWithMargin = start.margin + startPosition;
                int endPosition = endTarget.value;
                int endWithMargin = end.margin + endPosition;
                float bias = this.widget.horizontalBiasPercent;
                // When both ends target the same node, bias is forced to 0.5 and margins are left
                // out of the span; otherwise the margins narrow it.
                if (startTarget == endTarget) {
                    bias = 0.5F;
                } else {
                    startPosition = startWithMargin;
                    endPosition = endWithMargin;
                }
                // Start is the span's start plus the bias share of the free space, rounded. A span
                // of 0 to 300 with width 100 and bias 0.3 gives start 60 and end 160.
                start.resolve((int) ((endPosition - startPosition - dimension.value) * bias + (startPosition + 0.5F)));
                end.resolve(start.value + dimension.value);
            }
        }
    }

    // Fits a width/height pair with the given ratio into the bounds; side -1 takes whichever axis fits
    public static void computeDimensions(int[] dimensions, int startX, int endX, int startY, int endY, float ratio, int side) {
        int width = endX - startX;
        int height = endY - startY;
        switch (side) {
            case -1:
                // Side -1 first derives the width from the height and keeps it if it fits, else
                // derives the height from the width. If neither fits, the array is left as it was.
                // Width 300, height 100, ratio 2 gives 200 by 100.
                int candidateWidth = (int) (((float) height) * ratio + 0.5F);
                int candidateHeight = (int) ((((float) width) / ratio) + 0.5F);
                if (candidateWidth <= width) {
                    dimensions[0] = candidateWidth;
                    dimensions[1] = height;
                    return;
                } else if (candidateHeight <= height) {
                    dimensions[0] = width;
                    dimensions[1] = candidateHeight;
                    return;
                } else {
                    return;
                }
            // Side 0 keeps the height and multiplies it by the ratio for the width; side 1 keeps
            // the width and multiplies it by the ratio for the height.
            case 0:
                dimensions[0] = (int) (((float) height) * ratio + 0.5F);
                dimensions[1] = height;
                return;
            case 1:
                dimensions[0] = width;
                dimensions[1] = (int) (((float) width) * ratio + 0.5F);
                return;
            default:
                return;
        }
    }
}
