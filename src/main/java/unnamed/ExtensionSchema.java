/*
 * Abstract contract for handling the extension fields of messages: locating an extension by its
 * field number, reading and replacing a message's FieldSet of extensions, parsing extension data
 * into that set, and writing entries back out. Messages are passed as Object, so each subclass
 * decides which message types it accepts.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

@Immutable
public abstract class ExtensionSchema<T extends FieldSet.FieldDescriptorLite<T>> {
    public abstract int extensionNumberOf(Map.Entry<?, ?> entry);

    public abstract Object findExtensionByNumber(ExtensionRegistryLite extensionRegistry, MessageLite defaultInstance, int number);

    public abstract FieldSet<T> getExtensions(Object message);

    /**
     * Kept apart from getExtensions so callers can ask for a set they intend to change, as the
     * parse methods do with their extensions argument.
     */
    public abstract FieldSet<T> getMutableExtensions(Object message);

    public abstract boolean hasExtensions(MessageLite prototype);

    public abstract void makeImmutable(Object message);

    public abstract void parseLengthPrefixedMessageSetItem(Reader2 reader, Object extension, ExtensionRegistryLite extensionRegistry, FieldSet<T> extensions) throws IOException;

    public abstract void parseMessageSetItem(ByteString2 data, Object extension, ExtensionRegistryLite extensionRegistry, FieldSet<T> extensions) throws IOException;

    public abstract void setExtensions(Object message, FieldSet<T> extensions);

    public abstract void serializeExtension(Writer writer, Map.Entry<?, ?> entry) throws IOException;

    /**
     * Returns a value of the unknownFields type, so the caller receives the possibly updated
     * unknown-field value back.
     */
    public abstract <UT, UB> UB parseExtension(Object containerMessage, Reader2 reader, Object extension, ExtensionRegistryLite extensionRegistry, FieldSet<T> extensions, UB unknownFields, UnknownFieldSchema<UT, UB> unknownFieldSchema) throws IOException;
}
