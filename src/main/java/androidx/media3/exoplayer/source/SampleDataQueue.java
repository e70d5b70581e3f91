/*
 * Holds sample bytes in a singly linked chain of fixed-length allocation nodes that cover
 * consecutive ranges of one absolute stream offset, and copies them back out into decoder buffers.
 * getWritableSize attaches a pooled allocation to writeHead and appends the next empty node.
 * readHead is the oldest node still held: discardTo returns whole nodes to the allocator pool once
 * the given position passes their end, and recycleAllocations returns a run of nodes in one step.
 * The static readers walk the chain from any node to any later position, and readSampleData uses
 * them to parse optional encryption data and a size-prefixed supplemental block before copying the
 * payload. The allocator's pool array and counters are changed directly while holding its monitor.
 */
package androidx.media3.exoplayer.source;

import android.media.MediaCodec;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class SampleDataQueue {
    public final androidx.media3.exoplayer.upstream.b allocator;
    /**
     * Range length of every node, taken from the allocator's b, which is also the size of the
     * arrays getWritableSize creates.
     */
    public final int allocationLength;
    /**
     * getWritableSize bounds the bytes that still fit in writeHead by measuring from this offset
     * to writeHead's end.
     */
    public long readOffset;
    /**
     * Oldest node that still owns an allocation; discardTo moves it forward and releases every
     * node it passes.
     */
    public AllocationNode readHead;
    /**
     * After discardTo its offset is never behind readHead's, so it never stays on a node that was
     * just released.
     */
    public AllocationNode lastReadHead;
    /**
     * Node that takes new data. All three heads start on the same empty node at offset 0.
     */
    public AllocationNode writeHead;
    public final androidx.media3.common.util.x scratch;

    /**
     * One link of the chain, covering offsets from offset up to but not including endOffset. Its
     * allocation is null until getWritableSize attaches one, and null again once the node is
     * discarded or recycled.
     */
    public static final class AllocationNode {
        public androidx.media3.exoplayer.upstream.a allocation;
        public AllocationNode next;
        public long offset;
        public long endOffset;

        public AllocationNode(int length, long offset) {
            androidx.media3.common.util.a.f(this.allocation == null);
            this.offset = offset;
            // Example: length 100 at offset 200 gives endOffset 300, so the node holds offsets 200
            // to 299.
            this.endOffset = offset + length;
        }
    }

    public SampleDataQueue(androidx.media3.exoplayer.upstream.b allocator) {
        this.allocator = allocator;
        this.allocationLength = ((androidx.media3.exoplayer.upstream.f) allocator).b;
        this.scratch = new androidx.media3.common.util.x(32);
        AllocationNode allocationNode = new AllocationNode(this.allocationLength, 0L);
        this.readHead = allocationNode;
        this.lastReadHead = allocationNode;
        this.writeHead = allocationNode;
    }

    /**
     * Copies length bytes starting at the absolute position into target. It first skips nodes that
     * end at or before position, then reads each node's array from allocation.b plus the distance
     * of position into the node. Returns the node that holds the next unread byte, so callers can
     * chain reads without scanning again. The chain must already hold every requested byte.
     */
    public static AllocationNode readFromBuffer(AllocationNode allocationNode, long position, ByteBuffer target, int length) {
        while (position >= allocationNode.endOffset) {
            allocationNode = allocationNode.next;
        }
        while (length > 0) {
            // Example: a node ending at 300, position 250 and length 80 give a first chunk of 50
            // bytes; the other 30 come from the next node.
            int min = Math.min(length, (int) (allocationNode.endOffset - position));
            androidx.media3.exoplayer.upstream.a allocation = allocationNode.allocation;
            target.put(allocation.a, allocation.b + ((int) (position - allocationNode.offset)), min);
            length -= min;
            position += min;
            // A read that ends exactly on a boundary returns the following node, not the exhausted
            // one.
            if (position == allocationNode.endOffset) {
                allocationNode = allocationNode.next;
            }
        }
        return allocationNode;
    }

    /**
     * Same walk as readFromBuffer but into a byte array filled from index 0; length - remaining is
     * the next index to write. A length of 0 copies nothing and only skips nodes.
     */
    public static AllocationNode readFromExtrasBuffer(AllocationNode allocationNode, long position, byte[] target, int length) {
        while (position >= allocationNode.endOffset) {
            allocationNode = allocationNode.next;
        }
        int remaining = length;
        while (remaining > 0) {
            int min = Math.min(remaining, (int) (allocationNode.endOffset - position));
            androidx.media3.exoplayer.upstream.a allocation = allocationNode.allocation;
            System.arraycopy(allocation.a, allocation.b + ((int) (position - allocationNode.offset)), target, length - remaining, min);
            remaining -= min;
            position += min;
            if (position == allocationNode.endOffset) {
                allocationNode = allocationNode.next;
            }
        }
        return allocationNode;
    }

    /**
     * Fills the decoder buffer with one sample whose range comes from extrasHolder, with b as the
     * start offset and a as the byte count. Every part consumed moves b forward and shrinks a by
     * the same amount, so the final read copies exactly what is left of the sample.
     */
    public static AllocationNode readSampleData(AllocationNode allocationNode, androidx.media3.decoder.f buffer,
            l0.a extrasHolder, androidx.media3.common.util.x scratch) {
        // Flag 0x40000000: the sample carries encryption data ahead of its payload.
        if (buffer.l(1073741824)) {
            long start = extrasHolder.b;
            int subsampleCount = 1;
            scratch.D(1);
            AllocationNode afterSignal = readFromExtrasBuffer(allocationNode, start, scratch.a_4, 1);
            long offset = start + 1L;
            byte signalByte = scratch.a_4[0];
            // The top bit of the first byte marks subsample data and the low seven bits give the
            // IV length; for example 0x88 means subsamples with an 8-byte IV.
            boolean subsampleEncryption = (signalByte & 0x80) != 0;
            int ivSize = signalByte & 0x7f;
            androidx.media3.decoder.c cryptoInfo = buffer.c;
            byte[] iv = cryptoInfo.a;
            // An existing IV array is reused and zeroed, so an IV shorter than the array leaves
            // zeros behind it rather than bytes from an earlier sample.
            if (iv == null) {
                cryptoInfo.a = new byte[16];
            } else {
                Arrays.fill(iv, (byte) 0);
            }
            allocationNode = readFromExtrasBuffer(afterSignal, offset, cryptoInfo.a, ivSize);
            offset += ivSize;
            // Without subsample data the count stays at 1.
            if (subsampleEncryption) {
                scratch.D(2);
                allocationNode = readFromExtrasBuffer(allocationNode, offset, scratch.a_4, 2);
                offset += 2L;
                subsampleCount = scratch.A();
            }
            int[] clearDataSizes = cryptoInfo.d;
            // Arrays are reused when they are large enough and may be longer than the count, which
            // is why the count is stored on its own in cryptoInfo.f.
            if (clearDataSizes == null || clearDataSizes.length < subsampleCount) {
                clearDataSizes = new int[subsampleCount];
            }
            int[] encryptedDataSizes = cryptoInfo.e;
            if (encryptedDataSizes == null || encryptedDataSizes.length < subsampleCount) {
                encryptedDataSizes = new int[subsampleCount];
            }
            if (subsampleEncryption) {
                // Each subsample entry takes 6 bytes, one clear size and one encrypted size; for
                // example 3 subsamples read 18 bytes.
                int subsampleDataLength = subsampleCount * 6;
                scratch.D(subsampleDataLength);
                allocationNode = readFromExtrasBuffer(allocationNode, offset, scratch.a_4, subsampleDataLength);
                offset += subsampleDataLength;
                scratch.G(0);
                for (int index = 0; index < subsampleCount; index++) {
                    clearDataSizes[index] = scratch.A();
                    encryptedDataSizes[index] = scratch.y();
                }
            } else {
                // Without subsample data, everything after the signal byte and IV is one encrypted
                // run. Example: a = 1000 and an 8-byte IV consume 9 bytes, leaving 991 encrypted
                // bytes.
                clearDataSizes[0] = 0;
                encryptedDataSizes[0] = extrasHolder.a - ((int) (offset - extrasHolder.b));
            }
            androidx.media3.extractor.f0.a cryptoData = extrasHolder.c;
            int sdkInt = androidx.media3.common.util.i0.a_4;
            byte[] key = cryptoData.b;
            byte[] ivBytes = cryptoInfo.a;
            int mode = cryptoData.a;
            int encryptedBlocks = cryptoData.c;
            int clearBlocks = cryptoData.d;
            cryptoInfo.f = subsampleCount;
            cryptoInfo.d = clearDataSizes;
            cryptoInfo.e = encryptedDataSizes;
            cryptoInfo.b = key;
            cryptoInfo.a = ivBytes;
            cryptoInfo.c = mode;
            cryptoInfo.g = encryptedBlocks;
            cryptoInfo.h = clearBlocks;
            // The same values are copied into the platform MediaCodec.CryptoInfo, which the codec
            // reads.
            MediaCodec.CryptoInfo frameworkCryptoInfo = cryptoInfo.i;
            frameworkCryptoInfo.numSubSamples = subsampleCount;
            frameworkCryptoInfo.numBytesOfClearData = clearDataSizes;
            frameworkCryptoInfo.numBytesOfEncryptedData = encryptedDataSizes;
            frameworkCryptoInfo.key = key;
            frameworkCryptoInfo.iv = ivBytes;
            frameworkCryptoInfo.mode = mode;
            // The block pattern is set only when i0.a_4 is at least 24, because the platform's
            // CryptoInfo.Pattern and setPattern exist from API level 24.
            if (androidx.media3.common.util.i0.a_4 >= 24) {
                androidx.media3.decoder.c.a patternHolder = cryptoInfo.j;
                patternHolder.getClass();
                patternHolder.b.set(encryptedBlocks, clearBlocks);
                patternHolder.a.setPattern(patternHolder.b);
            }
            // Drops the consumed encryption bytes from the sample range, so the later steps see
            // only the payload.
            long sampleStart = extrasHolder.b;
            int bytesRead = (int) (offset - sampleStart);
            extrasHolder.b = sampleStart + bytesRead;
            extrasHolder.a -= bytesRead;
        }
        long position;
        ByteBuffer target;
        // When n() is true, a 4-byte size comes first; that many bytes go to the main buffer d and
        // the rest of the sample goes to g. Example: a = 500 with size 300 puts 300 bytes in d and
        // 196 in g.
        if (buffer.n()) {
            scratch.D(4);
            AllocationNode afterSize = readFromExtrasBuffer(allocationNode, extrasHolder.b, scratch.a_4, 4);
            int sampleSize = scratch.y();
            extrasHolder.b += 4L;
            extrasHolder.a -= 4;
            buffer.u(sampleSize);
            allocationNode = readFromBuffer(afterSize, extrasHolder.b, buffer.d, sampleSize);
            extrasHolder.b += sampleSize;
            int remaining = extrasHolder.a - sampleSize;
            extrasHolder.a = remaining;
            ByteBuffer supplementalData = buffer.g;
            // g is replaced only when it is missing or too small; otherwise it is cleared so the
            // final read fills it from position 0.
            if (supplementalData == null || supplementalData.capacity() < remaining) {
                buffer.g = ByteBuffer.allocate(remaining);
            } else {
                ((Buffer) buffer.g).clear();
            }
            position = extrasHolder.b;
            target = buffer.g;
        } else {
            // Otherwise the whole remaining sample goes to the main buffer.
            buffer.u(extrasHolder.a);
            position = extrasHolder.b;
            target = buffer.d;
        }
        return readFromBuffer(allocationNode, position, target, extrasHolder.a);
    }

    /**
     * Returns to the allocator pool the allocation of the given node and of each following node,
     * stopping when the chain ends or reaches a node without one, and then detaches the given
     * node. A node without an allocation makes this a no-op. The whole run is pushed under one
     * lock, and waiters are woken once at the end.
     */
    public final void recycleAllocations(AllocationNode allocationNode) {
        if (allocationNode.allocation == null) {
            return;
        }
        androidx.media3.exoplayer.upstream.f allocatorImpl = (androidx.media3.exoplayer.upstream.f) this.allocator;
        synchronized (allocatorImpl) {
            AllocationNode current = allocationNode;
            while (current != null) {
                androidx.media3.exoplayer.upstream.a[] available = allocatorImpl.f;
                int index = allocatorImpl.e;
                allocatorImpl.e = index + 1;
                androidx.media3.exoplayer.upstream.a allocation = current.allocation;
                allocation.getClass();
                // Pushes the allocation onto f at index e, raises e and lowers d; this mirrors the
                // pop in getWritableSize.
                available[index] = allocation;
                allocatorImpl.d--;
                current = current.next;
                if (current == null || current.allocation == null) {
                    current = null;
                }
            }
            allocatorImpl.notifyAll();
        }
        allocationNode.allocation = null;
        allocationNode.next = null;
    }

    public final void discardTo(long position) {
        // -1 means there is nothing to discard.
        if (position == -1) {
            return;
        }
        AllocationNode allocationNode;
        while (true) {
            allocationNode = this.readHead;
            // Only nodes whose endOffset is at or before position are released. Example: with
            // nodes ending at 100 and 200, position 150 releases the first node and stops on the
            // second.
            if (position < allocationNode.endOffset) {
                break;
            }
            androidx.media3.exoplayer.upstream.b allocatorRef = this.allocator;
            androidx.media3.exoplayer.upstream.a allocation = allocationNode.allocation;
            androidx.media3.exoplayer.upstream.f allocatorImpl = (androidx.media3.exoplayer.upstream.f) allocatorRef;
            synchronized (allocatorImpl) {
                androidx.media3.exoplayer.upstream.a[] available = allocatorImpl.f;
                int index = allocatorImpl.e;
                allocatorImpl.e = index + 1;
                available[index] = allocation;
                allocatorImpl.d--;
                // Unlike recycleAllocations, each released node takes the lock and wakes waiters
                // on its own.
                allocatorImpl.notifyAll();
            }
            AllocationNode head = this.readHead;
            head.allocation = null;
            AllocationNode nextNode = head.next;
            head.next = null;
            this.readHead = nextNode;
        }
        if (this.lastReadHead.offset < allocationNode.offset) {
            this.lastReadHead = allocationNode;
        }
    }

    /**
     * Returns how many of length bytes still fit in writeHead, measured from readOffset to its
     * end, after first giving writeHead an allocation if it has none. Example: end 300, readOffset
     * 280 and length 64 return 20.
     */
    public final int getWritableSize(int length) {
        androidx.media3.exoplayer.upstream.a allocation;
        AllocationNode allocationNode = this.writeHead;
        if (allocationNode.allocation == null) {
            androidx.media3.exoplayer.upstream.f allocatorImpl = (androidx.media3.exoplayer.upstream.f) this.allocator;
            synchronized (allocatorImpl) {
                // d is raised before the pool is checked. When a new array is made and d passes
                // f's length, f doubles, so f has as many slots as d counts.
                int allocatedCount = allocatorImpl.d + 1;
                allocatorImpl.d = allocatedCount;
                int availableCount = allocatorImpl.e;
                if (availableCount > 0) {
                    androidx.media3.exoplayer.upstream.a[] available = allocatorImpl.f;
                    int lastIndex = availableCount - 1;
                    allocatorImpl.e = lastIndex;
                    allocation = available[lastIndex];
                    allocation.getClass();
                    // Clears the popped slot so the pool array no longer refers to the allocation
                    // it handed out.
                    allocatorImpl.f[allocatorImpl.e] = null;
                } else {
                    byte[] data = new byte[allocatorImpl.b];
                    allocation = new androidx.media3.exoplayer.upstream.a(data, 0);
                    androidx.media3.exoplayer.upstream.a[] available = allocatorImpl.f;
                    if (allocatedCount > available.length) {
                        allocatorImpl.f = Arrays.copyOf(available, available.length * 2);
                    }
                }
            }
            // An empty node that starts at writeHead's end is always linked after it, so the chain
            // reaches one node past the filled region.
            AllocationNode nextNode = new AllocationNode(this.allocationLength, this.writeHead.endOffset);
            allocationNode.allocation = allocation;
            allocationNode.next = nextNode;
        }
        return Math.min(length, (int) (this.writeHead.endOffset - this.readOffset));
    }
}
