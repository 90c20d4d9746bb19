/*
 * A lite message with three fields: an int version, a byte-string key value and a nested
 * ParamsMessage. The static parse helpers delegate to LiteMessage and pass the shared default
 * instance as the type's prototype. Each Builder mutator calls copyOnWrite first and then the
 * matching static helper on the builder's instance; those helpers reach the message's own setters.
 * dynamicMethod is the hook through which LiteMessage creates instances, builders, the field table
 * and the parser. isReady depends only on whether params_ is set.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class VersionedParams extends LiteMessage<VersionedParams, VersionedParams.Builder>
        implements ParamsProvider {

    /**
     * Field numbers 1, 2 and 3 follow the order of the names listed in dynamicMethod's field
     * table: version_, keyValue_, params_.
     */
    public static final int VERSION_FIELD_NUMBER = 1;

    public static Builder newBuilder() {
        // A new builder starts from the shared default instance.
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilderFrom(VersionedParams from) {
        // Starts a builder from an existing message instead of from the defaults.
        return DEFAULT_INSTANCE
                .createBuilderFrom(from);
    }

    /**
     * Forwards to the instance setter; the Builder calls these static helpers only after
     * copyOnWrite.
     */
    public static void setVersionOf(VersionedParams self, int value) {
        self.setVersion(value);
    }

    /**
     * resetVersion sets this field back to 0, and 0 is also its initial value.
     */
    private int version_;

    public static final int KEY_VALUE_FIELD_NUMBER = 2;

    public static VersionedParams parseFromStream(InputStream input) throws IOException {
        // Each parse helper hands DEFAULT_INSTANCE to LiteMessage as the prototype of the type to
        // build; the WithRegistry forms also pass an extension registry.
        return LiteMessage.parseMessageFromStream(DEFAULT_INSTANCE, input);
    }

    public static VersionedParams parseFromStreamWithRegistry(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return LiteMessage.parseMessageFromStreamWithRegistry(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static void clearVersion(VersionedParams self) {
        self.resetVersion();
    }

    /**
     * Starts as the empty byte string. setKeyValue rejects null through value.getClass(), which
     * throws NullPointerException, so getState never returns null.
     */
    private ByteString2 keyValue_ = ByteString2.EMPTY;

    public static final int PARAMS_FIELD_NUMBER = 3;

    public static VersionedParams parseFromBytes(ByteString2 data) throws InvalidMessageException {
        return LiteMessage.parseMessageFromBytes(DEFAULT_INSTANCE, data);
    }

    public static VersionedParams parseFromBytesWithRegistry(ByteString2 data, ExtensionRegistryLite extensionRegistry) throws InvalidMessageException {
        return LiteMessage.parseMessageFromBytesWithRegistry(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VersionedParams parseFromCodedInput(CodedInput input) throws IOException {
        return LiteMessage.parseMessageFromCodedInput(DEFAULT_INSTANCE, input);
    }

    public static VersionedParams parseFromCodedInputWithRegistry(CodedInput input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return LiteMessage.parseMessageFromCodedInputWithRegistry(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static void setKeyValueOf(VersionedParams self, ByteString2 value) {
        self.setKeyValue(value);
    }

    public static VersionedParams parseDelimitedFromStream(InputStream input) throws IOException {
        return LiteMessage.parseMessageDelimitedFromStream(DEFAULT_INSTANCE, input);
    }

    public static VersionedParams parseDelimitedFromStreamWithRegistry(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return LiteMessage.parseMessageDelimitedFromStreamWithRegistry(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static void clearKeyValueOf(VersionedParams self) {
        self.clearKeyValue();
    }

    /**
     * Null means the field is unset: isReady reports this, and getParams hides it behind
     * ParamsMessage's default instance.
     */
    private ParamsMessage params_;

    public static VersionedParams parseFromByteBuffer(ByteBuffer data) throws InvalidMessageException {
        return LiteMessage.parseMessageFromByteBuffer(DEFAULT_INSTANCE, data);
    }

    public static VersionedParams parseFromByteBufferWithRegistry(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidMessageException {
        return LiteMessage.parseMessageFromByteBufferWithRegistry(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static void setParamsOf(VersionedParams self, ParamsMessage value) {
        self.setParams(value);
    }

    public static VersionedParams parseFromByteArray(byte[] data) throws InvalidMessageException {
        return LiteMessage.parseMessageFromByteArray(DEFAULT_INSTANCE, data);
    }

    public static VersionedParams parseFromByteArrayWithRegistry(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidMessageException {
        return LiteMessage.parseMessageFromByteArrayWithRegistry(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static void mergeParamsOf(VersionedParams self, ParamsMessage value) {
        self.mergeParams(value);
    }

    public static void clearParamsOf(VersionedParams self) {
        self.resetParams();
    }

    public static MessageParser<VersionedParams> parser() {
        return DEFAULT_INSTANCE.parserForType();
    }

    public static VersionedParams defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Declared before the static block, so it already exists when registerDefaultInstance runs;
     * static initializers run in textual order.
     */
    private static final VersionedParams DEFAULT_INSTANCE = new VersionedParams();

    @Override
    public boolean isReady() {
        // Ready only once params_ has been set or merged; version and key value have no effect on
        // readiness.
        return params_ != null;
    }

    private void mergeParams(ParamsMessage value) {
        // value.getClass() throws NullPointerException on null, so a null argument fails before
        // any field changes.
        value.getClass();
        // When params_ holds a real value, value is merged over a copy of it and the result is
        // built partially. When params_ is unset or is the default instance, value is stored as it
        // is.
        if (params_ != null
                && params_ != ParamsMessage.getDefaultInstance()) {
            params_ =
                    ParamsMessage.newBuilderFrom(params_).mergeFrom(value).buildPartial();
        } else {
            params_ = value;
        }
    }

    @Override
    public ByteString2 getState() {
        return keyValue_;
    }

    @Override
    public ParamsMessage getParams() {
        // Never returns null; an unset field reads as ParamsMessage's default instance.
        return params_ == null ? ParamsMessage.getDefaultInstance() : params_;
    }

    public static VersionedParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void setKeyValue(ByteString2 value) {
        value.getClass();
        keyValue_ = value;
    }

    /**
     * Sets the field to null rather than to the default instance, so isReady becomes false again.
     */
    private void resetParams() {
        params_ = null;
    }

    private void setParams(ParamsMessage value) {
        value.getClass();
        params_ = value;
    }

    public final void setVersion(int value) {
        version_ = value;
    }

    public final void resetVersion() {
        version_ = 0;
    }

    @Override
    public int getVersion() {
        return version_;
    }

    @Override
    public final Object dynamicMethod(LiteMessage.Method method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new VersionedParams();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // Private field names, in the same order as the field-number constants 1 to 3.
                Object[] os = {
                        "version_",
                        "keyValue_",
                        "params_",
                };
                return LiteMessage.newMessageInfo(DEFAULT_INSTANCE, "", os);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked lazy creation: PARSER is read into a local, checked again under
                // the class lock, and assigned at most once.
                MessageParser<VersionedParams> parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedParams.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                    parser =
                                            new LiteMessage.DefaultParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Reports the message as initialized whatever its field values are; storing the
                // memo is a no-op.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    public final void clearKeyValue() {
        // Resets to the default instance's key value, which starts as the empty byte string.
        keyValue_ = getDefaultInstance().getState();
    }

    /**
     * Volatile, so the unlocked first read in GET_PARSER sees a fully built parser.
     */
    private static volatile MessageParser<VersionedParams> PARSER;
    static {
        // Registers the default instance with LiteMessage under this class.
        LiteMessage.registerDefaultInstance(VersionedParams.class, DEFAULT_INSTANCE);
    }

    /**
     * Builds a VersionedParams through a working instance. Getters read straight from that
     * instance, and each mutator calls copyOnWrite before changing it and returns the builder for
     * chaining.
     */
    public static final class Builder
            extends LiteMessage.BaseBuilder<VersionedParams, Builder>
            implements ParamsProvider {

        @Override
        public boolean isReady() {
            return instance.isReady();
        }

        public Builder clearKeyValue() {
            copyOnWrite();
            clearKeyValueOf(
                    instance);
            return this;
        }

        @Override
        public ByteString2 getState() {
            return instance.getState();
        }

        public Builder clearParams() {
            // Makes params_ null, so isReady turns false for the built message.
            copyOnWrite();
            VersionedParams.clearParamsOf(
                    instance);
            return this;
        }

        public Builder setKeyValue(ByteString2 value) {
            copyOnWrite();
            setKeyValueOf(
                    instance,
                    value);
            return this;
        }

        @Override
        public ParamsMessage getParams() {
            return instance.getParams();
        }

        public Builder clearVersion() {
            copyOnWrite();
            VersionedParams.clearVersion(
                    instance);
            return this;
        }

        public Builder setParams(ParamsMessage value) {
            copyOnWrite();
            setParamsOf(
                    instance,
                    value);
            return this;
        }

        public Builder setParams(ParamsMessage.Builder builderForValue) {
            copyOnWrite();
            // Builds the nested builder first; the private instance.setParams is reachable because
            // Builder is nested inside VersionedParams.
            instance.setParams(
                    builderForValue.build());
            return this;
        }

        @Override
        public int getVersion() {
            return instance.getVersion();
        }

        public Builder mergeParams(ParamsMessage value) {
            // Keeps the fields already in params_ and lays value's fields over them, unlike
            // setParams, which replaces the whole nested message.
            copyOnWrite();
            VersionedParams.mergeParamsOf(
                    instance, value);
            return this;
        }

        public Builder setVersion(int value) {
            copyOnWrite();
            setVersionOf(
                    instance,
                    value);
            return this;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.cloneBuilder();
        }

        public Builder() {
            // Each new builder starts from the shared default instance.
            super(VersionedParams.getDefaultInstance());
        }

    }
}
