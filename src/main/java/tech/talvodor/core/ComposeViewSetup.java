/*
 * Installs composable content into an AbstractComposeView by reusing or creating a ComposeView
 * child, pointing it at the AppHost, and reusing or creating a WrappedComposition stored on that
 * child as a view tag. The first call in the process also launches a coroutine that consumes a new
 * event channel, and adds a wrapper around that channel to SnapshotKt.i. The composition gets the
 * new content and is returned, after the view is given a FrameEndScheduler built from the host's
 * composition context.
 */
package tech.talvodor.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.CompositionContext;
import androidx.compose.runtime.CompositionImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.snapshots.SnapshotKt;

import com.obvizo.jandroid.R;

public abstract class ComposeViewSetup {
   /**
    * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so a newly added ComposeView wraps its content in
    * both directions.
    */
   public static final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-2, -2);

   public static final WrappedComposition setContent(AbstractComposeView abstractComposeView, AppHost appHost, ComposableLambdaImpl composableLambdaImpl) {
      ComposeView composeView = null;
      // Only the first call sets up the channel and the snapshot observer.
      if (SetContentGuard.flag.compareAndSet(false, true)) {
         EventChannel channel = Preconditions.createChannel(1, 6, null);
         CoroutineLauncher.launch(ComposeColors.scopeOf((ScopedContext)Globals.scopedContext.getValue()), null, null, new ChannelConsumeContinuation(channel, null), 3);
         ChannelWrapper channelWrapper = new ChannelWrapper(channel, (byte)12);
         synchronized (SnapshotKt.c) {
            SnapshotKt.i = CollectionUtils.plus(channelWrapper, SnapshotKt.i);
         }

         SnapshotKt.b(SnapshotKt.a);
      }

      // Only a first child that is a ComposeView is reused. Any other first child stays in place,
      // and a new ComposeView is added after it further down.
      if (abstractComposeView.getChildCount() > 0) {
         View firstChild = abstractComposeView.getChildAt(0);
         if (firstChild instanceof ComposeView) {
            composeView = (ComposeView)firstChild;
         }

         if (composeView != null) {
            composeView.setComposeViewContext(appHost);
         }
      }else{
         abstractComposeView.removeAllViews();
      }

      if (composeView == null) {
         composeView = new ComposeView(abstractComposeView.getContext(), appHost);
         abstractComposeView.addView(composeView.getView(), layoutParams);
      }

      composeView.setComposeViewContext(appHost);
      // When the outer view already has a context, the host's reference count is raised and the
      // ComposeView is flagged with that fact.
      if (abstractComposeView.getComposeViewContext$ui() != null) {
         appHost.incrementRefCount();
         composeView.setComposeViewContextIncrementedDuringInit$ui(true);
      }

      // The composition is cached on the ComposeView under R.id.wrapped_composition_tag, so
      // repeated calls on the same view reuse one CompositionImpl and only replace its content.
      Object tag = composeView.getTag(R.id.wrapped_composition_tag);
      WrappedComposition wrappedComposition = null;
      if (tag instanceof WrappedComposition) {
         wrappedComposition = (WrappedComposition)tag;
      }

      if (wrappedComposition == null) {
         ViewRoot viewRoot = composeView.getRoot();
         RootAdapter applier = new RootAdapter(viewRoot);
         wrappedComposition = new WrappedComposition(composeView, new CompositionImpl(appHost.compositionContext, applier));
         composeView.setTag(R.id.wrapped_composition_tag, wrappedComposition);
      }

      wrappedComposition.setContent(composableLambdaImpl);

      CompositionContext compositionContext = appHost.compositionContext;
      // A fresh FrameEndScheduler is set on every call, even when the composition was reused.
      composeView.setFrameEndScheduler$ui(new FrameEndScheduler(compositionContext));
      return wrappedComposition;
   }
}
