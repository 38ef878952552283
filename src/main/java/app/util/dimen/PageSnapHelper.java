package app.util.dimen;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import l.o.b.b0;

import n.o.c.h_2;

/**
 * Snaps the child nearest the container centre onto that centre, and turns a fling into a target
 * position counted in average item sizes.
 */
public final class PageSnapHelper extends b0 {
    public OrientationHelper verticalHelper;
    public OrientationHelper horizontalHelper;
    public final float fallbackStep=1.0F;

    /**
     * Positive when the child's centre lies past the container's centre. Start 100, size 300, no
     * padding, space 1000: 250 - 500 = -250.
     */
    public final int distanceToCenter(View targetView, OrientationHelper helper) {
        int childStart = helper.getDecoratedStart(targetView);
        int childCenter = childStart + helper.getDecoratedMeasurement(targetView) / 2;
        int containerCenter = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        return childCenter - containerCenter;
    }

    /**
     * Returns null when there are no children. On a tie the earlier child wins because the
     * comparison is strict.
     */
    public final View findCenterView(RecyclerView.m_2 layoutManager, OrientationHelper helper) {
        int childCount = layoutManager.y();
        View centerView = null;
        if (childCount != 0) {
            int containerCenter = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
            int closestDistance = Integer.MAX_VALUE;
            int i = 0;

            while(true) {
                if (i >= childCount) {
                    break;
                }

                View child = layoutManager.x(i);

                int childStart = helper.getDecoratedStart(child);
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
     * Runs a fling from the origin with unbounded limits to get the travel distance, then divides
     * it by the average item size. Callers pass zero velocity for the other axis, so the larger
     * final coordinate belongs to the fling's own axis.
     */
    public final int estimateFlingDelta(RecyclerView.m_2 layoutManager, OrientationHelper helper, int velocityX, int velocityY) {
        this.b.fling(0, 0, velocityX, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        int[] result = new int[]{this.b.getFinalX(), this.b.getFinalY()};
        int childCount = layoutManager.y();
        float stepValue;
        // A fallbackStep of 1 makes each pixel count as one position; c() then clamps the target
        // to the last item.
        if (childCount==0) {

            stepValue = this.fallbackStep;
        } else {
            View minView = null;
            View maxView = null;
            int minPosition = Integer.MAX_VALUE;
            int maxPosition = Integer.MIN_VALUE;

            for(int i = 0; i < childCount; ++i) {
                View child = layoutManager.x(i);
                h_2.b(child);

                int position = layoutManager.R(child);
                if (position != -1) {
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

            // A span of 900 px over positions 3 to 5 gives a step of 300.
            if (minView != null && maxView != null) {
                int start = Math.min(helper.getDecoratedStart(minView), helper.getDecoratedStart(maxView));
                int end = Math.min(helper.getDecoratedEnd(minView), helper.getDecoratedEnd(maxView));
                int span = end - start;
                if (span == 0) {
                    stepValue = this.fallbackStep;
                } else {
                    float spanCount = (float)(maxPosition - minPosition + 1);
                    stepValue = 1.0F * (float)span / spanCount;
                }
            } else {
                stepValue = this.fallbackStep;
            }
        }

        float step = stepValue;
        // A zero or negative step gives 0, which c() treats as no target.
        if ((double)step <= 0.0D) {
            return 0;
        } else {
            int dyrdx;
            int vdxOrVdy;
            if (Math.abs(result[0]) > Math.abs(result[1])) {
             vdxOrVdy = result[0];
            } else {
                vdxOrVdy = result[1];
            }
            dyrdx = vdxOrVdy;
           // Float division, then rounding: a 1500 px fling with step 300 moves 5 positions.
           return Math.round(dyrdx / step);
        }
        }

    /**
     * Reuses the cached helper only while it is bound to this layout manager; a new layout manager
     * gets a fresh helper.
     */
    public final OrientationHelper getHorizontalHelper(RecyclerView.m_2 layoutManager) {
        OrientationHelper helper;
        if (this.horizontalHelper != null) {
            OrientationHelper current = this.horizontalHelper;
            h_2.b(current);

            if (current.layoutManager == layoutManager) {
                current = this.horizontalHelper;
                h_2.b(current);

                helper = current;
                return helper;
            }
        }

        this.horizontalHelper = new HorizontalOrientationHelper(layoutManager);
        helper = this.horizontalHelper;
        h_2.b(helper);

        return helper;
        }

        /**
         * Same caching rule as getHorizontalHelper.
         */
        public final OrientationHelper getVerticalHelper(RecyclerView.m_2 layoutManager) {
            OrientationHelper helper;
            if (this.verticalHelper != null) {
                OrientationHelper current = this.verticalHelper;
                h_2.b(current);

                if (current.layoutManager == layoutManager) {
                    current = this.verticalHelper;
                    h_2.b(current);
                    helper = current;
                    return helper;
                }
            }

            this.verticalHelper = new VerticalOrientationHelper(layoutManager);
            helper = this.verticalHelper;
            h_2.b(helper);

            return helper;
        }

    @Override
    public int[] a(RecyclerView.m_2 layoutManager, View targetView) {
        h_2.d(layoutManager, "layoutManager");
        h_2.d(targetView, "targetView");
        // Horizontal distance is always computed; vertical distance only when layoutManager.f() is
        // true, otherwise 0.
        return new int[]{this.distanceToCenter(targetView, this.getHorizontalHelper(layoutManager)), layoutManager.f() ? this.distanceToCenter(targetView, this.getVerticalHelper(layoutManager)) : 0};
    }

    @Override
    public View b(RecyclerView.m_2 layoutManager) {
        h_2.d(layoutManager, "layoutManager");
        // Picks the axis from layoutManager.f(), matching the axis that c() uses.
        return !layoutManager.f() ? findCenterView(layoutManager, getHorizontalHelper(layoutManager)) : findCenterView(layoutManager, getVerticalHelper(layoutManager));
    }

    /**
     * Returns -1 for no target when the layout manager is not a RecyclerView.w.b, there are no
     * items, no centre child, no direction vector, or a zero delta.
     */
    @Override
    public int c(RecyclerView.m_2 layoutManager, int velocityX, int velocityY) {
        int dxdy = 0;
        boolean forwardDirection=false;
        h_2.d(layoutManager, "layoutManager");
        if (!(layoutManager instanceof RecyclerView.w.b)) {
            return -1;
        } else {
            int itemCount = layoutManager.J();
            if (itemCount == 0) {
                return -1;
            } else {

                View mStartMostChildView = b(layoutManager);
                int currentPosition = -1;
                if (mStartMostChildView!=null) {
                    currentPosition = layoutManager.R(mStartMostChildView);
                }
                if (currentPosition == -1) {
                    return -1;
                } else {
                    RecyclerView.w.b vectorProvider = (RecyclerView.w.b) layoutManager;
                    int lastPosition = itemCount - 1;
                    PointF vector = vectorProvider.a(lastPosition);
                    if (vector == null) {
                        return -1;
                    } else {
                        int dx = estimateFlingDelta(layoutManager, getHorizontalHelper(layoutManager), velocityX, 0);
                        // A negative component of the vector toward the last item flips the sign,
                        // so the delta counts positions rather than screen direction.
                        if (vector.x < 0) {
                            dx=-dx;
                        }

                        int dy;
                        if (layoutManager.f()) {
                            dy = estimateFlingDelta(layoutManager, getVerticalHelper(layoutManager), 0, velocityY);
                            if (vector.y < 0) {
                                dy = -dy;
                            }
                        } else {
                            dy = 0;
                        }
                        forwardDirection=layoutManager.f();
                        if (forwardDirection) {
                        dxdy=dy;
                        }
                        else {
                        dxdy=dx;
                        }
                        if (dxdy == 0) {
                            return -1;
                        } else {

                            // Clamped to 0..itemCount-1: from position 2, a delta of -5 gives 0,
                            // and anything past the end gives the last position.
                            int nextPosition = currentPosition + dxdy;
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
