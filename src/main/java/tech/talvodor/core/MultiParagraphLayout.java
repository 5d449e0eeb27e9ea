/*
 * Lays out text made of several paragraphs by stacking Paragraph objects top to bottom, each given
 * the full width, the height still left and the lines still left under maxLines. Each paragraph's
 * global character range, global line range and vertical span are stored in a ParagraphInfo.
 * Queries then find the right paragraph through ParagraphSearch, by line index, character offset
 * or y, and convert between paragraph-local and global coordinates. All layout happens once in the
 * constructor, and the fields are final afterwards. The two static paint methods draw the
 * paragraphs in order, translating the canvas down by each paragraph's height.
 */
package tech.talvodor.core;

import android.graphics.Matrix;
import android.graphics.Shader;
import android.text.Layout;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class MultiParagraphLayout {

    public final BroadcastHelper intrinsics;
    public final int maxLines;
    /**
     * One entry per paragraph actually laid out, in order; there can be fewer than
     * intrinsics.entries when layout stopped at maxLines.
     */
    public final ArrayList<ParagraphInfo> paragraphInfos;
    public final float height;
    public final int lineCount;
    public final boolean didExceedMaxLines;
    public final float firstBaseline;
    /**
     * Global placeholder rects in placeholder order; null where a placeholder has no laid-out
     * position.
     */
    public final ArrayList<LayoutRect> placeholderRects;

    public MultiParagraphLayout(BroadcastHelper intrinsics, long constraints, int maxLines, int overflow) {
        this.intrinsics = intrinsics;
        this.maxLines = maxLines;

        // Only zero minimum width and height are accepted; other values are reported through
        // Checks.fail.
        if (ConstraintsUtil.minWidth(constraints) != 0 || ConstraintsUtil.minHeight(constraints) != 0) {
            Checks.fail("Setting Constraints.minWidth and Constraints.minHeight is not supported, these should be the default zero values instead.");
        }

        ArrayList<ParagraphInfo> infoList = new ArrayList<>();
        float currentHeight = 0.0f;
        int currentLineCount = 0;
        boolean didExceed = false;

        ArrayList<ParagraphIntrinsicInfo> infos = (ArrayList<ParagraphIntrinsicInfo>) intrinsics.entries;
        int count = infos.size();
        for (int index = 0; index < count; index++) {
            ParagraphIntrinsicInfo info = infos.get(index);
            ParagraphIntrinsics paragraph = info.intrinsics;
            
            // Constraints for the remaining height
            int w = ConstraintsUtil.maxWidth(constraints);
            int maxHeight;
            // With a bounded height, each paragraph gets what remains after the paragraphs already
            // placed, clamped at 0; for example, a maximum of 100 with 37.2 used gives 100 -
            // ceil(37.2) = 62. An unbounded height is passed through unchanged.
            if (ConstraintsUtil.hasBoundedHeight(constraints)) {
                maxHeight = ConstraintsUtil.maxHeight(constraints) - (int) Math.ceil(currentHeight);
                if (maxHeight < 0) maxHeight = 0;
            } else {
                maxHeight = ConstraintsUtil.maxHeight(constraints);
            }
            
            long childConstraints = ConstraintsBuilder.build(w, maxHeight, 5); 

            // The line budget shrinks by the lines already used: with maxLines 10 and 7 lines
            // placed, this paragraph may use 3.
            Paragraph newParagraph = new Paragraph(paragraph, this.maxLines - currentLineCount, overflow, childConstraints);
            float paragraphHeight = newParagraph.getHeight();
            int nextLineCount = currentLineCount + newParagraph.layout.lineCount;

            // Records the character range from the intrinsics entry, the global start and end
            // lines, and the top and bottom y, so that later queries can map between local and
            // global values.
            infoList.add(new ParagraphInfo(newParagraph, info.startIndex, info.endIndex, currentLineCount, nextLineCount, currentHeight, currentHeight + paragraphHeight));
            
            currentHeight += paragraphHeight;
            currentLineCount = nextLineCount;

            // Stops when a paragraph was truncated, or when the line budget is used up exactly
            // while paragraphs remain; later paragraphs are then not laid out. Reaching maxLines
            // on the last paragraph does not count as exceeding.
            if (newParagraph.layout.didExceedMaxLines || (currentLineCount == this.maxLines && index != ListUtils.lastIndex((ArrayList) this.intrinsics.entries))) {
                didExceed = true;
                break;
            }
        }

        this.height = currentHeight;
        this.lineCount = currentLineCount;
        this.didExceedMaxLines = didExceed;
        this.paragraphInfos = infoList;
        this.firstBaseline = infoList.isEmpty() ? 0.0f : (float) (infoList.get(0).paragraph.layout.layout.getLineBaseline(0) + infoList.get(0).paragraph.layout.topPadding);

        // Layout placeholders
        ArrayList<LayoutRect> placeholders = new ArrayList<>(this.paragraphInfos.size());
        int size = this.paragraphInfos.size();
        for (int j = 0; j < size; j++) {
            ParagraphInfo paragraphInfo = this.paragraphInfos.get(j);
            List rects = paragraphInfo.paragraph.placeholderRects;

            ArrayList<LayoutRect> mappedRects = new ArrayList<>(rects.size());
            int rectsSize = rects.size();
            for (int k = 0; k < rectsSize; k++) {
                LayoutRect rect = (LayoutRect) rects.get(k);
                mappedRects.add(rect != null ? paragraphInfo.toGlobalRect(rect) : null);
            }
            CollectionUtils.addAllTo(mappedRects, placeholders);
        }

        // Fill missing
        if (placeholders.size() < ((List) this.intrinsics.secondary).size()) {
            int missing = ((List) this.intrinsics.secondary).size() - placeholders.size();
            ArrayList<LayoutRect> padding = new ArrayList<>(missing);
            for (int m = 0; m < missing; m++) {
                padding.add(null);
            }
            placeholders = CollectionUtils.plus(placeholders, padding);
        }
        this.placeholderRects = placeholders;
    }

    /**
     * Every paragraph is painted at the same offset, and the canvas translation moves each one
     * below the previous; save and restore undo the accumulated translation.
     */
    public static void paint(MultiParagraphLayout mc, DrawCanvas canvas, long offset, DrawStyle drawStyle, ComposeFontFamily fontFamily, TextShadow shadow) {
        canvas.save();
        ArrayList<ParagraphInfo> paragraphInfos = mc.paragraphInfos;
        int size = paragraphInfos.size();
        for (int i = 0; i < size; i++) {
            ParagraphInfo info = paragraphInfos.get(i);
            info.paragraph.paint(canvas, offset, drawStyle, fontFamily, shadow);
            canvas.translate(0.0f, info.paragraph.getHeight());
        }
        canvas.restore();
    }

    public static void paintWithBrush(MultiParagraphLayout mc, DrawCanvas canvas, Brush brush, float alpha, DrawStyle drawStyle, ComposeFontFamily fontFamily, TextShadow shadow) {
        canvas.save();
        ArrayList<ParagraphInfo> paragraphInfos = mc.paragraphInfos;
        // A single paragraph or a solid colour is drawn by MultiParagraphPainter directly; only a
        // ShaderBrush across several paragraphs needs the shared-shader path below.
        if (paragraphInfos.size() <= 1) {
            MultiParagraphPainter.drawWithBrush(mc, canvas, brush, alpha, drawStyle, fontFamily, shadow);
        } else if (brush instanceof SolidColorBrush) {
            MultiParagraphPainter.drawWithBrush(mc, canvas, brush, alpha, drawStyle, fontFamily, shadow);
        } else if (brush instanceof ShaderBrush) {
            // The shader is created once, for the widest paragraph width and the summed height, so
            // that one gradient spans the whole text instead of restarting in each paragraph.
            float totalHeight = 0.0f;
            float maxWidth = 0.0f;
            int size = paragraphInfos.size();
            for (int i = 0; i < size; i++) {
                ParagraphInfo info = paragraphInfos.get(i);
                totalHeight += info.paragraph.getHeight();
                maxWidth = Math.max(maxWidth, info.paragraph.getWidth());
            }
            // Packs the width's raw float bits into the high 32 bits and the height's into the low
            // 32 bits; the mask stops sign extension of the height bits. For example, 200f by 50f
            // gives (bits(200f) << 32) | bits(50f).
            long shaderSize = ((long) Float.floatToRawIntBits(maxWidth) << 32) | (Float.floatToRawIntBits(totalHeight) & 4294967295L);
            Shader shader = ((ShaderBrush) brush).createShader(shaderSize);
            Matrix matrix = new Matrix();
            shader.getLocalMatrix(matrix);

            int count = paragraphInfos.size();
            for (int i = 0; i < count; i++) {
                Paragraph paragraph = paragraphInfos.get(i).paragraph;
                paragraph.paintWithBrush(canvas, new StaticShaderBrush(shader), alpha, drawStyle, fontFamily, shadow);
                canvas.translate(0.0f, paragraph.getHeight());
                // After each paragraph is drawn, the shader's local matrix is set to a vertical
                // translation of minus that paragraph's height before the next paragraph paints.
                matrix.setTranslate(0.0f, -paragraph.getHeight());
                shader.setLocalMatrix(matrix);
            }
        } else {
            // Brush types other than SolidColorBrush and ShaderBrush go to Logger2.fail, and the
            // method returns.
            Logger2.fail();
            return;
        }
        canvas.restore();
    }

    /**
     * Writes bounding boxes for the characters in the packed range into array by visiting each
     * paragraph that overlaps the range. arrayIndex and placeholderIndex are shared counters held
     * by the callback, so its writes continue across paragraphs. The start must name a character,
     * while the end may equal the text length.
     */
    public final void fillBoundingBoxes(long range, float[] array) {
        assertOffset(TextRanges.start(range));
        assertOffsetInclusive(TextRanges.end(range));
        IntRef arrayIndex = new IntRef();
        arrayIndex.element = 0;
        FloatValue placeholderIndex = new FloatValue();
        BoundingBoxCallback block = new BoundingBoxCallback(range, array, arrayIndex, placeholderIndex);
        ParagraphSearch.forEachInRange(this.paragraphInfos, range, block);
    }

    public final float getHorizontalPosition(int offset) {
        assertLineIndex(offset);
        ArrayList<ParagraphInfo> infos = this.paragraphInfos;
        ParagraphInfo info = infos.get(ParagraphSearch.findByLineIndex(offset, infos));
        return info.paragraph.layout.getLineTop(offset - info.startLineIndex) + info.top;
    }

    /**
     * Takes a global line index and returns the global character offset where that line ends. With
     * visibleEnd, an END-ellipsized line ends where its ellipsis starts, and any other line ends
     * at the layout helper's last visible offset. Without visibleEnd, the paragraph's plain line
     * end is used; adding startIndex makes the result global.
     */
    public final int getLineEndOffset(int offset, boolean visibleEnd) {
        assertLineIndex(offset);
        ArrayList<ParagraphInfo> infos = this.paragraphInfos;
        ParagraphInfo info = infos.get(ParagraphSearch.findByLineIndex(offset, infos));
        Paragraph paragraph = info.paragraph;
        int lineIndex = offset - info.startLineIndex;
        TextLayout intrinsics = paragraph.layout;
        int lineEnd;
        if (visibleEnd) {
            Layout layout = intrinsics.layout;
            ThreadLocal threadLocal = LayoutCompat.sharedThreadLocal;
            boolean ellipsized = layout.getEllipsisCount(lineIndex) > 0 && intrinsics.ellipsize == TextUtils.TruncateAt.END;
            if (ellipsized) {
                lineEnd = layout.getLineStart(lineIndex) + layout.getEllipsisStart(lineIndex);
            } else {
                BroadcastHelper updatedIntrinsics = intrinsics.getLayoutHelper();
                Layout layoutBlock = (Layout) updatedIntrinsics.primary;
                lineEnd = updatedIntrinsics.lastVisibleOffset(layoutBlock.getLineEnd(lineIndex), layoutBlock.getLineStart(lineIndex));
            }
        } else {
            lineEnd = intrinsics.getLineEnd(lineIndex);
        }
        return lineEnd + info.startIndex;
    }

    /**
     * Maps a global character offset to a global line. Offsets at or beyond the text length go to
     * the last paragraph and negative ones to the first, so out-of-range input is clamped rather
     * than rejected.
     */
    public final int getLineForOffset(int offset) {
        int length = ((FilterInput) this.intrinsics.primary).text.length();
        ArrayList<ParagraphInfo> infos = this.paragraphInfos;
        ParagraphInfo paragraphInfo = infos.get(offset >= length ? infos.size() - 1 : offset < 0 ? 0 : ParagraphSearch.findByIndex(offset, infos));
        return paragraphInfo.startLineIndex + paragraphInfo.paragraph.layout.layout.getLineForOffset(paragraphInfo.toLocalIndex(offset));
    }

    /**
     * Finds the paragraph that contains y, then the local line at y minus the paragraph top and
     * the top padding, truncated to int. A paragraph with an empty character range returns its
     * start line without consulting its layout.
     */
    public final int getLineForVerticalPosition(float vHeight) {
        ArrayList<ParagraphInfo> paragraphInfos = this.paragraphInfos;
        ParagraphInfo paragraphInfoIndex = paragraphInfos.get(ParagraphSearch.findByY(paragraphInfos, vHeight));
        int localLineCount = paragraphInfoIndex.endIndex - paragraphInfoIndex.startIndex;
        int publicStartLine = paragraphInfoIndex.startLineIndex;
        return localLineCount == 0 ? publicStartLine : publicStartLine + paragraphInfoIndex.paragraph.layout.layout.getLineForVertical(((int) (vHeight - paragraphInfoIndex.top)) - paragraphInfoIndex.paragraph.layout.topPadding);
    }

    /**
     * Takes a global line index and returns that line's bottom y in global coordinates: the local
     * bottom plus the paragraph's top.
     */
    public final float getLineRight(int offset) {
        assertLineIndex(offset);
        ArrayList<ParagraphInfo> infos = this.paragraphInfos;
        ParagraphInfo info = infos.get(ParagraphSearch.findByLineIndex(offset, infos));
        return info.paragraph.layout.getLineBottom(offset - info.startLineIndex) + info.top;
    }

    public final int getOffsetForPosition(long pos) {
        // pos holds x in the high 32 bits and y in the low 32 bits as float bits, so xPos actually
        // carries y, and the paragraph is chosen by y. A paragraph with an empty range returns its
        // start offset.
        int xPos = (int) (pos & 4294967295L);
        ArrayList<ParagraphInfo> infos = this.paragraphInfos;
        ParagraphInfo info = infos.get(ParagraphSearch.findByY(infos, Float.intBitsToFloat(xPos)));
        int paragraphOffset = info.endIndex - info.startIndex;
        if (paragraphOffset == 0) {
            return info.startIndex;
        }
        Paragraph paragraph = info.paragraph;
        float posX = Float.intBitsToFloat((int) (pos >> 32));
        float posY = Float.intBitsToFloat(xPos) - info.top;

        // Repacks the point with y made local to the paragraph; the lines below unpack it again,
        // truncating y to int before looking up the line.
        long adjustedPos = ((long) Float.floatToRawIntBits(posX) << 32) | (Float.floatToRawIntBits(posY) & 4294967295L);
        TextLayout intrinsics = paragraph.layout;
        int maskedPos = (int) Float.intBitsToFloat((int) (adjustedPos & 4294967295L));
        int lineIndex = intrinsics.layout.getLineForVertical(maskedPos - intrinsics.topPadding);
        // The line's horizontal padding is subtracted from x before the Android layout turns x
        // into an offset.
        float lineLeft = intrinsics.getHorizontalPadding(lineIndex) * -1.0f;
        return info.startIndex + intrinsics.layout.getOffsetForHorizontal(lineIndex, Float.intBitsToFloat((int) (adjustedPos >> 32)) + lineLeft);
    }

    /**
     * Returns a packed global range for the text inside rect. If the paragraph holding the rect's
     * top also reaches its bottom, or is the last paragraph, only that paragraph is asked.
     * Otherwise the method scans forward from the top paragraph for the first non-empty range and
     * backward from the bottom paragraph for the last one. The backward scan goes no lower than
     * the paragraph after the forward hit.
     */
    public final long getRangeForRect(LayoutRect rect, int granularity, Utf8Errors paint) {
        float top = (float) rect.top;
        ArrayList<ParagraphInfo> paragraphInfos = this.paragraphInfos;
        int paragraphLowerIndex = ParagraphSearch.findByY(paragraphInfos, top);
        ParagraphInfo lowerInfo = paragraphInfos.get(paragraphLowerIndex);
        if (lowerInfo.bottom >= rect.bottom || paragraphLowerIndex == paragraphInfos.size() - 1) {
            ParagraphInfo info = paragraphInfos.get(paragraphLowerIndex);
            return info.toGlobalRange(info.paragraph.getRangeForRect(info.toLocalRect(rect), granularity, paint), true);
        }
        int paragraphStartIndex = paragraphLowerIndex;
        int paragraphHighIndex = ParagraphSearch.findByY(paragraphInfos, (float) rect.bottom);

        int currentParagraph = paragraphStartIndex;
        long targetRange = TextRanges.ZERO;
        while (true) {
            long invalidRange = TextRanges.ZERO;
            if (TextRanges.equal(targetRange, invalidRange) && currentParagraph <= paragraphHighIndex) {
                ParagraphInfo startInfo = paragraphInfos.get(currentParagraph);
                long localRange = startInfo.paragraph.getRangeForRect(startInfo.toLocalRect(rect), granularity, paint);
                targetRange = startInfo.toGlobalRange(localRange, true);
                currentParagraph++;
            } else break;
        }

        // Nothing in any paragraph between top and bottom matched the rect.
        if (TextRanges.equal(targetRange, TextRanges.ZERO)) {
            return TextRanges.ZERO;
        }

        long endRange = TextRanges.ZERO;
        int paragraphEndIdx = paragraphHighIndex;
        while (true) {
            long emptyRange = TextRanges.ZERO;
            if (TextRanges.equal(endRange, emptyRange) && currentParagraph <= paragraphEndIdx) {
                ParagraphInfo endInfo = paragraphInfos.get(paragraphEndIdx);
                long localEndRange = endInfo.paragraph.getRangeForRect(endInfo.toLocalRect(rect), granularity, paint);
                endRange = endInfo.toGlobalRange(localEndRange, true);
                paragraphEndIdx--;
            } else break;
        }

        // Only the forward scan found text, so its range alone is returned.
        if (TextRanges.equal(endRange, TextRanges.ZERO)) {
            return targetRange;
        }

        // The start comes from the high 32 bits of targetRange and the end from the low 32 bits of
        // endRange; for example, ranges (12,20) and (40,55) give packRange(12, 55).
        return AppUtils.packRange((int) (targetRange >> 32), (int) (endRange & 4294967295L));
    }

    /**
     * Valid offsets lie in [0, length), so each must name an existing character.
     */
    public final void assertOffset(int offset) {
        FilterInput annotatedString = (FilterInput) this.intrinsics.primary;
        if (!(offset >= 0 && offset < annotatedString.text.length())) {
            Checks.fail(MessageBuilder.create(offset, "offset(", ") is out of bounds [0, ").append(annotatedString.text.length()).append(')').toString());
        }
    }

    /**
     * Like assertOffset but also accepts length itself, as used for range ends.
     */
    public final void assertOffsetInclusive(int offset) {
        FilterInput annotatedString = (FilterInput) this.intrinsics.primary;
        if (!(offset >= 0 && offset <= annotatedString.text.length())) {
            Checks.fail(MessageBuilder.create(offset, "offset(", ") is out of bounds [0, ").append(annotatedString.text.length()).append(']').toString());
        }
    }

    /**
     * Bounded by lineCount, the lines actually laid out, which can be fewer than maxLines.
     */
    public final void assertLineIndex(int lineIndex) {
        boolean valid = (lineIndex >= 0 && lineIndex < this.lineCount);
        if (!valid) {
            Checks.fail("lineIndex(" + lineIndex + ") is out of bounds [0, " + this.lineCount + ')');
        }
    }
}
