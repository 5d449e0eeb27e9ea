/*
 * Joins an array of child PlayerQueue timelines into one timeline and maps global window and
 * period indices onto a child plus a local index. The constructor builds prefix arrays of each
 * child's first window and first period, and a map from child uid to child position. Lookups
 * search those prefix arrays to find the child, delegate with a local index, then shift the result
 * back to global indices and wrap uids as Pair(childUid, innerUid). Navigation walks the children
 * in plain order or in ShuffleSequence order and skips children with no windows.
 */
package tech.talvodor.core;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;

public final class CombinedTimeline extends PlayerQueue {
	/**
	 * Exclusive prefix sums: for example, children with 2, 3 and 1 periods give {0, 2, 5}, and the
	 * total 6 goes into periodCount.
	 */
	public final int[] firstPeriodIndices;
	public final int[] firstWindowIndices;
	/**
	 * childCount comes from the length of this order rather than from timelines, so the order is
	 * expected to cover each child exactly once.
	 */
	public final ShuffleSequence shuffleOrder;
	/**
	 * Maps each child uid to its position in timelines; if a uid repeats, put keeps the later
	 * position.
	 */
	public final HashMap uidToIndex;
	public final PlayerQueue[] timelines;
	public final Object[] uids;
	public final int childCount;
	public final int periodCount;
	public final int windowCount;

	public static final int INITIAL_INDEX = 0;

	/**
	 * Takes the child timelines and uids from the QueueSource items of the list, in list order.
	 */
	public CombinedTimeline(ArrayList queues, ShuffleSequence order) {
		this(childrenOf(queues), uidsOf(queues), order);
	}

	public CombinedTimeline(PlayerQueue[] queues, Object[] u, ShuffleSequence order) {
		super();
		this.shuffleOrder = order;
		this.childCount = order.shuffled.length;
		this.timelines = queues;
		int length = queues.length;
		this.firstPeriodIndices = new int[length];
		this.firstWindowIndices = new int[length];
		this.uids = u;
		this.uidToIndex = new HashMap<>();
		int wCount = 0;
		int pCount = 0;
		for (int index = 0; index < queues.length; index++) {
			PlayerQueue queue = queues[index];
			this.timelines[index] = queue;
			// Offsets are recorded before this child's counts are added, so each entry holds the
			// total of the children before it.
			this.firstWindowIndices[index] = wCount;
			this.firstPeriodIndices[index] = pCount;
			wCount += queue.getWindowCount();
			pCount += this.timelines[index].getPeriodCount();
			this.uidToIndex.put(u[index], index);
		}

		this.windowCount = wCount;
		this.periodCount = pCount;
	}

	@Override
	public final int getWindowCount() {
		return this.windowCount;
	}

	@Override
	public final int getPeriodCount() {
		return this.periodCount;
	}

	@Override
	public final WindowState getWindow(int windowIndex, WindowState window, long defaultPositionUs) {
		// The child found here gives the local index: with window starts {0, 2, 5}, global window
		// 3 falls in child 1 and is passed to it as local window 1.
		int timelineIndex = Strings.binarySearchFloor(this.firstWindowIndices, windowIndex + 1, false, false);
		int firstWindowIndex = this.firstWindowIndices[timelineIndex];
		int firstPeriodIndex = this.firstPeriodIndices[timelineIndex];
		this.timelines[timelineIndex].getWindow(windowIndex - firstWindowIndex, window, defaultPositionUs);
		Object newUid = this.uids[timelineIndex];
		// A child window uid equal to WindowState.SINGLE_UID is replaced by the child uid alone;
		// any other uid is wrapped with the child uid so it stays unique across children.
		Object oldUid = WindowState.SINGLE_UID != window.uid ? Pair.create(newUid, window.uid) : newUid;
		window.uid = oldUid;
		// The child filled in local period bounds; adding its first period offset makes them
		// global.
		window.firstPeriodIndex += firstPeriodIndex;
		window.lastPeriodIndex += firstPeriodIndex;
		return window;
	}

	@Override
	public final TimelineWindow getPeriod(int periodIndex, TimelineWindow period, boolean setIds) {
		int timelineIndex = Strings.binarySearchFloor(this.firstPeriodIndices, periodIndex + 1, false, false);
		int firstWindowIndex = this.firstWindowIndices[timelineIndex];
		int firstPeriodIndex = this.firstPeriodIndices[timelineIndex];
		this.timelines[timelineIndex].getPeriod(periodIndex - firstPeriodIndex, period, setIds);
		// The child sets a local windowIndex; adding the child's first window offset makes it
		// global.
		period.windowIndex += firstWindowIndex;
		if (setIds) {
			Object newUid = this.uids[timelineIndex];
			Object oldUid = period.uid;
			// getClass() throws NullPointerException if the child left the uid null, before it is
			// paired.
			oldUid.getClass();
			period.uid = Pair.create(newUid, oldUid);
		}

		return period;
	}

