package tech.talvodor.core;

import android.media.MediaCodec;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.collection.LongSparseArray;
import androidx.lifecycle.Lifecycle;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.decoder.CryptoInfo;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.upstream.Allocation;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.extractor.TrackOutput.CryptoData;

public final class SampleQueue {

  public long lastItemId;
  public Object allocator;
  public Object mapper;
  public Object readHead;
  public Object readTail;
  public Object writeHead;

  /**
   * Returns the {@link ViewPager2} that holds the given {@link RecyclerView}, or reports an error
   * and returns null if the parent is not a {@link ViewPager2}.
   */
  public static ViewPager2 findViewPager(RecyclerView viewPager2) {
    ViewParent parent = viewPager2.getParent();
    if (parent instanceof ViewPager2) {
      return (ViewPager2) parent;
    }
    throw new IllegalStateException("Expected ViewPager2 instance. Got: " + parent);
  }

  /**
   * Reads the data of one sample into {@code buffer}, first parsing the encryption data and the
   * supplemental data size when the buffer's flags ask for them.
   */
  public static AllocationNode readSampleData(
      AllocationNode fragmentHolder,
      DecoderInputBuffer buffer,
      SampleExtrasHolder sampleMetadataHolder,
      ParsableByteArray nalStartCodeArray) {
    // Flag 0x40000000: the sample is encrypted.
    if (buffer.isEncrypted()) {
      long offset = sampleMetadataHolder.offset;
      int subsampleCount = 1;
      nalStartCodeArray.reset(1);
      AllocationNode signalNode = copyTo(fragmentHolder, offset, nalStartCodeArray.getData(), 1);
      offset++;
      byte signalByte = nalStartCodeArray.getData()[0];
      boolean subsampleEncryption = (signalByte & 0x80) != 0;
      int ivSize = signalByte & 0x7F;

      CryptoInfo cryptoInfo = buffer.cryptoInfo;
      byte[] iv = cryptoInfo.iv;
      if (iv == null) {
        cryptoInfo.iv = new byte[16];
      } else {
        // Zero-out the initialization vector, as not all of its bytes may be overwritten.
        Arrays.fill(iv, (byte) 0);
      }
      fragmentHolder = copyTo(signalNode, offset, cryptoInfo.iv, ivSize);
      offset += ivSize;

      if (subsampleEncryption) {
        nalStartCodeArray.reset(2);
        fragmentHolder = copyTo(fragmentHolder, offset, nalStartCodeArray.getData(), 2);
        offset += 2;
        subsampleCount = nalStartCodeArray.readUnsignedShort();
      }
      int[] clearDataSizes = cryptoInfo.numBytesOfClearData;
      if (clearDataSizes == null || clearDataSizes.length < subsampleCount) {
        clearDataSizes = new int[subsampleCount];
      }
      int[] encryptedDataSizes = cryptoInfo.numBytesOfEncryptedData;
      if (encryptedDataSizes == null || encryptedDataSizes.length < subsampleCount) {
        encryptedDataSizes = new int[subsampleCount];
      }
      if (subsampleEncryption) {
        int subsampleDataLength = subsampleCount * 6;
        nalStartCodeArray.reset(subsampleDataLength);
        fragmentHolder = copyTo(fragmentHolder, offset, nalStartCodeArray.getData(), subsampleDataLength);
        offset += subsampleDataLength;
        nalStartCodeArray.setPosition(0);
        for (int i = 0; i < subsampleCount; i++) {
          clearDataSizes[i] = nalStartCodeArray.readUnsignedShort();
          encryptedDataSizes[i] = nalStartCodeArray.readUnsignedIntToInt();
        }
      } else {
        clearDataSizes[0] = 0;
        encryptedDataSizes[0] = sampleMetadataHolder.size - (int) (offset - sampleMetadataHolder.offset);
      }

      CryptoData cryptoData = sampleMetadataHolder.cryptoData;
      byte[] key = cryptoData.encryptionKey;
      byte[] ivData = cryptoInfo.iv;
      int mode = cryptoData.cryptoMode;
      int encryptedBlocks = cryptoData.encryptedBlocks;
      int clearBlocks = cryptoData.clearBlocks;
      cryptoInfo.set(subsampleCount, clearDataSizes, encryptedDataSizes, key, ivData, mode, encryptedBlocks, clearBlocks);

      // Skip over the encryption data that was just read.
      long sampleOffset = sampleMetadataHolder.offset;
      int bytesRead = (int) (offset - sampleOffset);
      sampleMetadataHolder.offset = sampleOffset + bytesRead;
      sampleMetadataHolder.size -= bytesRead;
    }

    // Flag 0x10000000: the sample carries supplemental data after its main data.
    if (buffer.hasSupplementalData()) {
      nalStartCodeArray.reset(4);
      AllocationNode sizeNode = copyTo(fragmentHolder, sampleMetadataHolder.offset, nalStartCodeArray.getData(), 4);
      int nalUnitLength = nalStartCodeArray.readUnsignedIntToInt();
      sampleMetadataHolder.offset += 4L;
      sampleMetadataHolder.size -= 4;

      buffer.ensureSpaceForWrite(nalUnitLength);
      AllocationNode dataNode =
          writeTo(sizeNode, sampleMetadataHolder.offset, buffer.data, nalUnitLength);
      sampleMetadataHolder.offset += nalUnitLength;
      int remaining = sampleMetadataHolder.size - nalUnitLength;
      sampleMetadataHolder.size = remaining;

      Buffer supplementalData = buffer.supplementalData;
      if (supplementalData != null && supplementalData.capacity() >= remaining) {
        ((Buffer) buffer.supplementalData).clear();
      } else {
        buffer.supplementalData = ByteBuffer.allocate(remaining);
      }
      return writeTo(dataNode, sampleMetadataHolder.offset, buffer.supplementalData, sampleMetadataHolder.size);
    }

    buffer.ensureSpaceForWrite(sampleMetadataHolder.size);
    return writeTo(fragmentHolder, sampleMetadataHolder.offset, buffer.data, sampleMetadataHolder.size);
  }

