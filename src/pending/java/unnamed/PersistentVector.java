/*
 * A persistent list stored as a 32-way trie of leaf arrays plus a separate tail array that holds
 * the last 1 to 32 elements. Each update copies only the arrays on the path it changes and returns
 * a new PersistentVector, so older instances keep sharing the arrays that were not touched. shift
 * is the bit offset of the root level: 0 means the root is itself a leaf, and each level down
 * subtracts 5. Appends fill the tail and push it into the trie once it is full. Inserts and
 * removals inside the trie ripple one element at a time across the leaves, carrying it in a
 * MutableRef, and settle the overflow in the tail.
 */
package unnamed;

import java.util.Arrays;
import java.util.ListIterator;

public final class PersistentVector extends AbstractPersistentList {
  /**
   * Holds the first tailOffset() elements, in leaves reached through shift / 5 levels of inner
   * nodes.
   */
  public final Object[] root;
  /**
   * Holds the elements from tailOffset() on, in slots 0 to size() - tailOffset() - 1.
   */
  public final Object[] tail;
  public final int count;
  public final int shift;

  public PersistentVector(Object[] root, Object[] tail, int count, int shift) {
    this.root = root;
    this.tail = tail;
    this.count = count;
    this.shift = shift;
    // Sizes of 32 or less are reported through Require.illegalArgument, because every element
    // would then fit in the tail alone.
    if (size() <= 32) {
      Require.illegalArgument("Trie-based persistent vector should have at least 33 elements, got " + size());
    }
    size();
    size();
    int length = tail.length;
  }

  // Inserts element at index and shifts the following elements right; the element pushed out of the last leaf ends up in mutableRef.
  public static Object[] assocNode(Object[] node, int shift, int index, Object element, MutableRef mutableRef) {
    int bits = NetworkUtils.extractBits(index, shift);
    if (shift == 0) {
      Object[] newNode;
      // With slot 0 every slot is rewritten by the shift and the new element, so a fresh array is
      // enough; otherwise the copy keeps the slots before bits.
      if (bits == 0) {
        newNode = new Object[32];
      } else {
        newNode = Arrays.copyOf(node, 32);
      }
      // Slots bits to 30 move one place right, and the old slot 31 falls out of this leaf and is
      // carried on through mutableRef.
      ArrayOpsKt.copyObjects(node, newNode, bits + 1, bits, 31);
      mutableRef.value = node[31];
      newNode[bits] = element;
      return newNode;
    }
    Object[] newNode = Arrays.copyOf(node, 32);
    shift -= 5;
    Object child = node[bits];
    child.getClass();
    newNode[bits] = assocNode((Object[]) child, shift, index, element, mutableRef);
    // Each later non-null child takes the carried element at position 0 and gives up its own last
    // element in turn; the element carried out of the last child goes back to the caller.
    while (true) {
      bits++;
      if (bits >= 32 || newNode[bits] == null) {
        break;
      }
      Object nextChild = node[bits];
      nextChild.getClass();
      newNode[bits] = assocNode((Object[]) nextChild, shift, 0, mutableRef.value, mutableRef);
    }
    return newNode;
  }

  // Detaches the leaf at index; returns null when the node becomes empty.
  public static Object[] popNode(Object[] node, int shift, int index, MutableRef mutableRef) {
    Object[] newChild;
    int bits = NetworkUtils.extractBits(index, shift);
    // At shift 5 the children are leaves, so the leaf itself is taken out into mutableRef instead
    // of descending further.
    if (shift == 5) {
      mutableRef.value = node[bits];
      newChild = null;
    } else {
      Object child = node[bits];
      child.getClass();
      newChild = popNode((Object[]) child, shift - 5, index, mutableRef);
    }
    // A node whose only child, in slot 0, was removed becomes null so that its parent drops it
    // too.
    if (newChild != null || bits != 0) {
      Object[] newNode = Arrays.copyOf(node, 32);
      newNode[bits] = newChild;
      return newNode;
    }
    return null;
  }

  public static Object[] setNode(int shift, int index, Object element, Object[] node) {
    int bits = NetworkUtils.extractBits(index, shift);
    // Copying each node on the path leaves the original trie unchanged; shift / 5 + 1 arrays are
    // new.
    Object[] newNode = Arrays.copyOf(node, 32);
    if (shift == 0) {
      newNode[bits] = element;
    } else {
      Object child = newNode[bits];
      child.getClass();
      newNode[bits] = setNode(shift - 5, index, element, (Object[]) child);
    }
    return newNode;
  }

  @Override
  public final AbstractPersistentList insert(int i, Object element) {
    // checkPosition accepts i == size(), which is handled as an append.
    GeneralUtils.checkPosition(i, size());
    if (i == size()) {
      return append(element);
    }
    int tailOffset = tailOffset();
    Object[] root = this.root;
    if (i >= tailOffset) {
      return insertIntoTail(root, i - tailOffset, element);
    }
    MutableRef mutableRef = new MutableRef(null);
    // assocNode shifts the trie part right and hands back the element pushed off its last leaf,
    // which becomes tail slot 0.
    return insertIntoTail(assocNode(root, this.shift, i, element, mutableRef), 0, mutableRef.value);
  }