	@Override
	public final int getIndexOfPeriod(Object uid) {
		// Only a Pair can resolve; a non-Pair uid, an unknown child uid, or a period the child
		// does not know all give -1.
		if (uid instanceof Pair) {
			Pair pair = (Pair) uid;
			Object first = pair.first;
			Object second = pair.second;
			Integer childIndex = (Integer) this.uidToIndex.get(first);
			int index;
			if (childIndex == null) {
				index = -1;
			} else {
				index = childIndex;
			}

			if (index != -1) {
				int periodIndex = this.timelines[index].getIndexOfPeriod(second);
				if (periodIndex != -1) {
					return this.firstPeriodIndices[index] + periodIndex;
				}
			}
		}
		return -1;
	}

	@Override
	public final Object getUidOfPeriod(int periodIndex) {
		int timelineIndex = Strings.binarySearchFloor(this.firstPeriodIndices, periodIndex + 1, false, false);
		int firstPeriodIndex = this.firstPeriodIndices[timelineIndex];
		Object childUid = this.timelines[timelineIndex].getUidOfPeriod(periodIndex - firstPeriodIndex);
		// Builds the same Pair(childUid, periodUid) form that getPeriod sets when setIds is true.
		return Pair.create(this.uids[timelineIndex], childUid);
	}

	@Override
	public final int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
		int timelineIndex = Strings.binarySearchFloor(this.firstWindowIndices, windowIndex + 1, false, false);
		int firstWindowIndex = this.firstWindowIndices[timelineIndex];
		PlayerQueue[] children = this.timelines;
		// A repeatMode of 2 is passed to the child as 0, so the child stops at its own end;
		// wrapping across the whole timeline is handled below. Other modes pass through unchanged.
		int nextIndex = children[timelineIndex].getNextWindowIndex(windowIndex - firstWindowIndex,
				repeatMode != 2 ? repeatMode : 0, shuffleModeEnabled);
		if (nextIndex != -1) {
			return firstWindowIndex + nextIndex;
		}
		int child;
		// Walks the children after the current one until one has windows or the order runs out
		// with -1.
		for (child = this.getNextChildIndex(timelineIndex, shuffleModeEnabled); child != -1 && children[child].isEmpty(); child = this.getNextChildIndex(child, shuffleModeEnabled)) {
		}