  /**
   * Reads {@code length} bytes starting at {@code offset} from the allocation nodes into
   * {@code array}.
   *
   * @param fragmentHolder The first node to read from.
   * @param offset The absolute position of the first byte to read.
   * @param array The buffer to which the data should be written.
   * @param length The number of bytes to read.
   * @return The node holding the position after the last byte read.
   */
  public static AllocationNode writeTo(
      AllocationNode fragmentHolder, long offset, ByteBuffer array, int length) {
    // Advance to the node that matches the initial offset.
    while (offset >= fragmentHolder.endPosition) {
      fragmentHolder = fragmentHolder.next;
    }

    int remaining = length;
    while (remaining > 0) {
      int writeLength =
          Math.min(remaining, (int) (fragmentHolder.endPosition - offset));
      Allocation allocation = fragmentHolder.allocation;
      byte[] wrappedBuffer = allocation.data;
      int byteBufferOffset = (int) (offset - fragmentHolder.startPosition);
      array.put(wrappedBuffer, byteBufferOffset, writeLength);
      remaining -= writeLength;
      offset += writeLength;
      if (offset == fragmentHolder.endPosition) {
        fragmentHolder = fragmentHolder.next;
      }
    }
    return fragmentHolder;
  }

  /**
   * Copies {@code length} bytes starting at {@code offset} from the allocation nodes into
   * {@code array}.
   *
   * @param fragmentHolder The first node to read from.
   * @param offset The absolute position of the first byte to copy.
   * @param array The array to which the data should be written.
   * @param length The number of bytes to copy.
   * @return The node holding the position after the last byte copied.
   */
  public static AllocationNode copyTo(
      AllocationNode fragmentHolder, long offset, byte[] array, int length) {
    // Advance to the node that matches the initial offset.
    while (offset >= fragmentHolder.endPosition) {
      fragmentHolder = fragmentHolder.next;
    }

    int remaining = length;
    while (remaining > 0) {
      int copyLength = Math.min(remaining, (int) (fragmentHolder.endPosition - offset));
      Allocation allocation = fragmentHolder.allocation;
      System.arraycopy(
          allocation.data,
          (int) (offset - fragmentHolder.startPosition),
          array, length - remaining, copyLength);
      remaining -= copyLength;
      offset += copyLength;
      if (offset == fragmentHolder.endPosition) {
        fragmentHolder = fragmentHolder.next;
      }
    }
    return fragmentHolder;
  }