  @Override
  public final AbstractPersistentList append(Object element) {
    // tailSize is 1 to 32, because tailOffset rounds size() - 1 down to a multiple of 32.
    int tailSize = size() - tailOffset();
    Object[] root = this.root;
    Object[] tail = this.tail;
    if (tailSize < 32) {
      Object[] newTail = Arrays.copyOf(tail, 32);
      newTail[tailSize] = element;
      return new PersistentVector(root, newTail, size() + 1, this.shift);
    }
    Object[] newTail = new Object[32];
    newTail[0] = element;
    // The full tail moves into the trie, and the new element starts a fresh tail.
    return pushTailRoot(root, tail, newTail);
  }

  @Override
  public final PersistentVectorBuilder builder() {
    Object[] tail = this.tail;
    int shift = this.shift;
    Object[] root = this.root;
    return new PersistentVectorBuilder(this, root, tail, shift);
  }

  @Override
  public final AbstractPersistentList addAll(ElementsSource source) {
    Object[] tail = this.tail;
    int shift = this.shift;
    Object[] root = this.root;
    PersistentVectorBuilder persistentVectorBuilder = new PersistentVectorBuilder(this, root, tail, shift);
    // The whole source goes through one builder and becomes a vector once, instead of one new
    // vector per element.
    persistentVectorBuilder.addAllFrom(source);
    return persistentVectorBuilder.build();
  }

  @Override
  public final AbstractPersistentList removeAt(int i) {
    GeneralUtils.checkIndex(i, size());
    int tailOffset = tailOffset();
    int shift = this.shift;
    Object[] root = this.root;
    if (i >= tailOffset) {
      return sliceTo(root, tailOffset, shift, i - tailOffset);
    }
    // The carry starts as tail[0]: popTail makes it the last element of the trie's last leaf, and
    // sliceTo then removes it from tail position 0.
    return sliceTo(popTail(root, shift, i, new MutableRef(this.tail[0])), tailOffset, shift, 0);
  }

  @Override
  public final Object get(int i) {
    GeneralUtils.checkIndex(i, size());
    Object[] node;
    if (tailOffset() <= i) {
      node = this.tail;
    } else {
      node = this.root;
      // Each step picks the child from the index bits at that level; with shift 0 the loop is
      // skipped and the root is the leaf.
      for (int level = this.shift; level > 0; level -= 5) {
        Object child = node[NetworkUtils.extractBits(i, level)];
        child.getClass();
        node = (Object[]) child;
      }
    }
    // The low five bits of the index give the slot within a leaf.
    return node[i & 31];
  }

  @Override
  public final int getSize() {
    return this.count;
  }

  @Override
  public final AbstractPersistentList set(int i, Object element) {
    GeneralUtils.checkIndex(i, size());
    int tailOffset = tailOffset();
    Object[] root = this.root;
    Object[] tail = this.tail;
    int shift = this.shift;
    if (tailOffset <= i) {
      Object[] newTail = Arrays.copyOf(tail, 32);
      newTail[i & 31] = element;
      return new PersistentVector(root, newTail, size(), shift);
    }
    Object[] newRoot = setNode(shift, i, element, root);
    return new PersistentVector(newRoot, tail, size(), shift);
  }

  public final PersistentVector insertIntoTail(Object[] root, int index, Object element) {
    int tailSize = size() - tailOffset();
    Object[] tail = this.tail;
    Object[] newTail = Arrays.copyOf(tail, 32);
    int shift = this.shift;
    if (tailSize < 32) {
      ArrayOpsKt.copyObjects(tail, newTail, index + 1, index, tailSize);
      newTail[index] = element;
      return new PersistentVector(root, newTail, size() + 1, shift);
    }
    // A full tail must give up its last element, which starts the next tail, while the rest, with
    // the new element in place, is pushed into the trie.
    Object lastElement = tail[31];
    ArrayOpsKt.copyObjects(tail, newTail, index + 1, index, tailSize - 1);
    newTail[index] = element;
    Object[] nextTail = new Object[32];
    nextTail[0] = lastElement;
    return pushTailRoot(root, newTail, nextTail);
  }

  // Moves the full tail into the trie, growing the trie by one level when it is full.
  public final PersistentVector pushTailRoot(Object[] root, Object[] filledTail, Object[] newTail) {
    int newShift;
    // With a full tail, size() >> 5 counts the trie's leaves plus the tail; when it exceeds 1 <<
    // shift, the number of leaves the current depth can hold, the root is full. For example, shift
    // 5 and size 1056 give 33 > 32, so a new root holds the old one in slot 0 and shift becomes
    // 10.
    int rootCount = size() >> 5;
    int shift = this.shift;
    if (rootCount > 1 << shift) {
      Object[] grownRoot = new Object[32];
      grownRoot[0] = root;
      newShift = shift + 5;
      root = pushTail(newShift, grownRoot, filledTail);
    } else {
      newShift = shift;
      root = pushTail(newShift, root, filledTail);
    }
    return new PersistentVector(root, newTail, size() + 1, newShift);
  }

