/*
 * Measure result that reports a fixed width, height, alignment map and rulers. placeChildren
 * places content by calling timeoutCallback with a placement scope taken from the layout node that
 * track points to.
 */
package tech.talvodor.core;

import java.util.Map;

public final class MediaSizeSpec implements MeasureOutcome
{

    public MediaSizeSpec(int width, int height, Map extras, ClickHandler2 formatCallback, LookaheadOwner playerState, NodeHolder track, ClickHandler2 timeoutCallback)
    {
        this.width = width;
        this.height = height;
        this.extras = extras;
        this.formatCallback = formatCallback;
        this.playerState = playerState;
        this.track = track;
        this.timeoutCallback = timeoutCallback;
    }

    @Override
    public final int getWidth()
    {
        return width;
    }

    @Override
    public final int getHeight()
    {
        return height;
    }

    @Override
    public final Map getAlignmentLines()
    {
        return extras;
    }

    @Override
    public final ClickHandler2 getRulers()
    {
        return formatCallback;
    }

    @Override
    public final void placeChildren()
    {
        LayoutTreeNode node = track.layoutNode;
        // During lookahead, the lookahead delegate's scope is used if there is one. Otherwise the
        // call falls back to the outer coordinator's own scope.
        if (playerState.isLookingAhead())
        {
            // Assumes the node chain's outer coordinator is an IntrinsicMeasureNode; any other
            // type fails the cast.
            LookaheadNode lookahead = ((IntrinsicMeasureNode) node.nodeChain.outerCoordinator).delegate;
            if (lookahead != null)
            {
                timeoutCallback.invoke(lookahead.placementScope);
                return;
            }
        }
        timeoutCallback.invoke(((IntrinsicMeasureNode) node.nodeChain.outerCoordinator).placementScope);
    }

    public final int width;
    public final int height;
    public final Map extras;
    public final ClickHandler2 formatCallback;
    public final LookaheadOwner playerState;
    public final NodeHolder track;
    public final ClickHandler2 timeoutCallback;
}
