/*
 * Turns a JSON object into a Block subclass chosen by its "type" string. Five known types map to
 * their own item classes, and any other type, including a missing string, becomes a
 * BlockUnknownItem. Every branch reads "id" and "type" through JsonUtils.getString and passes the
 * "settings" and "styles" elements to the context, cast to th5, for decoding into BlockSettings
 * and BlockStyles. Only "dynamic-title" reads an extra field, its heading level.
 */
package tech.talvodor.access.network.responses.advanced;

import androidx.compose.runtime.internal.StabilityInferred;

import java.lang.reflect.Type;

import tech.talvodor.core.e34;
import tech.talvodor.core.j24;
import tech.talvodor.core.k24;
import tech.talvodor.core.n24;
import tech.talvodor.core.th5;
import tech.talvodor.core.Block;
import tech.talvodor.core.BlockSettings;
import tech.talvodor.core.BlockStyles;
import tech.talvodor.core.BlockUnknownItem;
import tech.talvodor.core.JsonUtils;

@StabilityInferred
public final class AccessBlockDeserializer implements k24 {
    public static final int $stable = 0;

    @Override
    public Block deserialize(n24 json, Type typeOfT, j24 context) {
        e34 asJsonObject = json.i();
        String blockType = asJsonObject.p("type").l();
        // A null type string skips the switch and falls through to the unknown block below.
        if (blockType != null) {
            switch (blockType) {
                case "dynamic-text": {
                    String id = JsonUtils.getString(asJsonObject, "id", "getAsString(...)");
                    String type = JsonUtils.getString(asJsonObject, "type", "getAsString(...)");
                    // The context is cast to th5 before each decode, so a context of any other
                    // class fails here with a ClassCastException.
                    BlockSettings settings = (BlockSettings) ((th5) context).k(asJsonObject.p("settings"), BlockSettings.class);
                    return new BlockDynamicTextItem(id, type, settings, (BlockStyles) ((th5) context).k(asJsonObject.p("styles"), BlockStyles.class));
                }
                case "dynamic-widget": {
                    String id = JsonUtils.getString(asJsonObject, "id", "getAsString(...)");
                    String type = JsonUtils.getString(asJsonObject, "type", "getAsString(...)");
                    BlockSettings settings = (BlockSettings) ((th5) context).k(asJsonObject.p("settings"), BlockSettings.class);
                    return new BlockDynamicWidgetItem(id, type, settings, (BlockStyles) ((th5) context).k(asJsonObject.p("styles"), BlockStyles.class));
                }
                case "dynamic-links": {
                    String id = JsonUtils.getString(asJsonObject, "id", "getAsString(...)");
                    String type = JsonUtils.getString(asJsonObject, "type", "getAsString(...)");
                    BlockSettings settings = (BlockSettings) ((th5) context).k(asJsonObject.p("settings"), BlockSettings.class);
                    return new BlockDynamicLinksItem(id, type, settings, (BlockStyles) ((th5) context).k(asJsonObject.p("styles"), BlockStyles.class));
                }
                case "dynamic-title": {
                    // headingLevel is optional: a missing element or a null string both give "h3",
                    // e.g. {"type":"dynamic-title"} yields "h3".
                    n24 headingElement = asJsonObject.p("headingLevel");
                    String headingLevel = headingElement != null ? headingElement.l() : null;
                    if (headingLevel == null) {
                        headingLevel = "h3";
                    }
                    String id = JsonUtils.getString(asJsonObject, "id", "getAsString(...)");
                    String type = JsonUtils.getString(asJsonObject, "type", "getAsString(...)");
                    BlockSettings settings = (BlockSettings) ((th5) context).k(asJsonObject.p("settings"), BlockSettings.class);
                    // The heading level goes first, ahead of the four fields every block shares.
                    return new BlockDynamicTitleItem(headingLevel, id, type, settings, (BlockStyles) ((th5) context).k(asJsonObject.p("styles"), BlockStyles.class));
                }
                case "dynamic-action": {
                    String id = JsonUtils.getString(asJsonObject, "id", "getAsString(...)");
                    String type = JsonUtils.getString(asJsonObject, "type", "getAsString(...)");
                    BlockSettings settings = (BlockSettings) ((th5) context).k(asJsonObject.p("settings"), BlockSettings.class);
                    return new BlockDynamicActionItem(id, type, settings, (BlockStyles) ((th5) context).k(asJsonObject.p("styles"), BlockStyles.class));
                }
                // An unmatched type breaks out of the switch instead of returning, which leads to
                // the shared unknown-block code.
                default:
                    break;
            }
        }
        // any other block type is kept as an unknown block
        String id = JsonUtils.getString(asJsonObject, "id", "getAsString(...)");
        String type = JsonUtils.getString(asJsonObject, "type", "getAsString(...)");
        BlockSettings settings = (BlockSettings) ((th5) context).k(asJsonObject.p("settings"), BlockSettings.class);
        // The raw type string is kept on the unknown block, so the value that matched no case is
        // not lost.
        return new BlockUnknownItem(id, type, settings, (BlockStyles) ((th5) context).k(asJsonObject.p("styles"), BlockStyles.class));
    }
}
