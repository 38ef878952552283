/*
 * Snaps a RecyclerView so that the child closest to the middle of its padded area ends up centred.
 * It also turns a fling into a jump of a whole number of items. findSnapView picks the centred
 * child on the scrolling axis, calculateDistanceToFinalSnap gives the scroll that centres it, and
 * findTargetSnapPosition divides the fling distance by the average item size to get an item count.
 * One OrientationHelper per axis is cached, and it is rebuilt whenever a different layout manager
 * is passed in.
 */
package app.util.dimen;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.SnapHelper;

import kotlin.jvm.internal.Intrinsics;

public final class PageSnapHelper extends SnapHelper {
    /**
     * Both cached helpers are null until first use, and each is replaced when a different layout
     * manager is passed in.
     */
    public OrientationHelper verticalHelper;
    public OrientationHelper horizontalHelper;
    public final float fallbackStep=1.0F;

    /**
     * A positive result means the child's centre lies past the container's centre, so scrolling by
     * this amount centres the child. For example, a start of 100 and a size of 300 give a centre
     * of 250; with no padding and 1080 of space the container centre is 540, so the result is
     * -290.
     */
    public final int distanceToCenter(View targetView, OrientationHelper helper) {
        int childStart = helper.getDecoratedStart(targetView);
        int childCenter = childStart + helper.getDecoratedMeasurement(targetView) / 2;
        int containerCenter = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        return childCenter - containerCenter;
    }

    /**
     * Linear scan of the attached children. The strict less-than keeps the first of two equally
     * distant children. Returns null when no children are attached.
     */
    public final View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        View centerView = null;
        if (childCount != 0) {
            int containerCenter = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
            int closestDistance = Integer.MAX_VALUE;
            int i = 0;

            while(true) {
                if (i >= childCount) {
                    break;
                }

                View child = layoutManager.getChildAt(i);

                int childStart = helper.getDecoratedStart(child);
                // From here on, childStart holds the child's centre, not its start.
                childStart += helper.getDecoratedMeasurement(child) / 2;
                int distance = Math.abs(childStart - containerCenter);
                if (distance < closestDistance) {
                    closestDistance = distance;
                    centerView = child;
                }

                ++i;
            }
        }

