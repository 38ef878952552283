package app.collection;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.options.CollectionAdapter;
import app.ui.options.WallpaperDiffCallback;

import com.cyroro.livewall.R;
import com.cyroro.livewall.activities.CollectionActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import l.m.s;
import l.o.b.b;
import l.o.b.c;
import l.o.b.n_2;
import n.o.c.h_2;

/**
 * Observe for data and update
 */
public final class ListUpdateObserver<T> implements s {
    public final CollectionActivity activity;

    /**
     * Diffs the adapter's current items against the new list, sends the resulting updates to the
     * adapter, and then replaces the items. A null list is ignored.
     */
    @Override
    public void a(Object obj) {
        List list = (List) obj;
        if (list != null) {
            // Read before items3 is replaced, for the item-count check at the end.
            int size = this.activity.getAdapter().items3.size();
            CollectionAdapter adapter = this.activity.getAdapter();
            Objects.requireNonNull(adapter);
            h_2.d(list, "value");
            WallpaperDiffCallback diffCallback = new WallpaperDiffCallback(adapter.items3, list);

            int oldSize = diffCallback.d();
            int newSize = diffCallback.c();

            List<n_2.c> newSnakes = new ArrayList<>();
            List<n_2.f> ranges = new ArrayList<>();
            // Work stack of sub-ranges still to be searched. It starts with both whole lists.
            ranges.add(new n_2.f(0, oldSize, 0, newSize));

            // Diagonals run from -totalSize to totalSize and are shifted by oldBufferOffset into
            // the arrays. Example: sizes 5 and 4 give totalSize 5, buffers of 11 and offset 5.
            int totalSize = (oldSize + newSize + 1) / 2;
            int bufferSize = totalSize * 2 + 1;
            int[] forwardEnds = new int[bufferSize];
            int oldBufferOffset = totalSize;
            int[] backwardEnds = new int[bufferSize];
            // Ranges with no middle snake are kept here and reused when a later range is split.
            ArrayList<n_2.f> recycledRanges = new ArrayList<>();

            while (!ranges.isEmpty()) {
                n_2.f range = ranges.remove(ranges.size() - 1);
                n_2.g snake;
                found: {
                    // A range with an empty side has no matching run, so it falls through to snake
                    // = null.
                    if (range.b() >= 1 && range.a() >= 1) {
                        // Searching from both ends, the two paths meet within half the combined
                        // length, rounded up. Example: sides 3 and 4 give maxDepth 4, so depths 0
                        // to 3 are tried.
                        int maxDepth = (range.a() + range.b() + 1) / 2;
                        // Seeds diagonal 1 so that, at depth 0, diagonal 0 starts at the range
                        // start going forward and at the range end going backward.
                        forwardEnds[oldBufferOffset + 1] = range.a;
                        backwardEnds[oldBufferOffset + 1] = range.b;
                        for (int depth = 0; depth < maxDepth; depth++) {
                            boolean forward;
                            // With an odd length difference the paths can only meet during the
                            // forward pass. With an even difference they can only meet during the
                            // backward pass.
                            if (Math.abs(range.b() - range.a()) % 2 == 1) {
                                forward = true;
                            } else {
                                forward = false;
                            }
                            int diagonal = range.b() - range.a();
                            int k = -depth;
                            while (true) {
                                if (k > depth) {
                                    snake = null;
                                    break;
                                }
                                int startX;
                                int x;
                                // Extends from whichever neighbouring diagonal reached farther.
                                // Coming from k-1 the step advances x; coming from k+1 it keeps x
                                // and advances y.
                                if (k != -depth && (k == depth || forwardEnds[k + 1 + oldBufferOffset] <= forwardEnds[k - 1 + oldBufferOffset])) {
                                    startX = forwardEnds[k - 1 + oldBufferOffset];
                                    x = startX + 1;
                                } else {
                                    startX = forwardEnds[k + 1 + oldBufferOffset];
                                    x = startX;
                                }
                                // On diagonal k, (x - range.a) - (y - range.c) equals k.
                                int y = x - range.a + range.c - k;
                                // The snake starts at the point before this depth's single step.
                                // At depth 0 there is no step.
                                int startY = depth != 0 && x == startX ? y - 1 : y;
                                // Follows equal items along the diagonal without passing the range
                                // ends.
                                while (x < range.b && y < range.d && diffCallback.b(x, y)) {
                                    x++;
                                    y++;
                                }
                                forwardEnds[k + oldBufferOffset] = x;
                                if (forward) {
                                    int backwardK = diagonal - k;
                                    // The backward pass has only finished depth - 1, so only
                                    // diagonals within that span can overlap. Reaching the
                                    // backward end on the mirrored diagonal means the two paths
                                    // meet on this snake.
                                    if (backwardK >= -depth + 1 && backwardK <= depth - 1 && backwardEnds[backwardK + oldBufferOffset] <= x) {
                                        n_2.g snake2 = new n_2.g();
                                        snake2.a = startX;
                                        snake2.b = startY;
                                        snake2.c = x;
                                        snake2.d = y;
                                        snake2.e = false;
                                        snake = snake2;
                                        break;
                                    }
                                }
                                k += 2;
                            }
                            if (snake != null) break found;
                            boolean backward = (range.b() - range.a()) % 2 == 0;
                            int diagonal2 = range.b() - range.a();
                            int k2 = -depth;
                            while (true) {
                                if (k2 > depth) {
                                    snake = null;
                                    break;
                                }
                                int backStartX;
                                int backX;
                                // Mirror of the forward step, moving toward the range start, so x
                                // shrinks instead of growing.
                                if (k2 != -depth && (k2 == depth || backwardEnds[k2 + 1 + oldBufferOffset] >= backwardEnds[k2 - 1 + oldBufferOffset])) {
                                    backStartX = backwardEnds[k2 - 1 + oldBufferOffset];
                                    backX = backStartX - 1;
                                } else {
                                    backStartX = backwardEnds[k2 + 1 + oldBufferOffset];
                                    backX = backStartX;
                                }
                                int backY = range.d - (range.b - backX - k2);
                                int backStartY = (depth != 0 && backX == backStartX) ? backY + 1 : backY;
                                // Follows equal items backwards while both coordinates stay above
                                // the range start.
                                while (backX > range.a && backY > range.c) {
                                    int prevX = backX - 1;
                                    int prevY = backY - 1;
                                    if (!diffCallback.b(prevX, prevY)) {
                                        break;
                                    }
                                    backX = prevX;
                                    backY = prevY;
                                }
                                backwardEnds[k2 + oldBufferOffset] = backX;
                                int forwardK;
                                if (!backward || (forwardK = diagonal2 - k2) < -depth || forwardK > depth || forwardEnds[forwardK + oldBufferOffset] < backX) {
                                    k2 += 2;
                                    continue;
                                }
                                // Stored with start and end swapped so that a,b is always the
                                // lower corner. e marks that the snake was found backwards.
                                n_2.g snake3 = new n_2.g();
                                snake3.a = backX;
                                snake3.b = backY;
                                snake3.c = backStartX;
                                snake3.d = backStartY;
                                snake3.e = true;
                                snake = snake3;
                                break;
                            }
                            if (snake != null) break found;
                        }
                    }
                    // Reached when a side is empty or when no overlap is found within maxDepth.
                    snake = null;
                }
                if (snake != null) {
                    if (snake.a() > 0) {
                        int newEnd = snake.d;
                        int newStart = snake.b;
                        int newDelta = newEnd - newStart;
                        int oldEnd = snake.c;
                        int oldStart = snake.a;
                        int oldDelta = oldEnd - oldStart;
                        n_2.c diagonalSnake;
                        // When the two spans differ in length, the snake includes one insertion or
                        // removal. A forward snake has that step before its matching run, so its
                        // start moves past it on the longer side. A backward snake has the step
                        // after its run, so its start stays.
                        if (newDelta != oldDelta) {
                            if (snake.e) {
                                diagonalSnake = new n_2.c(oldStart, newStart, snake.a());
                            } else {
                                if (newDelta > oldDelta) {
                                    newStart++;
                                } else {
                                    oldStart++;
                                }
                                diagonalSnake = new n_2.c(oldStart, newStart, snake.a());
                            }
                        } else {
                            diagonalSnake = new n_2.c(oldStart, newStart, oldDelta);
                        }
                        newSnakes.add(diagonalSnake);
                    }
                    // Splits the range around the snake. The part before its start and the part
                    // after its end are both pushed to be searched.
                    n_2.f fRange = recycledRanges.isEmpty() ? new n_2.f() : recycledRanges.remove(recycledRanges.size() - 1);
                    fRange.a = range.a;
                    fRange.c = range.c;
                    fRange.b = snake.a;
                    fRange.d = snake.b;
                    ranges.add(fRange);
                    range.b = range.b;
                    range.d = range.d;
                    range.a = snake.c;
                    range.c = snake.d;
                    ranges.add(range);
                } else {
                    recycledRanges.add(range);
                }
            }
            // Snakes come out in stack order, so they are sorted before the result is built.
            Collections.sort(newSnakes, n_2.a);
            // totalSize * 2 + 1 is at least oldSize + newSize + 1, so each buffer has room for one
            // entry per item of either list.
            n_2.d_2 diffResult = new n_2.d_2(diffCallback, newSnakes, forwardEnds, backwardEnds, true);
            h_2.c(diffResult, "DiffUtil.calculateDiff(callback)");
            CollectionAdapter adapter2 = adapter;
            b listUpdateCallback = new b(adapter2);
            c batchingCallback;
            if ((Object) listUpdateCallback instanceof c) {
                batchingCallback = (c) (Object) listUpdateCallback;
            } else {
                batchingCallback = new c(listUpdateCallback);
            }
            int currentListSize = diffResult.e;
            ArrayDeque<n_2.e> postponedUpdates = new ArrayDeque<>();
            int posX = diffResult.e;
            int posY = diffResult.f;
            // Walks diagonals from last to first. Every update then lands at or after positions
            // already handled, so positions not yet visited keep their indexes.
            for (int index = diffResult.a.size() - 1; index >= 0; index--) {
                n_2.c diag = (n_2.c) diffResult.a.get(index);
                int endX = diag.a + diag.c;
                int endY = diag.b + diag.c;
                while (posX > endX) {
                    posX--;
                    // Unmatched old items are removed, unless bit 4 or 8 is set in their status.
                    // In that case they are paired through postponedUpdates, keyed by status >> 4.
                    int status = diffResult.b[posX];
                    if ((status & 12) != 0) {
                        n_2.e postponed = n_2.d_2.a(postponedUpdates, status >> 4, false);
                        if (postponed != null) {
                            // Postponed entries hold a distance from the end, which inserts and
                            // removals below them don't change. The current size turns that
                            // distance back into an index. Example: a stored 2 with
                            // currentListSize 12 gives 9.
                            int updatedNewPos = currentListSize - postponed.b - 1;
                            batchingCallback.b(posX, updatedNewPos);
                            if ((status & 4) != 0) {
                                Objects.requireNonNull(diffResult.d);
                                batchingCallback.d(updatedNewPos, 1, (Object) null);
                            }
                            continue;
                        }
                        // Example: size 10 and posX 7 store 2.
                        postponedUpdates.add(new n_2.e(posX, currentListSize - posX - 1, true));
                        continue;
                    }
                    batchingCallback.a(posX, 1);
                    currentListSize--;
                }
                while (posY > endY) {
                    posY--;
                    int status = diffResult.c[posY];
                    if ((status & 12) != 0) {
                        n_2.e postponed = n_2.d_2.a(postponedUpdates, status >> 4, true);
                        if (postponed == null) {
                            postponedUpdates.add(new n_2.e(posY, currentListSize - posX, false));
                            continue;
                        }
                        batchingCallback.b(currentListSize - postponed.b - 1, posX);
                        if ((status & 4) != 0) {
                            Objects.requireNonNull(diffResult.d);
                            batchingCallback.d(posX, 1, (Object) null);
                        }
                        continue;
                    }
                    // Unpaired new items are inserted at posX, and the list grows by one.
                    batchingCallback.c(posX, 1);
                    currentListSize++;
                }
                int oldPos = diag.a;
                // Matched items whose low four status bits equal 2 get an in-place change
                // notification.
                for (int offset = 0; offset < diag.c; offset++) {
                    if ((diffResult.b[oldPos] & 15) == 2) {
                        Objects.requireNonNull(diffResult.d);
                        batchingCallback.d(oldPos, 1, (Object) null);
                    }
                    oldPos++;
                }
                posX = diag.a;
                posY = diag.b;
            }
            // Called once, after every diagonal and before items3 changes.
            batchingCallback.e();
            // items3 is replaced only after dispatch, because the diff was computed against the
            // old contents.
            adapter2.items3.clear();
            adapter2.items3.addAll(list);
            // Scrolls only when the item count changed. Without a layout manager it only logs.
            if (size != list.size()) {
                RecyclerView recyclerView = (RecyclerView) this.activity.findCachedView(R.id.recyclerview);
                if (!recyclerView.C) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.q;
                    if (layoutManager == null) {
                        Log.e("RecyclerView", "Cannot smooth scroll without a LayoutManager set. Call setLayoutManager with a non-null argument.");
                    } else {
                        layoutManager.smoothScrollToPosition(recyclerView, recyclerView.l0, 0);
                    }
                }
            }
        }
    }

    public ListUpdateObserver(CollectionActivity activity) {
        this.activity = activity;
    }
}