  public void commitSelected(boolean scrollToSelected) {
    FragmentStateAdapter adapter = (FragmentStateAdapter) this.writeHead;
    FragmentEventDispatcher fragmentTransaction = adapter.fragmentEventDispatcher;
    LongSparseArray mFragments = adapter.fragments;
    FragmentManager fragmentManager = adapter.fragmentManager;

    if (!fragmentManager.isStateSaved() && ((ViewPager2) this.readTail).getScrollState() == ViewPager2.SCROLL_STATE_IDLE && !mFragments.isEmpty() && adapter.getItemCount() != 0) {
      int current = ((ViewPager2) this.readTail).getCurrentItem();

      if (current < adapter.getItemCount()) {
        long itemId = adapter.getItemId(current);
        if (itemId != lastItemId || scrollToSelected) {
          Fragment currentFragment = (Fragment) mFragments.get(itemId);
          if (currentFragment != null && currentFragment.isAdded()) {
            lastItemId = itemId;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            ArrayList<List> runnables = new ArrayList<>();
            Fragment toResume = null;

            for (int ix = 0; ix < mFragments.size(); ++ix) {
              long key = mFragments.keyAt(ix);
              Fragment f = (Fragment) mFragments.valueAt(ix);
              if (f.isAdded()) {
                if (key != lastItemId) {
                  transaction.setMaxLifecycle(f, Lifecycle.State.STARTED);
                  ArrayList callbacks = new ArrayList<>();
                  Iterator iterator = fragmentTransaction.callbacks.iterator();
                  if (iterator.hasNext()) {
                    throw Analytics.failOn(iterator);
                  }
                  runnables.add(callbacks);
                } else {
                  toResume = f;
                }
                f.setMenuVisibility(key == lastItemId);
              }

            }

            if (toResume != null) {
              transaction.setMaxLifecycle(toResume, Lifecycle.State.RESUMED);
              ArrayList callbacks = new ArrayList<>();
              Iterator iterator = fragmentTransaction.callbacks.iterator();
              if (iterator.hasNext()) {
                throw Analytics.failOn(iterator);
              }
              runnables.add(callbacks);
            }
            if (!transaction.isEmpty()) {
              transaction.commitNow();

              Collections.reverse(runnables);
              for (List callbacks : runnables) {
                FragmentEventDispatcher.dispatchPostEvents(callbacks);
              }
            }

          }

        }

      }
    }
  }

  public void discardUpTo(long absolutePosition) {
    if (absolutePosition == -1L) {
      return;
    }
    // Discard any nodes with indices entirely below the absolute position.
    while (absolutePosition >= ((AllocationNode) readHead).endPosition) {
      ((Allocator) allocator).release(((AllocationNode) readHead).allocation);
      ((AllocationNode) readHead).allocation = null;

      AllocationNode nextNode = ((AllocationNode) readHead).next;
      ((AllocationNode) readHead).next = null;
      readHead = nextNode;
    }

    // If we discarded the read node then move the read position to the first remaining node.
    if (((AllocationNode) readTail).startPosition < ((AllocationNode) readHead).startPosition) {
      readTail = readHead;
    }
  }

  public int preallocate(int remainingCapacity) {
    AllocationNode endNode = (AllocationNode) writeHead;
    if (endNode.allocation == null) {
      Allocation allocation = ((Allocator) allocator).allocate();
      AllocationNode newEndNode = new AllocationNode(((AllocationNode) writeHead).endPosition, ((Allocator) allocator).getIndividualAllocationLength());
      endNode.allocation = allocation;
      endNode.next = newEndNode;
    }
    return Math.min(remainingCapacity, (int) (((AllocationNode) writeHead).endPosition - lastItemId));
  }

}
