/*
 * Enumerates two message styles, each with a background and a text colour resource. The font,
 * action text colour and action font are fixed in the constructor and are the same for both.
 * FavouriteClickListener passes DEFAULT when an item is added and DARK when it is removed.
 */
package tech.talvodor.core;

import com.obvizo.jandroid.R;

public enum ToastStyle {
    DEFAULT(R.color.yellow_premium, R.color.text_primary),
    DARK(R.color.text_primary, R.color.white);

    private int backgroundColorId;
    private int textColorId;
    private int fontId;
    private int actionTextColorId;
    private int actionFontId;

    /**
     * Only the two colours vary per constant; the other three resource ids come from the
     * constructor body.
     */
    ToastStyle(int backgroundColorId, int textColorId) {
        this.backgroundColorId = backgroundColorId;
        this.textColorId = textColorId;
        this.fontId = R.font.flama_basic;
        this.actionTextColorId = R.color.special_blue;
        this.actionFontId = R.font.flama_medium;
    }

    public int getBackgroundColorId(){
        return backgroundColorId;
    }
    public int getTextColorId(){
        return textColorId;
    }
    public int getFontId(){
        return fontId;
    }
    public int getActionTextColorId(){
        return actionTextColorId;
    }
    public int getActionFontId(){
        return actionFontId;
    }

}