		if (child != -1) {
			int childFirstWindowIndex = this.firstWindowIndices[child];
			return children[child].getFirstWindowIndex(shuffleModeEnabled) + childFirstWindowIndex;
		}
		// With no later child that has windows, repeatMode 2 goes back to the first window of the
		// whole timeline; other modes end with -1.
		if (repeatMode == 2) {
			return this.getFirstWindowIndex(shuffleModeEnabled);
		}
		return -1;
	}

	@Override
	public final int getPreviousWindowIndex(int windowIndex) {
		int timelineIndex = Strings.binarySearchFloor(this.firstWindowIndices, windowIndex + 1, false, false);
		int firstWindowIndex = this.firstWindowIndices[timelineIndex];
		PlayerQueue[] children = this.timelines;
		int previousIndex = children[timelineIndex].getPreviousWindowIndex(windowIndex - firstWindowIndex);
		if (previousIndex != -1) {
			return firstWindowIndex + previousIndex;
		}
		int child;
		for (child = this.getPreviousChildIndex(timelineIndex, false); child != -1 && children[child].isEmpty(); child = this.getPreviousChildIndex(child, false)) {
		}

		if (child != -1) {
			int childFirstWindowIndex = this.firstWindowIndices[child];
			return children[child].getLastWindowIndex(false) + childFirstWindowIndex;
		}
		return -1;
	}

	@Override
	public final int getLastWindowIndex(boolean shuffleModeEnabled) {
		int count = this.childCount;
		// With no children there is no last window, so the result is -1.
		if (count != 0) {
			int child;
			// Shuffle mode starts at the last child in shuffled order and steps backwards through
			// that order; plain mode starts at the last child.
			if (shuffleModeEnabled) {
				int[] shuffled = this.shuffleOrder.shuffled;
				int length = shuffled.length;
				if (length > 0) {
					child = shuffled[length - 1];
				} else {
					child = -1;
				}
			} else {
				child = count - 1;
			}

			// Returns the last window of the first child found that has windows; -1 when all the
			// children checked are empty.
			do {
				PlayerQueue[] children = this.timelines;
				if (!children[child].isEmpty()) {
					int childFirstWindowIndex = this.firstWindowIndices[child];
					return children[child].getLastWindowIndex(shuffleModeEnabled) + childFirstWindowIndex;
				}

				child = this.getPreviousChildIndex(child, shuffleModeEnabled);
			} while (child != -1);
		}
		return -1;
	}

	@Override
	public final int getFirstWindowIndex(boolean shuffleModeEnabled) {
		if (this.childCount != 0) {
			int child = 0;
			if (shuffleModeEnabled) {
				int[] shuffled = this.shuffleOrder.shuffled;
				if (shuffled.length > 0) {
					child = shuffled[0];
				} else {
					child = -1;
				}
			}

			// Mirrors getLastWindowIndex in the forward direction, starting from the first child
			// in the chosen order.
			do {
				PlayerQueue[] children = this.timelines;
				if (!children[child].isEmpty()) {
					int childFirstWindowIndex = this.firstWindowIndices[child];
					return children[child].getFirstWindowIndex(shuffleModeEnabled) + childFirstWindowIndex;
				}

				child = this.getNextChildIndex(child, shuffleModeEnabled);
			} while (child != -1);
		}
		return -1;
	}

	@Override
	public final TimelineWindow getPeriodByUid(Object periodUid, TimelineWindow period) {
		// Unlike getIndexOfPeriod, the uid must be a Pair; an unknown child uid leaves index -1,
		// so the array read below throws ArrayIndexOutOfBoundsException.
		Pair pair = (Pair) periodUid;
		Object first = pair.first;
		Object second = pair.second;
		Integer childIndex = (Integer) this.uidToIndex.get(first);
		int index;
		if (childIndex == null) {
			index = -1;
		} else {
			index = childIndex;
		}

		int firstWindowIndex = this.firstWindowIndices[index];
		this.timelines[index].getPeriodByUid(second, period);
		period.windowIndex += firstWindowIndex;
		// Keeps the composite uid the caller passed in, rather than building a new Pair.
		period.uid = periodUid;
		return period;
	}

	/**
	 * With shuffled {2, 0, 1}, indexInShuffled[0] is 1, so the child after 0 is shuffled[2] = 1,
	 * and the child after 1 is -1. In plain order the result is child + 1, or -1 at the last
	 * child.
	 */
	public final int getNextChildIndex(int child, boolean shuffleModeEnabled) {
		if (shuffleModeEnabled) {
			ShuffleSequence sd = this.shuffleOrder;
			int position = sd.indexInShuffled[child] + 1;
			int[] shuffled = sd.shuffled;
			if (position < shuffled.length) {
				return shuffled[position];
			}
			return -1;
		}
		if (child >= this.childCount - 1) {
			return -1;
		}
		return child + 1;
	}

	/**
	 * Mirrors getNextChildIndex: one position earlier in shuffled order, or child - 1 in plain
	 * order, and -1 past the start.
	 */
	public final int getPreviousChildIndex(int child, boolean shuffleModeEnabled) {
		if (shuffleModeEnabled) {
			ShuffleSequence sd = this.shuffleOrder;
			int position = sd.indexInShuffled[child] - 1;
			if (position >= 0) {
				return sd.shuffled[position];
			}
			return -1;
		}
		if (child <= 0) {
			return -1;
		}
		return child - 1;
	}

	/**
	 * Each list item must be a QueueSource; any other item throws ClassCastException.
	 */
	private static PlayerQueue[] childrenOf(ArrayList queues) {
		PlayerQueue[] childrenOfTheQueue = new PlayerQueue[queues.size()];
		int size = queues.size();
		for (int index = 0; index < size; index++) {
			childrenOfTheQueue[index] = ((QueueSource) queues.get(index)).getTimeline();
		}

		return childrenOfTheQueue;
	}

	private static Object[] uidsOf(ArrayList queues) {
		Object[] uidsOfTheQueue = new Object[queues.size()];
		int size = queues.size();
		for (int index = 0; index < size; index++) {
			uidsOfTheQueue[index] = ((QueueSource) queues.get(index)).getUid();
		}

		return uidsOfTheQueue;
	}
}