        return centerView;
    }

    /**
     * calculateScrollDistance gives the fling's x and y travel in pixels. The step is the average
     * item size over the visible adapter positions. For example, positions 3 to 5 spanning 900 px
     * give a step of 300, and a 1000 px fling becomes round(3.33) = 3 items.
     */
    public final int estimateFlingDelta(RecyclerView.LayoutManager layoutManager, OrientationHelper helper, int velocityX, int velocityY) {
        int[] result = calculateScrollDistance(velocityX, velocityY);
        int childCount = layoutManager.getChildCount();
        float step;
        // A fallbackStep of 1 makes each pixel count as one position; findTargetSnapPosition() then clamps the target
        // to the last item.
        if (childCount==0) {

            step = this.fallbackStep;
        } else {
            View minView = null;
            View maxView = null;
            int minPosition = Integer.MAX_VALUE;
            int maxPosition = Integer.MIN_VALUE;

            for(int i = 0; i < childCount; ++i) {
                View child = layoutManager.getChildAt(i);
                // Throws NullPointerException if the layout manager reports a child count larger
                // than its children.
                Intrinsics.checkNotNull(child);

                int position = layoutManager.getPosition(child);
                // Children without an adapter position are left out of both the span and the
                // position range.
                if (position != RecyclerView.NO_POSITION) {
                    if (position < minPosition) {
                        minPosition = position;
                        minView = child;
                    }

                    if (position > maxPosition) {
                        maxPosition = position;
                        maxView = child;
                    }
                }
            }

            if (minView != null && maxView != null) {
                // Taking the minimum and maximum over both views keeps the span correct whichever
                // of the two lies first on screen, for example in a reversed layout.
                int start = Math.min(helper.getDecoratedStart(minView), helper.getDecoratedStart(maxView));
                int end = Math.max(helper.getDecoratedEnd(minView), helper.getDecoratedEnd(maxView));
                int span = end - start;
                // A zero span falls back to the fixed step, so the step is never zero here.
                if (span == 0) {
                    step = this.fallbackStep;
                } else {
                    float spanCount = maxPosition - minPosition + 1;
                    step = 1.0F * (float)span / spanCount;
                }
            } else {
                step = this.fallbackStep;
            }
        }

        // A zero or negative step gives 0, which findTargetSnapPosition() treats as no target.
        if (step <= 0.0F) {
            return 0;
        } else {
            int distance;
            // Only the larger component is used, and a tie takes y. Callers pass zero for the
            // other velocity, so this picks the axis they asked for.
            if (Math.abs(result[0]) > Math.abs(result[1])) {
             distance = result[0];
            } else {
                distance = result[1];
            }
           // The float division is rounded to the nearest int, so fractions of half an item or
           // more count as a full item.
           return Math.round(distance / step);
        }
        }

    /**
     * The cached helper is reused only when it wraps this exact layout manager (compared with ==);
     * otherwise a new one replaces it. getVerticalHelper follows the same rule with its own cache.
     */
    public final OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper helper;
        if (this.horizontalHelper != null) {
            OrientationHelper current = this.horizontalHelper;
            Intrinsics.checkNotNull(current);

            if (current.layoutManager == layoutManager) {
                current = this.horizontalHelper;
                Intrinsics.checkNotNull(current);

                helper = current;
                return helper;
            }
        }

        this.horizontalHelper = new HorizontalOrientationHelper(layoutManager);
        helper = this.horizontalHelper;
        Intrinsics.checkNotNull(helper);

        return helper;
        }

        public final OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
            OrientationHelper helper;
            if (this.verticalHelper != null) {
                OrientationHelper current = this.verticalHelper;
                Intrinsics.checkNotNull(current);

                if (current.layoutManager == layoutManager) {
                    current = this.verticalHelper;
                    Intrinsics.checkNotNull(current);
                    helper = current;
                    return helper;
                }
            }

            this.verticalHelper = new VerticalOrientationHelper(layoutManager);
            helper = this.verticalHelper;
            Intrinsics.checkNotNull(helper);

            return helper;
        }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // The returned pair is the x and y scroll, in pixels, that RecyclerView uses to centre
        // targetView.
        Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
        Intrinsics.checkNotNullParameter(targetView, "targetView");
        // Horizontal distance is always computed; vertical distance only when layoutManager.canScrollVertically() is
        // true, otherwise 0.
        return new int[]{this.distanceToCenter(targetView, this.getHorizontalHelper(layoutManager)), layoutManager.canScrollVertically() ? this.distanceToCenter(targetView, this.getVerticalHelper(layoutManager)) : 0};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
        // Picks the axis from layoutManager.canScrollVertically(), matching the axis that findTargetSnapPosition() uses.
        return !layoutManager.canScrollVertically() ? findCenterView(layoutManager, getHorizontalHelper(layoutManager)) : findCenterView(layoutManager, getVerticalHelper(layoutManager));
    }

    /**
     * Returns NO_POSITION for no target when the layout manager is not a RecyclerView.SmoothScroller.ScrollVectorProvider, there are no
     * items, no centre child, no direction vector, or a zero delta.
     */
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // The vector for the last position points toward the end of the list. A negative component
        // means positions grow in the negative direction, so the fling delta is negated and a
        // forward fling still moves toward higher positions.
        int delta = 0;
        Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return RecyclerView.NO_POSITION;
        } else {
            int itemCount = layoutManager.getItemCount();
            if (itemCount == 0) {
                return RecyclerView.NO_POSITION;
            } else {

                View snapView = findSnapView(layoutManager);
                int currentPosition = RecyclerView.NO_POSITION;
                if (snapView!=null) {
                    currentPosition = layoutManager.getPosition(snapView);
                }
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return RecyclerView.NO_POSITION;
                } else {
                    RecyclerView.SmoothScroller.ScrollVectorProvider vectorProvider = (RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager;
                    int lastPosition = itemCount - 1;
                    PointF vector = vectorProvider.computeScrollVectorForPosition(lastPosition);
                    if (vector == null) {
                        return RecyclerView.NO_POSITION;
                    } else {
                        // dx is computed even for vertical lists, but only dy is used when the
                        // list can scroll vertically.
                        int dx = estimateFlingDelta(layoutManager, getHorizontalHelper(layoutManager), velocityX, 0);
                        if (vector.x < 0) {
                            dx=-dx;
                        }

                        int dy;
                        if (layoutManager.canScrollVertically()) {
                            dy = estimateFlingDelta(layoutManager, getVerticalHelper(layoutManager), 0, velocityY);
                            if (vector.y < 0) {
                                dy = -dy;
                            }
                        } else {
                            dy = 0;
                        }
                        if (layoutManager.canScrollVertically()) {
                        delta=dy;
                        }
                        else {
                        delta=dx;
                        }
                        if (delta == 0) {
                            return RecyclerView.NO_POSITION;
                        } else {

                            // The target is clamped to the item range. Current 4 with delta 3 on 6
                            // items gives 7, clamped to 5. Current 1 with delta -3 gives -2,
                            // clamped to 0.
                            int nextPosition = currentPosition + delta;
                            if (nextPosition < 0) {
                                nextPosition = 0;
                            }

                            if (nextPosition >= itemCount) {
                                nextPosition = lastPosition;
                            }

                            return nextPosition;
                        }
                    }
                }
            }
        }
    }
}
