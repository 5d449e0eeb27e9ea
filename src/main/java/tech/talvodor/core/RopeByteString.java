package tech.talvodor.core;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A {@link ByteString} formed by concatenating a left and a right {@link ByteString}.
 */
public final class RopeByteString extends ByteString {
  // Fibonacci numbers from 1, 1 up to depth 45, then Integer.MAX_VALUE at depth 46.
  public static final int[] MIN_LENGTHS = new int[47];

  static {
    MIN_LENGTHS[0] = 1;
    MIN_LENGTHS[1] = 1;
    for (int i = 2; i < 46; i++) {
      MIN_LENGTHS[i] = MIN_LENGTHS[i - 1] + MIN_LENGTHS[i - 2];
    }
    MIN_LENGTHS[46] = Integer.MAX_VALUE;
  }

  public final ByteString left;
  public final ByteString right;
  public final int leftLength;
  public final int totalLength;
  public final int depth;

  /**
   * Creates a new rope by concatenating the left and right nodes.
   *
   * @param left input left
   * @param right input right
   */
  public RopeByteString(ByteString left, ByteString right) {
    this.left = left;
    this.right = right;
    this.leftLength = left.size();
    this.totalLength = right.size() + leftLength;
    this.depth = Math.max(left.getTreeDepth(), right.getTreeDepth()) + 1;
  }

  // Minimum length a balanced rope of the given depth must have.
  public static int minLengthForDepth(int depth) {
    if (depth >= 47) {
      return Integer.MAX_VALUE;
    }
    return MIN_LENGTHS[depth];
  }

  @Override
  public final byte byteAt(int index) {
    // Find the relevant piece of the string (either left or right) and ask it for the byte
    // at the index.
    if (index < leftLength) {
      return left.byteAt(index);
    } else {
      return right.byteAt(index - leftLength);
    }
  }

  @Override
  public final int size() {
    return totalLength;
  }

  @Override
  public final Iterator iterator() {
    return new RopeByteIterator(this);
  }

  @Override
  public final ByteString substring(int beginIndex, int endIndex) {
    return slice(beginIndex, endIndex);
  }

  @Override
  public final ByteString slice(int beginIndex, int endIndex) {
    int length = ByteString.checkRange(beginIndex, endIndex, totalLength);

    if (length == 0) {
      return ByteString.EMPTY;
    }
    if (length == totalLength) {
      return this;
    }

    // Take into account how the substring interacts with the left/right node boundary.
    if (endIndex <= leftLength) {
      // Substring on left
      return left.substring(beginIndex, endIndex);
    } else if (beginIndex >= leftLength) {
      // Substring on right
      return right.substring(beginIndex - leftLength, endIndex - leftLength);
    } else {
      // Split the substring over both nodes
      ByteString leftSubstring = left.substring(beginIndex, left.size());
      ByteString rightSubstring = right.substring(0, endIndex - leftLength);
      return new RopeByteString(leftSubstring, rightSubstring);
    }
  }

  @Override
  public final void copyToInternal(int sourceOffset, int targetOffset, int numberToCopy, byte[] target) {
    // Checks that we don't cross the left/right boundary and thus can recurse to one or the other.
    if (sourceOffset + numberToCopy <= leftLength) {
      left.copyToInternal(sourceOffset, targetOffset, numberToCopy, target);
    } else if (sourceOffset >= leftLength) {
      right.copyToInternal(sourceOffset - leftLength, targetOffset, numberToCopy, target);
    } else {
      // Copy some bytes from both the left and right data.
      int leftLength = this.leftLength - sourceOffset;
      left.copyToInternal(sourceOffset, targetOffset, leftLength, target);
      right.copyToInternal(0, targetOffset + leftLength, numberToCopy - leftLength, target);
    }
  }

  @Override
  public final void writeTo(OutputSink visitor) {
    left.writeTo(visitor);
    right.writeTo(visitor);
  }