  @Override
  public final ListIterator listIterator(int i) {
    GeneralUtils.checkPosition(i, size());
    int size = size();
    // For example, shift 10 gives a height of 3.
    int height = (this.shift / 5) + 1;
    Object[] root = this.root;
    return new PersistentVectorIterator(root, this.tail, i, size, height);
  }

  public final Object[] pushTail(int shift, Object[] node, Object[] tailNode) {
    // size() - 1 lies in the full leaf being pushed, so its bits at each level give that leaf's
    // path, and any missing node on the path is created.
    int bits = NetworkUtils.extractBits(size() - 1, shift);
    Object[] newNode = node != null ? Arrays.copyOf(node, 32) : new Object[32];
    if (shift == 5) {
      newNode[bits] = tailNode;
      return newNode;
    }
    newNode[bits] = pushTail(shift - 5, (Object[]) newNode[bits], tailNode);
    return newNode;
  }

  // Removes the element at index from the trie and shifts the following elements left; mutableRef carries the element moved in from the right.
  public final Object[] popTail(Object[] node, int shift, int index, MutableRef mutableRef) {
    int bits = NetworkUtils.extractBits(index, shift);
    if (shift == 0) {
      Object[] newNode;
      if (bits == 0) {
        newNode = new Object[32];
      } else {
        newNode = Arrays.copyOf(node, 32);
      }
      // The leaf's elements after bits move one slot left, and the carried element fills slot 31.
      ArrayOpsKt.copyObjects(node, newNode, bits, bits + 1, 32);
      newNode[31] = mutableRef.value;
      mutableRef.value = node[bits];
      return newNode;
    }
    // When the last slot is empty, the last child in use is found from tailOffset() - 1, the last
    // index stored in the trie; otherwise all 32 children are used.
    int lastBits = node[31] == null ? NetworkUtils.extractBits(tailOffset() - 1, shift) : 31;
    Object[] newNode = Arrays.copyOf(node, 32);
    int childShift = shift - 5;
    int firstShifted = bits + 1;
    // Children to the right of bits are processed from the right: each takes the carried element
    // at its end and gives up its first one. The first element of child bits + 1 therefore ends up
    // last in child bits.
    if (firstShifted <= lastBits) {
      while (true) {
        Object child = newNode[lastBits];
        child.getClass();
        newNode[lastBits] = popTail((Object[]) child, childShift, 0, mutableRef);
        if (lastBits == firstShifted) {
          break;
        }
        lastBits--;
      }
    }
    Object indexChild = newNode[bits];
    indexChild.getClass();
    newNode[bits] = popTail((Object[]) indexChild, childShift, index, mutableRef);
    return newNode;
  }

  public final AbstractPersistentList sliceTo(Object[] node, int rootSize, int shift, int index) {
    Object[] newTail;
    int tailSize = size() - rootSize;
    // Removing the only tail element means the trie's last leaf has to become the new tail.
    if (tailSize == 1) {
      if (shift == 0) {
        if (node.length == 33) {
          node = Arrays.copyOf(node, 32);
        }
        return new PersistentVector2(node);
      }
      MutableRef mutableRef = new MutableRef(null);
      Object[] newRoot = popNode(node, shift, rootSize - 1, mutableRef);
      newRoot.getClass();
      Object lastLeaf = mutableRef.value;
      lastLeaf.getClass();
      newTail = (Object[]) lastLeaf;
      // When only slot 0 of the root is left, the trie loses a level. For example, with size 65
      // and shift 5 the root holds two leaves; leaf 1 is popped out as the tail, and leaf 0
      // becomes the root with shift 0 and size 64.
      if (newRoot[1] == null) {
        Object onlyChild = newRoot[0];
        onlyChild.getClass();
        return new PersistentVector((Object[]) onlyChild, newTail, rootSize, shift - 5);
      }
      node = newRoot;
    } else {
      newTail = this.tail;
      Object[] tailCopy = Arrays.copyOf(newTail, 32);
      int lastIndex = tailSize - 1;
      // Elements after index move one slot left, and the freed last slot is cleared.
      if (index < lastIndex) {
        ArrayOpsKt.copyObjects(newTail, tailCopy, index, index + 1, tailSize);
      }
      tailCopy[lastIndex] = null;
      newTail = tailCopy;
    }
    return new PersistentVector(node, newTail, (rootSize + tailSize) - 1, shift);
  }

  /**
   * Rounds size() - 1 down to a multiple of 32: size 33 gives 32, 64 gives 32 and 65 gives 64, so
   * the tail is never empty.
   */
  public final int tailOffset() {
    return (size() - 1) & (-32);
  }
}
