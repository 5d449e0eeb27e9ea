/*
 * Represents a text node that carries a string and a flag marking it as HTML. Equality requires
 * the exact class and equal flag and text. toString quotes the text only when the flag is set.
 */
package tech.talvodor.core;

import androidx.annotation.NonNull;

public final class HtmlText extends TextNode {

    public final boolean htmlFlag;
    public final String text;

    public HtmlText(@NonNull String text, boolean html) {
        this.htmlFlag = html;
        // A null text throws NullPointerException here, before any field is read.
        text.getClass();
        this.text = text.toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj != null) {
            Class clazz = obj.getClass();
            if (HtmlText.class == clazz) {
                final HtmlText other = (HtmlText) obj;
                if (this.htmlFlag != other.htmlFlag) {
                    return false;
                }
                return StringUtils.areEqual(this.text, other.text);
            }
        }

        return false;
    }

    @NonNull
    @Override
    public String getText() {
        return this.text;
    }

    @Override
    public boolean isHtml() {
        return this.htmlFlag;
    }

    public int hashCode() {
        // Combines the flag and the text, in line with equals, so equal nodes hash the same.
        return Boolean.hashCode(this.htmlFlag) * 31 + this.text.hashCode();
    }

    @NonNull
    public String toString() {
        // Plain text is returned as is; HTML text is returned in the form written by
        // StringQuoting.appendQuoted.
        String result = this.text;
        if (this.htmlFlag) {
            StringBuilder builder = new StringBuilder();
            StringQuoting.appendQuoted(result, builder);
            result = builder.toString();
        }
        return result;
    }
}