  /**
   * Walks both strings leaf by leaf, comparing as many bytes at a time as both current leaves
   * still have.
   */
  @Override
  public final boolean contentEquals(ByteString other) {
    PieceIterator thisIter = new PieceIterator(this);
    LeafByteString thisString = thisIter.next();
    PieceIterator thatIter = new PieceIterator(other);
    LeafByteString thatString = thatIter.next();
    int thisOffset = 0;
    int thatOffset = 0;
    int bytesSeen = 0;
    while (true) {
      int thisRemaining = thisString.size() - thisOffset;
      int thatRemaining = thatString.size() - thatOffset;
      int bytesToCompare = Math.min(thisRemaining, thatRemaining);
      if (thisOffset == 0
          ? !thisString.equalsRange(thatString, thatOffset, bytesToCompare)
          : !thatString.equalsRange(thisString, thisOffset, bytesToCompare)) {
        return false;
      }
      bytesSeen += bytesToCompare;
      if (bytesSeen >= totalLength) {
        if (bytesSeen == totalLength) {
          return true;
        }
        Errors.illegalState();
        return false;
      }
      if (bytesToCompare == thisRemaining) {
        thisString = thisIter.next();
        thisOffset = 0;
      } else {
        thisOffset += bytesToCompare;
      }
      if (bytesToCompare == thatRemaining) {
        thatString = thatIter.next();
        thatOffset = 0;
      } else {
        thatOffset += bytesToCompare;
      }
    }
  }

  @Override
  public final int partialHash(int partialHash, int offset, int numberToHash) {
    // If we're traversing bytes completely in the left branch, do so.
    if (offset + numberToHash <= leftLength) {
      return left.partialHash(partialHash, offset, numberToHash);
    } else if (offset >= leftLength) {
      // We are fully in the right branch.
      return right.partialHash(partialHash, offset - leftLength, numberToHash);
    } else {
      // Hash the part in the left branch ...
      int leftLength = this.leftLength - offset;
      partialHash = left.partialHash(partialHash, offset, leftLength);
      // ... and now the rest of the bytes in the right branch.
      return right.partialHash(partialHash, 0, numberToHash - leftLength);
    }
  }

  /**
   * Collects the non-empty leaves as read-only buffers, left to right, and returns a decoder
   * reading over all of them.
   */
  @Override
  public final CodedInputStream newCodedInput() {
    ArrayList<ByteBuffer> list = new ArrayList<>();
    ArrayDeque<RopeByteString> deque = new ArrayDeque<>(depth);
    deque.push(this);
    ByteString childByteString = left;
    while (childByteString instanceof RopeByteString) {
      RopeByteString childRope = (RopeByteString) childByteString;
      deque.push(childRope);
      childByteString = childRope.left;
    }
    ByteString nextLeaf;
    for (ByteString leaf = (LeafByteString) childByteString; leaf != null; leaf = nextLeaf) {
      nextLeaf = null;
      if (leaf == null) {
        Errors.noSuchElement();
        return null;
      }
      // Walk the right subtrees still on the stack until a non-empty leaf is found.
      while (!deque.isEmpty()) {
        ByteString rightChild = deque.pop().right;
        while (rightChild instanceof RopeByteString) {
          RopeByteString rope = (RopeByteString) rightChild;
          deque.push(rope);
          rightChild = rope.left;
        }
        ByteString candidate = (LeafByteString) rightChild;
        if (candidate.size() != 0) {
          nextLeaf = candidate;
          break;
        }
      }
      list.add(leaf.asReadOnlyByteBuffer());
    }

    IterableByteBufferInputStream stream = new IterableByteBufferInputStream();
    stream.iterator = list.iterator();
    stream.dataSize = 0;
    for (ByteBuffer buffer : list) {
      stream.dataSize++;
    }
    stream.currentIndex = -1;
    if (!stream.getNextByteBuffer()) {
      stream.currentByteBuffer = Internal.EMPTY_BYTE_BUFFER;
      stream.currentByteBufferPos = 0;
    }
    return new StreamDecoder(stream);
  }

  @Override
  public final int getTreeDepth() {
    return depth;
  }

  @Override
  public final boolean isBalanced() {
    return totalLength >= minLengthForDepth(depth);
  }

  @Override
  public final ByteIterator byteIterator() {
    return new RopeByteIterator(this);
  }
}
