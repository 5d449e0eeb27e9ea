package tech.talvodor.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A downloaded home section made of blocks (Gson reads "blocks"): each block adds its articles and
 * home items. A paged load (offset given) allows no pagination items. Its hash is the blocks' hash.
 */
public final class CategoryResponse implements ContentResponse {
    private List<HomeBlock> blocks;

    public final List<HomeBlock> getBlocks() {
        return blocks;
    }

    @Override
    public void fillItems(ArrayList<Article> articles, ArrayList<HpItem> specialItems, long categoryId, Integer offset) {
        if (blocks != null) {
            for (HomeBlock block : blocks) {
                if (block != null) {
                    block.buildItems(articles, specialItems, categoryId, offset == null, null);
                }
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CategoryResponse && StringUtils.equals(blocks, ((CategoryResponse) o).blocks);
    }

    @Override
    public int hashCode() {
        return blocks != null ? blocks.hashCode() : 0;
    }
}
