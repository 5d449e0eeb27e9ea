/*
 * Turns one JSON object that describes a page block into a concrete Block instance, choosing the
 * class from the object's "type" string. deserialize reads that string, and each known type name
 * has its own case. Each case pulls the keys that type needs, then reads the shared id, type,
 * settings and styles, and calls that class's constructor. Nested blocks and options are built
 * recursively through the context, which is cast to TreeDeserializationContext, so every call
 * needs a context of that kind. Type names that no case handles go to the optional fallback
 * deserializer; when none is set or it returns null, the object becomes a BlockUnknownItem holding
 * only the shared values.
 */
package tech.talvodor.core;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import tech.talvodor.access.network.responses.advanced.AccessBlockDeserializer;

/**
 * Implements the raw JsonDeserializer interface, and the covariant Block return type of
 * deserialize still satisfies it. The only state is the final fallback reference, which
 * deserialize reads but never changes, so repeated calls with different inputs do not affect each
 * other through this object.
 */
public final class BlockTypeDeserializer
        implements JsonDeserializer {

    /**
     * Optional delegate that deserialize consults only when the switch does not handle the type
     * name, which includes a null type name. A null value here sends such objects straight to
     * BlockUnknownItem. The field is final and public, so it is fixed at construction and callers
     * can read which delegate is in use.
     */
    public final AccessBlockDeserializer fallback;
    /**
     * Creates a deserializer with no fallback, so every unrecognised type name ends as a
     * BlockUnknownItem built from the shared keys alone.
     */
    public BlockTypeDeserializer() {
        super();
        this.fallback = null;
    }

    /**
     * Creates a deserializer that tries the given delegate before producing a BlockUnknownItem.
     * Passing null gives the same behaviour as the no-argument constructor, because the fallback
     * path checks for null before using it.
     */
    public BlockTypeDeserializer(
            final AccessBlockDeserializer fallback
    ) {
        super();
        this.fallback = fallback;
    }

    /**
     * Dispatches on the "type" string. Every case ends in its own return, so none falls through
     * into the next. Nested arrays are resolved by handing each element back to the context as
     * Block.class, so a row holding columns holding text blocks is built depth first: children are
     * finished before their parent's constructor runs. Input must be a JSON object with a "type"
     * member. getAsJsonObject throws for any other element, and a missing "type" key fails before
     * any case runs.
     */
    @Override
    public final Block deserialize(
            final JsonElement json,
            final Type type,
            final JsonDeserializationContext context
    ) {
        // Every key below is read from this single object, and the method never modifies it. The
        // date case later reaches the same object again through json.getAsJsonObject().
        final JsonObject jsonObject = json.getAsJsonObject();
        // Unlike the optional keys read later, "type" has no absent or JsonNull guard. A missing
        // key makes get return null, and the chained getAsString then throws a
        // NullPointerException. Matching against the case labels is exact and case sensitive, so
        // "Text" or " text" would not reach the "text" case and would go to the fallback path
        // instead.
        final String typeName = jsonObject.get("type").getAsString();

        // A switch on a null String throws a NullPointerException, so this check lets a null type
        // name skip the switch and reach the fallback and generic path after it.
        if (typeName != null) {
            switch (typeName) {
                // Builds an AvatarBlock from the standard form-field keys. Each of the six string
                // keys follows one pattern: an absent key (get returns null) and an explicit JSON
                // null both end as the empty string. As a result, the constructor never receives
                // null for them. For example, {"type":"hidden-field","fieldName":null} yields
                // fieldName "" and an absent fieldKey "" alike.
                case "hidden-field": {
                    String fieldName = null;
                    // get returns null when "fieldName" is missing from the object; that is the
                    // first of the two cases later folded into the empty string.
                    JsonElement fieldNameElement = jsonObject.get("fieldName");
                    if (fieldNameElement != null) {
                        // Folding JsonNull into Java null lets the single check below cover both
                        // the missing and the null case. Calling getAsString directly on a
                        // JsonNull would throw instead of yielding a value.
                        if (fieldNameElement instanceof JsonNull) fieldNameElement = null;
                        if (fieldNameElement != null) {
                            // A primitive value is converted to its text, so a number 5 becomes
                            // "5" and a boolean true becomes "true". A nested object is not a
                            // primitive, and getAsString throws for it.
                            fieldName = fieldNameElement.getAsString();
                        }
                    }
                    // Normalises both missing and null to "". After this step, a blank name sent
                    // by the client and no name at all are indistinguishable to the block.
                    if (fieldName == null) fieldName = "";

                    String fieldType = null;
                    JsonElement fieldTypeElement = jsonObject.get("fieldType");
                    if (fieldTypeElement != null) {
                        if (fieldTypeElement instanceof JsonNull) fieldTypeElement = null;
                        if (fieldTypeElement != null) {
                            fieldType = fieldTypeElement.getAsString();
                        }
                    }
                    // fieldType is read second but passed fourth to the constructor, after
                    // fieldKey and fieldValue, so read order and argument order differ. Keep that
                    // in mind when adding keys.
                    if (fieldType == null) fieldType = "";

                    String fieldKey = null;
                    JsonElement fieldKeyElement = jsonObject.get("fieldKey");
                    if (fieldKeyElement != null) {
                        if (fieldKeyElement instanceof JsonNull) fieldKeyElement = null;
                        if (fieldKeyElement != null) {
                            fieldKey = fieldKeyElement.getAsString();
                        }
                    }
                    if (fieldKey == null) fieldKey = "";

                    String fieldValue = null;
                    JsonElement fieldValueElement = jsonObject.get("fieldValue");
                    if (fieldValueElement != null) {
                        if (fieldValueElement instanceof JsonNull) fieldValueElement = null;
                        if (fieldValueElement != null) {
                            fieldValue = fieldValueElement.getAsString();
                        }
                    }
                    if (fieldValue == null) fieldValue = "";

                    String fieldPlaceholder = null;
                    JsonElement fieldPlaceholderElement = jsonObject.get("fieldPlaceholder");
                    if (fieldPlaceholderElement != null) {
                        if (fieldPlaceholderElement instanceof JsonNull) fieldPlaceholderElement = null;
                        if (fieldPlaceholderElement != null) {
                            fieldPlaceholder = fieldPlaceholderElement.getAsString();
                        }
                    }
                    if (fieldPlaceholder == null) fieldPlaceholder = "";

                    // fieldLabel and fieldPlaceholder share the same empty-string default. A field
                    // with neither key still gets two non-null strings, which the constructor
                    // receives as "" and "".
                    String fieldLabel = null;
                    JsonElement fieldLabelElement = jsonObject.get("fieldLabel");
                    if (fieldLabelElement != null) {
                        if (fieldLabelElement instanceof JsonNull) fieldLabelElement = null;
                        if (fieldLabelElement != null) {
                            fieldLabel = fieldLabelElement.getAsString();
                        }
                    }
                    if (fieldLabel == null) fieldLabel = "";

                    // fieldRequired starts as false and changes only when the key holds a non-null
                    // value. A JSON boolean is taken as is, and a string is parsed as a boolean:
                    // "true" in any letter case gives true, while "yes" or "1" leaves it false.
                    boolean fieldRequired = false;
                    JsonElement requiredElement = jsonObject.get("fieldRequired");
                    if (requiredElement != null) {
                        if (requiredElement instanceof JsonNull) requiredElement = null;
                        if (requiredElement != null) {
                            fieldRequired = requiredElement.getAsBoolean();
                        }
                    }

                    // The block id also defaults to "" when missing or null. This differs from the
                    // generic path at the end, which reads "id" through JsonUtils.getString
                    // without this pattern.
                    String blockId = null;
                    JsonElement idElement = jsonObject.get("id");
                    if (idElement != null) {
                        if (idElement instanceof JsonNull) idElement = null;
                        if (idElement != null) {
                            blockId = idElement.getAsString();
                        }
                    }
                    if (blockId == null) blockId = "";

                    // The type is read again here instead of reusing typeName, so the value stored
                    // on the block comes from JsonUtils.getString. The literal "getAsString(...)"
                    // is passed as that helper's third argument.
                    String blockType = JsonUtils.getString(
                            jsonObject,
                            "type",
                            "getAsString(...)"
                    );

                    // Settings are resolved through the context, so their own structure is handled
                    // by whatever the context maps BlockSettings to. The raw get result is passed
                    // along, which is null when the key is missing. The cast throws
                    // ClassCastException if the caller supplied a context that is not a
                    // TreeDeserializationContext.
                    BlockSettings settings =
                            (BlockSettings) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("settings"),
                                            BlockSettings.class
                                    );

                    // Styles are resolved right after settings through the same cast context, with
                    // the same rules: the raw value goes in unchanged, including null for a
                    // missing key.
                    BlockStyles styles =
                            (BlockStyles) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("styles"),
                                            BlockStyles.class
                                    );

                    // The argument order is name, key, value, type, label, placeholder, required,
                    // then id, type, settings and styles. The text, email, multiline, password,
                    // phone and checkbox cases use this same order for their constructors.
                    return new AvatarBlock(fieldName, fieldKey, fieldValue, fieldType, fieldLabel, fieldPlaceholder, fieldRequired, blockId, blockType, settings, styles);
                }

                // Reads exactly the same keys, with the same empty-string and false defaults, as
                // the hidden-field case, but builds a LinkBlock. A change to how one of these keys
                // is read has to be repeated in each copied case to keep them consistent.
                case "text-field": {
                    String fieldName = null;
                    JsonElement fieldNameElement = jsonObject.get("fieldName");
                    if (fieldNameElement != null) {
                        if (fieldNameElement instanceof JsonNull) fieldNameElement = null;
                        if (fieldNameElement != null) {
                            fieldName = fieldNameElement.getAsString();
                        }
                    }
                    if (fieldName == null) fieldName = "";

                    String fieldType = null;
                    JsonElement fieldTypeElement = jsonObject.get("fieldType");
                    if (fieldTypeElement != null) {
                        if (fieldTypeElement instanceof JsonNull) fieldTypeElement = null;
                        if (fieldTypeElement != null) {
                            fieldType = fieldTypeElement.getAsString();
                        }
                    }
                    if (fieldType == null) fieldType = "";

                    String fieldKey = null;
                    JsonElement fieldKeyElement = jsonObject.get("fieldKey");
                    if (fieldKeyElement != null) {
                        if (fieldKeyElement instanceof JsonNull) fieldKeyElement = null;
                        if (fieldKeyElement != null) {
                            fieldKey = fieldKeyElement.getAsString();
                        }
                    }
                    if (fieldKey == null) fieldKey = "";

                    String fieldValue = null;
                    JsonElement fieldValueElement = jsonObject.get("fieldValue");
                    if (fieldValueElement != null) {
                        if (fieldValueElement instanceof JsonNull) fieldValueElement = null;
                        if (fieldValueElement != null) {
                            fieldValue = fieldValueElement.getAsString();
                        }
                    }
                    if (fieldValue == null) fieldValue = "";

                    String fieldPlaceholder = null;
                    JsonElement fieldPlaceholderElement = jsonObject.get("fieldPlaceholder");
                    if (fieldPlaceholderElement != null) {
                        if (fieldPlaceholderElement instanceof JsonNull) fieldPlaceholderElement = null;
                        if (fieldPlaceholderElement != null) {
                            fieldPlaceholder = fieldPlaceholderElement.getAsString();
                        }
                    }
                    if (fieldPlaceholder == null) fieldPlaceholder = "";

                    String fieldLabel = null;
                    JsonElement fieldLabelElement = jsonObject.get("fieldLabel");
                    if (fieldLabelElement != null) {
                        if (fieldLabelElement instanceof JsonNull) fieldLabelElement = null;
                        if (fieldLabelElement != null) {
                            fieldLabel = fieldLabelElement.getAsString();
                        }
                    }
                    if (fieldLabel == null) fieldLabel = "";

                    // As in every form-field case, only a present, non-null fieldRequired can
                    // switch the flag on. An object without the key produces a LinkBlock that is
                    // not required.
                    boolean fieldRequired = false;
                    JsonElement requiredElement = jsonObject.get("fieldRequired");
                    if (requiredElement != null) {
                        if (requiredElement instanceof JsonNull) requiredElement = null;
                        if (requiredElement != null) {
                            fieldRequired = requiredElement.getAsBoolean();
                        }
                    }

                    String blockId = null;
                    JsonElement idElement = jsonObject.get("id");
                    if (idElement != null) {
                        if (idElement instanceof JsonNull) idElement = null;
                        if (idElement != null) {
                            blockId = idElement.getAsString();
                        }
                    }
                    if (blockId == null) blockId = "";

                    String blockType = JsonUtils.getString(
                            jsonObject,
                            "type",
                            "getAsString(...)"
                    );

                    BlockSettings settings =
                            (BlockSettings) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("settings"),
                                            BlockSettings.class
                                    );

                    BlockStyles styles =
                            (BlockStyles) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("styles"),
                                            BlockStyles.class
                                    );

                    return new LinkBlock(fieldName, fieldKey, fieldValue, fieldType, fieldLabel, fieldPlaceholder, fieldRequired, blockId, blockType, settings, styles);
                }

                // Besides the shared keys, only "content" is read. It goes through
                // JsonUtils.getString like "type", not through the absent-to-empty pattern, and
                // the result builds a ButtonBlock2.
                case "text": {
                    String content = JsonUtils.getString(
                            jsonObject,
                            "content",
                            "getAsString(...)"
                    );

                    String blockId = null;
                    JsonElement idElement = jsonObject.get("id");
                    if (idElement != null) {
                        if (idElement instanceof JsonNull) idElement = null;
                        if (idElement != null) {
                            blockId = idElement.getAsString();
                        }
                    }
                    if (blockId == null) blockId = "";

                    // Because typeName already matched "text", this second read yields the same
                    // text in normal input. It is still taken from the object through the helper,
                    // like every other case does.
                    String blockType = JsonUtils.getString(
                            jsonObject,
                            "type",
                            "getAsString(...)"
                    );

                    BlockSettings settings =
                            (BlockSettings) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("settings"),
                                            BlockSettings.class
                                    );

                    BlockStyles styles =
                            (BlockStyles) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("styles"),
                                            BlockStyles.class
                                    );

                    return new ButtonBlock2(content, blockId, blockType, settings, styles);
                }

                // Builds a BlockTitleItem from the content, a heading level and the shared keys.
                // The content goes through JsonUtils.getString, as in the "text" case.
                case "title": {
                    String content = JsonUtils.getString(
                            jsonObject,
                            "content",
                            "getAsString(...)"
                    );

                    // headingLevel has no null guard, so the key is required: a missing key throws
                    // a NullPointerException, and a JSON null makes getAsString throw. The value
                    // stays a string, so both "2" and "h2" pass through unchanged, with no range
                    // check.
                    String headingLevel =
                            jsonObject.get("headingLevel")
                                    .getAsString();

                    String blockId = null;
                    JsonElement idElement = jsonObject.get("id");
                    if (idElement != null) {
                        if (idElement instanceof JsonNull) idElement = null;
                        if (idElement != null) {
                            blockId = idElement.getAsString();
                        }
                    }
                    if (blockId == null) blockId = "";

                    String blockType = JsonUtils.getString(
                            jsonObject,
                            "type",
                            "getAsString(...)"
                    );

                    BlockSettings settings =
                            (BlockSettings) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("settings"),
                                            BlockSettings.class
                                    );

                    BlockStyles styles =
                            (BlockStyles) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("styles"),
                                            BlockStyles.class
                                    );

                    return new BlockTitleItem(content, headingLevel, blockId, blockType, settings, styles);
                }

                // Reads name and url without the empty-string default used by the form fields, so
                // ImageBlock receives null for either one when it is missing or JSON null.
                case "image": {
                    String name = null;
                    JsonElement nameElement = jsonObject.get("name");
                    if (nameElement != null) {
                        if (nameElement instanceof JsonNull) nameElement = null;
                        if (nameElement != null) {
                            name = nameElement.getAsString();
                        }
                    }

                    // A missing "url" is tolerated here, unlike in the button and clickable cases,
                    // where the same key is required.
                    String url = null;
                    JsonElement urlElement = jsonObject.get("url");
                    if (urlElement != null) {
                        if (urlElement instanceof JsonNull) urlElement = null;
                        if (urlElement != null) {
                            url = urlElement.getAsString();
                        }
                    }

                    String blockId = null;
                    JsonElement idElement = jsonObject.get("id");
                    if (idElement != null) {
                        if (idElement instanceof JsonNull) idElement = null;
                        if (idElement != null) {
                            blockId = idElement.getAsString();
                        }
                    }
                    if (blockId == null) blockId = "";

                    String blockType = JsonUtils.getString(
                            jsonObject,
                            "type",
                            "getAsString(...)"
                    );

                    BlockSettings settings =
                            (BlockSettings) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("settings"),
                                            BlockSettings.class
                                    );

                    BlockStyles styles =
                            (BlockStyles) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("styles"),
                                            BlockStyles.class
                                    );

                    // name and url are the only image-specific arguments, and either may be null.
                    // Code that consumes the ImageBlock has to handle that case.
                    return new ImageBlock(name, url, blockId, blockType, settings, styles);
                }

                // Every element of "cols" is deserialized as a Block and then cast to ColBlock.
                // Each entry must therefore produce a ColBlock, normally through "type":"col"; any
                // other block type fails with a ClassCastException. The "cols" key is required,
                // and "cols":[] yields a row with an empty column list.
                case "row": {
                    JsonArray colsArray = jsonObject.get("cols").getAsJsonArray();
                    // collectionSizeOrDefault only chooses the initial capacity: the array's size
                    // when it is a Collection, and 10 otherwise. The list still grows to hold
                    // however many elements the loop adds, so this number does not cap anything.
                    List<ColBlock> cols = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(colsArray, 10));
                    // Elements keep their JSON order. Each nested call finishes before the next
                    // starts, so deeply nested rows and columns produce equally deep recursion on
                    // the call stack.
                    for (JsonElement jsonElement : (Iterable<JsonElement>) colsArray) {
                        cols.add((ColBlock) ((TreeDeserializationContext) context).deserializeAs(jsonElement, Block.class));
                    }

                    String blockId = null;
                    JsonElement idElement = jsonObject.get("id");
                    if (idElement != null) {
                        if (idElement instanceof JsonNull) idElement = null;
                        if (idElement != null) {
                            blockId = idElement.getAsString();
                        }
                    }
                    if (blockId == null) blockId = "";

                    String blockType = JsonUtils.getString(
                            jsonObject,
                            "type",
                            "getAsString(...)"
                    );

                    BlockSettings settings =
                            (BlockSettings) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("settings"),
                                            BlockSettings.class
                                    );

                    BlockStyles styles =
                            (BlockStyles) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("styles"),
                                            BlockStyles.class
                                    );

                    // RowBlock receives the column list built above together with the shared
                    // values. The columns are fully built, including their own content, before the
                    // row itself is created.
                    return new RowBlock(cols, blockId, blockType, settings, styles);
                }

                // A column holds blocks of any type in "content", built recursively in array
                // order. "content" is required and must be an array; a missing key throws a
                // NullPointerException, and a non-array value makes getAsJsonArray throw.
                case "col": {
                    JsonArray contentArray = jsonObject.get("content").getAsJsonArray();
                    List<Block> content = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(contentArray, 10));
                    for (JsonElement jsonElement : (Iterable<JsonElement>) contentArray) {
                        content.add((Block) ((TreeDeserializationContext) context).deserializeAs(jsonElement, Block.class));
                    }

                    // "size" is optional and stays null when missing or JSON null; there is no
                    // empty-string default. A numeric size such as 6 arrives as the string "6".
                    String size = null;
                    JsonElement sizeElement = jsonObject.get("size");
                    if (sizeElement != null) {
                        if (sizeElement instanceof JsonNull) sizeElement = null;
                        if (sizeElement != null) {
                            size = sizeElement.getAsString();
                        }
                    }

                    String blockId = null;
                    JsonElement idElement = jsonObject.get("id");
                    if (idElement != null) {
                        if (idElement instanceof JsonNull) idElement = null;
                        if (idElement != null) {
                            blockId = idElement.getAsString();
                        }
                    }
                    if (blockId == null) blockId = "";

                    String blockType = JsonUtils.getString(
                            jsonObject,
                            "type",
                            "getAsString(...)"
                    );

                    BlockSettings settings =
                            (BlockSettings) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("settings"),
                                            BlockSettings.class
                                    );

                    BlockStyles styles =
                            (BlockStyles) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("styles"),
                                            BlockStyles.class
                                    );

                    // Content comes first in the constructor, then size, then the shared values,
                    // so an absent size reaches ColBlock as a null second argument.
                    return new ColBlock(content, size, blockId, blockType, settings, styles);
                }

                // Has no keys of its own, so the DividerBlock is built only from the shared id,
                // type, settings and styles; any other keys on the object are ignored.
                case "empty-space": {
                    String blockId = null;
                    JsonElement idElement = jsonObject.get("id");
                    if (idElement != null) {
                        if (idElement instanceof JsonNull) idElement = null;
                        if (idElement != null) {
                            blockId = idElement.getAsString();
                        }
                    }
                    if (blockId == null) blockId = "";

                    String blockType = JsonUtils.getString(
                            jsonObject,
                            "type",
                            "getAsString(...)"
                    );

                    BlockSettings settings =
                            (BlockSettings) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("settings"),
                                            BlockSettings.class
                                    );

                    BlockStyles styles =
                            (BlockStyles) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("styles"),
                                            BlockStyles.class
                                    );

                    return new DividerBlock(blockId, blockType, settings, styles);
                }

                // Mixes three ways of reading keys. content and action go through
                // JsonUtils.getString, and url is required and read directly. The five remaining
                // keys (event, customId, fieldKey, fieldValue and fieldOperation) stay null when
                // missing or null, with no empty-string default.
                case "button": {
                    String content = JsonUtils.getString(
                            jsonObject,
                            "content",
                            "getAsString(...)"
                    );

                    // url has no guard: a missing key throws a NullPointerException, and a JSON
                    // null makes getAsString throw. A button object therefore needs a real url
                    // value, even if that value is an empty string.
                    String url = jsonObject.get("url").getAsString();

                    String action = JsonUtils.getString(
                            jsonObject,
                            "action",
                            "getAsString(...)"
                    );

                    // event stays null unless the key holds a non-null value. The other optional
                    // button keys below follow the same rule, unlike the same-named keys in the
                    // form-field cases, which default to "".
                    String event = null;
                    JsonElement eventElement = jsonObject.get("event");
                    if (eventElement != null) {
                        if (eventElement instanceof JsonNull) eventElement = null;
                        if (eventElement != null) {
                            event = eventElement.getAsString();
                        }
                    }

                    String customId = null;
                    JsonElement customIdElement = jsonObject.get("customId");
                    if (customIdElement != null) {
                        if (customIdElement instanceof JsonNull) customIdElement = null;
                        if (customIdElement != null) {
                            customId = customIdElement.getAsString();
                        }
                    }

                    String fieldKey = null;
                    JsonElement fieldKeyElement = jsonObject.get("fieldKey");
                    if (fieldKeyElement != null) {
                        if (fieldKeyElement instanceof JsonNull) fieldKeyElement = null;
                        if (fieldKeyElement != null) {
                            fieldKey = fieldKeyElement.getAsString();
                        }
                    }

                    String fieldValue = null;
                    JsonElement fieldValueElement = jsonObject.get("fieldValue");
                    if (fieldValueElement != null) {
                        if (fieldValueElement instanceof JsonNull) fieldValueElement = null;
                        if (fieldValueElement != null) {
                            fieldValue = fieldValueElement.getAsString();
                        }
                    }

                    // fieldOperation is read from the "fieldOperation" key under a shorter local
                    // element name; like its neighbours, it is null when missing.
                    String fieldOperation = null;
                    JsonElement fieldOpElement = jsonObject.get("fieldOperation");
                    if (fieldOpElement != null) {
                        if (fieldOpElement instanceof JsonNull) fieldOpElement = null;
                        if (fieldOpElement != null) {
                            fieldOperation = fieldOpElement.getAsString();
                        }
                    }

                    String blockId = null;
                    JsonElement idElement = jsonObject.get("id");
                    if (idElement != null) {
                        if (idElement instanceof JsonNull) idElement = null;
                        if (idElement != null) {
                            blockId = idElement.getAsString();
                        }
                    }
                    if (blockId == null) blockId = "";

                    String blockType = JsonUtils.getString(
                            jsonObject,
                            "type",
                            "getAsString(...)"
                    );

                    BlockSettings settings =
                            (BlockSettings) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("settings"),
                                            BlockSettings.class
                                    );

                    BlockStyles styles =
                            (BlockStyles) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("styles"),
                                            BlockStyles.class
                                    );

                    // action comes before url in the constructor, although url is read first. Both
                    // are strings, so swapping them would still compile, and each one has to be
                    // matched by position.
                    return new ButtonBlock(content, action, url, event, customId, fieldKey, fieldValue, fieldOperation, blockId, blockType, settings, styles);
                }

                // Reads three block arrays in the order seeMore, content, seeLess. Each array is
                // required, and each element is deserialized as a Block. Because of this order, a
                // malformed element in content is only reached after all of seeMore has been
                // built.
                case "foldable": {
                    JsonArray seeMoreArray = jsonObject.get("seeMore").getAsJsonArray();
                    List<Block> seeMore = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(seeMoreArray, 10));
                    for (JsonElement jsonElement : (Iterable<JsonElement>) seeMoreArray) {
                        seeMore.add((Block) ((TreeDeserializationContext) context).deserializeAs(jsonElement, Block.class));
                    }

                    // Like the other two arrays, content may be empty. An empty array gives an
                    // empty list, not null.
                    JsonArray contentArray = jsonObject.get("content").getAsJsonArray();
                    List<Block> content = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(contentArray, 10));
                    for (JsonElement jsonElement : (Iterable<JsonElement>) contentArray) {
                        content.add((Block) ((TreeDeserializationContext) context).deserializeAs(jsonElement, Block.class));
                    }

                    JsonArray seeLessArray = jsonObject.get("seeLess").getAsJsonArray();
                    List<Block> seeLess = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(seeLessArray, 10));
                    for (JsonElement jsonElement : (Iterable<JsonElement>) seeLessArray) {
                        seeLess.add((Block) ((TreeDeserializationContext) context).deserializeAs(jsonElement, Block.class));
                    }

                    String blockId = null;
                    JsonElement idElement = jsonObject.get("id");
                    if (idElement != null) {
                        if (idElement instanceof JsonNull) idElement = null;
                        if (idElement != null) {
                            blockId = idElement.getAsString();
                        }
                    }
                    if (blockId == null) blockId = "";

                    String blockType = JsonUtils.getString(
                            jsonObject,
                            "type",
                            "getAsString(...)"
                    );

                    BlockSettings settings =
                            (BlockSettings) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("settings"),
                                            BlockSettings.class
                                    );

                    BlockStyles styles =
                            (BlockStyles) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("styles"),
                                            BlockStyles.class
                                    );

                    // The constructor takes seeMore, then seeLess, then the id and type, and only
                    // then content. The argument order therefore differs from the read order, and
                    // all three lists share the same element type.
                    return new BlockFoldableItem(seeMore, seeLess, blockId, blockType, content, settings, styles);
                }

                // Here fieldOptions is required, and each element becomes a FieldOption through
                // the context. This differs from select-field and radio-field, which accept a
                // missing key and build FormFieldOption elements instead.
                case "list": {
                    JsonArray optionsArray = jsonObject.get("fieldOptions").getAsJsonArray();
                    List<FieldOption> options = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(optionsArray, 10));
                    for (JsonElement jsonElement : (Iterable<JsonElement>) optionsArray) {
                        options.add((FieldOption) ((TreeDeserializationContext) context).deserializeAs(jsonElement, FieldOption.class));
                    }

                    String blockId = null;
                    JsonElement idElement = jsonObject.get("id");
                    if (idElement != null) {
                        if (idElement instanceof JsonNull) idElement = null;
                        if (idElement != null) {
                            blockId = idElement.getAsString();
                        }
                    }
                    if (blockId == null) blockId = "";

                    String blockType = JsonUtils.getString(
                            jsonObject,
                            "type",
                            "getAsString(...)"
                    );

                    BlockSettings settings =
                            (BlockSettings) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("settings"),
                                            BlockSettings.class
                                    );

                    BlockStyles styles =
                            (BlockStyles) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("styles"),
                                            BlockStyles.class
                                    );

                    // The option list is the only list-specific value. With "fieldOptions":[] the
                    // list block is built with zero options.
                    return new ListBlock(options, blockId, blockType, settings, styles);
                }

                // Uses the same keys and defaults as the other form fields and produces a
                // BlockEmailFieldItem. Nothing here checks that fieldValue looks like an email
                // address; any string, or "", is accepted.
                case "email-field": {
                    String fieldName = null;
                    JsonElement fieldNameElement = jsonObject.get("fieldName");
                    if (fieldNameElement != null) {
                        if (fieldNameElement instanceof JsonNull) fieldNameElement = null;
                        if (fieldNameElement != null) {
                            fieldName = fieldNameElement.getAsString();
                        }
                    }
                    if (fieldName == null) fieldName = "";

                    String fieldType = null;
                    JsonElement fieldTypeElement = jsonObject.get("fieldType");
                    if (fieldTypeElement != null) {
                        if (fieldTypeElement instanceof JsonNull) fieldTypeElement = null;
                        if (fieldTypeElement != null) {
                            fieldType = fieldTypeElement.getAsString();
                        }
                    }
                    if (fieldType == null) fieldType = "";

                    String fieldKey = null;
                    JsonElement fieldKeyElement = jsonObject.get("fieldKey");
                    if (fieldKeyElement != null) {
                        if (fieldKeyElement instanceof JsonNull) fieldKeyElement = null;
                        if (fieldKeyElement != null) {
                            fieldKey = fieldKeyElement.getAsString();
                        }
                    }
                    if (fieldKey == null) fieldKey = "";

                    String fieldValue = null;
                    JsonElement fieldValueElement = jsonObject.get("fieldValue");
                    if (fieldValueElement != null) {
                        if (fieldValueElement instanceof JsonNull) fieldValueElement = null;
                        if (fieldValueElement != null) {
                            fieldValue = fieldValueElement.getAsString();
                        }
                    }
                    if (fieldValue == null) fieldValue = "";

                    String fieldPlaceholder = null;
                    JsonElement fieldPlaceholderElement = jsonObject.get("fieldPlaceholder");
                    if (fieldPlaceholderElement != null) {
                        if (fieldPlaceholderElement instanceof JsonNull) fieldPlaceholderElement = null;
                        if (fieldPlaceholderElement != null) {
                            fieldPlaceholder = fieldPlaceholderElement.getAsString();
                        }
                    }
                    if (fieldPlaceholder == null) fieldPlaceholder = "";

                    String fieldLabel = null;
                    JsonElement fieldLabelElement = jsonObject.get("fieldLabel");
                    if (fieldLabelElement != null) {
                        if (fieldLabelElement instanceof JsonNull) fieldLabelElement = null;
                        if (fieldLabelElement != null) {
                            fieldLabel = fieldLabelElement.getAsString();
                        }
                    }
                    if (fieldLabel == null) fieldLabel = "";

                    boolean fieldRequired = false;
                    JsonElement requiredElement = jsonObject.get("fieldRequired");
                    if (requiredElement != null) {
                        if (requiredElement instanceof JsonNull) requiredElement = null;
                        if (requiredElement != null) {
                            fieldRequired = requiredElement.getAsBoolean();
                        }
                    }

                    String blockId = null;
                    JsonElement idElement = jsonObject.get("id");
                    if (idElement != null) {
                        if (idElement instanceof JsonNull) idElement = null;
                        if (idElement != null) {
                            blockId = idElement.getAsString();
                        }
                    }
                    if (blockId == null) blockId = "";

                    String blockType = JsonUtils.getString(
                            jsonObject,
                            "type",
                            "getAsString(...)"
                    );

                    BlockSettings settings =
                            (BlockSettings) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("settings"),
                                            BlockSettings.class
                                    );

                    BlockStyles styles =
                            (BlockStyles) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("styles"),
                                            BlockStyles.class
                                    );

                    // The argument order matches the hidden-field case, so the same positional
                    // care applies when the constructor changes.
                    return new BlockEmailFieldItem(fieldName, fieldKey, fieldValue, fieldType, fieldLabel, fieldPlaceholder, fieldRequired, blockId, blockType, settings, styles);
                }

                // Builds a BlockMultilineFieldItem from the common form-field keys. A fieldValue
                // containing line breaks passes through unchanged, because getAsString returns the
                // decoded string as is.
                case "multiline-field": {
                    String fieldName = null;
                    JsonElement fieldNameElement = jsonObject.get("fieldName");
                    if (fieldNameElement != null) {
                        if (fieldNameElement instanceof JsonNull) fieldNameElement = null;
                        if (fieldNameElement != null) {
                            fieldName = fieldNameElement.getAsString();
                        }
                    }
                    if (fieldName == null) fieldName = "";

                    String fieldType = null;
                    JsonElement fieldTypeElement = jsonObject.get("fieldType");
                    if (fieldTypeElement != null) {
                        if (fieldTypeElement instanceof JsonNull) fieldTypeElement = null;
                        if (fieldTypeElement != null) {
                            fieldType = fieldTypeElement.getAsString();
                        }
                    }
                    if (fieldType == null) fieldType = "";

                    String fieldKey = null;
                    JsonElement fieldKeyElement = jsonObject.get("fieldKey");
                    if (fieldKeyElement != null) {
                        if (fieldKeyElement instanceof JsonNull) fieldKeyElement = null;
                        if (fieldKeyElement != null) {
                            fieldKey = fieldKeyElement.getAsString();
                        }
                    }
                    if (fieldKey == null) fieldKey = "";

                    String fieldValue = null;
                    JsonElement fieldValueElement = jsonObject.get("fieldValue");
                    if (fieldValueElement != null) {
                        if (fieldValueElement instanceof JsonNull) fieldValueElement = null;
                        if (fieldValueElement != null) {
                            fieldValue = fieldValueElement.getAsString();
                        }
                    }
                    if (fieldValue == null) fieldValue = "";

                    String fieldPlaceholder = null;
                    JsonElement fieldPlaceholderElement = jsonObject.get("fieldPlaceholder");
                    if (fieldPlaceholderElement != null) {
                        if (fieldPlaceholderElement instanceof JsonNull) fieldPlaceholderElement = null;
                        if (fieldPlaceholderElement != null) {
                            fieldPlaceholder = fieldPlaceholderElement.getAsString();
                        }
                    }
                    if (fieldPlaceholder == null) fieldPlaceholder = "";

                    String fieldLabel = null;
                    JsonElement fieldLabelElement = jsonObject.get("fieldLabel");
                    if (fieldLabelElement != null) {
                        if (fieldLabelElement instanceof JsonNull) fieldLabelElement = null;
                        if (fieldLabelElement != null) {
                            fieldLabel = fieldLabelElement.getAsString();
                        }
                    }
                    if (fieldLabel == null) fieldLabel = "";

                    boolean fieldRequired = false;
                    JsonElement requiredElement = jsonObject.get("fieldRequired");
                    if (requiredElement != null) {
                        if (requiredElement instanceof JsonNull) requiredElement = null;
                        if (requiredElement != null) {
                            fieldRequired = requiredElement.getAsBoolean();
                        }
                    }

                    String blockId = null;
                    JsonElement idElement = jsonObject.get("id");
                    if (idElement != null) {
                        if (idElement instanceof JsonNull) idElement = null;
                        if (idElement != null) {
                            blockId = idElement.getAsString();
                        }
                    }
                    if (blockId == null) blockId = "";

                    String blockType = JsonUtils.getString(
                            jsonObject,
                            "type",
                            "getAsString(...)"
                    );

                    BlockSettings settings =
                            (BlockSettings) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("settings"),
                                            BlockSettings.class
                                    );

                    BlockStyles styles =
                            (BlockStyles) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("styles"),
                                            BlockStyles.class
                                    );

                    return new BlockMultilineFieldItem(fieldName, fieldKey, fieldValue, fieldType, fieldLabel, fieldPlaceholder, fieldRequired, blockId, blockType, settings, styles);
                }

                // Builds a PasswordFieldBlock from the common form-field keys. A supplied
                // fieldValue is read like any other string and stored on the block without any
                // masking at this stage.
                case "password-field": {
                    String fieldName = null;
                    JsonElement fieldNameElement = jsonObject.get("fieldName");
                    if (fieldNameElement != null) {
                        if (fieldNameElement instanceof JsonNull) fieldNameElement = null;
                        if (fieldNameElement != null) {
                            fieldName = fieldNameElement.getAsString();
                        }
                    }
                    if (fieldName == null) fieldName = "";

                    String fieldType = null;
                    JsonElement fieldTypeElement = jsonObject.get("fieldType");
                    if (fieldTypeElement != null) {
                        if (fieldTypeElement instanceof JsonNull) fieldTypeElement = null;
                        if (fieldTypeElement != null) {
                            fieldType = fieldTypeElement.getAsString();
                        }
                    }
                    if (fieldType == null) fieldType = "";

                    String fieldKey = null;
                    JsonElement fieldKeyElement = jsonObject.get("fieldKey");
                    if (fieldKeyElement != null) {
                        if (fieldKeyElement instanceof JsonNull) fieldKeyElement = null;
                        if (fieldKeyElement != null) {
                            fieldKey = fieldKeyElement.getAsString();
                        }
                    }
                    if (fieldKey == null) fieldKey = "";

                    String fieldValue = null;
                    JsonElement fieldValueElement = jsonObject.get("fieldValue");
                    if (fieldValueElement != null) {
                        if (fieldValueElement instanceof JsonNull) fieldValueElement = null;
                        if (fieldValueElement != null) {
                            fieldValue = fieldValueElement.getAsString();
                        }
                    }
                    if (fieldValue == null) fieldValue = "";

                    String fieldPlaceholder = null;
                    JsonElement fieldPlaceholderElement = jsonObject.get("fieldPlaceholder");
                    if (fieldPlaceholderElement != null) {
                        if (fieldPlaceholderElement instanceof JsonNull) fieldPlaceholderElement = null;
                        if (fieldPlaceholderElement != null) {
                            fieldPlaceholder = fieldPlaceholderElement.getAsString();
                        }
                    }
                    if (fieldPlaceholder == null) fieldPlaceholder = "";

                    String fieldLabel = null;
                    JsonElement fieldLabelElement = jsonObject.get("fieldLabel");
                    if (fieldLabelElement != null) {
                        if (fieldLabelElement instanceof JsonNull) fieldLabelElement = null;
                        if (fieldLabelElement != null) {
                            fieldLabel = fieldLabelElement.getAsString();
                        }
                    }
                    if (fieldLabel == null) fieldLabel = "";

                    boolean fieldRequired = false;
                    JsonElement requiredElement = jsonObject.get("fieldRequired");
                    if (requiredElement != null) {
                        if (requiredElement instanceof JsonNull) requiredElement = null;
                        if (requiredElement != null) {
                            fieldRequired = requiredElement.getAsBoolean();
                        }
                    }

                    String blockId = null;
                    JsonElement idElement = jsonObject.get("id");
                    if (idElement != null) {
                        if (idElement instanceof JsonNull) idElement = null;
                        if (idElement != null) {
                            blockId = idElement.getAsString();
                        }
                    }
                    if (blockId == null) blockId = "";

                    String blockType = JsonUtils.getString(
                            jsonObject,
                            "type",
                            "getAsString(...)"
                    );

                    BlockSettings settings =
                            (BlockSettings) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("settings"),
                                            BlockSettings.class
                                    );

                    BlockStyles styles =
                            (BlockStyles) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("styles"),
                                            BlockStyles.class
                                    );

                    return new PasswordFieldBlock(fieldName, fieldKey, fieldValue, fieldType, fieldLabel, fieldPlaceholder, fieldRequired, blockId, blockType, settings, styles);
                }

                // Builds a BlockPhoneFieldItem from the common form-field keys. A phone number
                // sent as a JSON number, such as 5550100, becomes its decimal text through
                // getAsString rather than being rejected.
                case "phone-field": {
                    String fieldName = null;
                    JsonElement fieldNameElement = jsonObject.get("fieldName");
                    if (fieldNameElement != null) {
                        if (fieldNameElement instanceof JsonNull) fieldNameElement = null;
                        if (fieldNameElement != null) {
                            fieldName = fieldNameElement.getAsString();
                        }
                    }
                    if (fieldName == null) fieldName = "";

                    String fieldType = null;
                    JsonElement fieldTypeElement = jsonObject.get("fieldType");
                    if (fieldTypeElement != null) {
                        if (fieldTypeElement instanceof JsonNull) fieldTypeElement = null;
                        if (fieldTypeElement != null) {
                            fieldType = fieldTypeElement.getAsString();
                        }
                    }
                    if (fieldType == null) fieldType = "";

                    String fieldKey = null;
                    JsonElement fieldKeyElement = jsonObject.get("fieldKey");
                    if (fieldKeyElement != null) {
                        if (fieldKeyElement instanceof JsonNull) fieldKeyElement = null;
                        if (fieldKeyElement != null) {
                            fieldKey = fieldKeyElement.getAsString();
                        }
                    }
                    if (fieldKey == null) fieldKey = "";

                    String fieldValue = null;
                    JsonElement fieldValueElement = jsonObject.get("fieldValue");
                    if (fieldValueElement != null) {
                        if (fieldValueElement instanceof JsonNull) fieldValueElement = null;
                        if (fieldValueElement != null) {
                            fieldValue = fieldValueElement.getAsString();
                        }
                    }
                    if (fieldValue == null) fieldValue = "";

                    String fieldPlaceholder = null;
                    JsonElement fieldPlaceholderElement = jsonObject.get("fieldPlaceholder");
                    if (fieldPlaceholderElement != null) {
                        if (fieldPlaceholderElement instanceof JsonNull) fieldPlaceholderElement = null;
                        if (fieldPlaceholderElement != null) {
                            fieldPlaceholder = fieldPlaceholderElement.getAsString();
                        }
                    }
                    if (fieldPlaceholder == null) fieldPlaceholder = "";

                    String fieldLabel = null;
                    JsonElement fieldLabelElement = jsonObject.get("fieldLabel");
                    if (fieldLabelElement != null) {
                        if (fieldLabelElement instanceof JsonNull) fieldLabelElement = null;
                        if (fieldLabelElement != null) {
                            fieldLabel = fieldLabelElement.getAsString();
                        }
                    }
                    if (fieldLabel == null) fieldLabel = "";

                    boolean fieldRequired = false;
                    JsonElement requiredElement = jsonObject.get("fieldRequired");
                    if (requiredElement != null) {
                        if (requiredElement instanceof JsonNull) requiredElement = null;
                        if (requiredElement != null) {
                            fieldRequired = requiredElement.getAsBoolean();
                        }
                    }

                    String blockId = null;
                    JsonElement idElement = jsonObject.get("id");
                    if (idElement != null) {
                        if (idElement instanceof JsonNull) idElement = null;
                        if (idElement != null) {
                            blockId = idElement.getAsString();
                        }
                    }
                    if (blockId == null) blockId = "";

                    String blockType = JsonUtils.getString(
                            jsonObject,
                            "type",
                            "getAsString(...)"
                    );

                    BlockSettings settings =
                            (BlockSettings) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("settings"),
                                            BlockSettings.class
                                    );

                    BlockStyles styles =
                            (BlockStyles) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("styles"),
                                            BlockStyles.class
                                    );

                    return new BlockPhoneFieldItem(fieldName, fieldKey, fieldValue, fieldType, fieldLabel, fieldPlaceholder, fieldRequired, blockId, blockType, settings, styles);
                }

                // Uses prefixed local names but the same JSON keys as the other form fields. The
                // one addition is the optional fieldOptions array, read after fieldRequired.
                case "select-field": {
                    String selectFieldName = null;
                    JsonElement selectNameEl = jsonObject.get("fieldName");
                    if (selectNameEl != null) {
                        if (selectNameEl instanceof JsonNull) selectNameEl = null;
                        if (selectNameEl != null) {
                            selectFieldName = selectNameEl.getAsString();
                        }
                    }
                    if (selectFieldName == null) selectFieldName = "";

                    String selectFieldType = null;
                    JsonElement selectTypeEl = jsonObject.get("fieldType");
                    if (selectTypeEl != null) {
                        if (selectTypeEl instanceof JsonNull) selectTypeEl = null;
                        if (selectTypeEl != null) {
                            selectFieldType = selectTypeEl.getAsString();
                        }
                    }
                    if (selectFieldType == null) selectFieldType = "";

                    String selectFieldKey = null;
                    JsonElement selectKeyEl = jsonObject.get("fieldKey");
                    if (selectKeyEl != null) {
                        if (selectKeyEl instanceof JsonNull) selectKeyEl = null;
                        if (selectKeyEl != null) {
                            selectFieldKey = selectKeyEl.getAsString();
                        }
                    }
                    if (selectFieldKey == null) selectFieldKey = "";

                    String selectFieldValue = null;
                    JsonElement selectValueEl = jsonObject.get("fieldValue");
                    if (selectValueEl != null) {
                        if (selectValueEl instanceof JsonNull) selectValueEl = null;
                        if (selectValueEl != null) {
                            selectFieldValue = selectValueEl.getAsString();
                        }
                    }
                    if (selectFieldValue == null) selectFieldValue = "";

                    String selectFieldPlaceholder = null;
                    JsonElement selectPlaceholderEl = jsonObject.get("fieldPlaceholder");
                    if (selectPlaceholderEl != null) {
                        if (selectPlaceholderEl instanceof JsonNull) selectPlaceholderEl = null;
                        if (selectPlaceholderEl != null) {
                            selectFieldPlaceholder = selectPlaceholderEl.getAsString();
                        }
                    }
                    if (selectFieldPlaceholder == null) selectFieldPlaceholder = "";

                    String selectFieldLabel = null;
                    JsonElement selectLabelEl = jsonObject.get("fieldLabel");
                    if (selectLabelEl != null) {
                        if (selectLabelEl instanceof JsonNull) selectLabelEl = null;
                        if (selectLabelEl != null) {
                            selectFieldLabel = selectLabelEl.getAsString();
                        }
                    }
                    if (selectFieldLabel == null) selectFieldLabel = "";

                    boolean selectFieldRequired = false;
                    JsonElement selectRequiredEl = jsonObject.get("fieldRequired");
                    if (selectRequiredEl != null) {
                        if (selectRequiredEl instanceof JsonNull) selectRequiredEl = null;
                        if (selectRequiredEl != null) {
                            selectFieldRequired = selectRequiredEl.getAsBoolean();
                        }
                    }

                    // fieldOptions is optional here: both a missing key and a JSON null give
                    // EmptyList.INSTANCE, the shared read-only empty list. A present value must be
                    // an array whose elements each become a FormFieldOption. So "fieldOptions":[]
                    // and no key at all both leave the block with zero options, though the list
                    // objects differ.
                    List selectFieldOptions;
                    JsonElement optionsEl = jsonObject.get("fieldOptions");
                    if (optionsEl != null) {
                        if (optionsEl instanceof JsonNull) optionsEl = null;
                        if (optionsEl != null) {
                            // getAsJsonArray throws if fieldOptions holds a non-array value such
                            // as a string. Only a missing key and JSON null are tolerated.
                            JsonArray optionsArray = optionsEl.getAsJsonArray();
                            List<FormFieldOption> options = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(optionsArray, 10));
                            for (JsonElement jsonElement : (Iterable<JsonElement>) optionsArray) {
                                options.add((FormFieldOption) ((TreeDeserializationContext) context).deserializeAs(jsonElement, FormFieldOption.class));
                            }
                            selectFieldOptions = options;
                        } else {
                            // Reached for an explicit "fieldOptions": null, after the JsonNull was
                            // folded into a Java null above.
                            selectFieldOptions = EmptyList.INSTANCE;
                        }
                    } else {
                        // Reached when the key is missing entirely, so get returned null.
                        selectFieldOptions = EmptyList.INSTANCE;
                    }

                    String selectBlockId = null;
                    JsonElement selectIdEl = jsonObject.get("id");
                    if (selectIdEl != null) {
                        if (selectIdEl instanceof JsonNull) selectIdEl = null;
                        if (selectIdEl != null) {
                            selectBlockId = selectIdEl.getAsString();
                        }
                    }
                    if (selectBlockId == null) selectBlockId = "";

                    String selectBlockType = JsonUtils.getString(
                            jsonObject,
                            "type",
                            "getAsString(...)"
                    );

                    BlockSettings selectSettings =
                            (BlockSettings) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("settings"),
                                            BlockSettings.class
                                    );

                    BlockStyles selectStyles =
                            (BlockStyles) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("styles"),
                                            BlockStyles.class
                                    );

                    // The options are passed right after the required flag and before the id. This
                    // is where this constructor's shape departs from the plain form fields.
                    return new SelectFieldItem(selectFieldName, selectFieldKey, selectFieldValue, selectFieldType, selectFieldLabel, selectFieldPlaceholder, selectFieldRequired, selectFieldOptions, selectBlockId, selectBlockType, selectSettings, selectStyles);
                }

                // Mirrors select-field key for key, including the optional fieldOptions with the
                // same empty-list default, and builds a BlockRadioFieldItem.
                case "radio-field": {
                    String radioFieldName = null;
                    JsonElement radioNameEl = jsonObject.get("fieldName");
                    if (radioNameEl != null) {
                        if (radioNameEl instanceof JsonNull) radioNameEl = null;
                        if (radioNameEl != null) {
                            radioFieldName = radioNameEl.getAsString();
                        }
                    }
                    if (radioFieldName == null) radioFieldName = "";

                    String radioFieldType = null;
                    JsonElement radioTypeEl = jsonObject.get("fieldType");
                    if (radioTypeEl != null) {
                        if (radioTypeEl instanceof JsonNull) radioTypeEl = null;
                        if (radioTypeEl != null) {
                            radioFieldType = radioTypeEl.getAsString();
                        }
                    }
                    if (radioFieldType == null) radioFieldType = "";

                    String radioFieldKey = null;
                    JsonElement radioKeyEl = jsonObject.get("fieldKey");
                    if (radioKeyEl != null) {
                        if (radioKeyEl instanceof JsonNull) radioKeyEl = null;
                        if (radioKeyEl != null) {
                            radioFieldKey = radioKeyEl.getAsString();
                        }
                    }
                    if (radioFieldKey == null) radioFieldKey = "";

                    String radioFieldValue = null;
                    JsonElement radioValueEl = jsonObject.get("fieldValue");
                    if (radioValueEl != null) {
                        if (radioValueEl instanceof JsonNull) radioValueEl = null;
                        if (radioValueEl != null) {
                            radioFieldValue = radioValueEl.getAsString();
                        }
                    }
                    if (radioFieldValue == null) radioFieldValue = "";

                    String radioFieldPlaceholder = null;
                    JsonElement radioPlaceholderEl = jsonObject.get("fieldPlaceholder");
                    if (radioPlaceholderEl != null) {
                        if (radioPlaceholderEl instanceof JsonNull) radioPlaceholderEl = null;
                        if (radioPlaceholderEl != null) {
                            radioFieldPlaceholder = radioPlaceholderEl.getAsString();
                        }
                    }
                    if (radioFieldPlaceholder == null) radioFieldPlaceholder = "";

                    String radioFieldLabel = null;
                    JsonElement radioLabelEl = jsonObject.get("fieldLabel");
                    if (radioLabelEl != null) {
                        if (radioLabelEl instanceof JsonNull) radioLabelEl = null;
                        if (radioLabelEl != null) {
                            radioFieldLabel = radioLabelEl.getAsString();
                        }
                    }
                    if (radioFieldLabel == null) radioFieldLabel = "";

                    boolean radioFieldRequired = false;
                    JsonElement radioRequiredEl = jsonObject.get("fieldRequired");
                    if (radioRequiredEl != null) {
                        if (radioRequiredEl instanceof JsonNull) radioRequiredEl = null;
                        if (radioRequiredEl != null) {
                            radioFieldRequired = radioRequiredEl.getAsBoolean();
                        }
                    }

                    // The same three outcomes apply as for select-field: an array is built element
                    // by element, JSON null and a missing key share the empty list, and any other
                    // value type throws.
                    List radioFieldOptions;
                    JsonElement radioOptionsEl = jsonObject.get("fieldOptions");
                    if (radioOptionsEl != null) {
                        if (radioOptionsEl instanceof JsonNull) radioOptionsEl = null;
                        if (radioOptionsEl != null) {
                            JsonArray optionsArray = radioOptionsEl.getAsJsonArray();
                            List<FormFieldOption> options = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(optionsArray, 10));
                            for (JsonElement jsonElement : (Iterable<JsonElement>) optionsArray) {
                                options.add((FormFieldOption) ((TreeDeserializationContext) context).deserializeAs(jsonElement, FormFieldOption.class));
                            }
                            radioFieldOptions = options;
                        } else {
                            radioFieldOptions = EmptyList.INSTANCE;
                        }
                    } else {
                        radioFieldOptions = EmptyList.INSTANCE;
                    }

                    String radioBlockId = null;
                    JsonElement radioIdEl = jsonObject.get("id");
                    if (radioIdEl != null) {
                        if (radioIdEl instanceof JsonNull) radioIdEl = null;
                        if (radioIdEl != null) {
                            radioBlockId = radioIdEl.getAsString();
                        }
                    }
                    if (radioBlockId == null) radioBlockId = "";

                    String radioBlockType = JsonUtils.getString(
                            jsonObject,
                            "type",
                            "getAsString(...)"
                    );

                    BlockSettings radioSettings =
                            (BlockSettings) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("settings"),
                                            BlockSettings.class
                                    );

                    BlockStyles radioStyles =
                            (BlockStyles) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("styles"),
                                            BlockStyles.class
                                    );

                    // The argument order matches SelectFieldItem, with options between the
                    // required flag and the id.
                    return new BlockRadioFieldItem(radioFieldName, radioFieldKey, radioFieldValue, radioFieldType, radioFieldLabel, radioFieldPlaceholder, radioFieldRequired, radioFieldOptions, radioBlockId, radioBlockType, radioSettings, radioStyles);
                }

                // Reads only the plain form-field keys and no fieldOptions. Any options array in a
                // checkbox object is ignored, and the checked state comes only from fieldValue as
                // a string.
                case "checkbox-field": {
                    String checkboxFieldName = null;
                    JsonElement checkboxNameEl = jsonObject.get("fieldName");
                    if (checkboxNameEl != null) {
                        if (checkboxNameEl instanceof JsonNull) checkboxNameEl = null;
                        if (checkboxNameEl != null) {
                            checkboxFieldName = checkboxNameEl.getAsString();
                        }
                    }
                    if (checkboxFieldName == null) checkboxFieldName = "";

                    String checkboxFieldType = null;
                    JsonElement checkboxTypeEl = jsonObject.get("fieldType");
                    if (checkboxTypeEl != null) {
                        if (checkboxTypeEl instanceof JsonNull) checkboxTypeEl = null;
                        if (checkboxTypeEl != null) {
                            checkboxFieldType = checkboxTypeEl.getAsString();
                        }
                    }
                    if (checkboxFieldType == null) checkboxFieldType = "";

                    String checkboxFieldKey = null;
                    JsonElement checkboxKeyEl = jsonObject.get("fieldKey");
                    if (checkboxKeyEl != null) {
                        if (checkboxKeyEl instanceof JsonNull) checkboxKeyEl = null;
                        if (checkboxKeyEl != null) {
                            checkboxFieldKey = checkboxKeyEl.getAsString();
                        }
                    }
                    if (checkboxFieldKey == null) checkboxFieldKey = "";

                    String checkboxFieldValue = null;
                    JsonElement checkboxValueEl = jsonObject.get("fieldValue");
                    if (checkboxValueEl != null) {
                        if (checkboxValueEl instanceof JsonNull) checkboxValueEl = null;
                        if (checkboxValueEl != null) {
                            checkboxFieldValue = checkboxValueEl.getAsString();
                        }
                    }
                    if (checkboxFieldValue == null) checkboxFieldValue = "";

                    String checkboxFieldPlaceholder = null;
                    JsonElement checkboxPlaceholderEl = jsonObject.get("fieldPlaceholder");
                    if (checkboxPlaceholderEl != null) {
                        if (checkboxPlaceholderEl instanceof JsonNull) checkboxPlaceholderEl = null;
                        if (checkboxPlaceholderEl != null) {
                            checkboxFieldPlaceholder = checkboxPlaceholderEl.getAsString();
                        }
                    }
                    if (checkboxFieldPlaceholder == null) checkboxFieldPlaceholder = "";

                    String checkboxFieldLabel = null;
                    JsonElement checkboxLabelEl = jsonObject.get("fieldLabel");
                    if (checkboxLabelEl != null) {
                        if (checkboxLabelEl instanceof JsonNull) checkboxLabelEl = null;
                        if (checkboxLabelEl != null) {
                            checkboxFieldLabel = checkboxLabelEl.getAsString();
                        }
                    }
                    if (checkboxFieldLabel == null) checkboxFieldLabel = "";

                    // The required flag follows the same rule as in every form field: it stays
                    // false unless a non-null value parses as true.
                    boolean checkboxFieldRequired = false;
                    JsonElement checkboxRequiredEl = jsonObject.get("fieldRequired");
                    if (checkboxRequiredEl != null) {
                        if (checkboxRequiredEl instanceof JsonNull) checkboxRequiredEl = null;
                        if (checkboxRequiredEl != null) {
                            checkboxFieldRequired = checkboxRequiredEl.getAsBoolean();
                        }
                    }

                    String checkboxBlockId = null;
                    JsonElement checkboxIdEl = jsonObject.get("id");
                    if (checkboxIdEl != null) {
                        if (checkboxIdEl instanceof JsonNull) checkboxIdEl = null;
                        if (checkboxIdEl != null) {
                            checkboxBlockId = checkboxIdEl.getAsString();
                        }
                    }
                    if (checkboxBlockId == null) checkboxBlockId = "";

                    String checkboxBlockType = JsonUtils.getString(
                            jsonObject,
                            "type",
                            "getAsString(...)"
                    );

                    BlockSettings checkboxSettings =
                            (BlockSettings) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("settings"),
                                            BlockSettings.class
                                    );

                    BlockStyles checkboxStyles =
                            (BlockStyles) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("styles"),
                                            BlockStyles.class
                                    );

                    return new BlockCheckboxFieldItem(checkboxFieldName, checkboxFieldKey, checkboxFieldValue, checkboxFieldType, checkboxFieldLabel, checkboxFieldPlaceholder, checkboxFieldRequired, checkboxBlockId, checkboxBlockType, checkboxSettings, checkboxStyles);
                }

                // Builds a DateFieldBlock from the common form-field keys plus optional date
                // bounds.
                case "date-field": {
                    String fieldName = null;
                    JsonElement fieldNameElement = jsonObject.get("fieldName");
                    if (fieldNameElement != null) {
                        if (fieldNameElement instanceof JsonNull) fieldNameElement = null;
                        if (fieldNameElement != null) {
                            fieldName = fieldNameElement.getAsString();
                        }
                    }
                    if (fieldName == null) fieldName = "";

                    String fieldType = null;
                    JsonElement fieldTypeElement = jsonObject.get("fieldType");
                    if (fieldTypeElement != null) {
                        if (fieldTypeElement instanceof JsonNull) fieldTypeElement = null;
                        if (fieldTypeElement != null) {
                            fieldType = fieldTypeElement.getAsString();
                        }
                    }
                    if (fieldType == null) fieldType = "";

                    String fieldKey = null;
                    JsonElement fieldKeyElement = jsonObject.get("fieldKey");
                    if (fieldKeyElement != null) {
                        if (fieldKeyElement instanceof JsonNull) fieldKeyElement = null;
                        if (fieldKeyElement != null) {
                            fieldKey = fieldKeyElement.getAsString();
                        }
                    }
                    if (fieldKey == null) fieldKey = "";

                    String fieldValue = null;
                    JsonElement fieldValueElement = jsonObject.get("fieldValue");
                    if (fieldValueElement != null) {
                        if (fieldValueElement instanceof JsonNull) fieldValueElement = null;
                        if (fieldValueElement != null) {
                            fieldValue = fieldValueElement.getAsString();
                        }
                    }
                    if (fieldValue == null) fieldValue = "";

                    String fieldPlaceholder = null;
                    JsonElement fieldPlaceholderElement = jsonObject.get("fieldPlaceholder");
                    if (fieldPlaceholderElement != null) {
                        if (fieldPlaceholderElement instanceof JsonNull) fieldPlaceholderElement = null;
                        if (fieldPlaceholderElement != null) {
                            fieldPlaceholder = fieldPlaceholderElement.getAsString();
                        }
                    }
                    if (fieldPlaceholder == null) fieldPlaceholder = "";

                    String fieldLabel = null;
                    JsonElement fieldLabelElement = jsonObject.get("fieldLabel");
                    if (fieldLabelElement != null) {
                        if (fieldLabelElement instanceof JsonNull) fieldLabelElement = null;
                        if (fieldLabelElement != null) {
                            fieldLabel = fieldLabelElement.getAsString();
                        }
                    }
                    if (fieldLabel == null) fieldLabel = "";

                    boolean fieldRequired = false;
                    JsonElement requiredElement = jsonObject.get("fieldRequired");
                    if (requiredElement != null) {
                        if (requiredElement instanceof JsonNull) requiredElement = null;
                        if (requiredElement != null) {
                            fieldRequired = requiredElement.getAsBoolean();
                        }
                    }

                    // minDate and maxDate are read through json.getAsJsonObject(), which returns
                    // the same object as jsonObject, and they default to "" like the other field
                    // strings. They stay plain strings: nothing here parses or compares them, so a
                    // maxDate earlier than minDate passes through unchanged.
                    String minDate = null;
                    JsonElement minDateElement = json.getAsJsonObject().get("minDate");
                    if (minDateElement != null) {
                        if (minDateElement instanceof JsonNull) minDateElement = null;
                        if (minDateElement != null) {
                            minDate = minDateElement.getAsString();
                        }
                    }
                    if (minDate == null) minDate = "";

                    String maxDate = null;
                    JsonElement maxDateElement = json.getAsJsonObject().get("maxDate");
                    if (maxDateElement != null) {
                        if (maxDateElement instanceof JsonNull) maxDateElement = null;
                        if (maxDateElement != null) {
                            maxDate = maxDateElement.getAsString();
                        }
                    }
                    if (maxDate == null) maxDate = "";

                    String blockId = null;
                    JsonElement idElement = jsonObject.get("id");
                    if (idElement != null) {
                        if (idElement instanceof JsonNull) idElement = null;
                        if (idElement != null) {
                            blockId = idElement.getAsString();
                        }
                    }
                    if (blockId == null) blockId = "";

                    String blockType = JsonUtils.getString(
                            jsonObject,
                            "type",
                            "getAsString(...)"
                    );

                    BlockSettings settings =
                            (BlockSettings) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("settings"),
                                            BlockSettings.class
                                    );

                    BlockStyles styles =
                            (BlockStyles) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("styles"),
                                            BlockStyles.class
                                    );

                    // The two date bounds come first in the constructor, ahead of the usual
                    // form-field arguments, which follow in their standard order.
                    return new DateFieldBlock(minDate, maxDate, fieldName, fieldKey, fieldValue, fieldType, fieldLabel, fieldPlaceholder, fieldRequired, blockId, blockType, settings, styles);
                }

                // Combines a required content array of nested blocks with link keys like those in
                // the button case: url is required, action goes through JsonUtils.getString, and
                // event is optional and left null when missing.
                case "clickable": {
                    JsonArray contentArray = jsonObject.get("content").getAsJsonArray();
                    List<Block> content = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(contentArray, 10));
                    for (JsonElement jsonElement : (Iterable<JsonElement>) contentArray) {
                        content.add((Block) ((TreeDeserializationContext) context).deserializeAs(jsonElement, Block.class));
                    }

                    // As in the button case, a missing or null url throws, so a clickable object
                    // has to carry the key.
                    String url = jsonObject.get("url").getAsString();

                    String action = JsonUtils.getString(
                            jsonObject,
                            "action",
                            "getAsString(...)"
                    );

                    String event = null;
                    JsonElement eventElement = jsonObject.get("event");
                    if (eventElement != null) {
                        if (eventElement instanceof JsonNull) eventElement = null;
                        if (eventElement != null) {
                            event = eventElement.getAsString();
                        }
                    }

                    String blockId = null;
                    JsonElement idElement = jsonObject.get("id");
                    if (idElement != null) {
                        if (idElement instanceof JsonNull) idElement = null;
                        if (idElement != null) {
                            blockId = idElement.getAsString();
                        }
                    }
                    if (blockId == null) blockId = "";

                    String blockType = JsonUtils.getString(
                            jsonObject,
                            "type",
                            "getAsString(...)"
                    );

                    BlockSettings settings =
                            (BlockSettings) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("settings"),
                                            BlockSettings.class
                                    );

                    BlockStyles styles =
                            (BlockStyles) ((TreeDeserializationContext) context)
                                    .deserializeAs(
                                            jsonObject.get("styles"),
                                            BlockStyles.class
                                    );

                    // The fourth argument is a literal null, and no key is read for it. content is
                    // passed after the id and type, so the order differs from the read order.
                    return new ClickableBlock(action, url, event, null, blockId, blockType, content, settings, styles);
                }

                // Any other type name leaves the switch and continues to the fallback path below;
                // no case throws merely because a name is unknown.
                default:
                    break;
            }
        }

        // Unhandled types go to the fallback deserializer first, then to a generic block.
        if (fallback != null) {
            // The fallback receives the original json, type and context unchanged, so it can read
            // the same keys. Its result is cast to Block, which means a non-null value of another
            // type would throw a ClassCastException here.
            Block fallbackResult = (Block) fallback.deserialize(json, type, context);
            // A null result counts as not handled and lets the generic block below be built. A
            // non-null result is returned as is, without adding the shared settings or styles.
            if (fallbackResult != null) return fallbackResult;
        }

        // The generic block takes id and type as JsonUtils.getString returns them, without the
        // absent-to-empty default that the cases apply to "id".
        final String blockId = JsonUtils.getString(jsonObject, "id", "getAsString(...)");
        final String blockType = JsonUtils.getString(jsonObject, "type", "getAsString(...)");
        // Settings and styles are still resolved through the context, so an unknown block keeps
        // its layout data even though its type-specific keys are not read.
        final BlockSettings blockSettings =
                (BlockSettings) ((TreeDeserializationContext) context).deserializeAs(jsonObject.get("settings"), BlockSettings.class);
        final BlockStyles blockStyles =
                (BlockStyles) ((TreeDeserializationContext) context).deserializeAs(jsonObject.get("styles"), BlockStyles.class);

        // BlockUnknownItem holds only the four shared values. Every other key on the object is not
        // read, so type-specific data for an unknown block is not kept on the result.
        return new BlockUnknownItem(blockId, blockType, blockSettings, blockStyles);
    }

}
