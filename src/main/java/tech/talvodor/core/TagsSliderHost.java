package tech.talvodor.core;

import java.util.List;

/** A parent screen that shows the tags of its home list's leading TAGS_SLIDER row. */
public interface TagsSliderHost {
    void setTags(List tags);
}
