/*
 * Hit-test strategy for pointer-input modifier nodes, node kind 16, the 0x10 bit in the kind
 * masks. containsPointerInput and hitTestNodes both walk a node and its delegates depth first,
 * following a lone matching delegate directly and stacking several in a MutableVector.
 * hitTestNodes starts from the nearest pointer-input ancestor of the coordinator's layout node and
 * stops at the first node that intercepts pointer events. Child hits go straight to the
 * coordinator's hit, and shouldShareWithSiblings returns true.
 */
package tech.talvodor.core;

import androidx.compose.runtime.collection.MutableVector;

public final class PointerInputTraverser implements HitTestTraverser {
   @Override
   public final int getNodeKind() {
      // 16 equals the 0x10 bit tested against kindSet in the walks below.
      return 16;
   }

   @Override
   public final void hitChild(final LayoutCoordinator nodeCoordinator, final long pointerPosition, final PointerHitResult hitTestResult, final int pointerType, final boolean flag) {
      nodeCoordinator.hit(pointerPosition, hitTestResult, pointerType, flag);
   }

   @Override
   public final boolean containsPointerInput(ModifierNode modifierNode) {
      // Pending nodes; allocated only when a delegating node has two or more pointer-input
      // delegates.
      MutableVector mutableVector = null;
      while (true) {
         int count = 0;
         if (modifierNode == null) {
            return false;
         }
         if (modifierNode instanceof PointerInputNode) {
            // A pointer-input node answers for itself; if it reports false the walk moves on to
            // the next pending node.
            if (((PointerInputNode)modifierNode).hasPointerInput()) {
               return true;
            }
         }
         else if ((modifierNode.kindSet & 0x10) != 0x0 && modifierNode instanceof DelegatingModifierNode) {
            for (ModifierNode delegate = ((DelegatingModifierNode)modifierNode).delegate; delegate != null; delegate = delegate.child) {
               if ((delegate.kindSet & 0x10) != 0x0) {
                  // The first match is kept in modifierNode; a second match moves it onto the
                  // stack together with the new delegate, so three matches push all three.
                  if (++count == 1) {
                     modifierNode = delegate;
                  }
                  else {
                     if (mutableVector == null) {
                        mutableVector = new MutableVector<>(new ModifierNode[16]);
                     }
                     if (modifierNode != null) {
                        mutableVector.add(modifierNode);
                        modifierNode = null;
                     }
                     mutableVector.add(delegate);
                  }
               }
            }
            // a single matching delegate is visited directly
            if (count == 1) {
               continue;
            }
         }
         // Takes the next pending node through HttpCalls.pop; once that yields null, the loop
         // returns false at the top.
         modifierNode = HttpCalls.pop(mutableVector);
      }
   }

   @Override
   public final boolean hitTestNodes(final PointerHitResult hitResult, final LayoutCoordinator nodeCoordinator) {
      // Casts the layout node to ChainCoordinator to look up its nearest ancestor of kind 16.
      final ChainCoordinator coordinator = (ChainCoordinator)nodeCoordinator.layout.node;
      coordinator.getClass();
      final ModifierNode nearestAncestor = coordinator.getNearestAncestor(NodeKinds.of(16));
      // An absent or detached ancestor leaves nothing to test, so the method returns false.
      if (nearestAncestor != null && nearestAncestor.attached) {
         if (!nearestAncestor.node.attached) {
            ComposeAssert.fail("visitLocalDescendants called on an unattached node");
         }
         ModifierNode child = nearestAncestor.node;
         // 0x10 is the pointer-input node kind
         if ((child.aggregateChildKinds & 0x10) != 0x0) {
            for (; child != null; child = child.child) {
               if ((child.kindSet & 0x10) != 0x0) {
                  ModifierNode current = child;
                  MutableVector mutableVector = null;
                  while (current != null) {
                     if (current instanceof PointerInputNode) {
                        if (((PointerInputNode)current).interceptsPointerEvents()) {
                           // Records the last index of the hit list as depth before reporting
                           // interception; with three hit items the depth becomes 2.
                           hitResult.depth = hitResult.hitItems.size - 1;
                           return true;
                        }
                     }
                     else if ((current.kindSet & 0x10) != 0x0 && current instanceof DelegatingModifierNode) {
                        ModifierNode delegate = ((DelegatingModifierNode)current).delegate;
                        int count = 0;
                        for (; delegate != null; delegate = delegate.child) {
                           if ((delegate.kindSet & 0x10) != 0x0) {
                              if (++count == 1) {
                                 current = delegate;
                              }
                              else {
                                 if (mutableVector == null) {
                                    mutableVector = new MutableVector<>(new ModifierNode[16]);
                                 }
                                 if (current != null) {
                                    mutableVector.add(current);
                                    current = null;
                                 }
                                 mutableVector.add(delegate);
                              }
                           }
                        }
                        if (count == 1) {
                           continue;
                        }
                     }
                     // Same pending-node step as in containsPointerInput; an empty stack ends this
                     // child and the scan moves to the next child.
                     current = HttpCalls.pop(mutableVector);
                  }
               }
            }
         }
      }
      return false;
   }

   @Override
   public final boolean shouldShareWithSiblings(final LayoutCoordinator nodeCoordinator) {
      return true;
   }
}
