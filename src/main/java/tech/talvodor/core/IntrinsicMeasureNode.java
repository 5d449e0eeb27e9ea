/*
 * Measures, places and hit-tests the node of a NodeHost, and answers its intrinsic-size and
 * alignment-line queries. Measuring first marks every child as not used, then runs the host's
 * measure policy and stores the result. All four intrinsic queries go through the host's
 * intrinsics owner: its policy computes the size from the inner node of the owner's chain and the
 * owner's children. A delegate exists from construction only when the host has a lookahead host,
 * or is created later when layout is requested; while it exists, alignment-line queries go to it.
 */
package tech.talvodor.core;

import androidx.compose.runtime.collection.MutableVector;

public final class IntrinsicMeasureNode extends LayoutNode {
   public final IntrinsicPolicy intrinsicPolicy;
   public IntrinsicDelegate delegate;

   public static final NodeConfig defaultConfig;

   static {
      // Builds the shared default configuration once, when the class loads: outline colour, weight
      // 1.0 and node type 1.
      NodeConfig config = NodeConfigs.create();
      int defaultFlags = NodeDefaults.DEFAULT_FLAGS;
      config.setColor(NodeDefaults.OUTLINE_COLOR);
      config.setWeight(1.0F);
      config.setNodeType(1);
      defaultConfig = config;
   }

   public IntrinsicMeasureNode(NodeHost host) {
      super(host);
      IntrinsicPolicy policy = new IntrinsicPolicy();
      policy.spacing = 0;
      this.intrinsicPolicy = policy;
      this.intrinsicPolicy.owner = this;
      // The delegate starts out null when the host has no lookahead host, and onLayoutRequested
      // creates it later.
      this.delegate = host.lookaheadHost != null ? new IntrinsicDelegate(this) : null;
   }

   @Override
   public final MeasureResult measure(long constraints) {
      this.updateConstraints(constraints);
      NodeHost host = this.host;
      MutableVector children = host.getChildrenVector();
      Object[] content = children.content;
      int size = children.size;
      // Every child is reset to NotUsed before the measure policy runs, so only the children that
      // the policy measures in this pass end up marked as used.
      for (int i = 0; i < size; i++) {
         ((NodeHost) content[i]).layout.state.usage = NodeMode.NotUsed;
      }

      // The node returns itself as the measure result after storing what the policy produced.
      this.setMeasuredResult(host.measurePolicy.measure(this, host.getChildren(), constraints));
      this.finishMeasure();
      return this;
   }

   @Override
   public final int maxIntrinsicWidth(int size) {
      IntrinsicsOwner intrinsics = this.host.getIntrinsics();
      LayoutPolicy policy = intrinsics.getPolicy();
      NodeHost owner = (NodeHost) intrinsics.owner;
      return policy.maxWidth((LayoutNode) owner.chain.inner, owner.getChildren(), size);
   }

   @Override
   public final int maxIntrinsicHeight(int size) {
      IntrinsicsOwner intrinsics = this.host.getIntrinsics();
      LayoutPolicy policy = intrinsics.getPolicy();
      NodeHost owner = (NodeHost) intrinsics.owner;
      return policy.maxHeight((LayoutNode) owner.chain.inner, owner.getChildren(), size);
   }

   @Override
   public final NodeDelegate getDelegate() {
      return this.delegate;
   }

   @Override
   public final ChainNode getPolicy() {
      return this.intrinsicPolicy;
   }

   @Override
   public final int minIntrinsicWidth(int size) {
      IntrinsicsOwner intrinsics = this.host.getIntrinsics();
      LayoutPolicy policy = intrinsics.getPolicy();
      NodeHost owner = (NodeHost) intrinsics.owner;
      return policy.minWidth((LayoutNode) owner.chain.inner, owner.getChildren(), size);
   }

   @Override
   public final int minIntrinsicHeight(int size) {
      IntrinsicsOwner intrinsics = this.host.getIntrinsics();
      LayoutPolicy policy = intrinsics.getPolicy();
      NodeHost owner = (NodeHost) intrinsics.owner;
      return policy.minHeight((LayoutNode) owner.chain.inner, owner.getChildren(), size);
   }

   @Override
   public final void placeAt(long position, float zIndex, LayerBlock layerBlock) {
      // Drawing always happens first, and the host's layout state is told the node was placed only
      // when drawn is false after that call.
      this.drawInternal(position, zIndex, layerBlock);
      if (this.drawn) {
         return;
      }

      this.host.layout.state.onPlaced();
   }

   @Override
   public final int getAlignmentLinePosition(AlignmentLine line) {
      IntrinsicDelegate delegate = this.delegate;
      // A delegate, when present, answers the query on its own, and none of the bookkeeping below
      // runs.
      if (delegate != null) {
         return delegate.getAlignmentLinePosition(line);
      }

      NodeLayoutState state = this.host.layout.state;
      LayoutState phase = state.tracker.phase;
      AlignmentState alignment = state.alignment;
      // Records whether the line was read during measuring or during layout; a read while
      // measuring with dirty alignments also sets both layout flags on the state.
      if (phase == LayoutState.Measuring) {
         alignment.usedDuringMeasure = true;
         if (alignment.dirty) {
            state.needsLayout = true;
            state.needsAlignmentLayout = true;
         }
      } else {
         alignment.usedDuringLayout = true;
      }

      LayoutTarget target = state.getTarget();
      // Children are laid out with placingForAlignment forced on, and the earlier value is put
      // back afterwards so a nested call does not leave the flag changed.
      boolean placing = target.placingForAlignment;
      target.placingForAlignment = true;
      state.layoutChildren();
      target.placingForAlignment = placing;
      Integer position = (Integer) alignment.lines.get(line);
      if (position != null) {
         return position;
      }
      // A line that the children do not provide yields Integer.MIN_VALUE.
      return Integer.MIN_VALUE;
   }

   @Override
   public final void hitTest(HitTester tester, long position, HitTestResult result, int pointerType, boolean isInLayer) {
      NodeHost host = this.host;
      boolean inside = tester.isInside(host);
      boolean hit = false;
      // A pointer outside the bounds still counts as a hit when pointerType is 1, and isInLayer is
      // then cleared for the children.
      if (inside) {
         if (!this.isPointerInside(position)) {
            // only a finite distance to the edge counts as a hit
            if (pointerType == 1 && (Float.floatToRawIntBits(this.distanceToEdge(position, this.getSize())) & 0x7fffffff) < 2139095040) {
               isInLayer = false;
               hit = true;
            }
         } else {
            hit = true;
         }
      }

      if (hit) {
         int size = result.size;
         MutableVector children = host.getSortedChildren();
         Object[] content = children.content;
         // Children are visited from last to first in sorted order, and unplaced ones are skipped.
         for (int i = children.size - 1; i >= 0; i--) {
            NodeHost child = (NodeHost) content[i];
            if (child.isPlaced()) {
               tester.hitTestChild(child, position, result, pointerType, isInLayer);
               long distance = result.pack();
               // The loop ends early once the packed result has a negative x, is specified, and
               // the tester does not report this child as hit.
               if (Offsets.getX(distance) < 0.0F && Offsets.isSpecified(distance) && !Offsets.isUnspecified(distance) && !tester.isHit(result, child)) {
                  break;
               }
            }
         }

         // The result size is restored to its value from before the children were tested.
         result.size = size;
         return;
      }
   }

   @Override
   public final void onLayoutRequested() {
      // Keeps any delegate that already exists and creates one only when none is present.
      if (this.delegate == null) {
         this.delegate = new IntrinsicDelegate(this);
      }

   }
}
