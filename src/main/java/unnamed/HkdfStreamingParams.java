/*
 * Protocol-buffer-lite message holding three integer settings for streaming key derivation: a
 * ciphertext segment size, a derived key size and a hash type kept as its raw enum number. The
 * fields are changed only through private setters, which the class re-exposes as static helpers so
 * its nested Builder can change the message it wraps, while getters read the fields directly.
 * Parsing, builder creation and parser lookup all start from the single DEFAULT_INSTANCE built in
 * the static block, and the runtime reaches construction, schema data and the parser through the
 * m3 switch.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class HkdfStreamingParams extends GeneratedMessageLite<HkdfStreamingParams, HkdfStreamingParams.Builder> implements HkdfStreamingParamsOrBuilder {
    /**
     * Wire field numbers of the three fields; changing them would stop bytes written with the old
     * numbers from parsing into the same fields.
     */
    public static final int CIPHERTEXT_SEGMENT_SIZE_FIELD_NUMBER = 1;
    public static final int DERIVED_KEY_SIZE_FIELD_NUMBER = 2;
    public static final int HKDF_HASH_TYPE_FIELD_NUMBER = 3;
    private static final HkdfStreamingParams DEFAULT_INSTANCE;
    /**
     * Volatile so the parser published lazily in m3 is seen fully built by other threads without
     * locking on every read.
     */
    private static volatile Parser<HkdfStreamingParams> PARSER = null;
    private int ciphertextSegmentSize_;
    private int derivedKeySize_;
    /**
     * Kept as an int rather than the enum, so a number with no HkdfHashType constant is stored and
     * returned unchanged by getHkdfHashTypeValue.
     */
    private int hkdfHashType_;

    public static HkdfStreamingParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public int getCiphertextSegmentSize() {
        return this.ciphertextSegmentSize_;
    }

    private void setCiphertextSegmentSize(int value) {
        this.ciphertextSegmentSize_ = value;
    }

    private void clearCiphertextSegmentSize() {
        // Zero is the proto3 default, so a cleared field reads the same as one never set.
        this.ciphertextSegmentSize_ = 0;
    }

    @Override
    public int getDerivedKeySize() {
        return this.derivedKeySize_;
    }

    private void setDerivedKeySize(int value) {
        this.derivedKeySize_ = value;
    }

    private void clearDerivedKeySize() {
        this.derivedKeySize_ = 0;
    }

    @Override
    public int getHkdfHashTypeValue() {
        return this.hkdfHashType_;
    }

    @Override
    public HkdfHashType getHkdfHashType() {
        HkdfHashType hashType = HkdfHashType.forNumber(this.hkdfHashType_);
        // When forNumber yields null for a number without a constant, this getter returns
        // UNRECOGNIZED instead, so a stored 99 reads as UNRECOGNIZED here but as 99 from
        // getHkdfHashTypeValue.
        return hashType == null ? HkdfHashType.UNRECOGNIZED : hashType;
    }

    private void setHkdfHashType(HkdfHashType hkdfHashType) {
        // A null argument throws a NullPointerException here before the field changes.
        this.hkdfHashType_ = hkdfHashType.getNumber();
    }

    private void setHkdfHashTypeValue(int value) {
        this.hkdfHashType_ = value;
    }

    private void clearHkdfHashType() {
        this.hkdfHashType_ = 0;
    }

    public static HkdfStreamingParams parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        // Each parseFrom overload passes DEFAULT_INSTANCE and its input to a static
        // GeneratedMessageLite helper; the overloads differ only in input type and in whether an
        // extension registry is given.
        return GeneratedMessageLite.a4(DEFAULT_INSTANCE, data);
    }

    public static HkdfStreamingParams parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.b4(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HkdfStreamingParams parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.U3(DEFAULT_INSTANCE, data);
    }

    public static HkdfStreamingParams parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.V3(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HkdfStreamingParams parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.c4(DEFAULT_INSTANCE, data);
    }

    public static HkdfStreamingParams parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.d4(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HkdfStreamingParams parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.S3(DEFAULT_INSTANCE, input);
    }

    public static HkdfStreamingParams parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.T3(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static HkdfStreamingParams parseFrom2(InputStream input) throws IOException {
        // Takes the same inputs as parseFrom(InputStream) but goes to a different helper pair, Y3
        // and Z3, so the two names are separate entry points.
        return GeneratedMessageLite.Y3(DEFAULT_INSTANCE, input);
    }

    public static HkdfStreamingParams parseFrom2(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.Z3(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static HkdfStreamingParams parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.W3(DEFAULT_INSTANCE, input);
    }

    public static HkdfStreamingParams parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.X3(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // Both factories start from DEFAULT_INSTANCE; the second hands an existing message to
        // createBuilder as the starting content.
        return (Builder) DEFAULT_INSTANCE.i3();
    }

    public static Builder newBuilder(HkdfStreamingParams hkdfStreamingParams) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(hkdfStreamingParams);
    }

    @Override
    public final Object m3(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Any MethodToInvoke not listed in this switch throws UnsupportedOperationException.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new HkdfStreamingParams();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The array names the three backing fields, so renaming one of those fields means
                // changing its name here too.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"ciphertextSegmentSize_", "derivedKeySize_", "hkdfHashType_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the volatile is read once, then rechecked under the
                // class lock, so concurrent first calls create just one parser.
                Parser<HkdfStreamingParams> parser = PARSER;
                if (parser == null) {
                    synchronized (HkdfStreamingParams.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports the message as initialized with 1, and the matching set request
                // returns null without storing anything.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Created and registered once when the class loads, before any parseFrom, newBuilder or
        // parser lookup can use it.
        DEFAULT_INSTANCE = new HkdfStreamingParams();
        GeneratedMessageLite.registerDefaultInstance(HkdfStreamingParams.class, DEFAULT_INSTANCE);
    }

    public static HkdfStreamingParams getDefaultMessage() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<HkdfStreamingParams> getParser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * These static bridges give the nested Builder access to the private mutators; each changes
     * the passed message in place.
     */
    public static void setCiphertextSegmentSize(HkdfStreamingParams hkdfStreamingParams, int value) {
        hkdfStreamingParams.setCiphertextSegmentSize(value);
    }

    public static void clearCiphertextSegmentSize(HkdfStreamingParams hkdfStreamingParams) {
        hkdfStreamingParams.clearCiphertextSegmentSize();
    }

    public static void setDerivedKeySize(HkdfStreamingParams hkdfStreamingParams, int value) {
        hkdfStreamingParams.setDerivedKeySize(value);
    }

    public static void clearDerivedKeySize(HkdfStreamingParams hkdfStreamingParams) {
        hkdfStreamingParams.clearDerivedKeySize();
    }

    public static void setHkdfHashTypeValue(HkdfStreamingParams hkdfStreamingParams, int value) {
        hkdfStreamingParams.setHkdfHashTypeValue(value);
    }

    public static void setHkdfHashType(HkdfStreamingParams hkdfStreamingParams, HkdfHashType hkdfHashType) {
        hkdfStreamingParams.setHkdfHashType(hkdfHashType);
    }

    public static void clearHkdfHashType(HkdfStreamingParams hkdfStreamingParams) {
        hkdfStreamingParams.clearHkdfHashType();
    }

    /**
     * Every setter and clear calls x3 first, then passes W to a static bridge and returns this for
     * chaining; getters read W without calling x3.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<HkdfStreamingParams, Builder> implements HkdfStreamingParamsOrBuilder {
        public Builder clearCiphertextSegmentSize() {
            x3();
            HkdfStreamingParams.clearCiphertextSegmentSize(this.W);
            return this;
        }

        public Builder clearDerivedKeySize() {
            x3();
            HkdfStreamingParams.clearDerivedKeySize(this.W);
            return this;
        }

        public Builder clearHkdfHashType() {
            x3();
            HkdfStreamingParams.clearHkdfHashType(this.W);
            return this;
        }

        @Override
        public int getCiphertextSegmentSize() {
            return this.W.getCiphertextSegmentSize();
        }

        public Builder setCiphertextSegmentSize(int value) {
            x3();
            HkdfStreamingParams.setCiphertextSegmentSize(this.W, value);
            return this;
        }

        @Override
        public int getDerivedKeySize() {
            return this.W.getDerivedKeySize();
        }

        public Builder setDerivedKeySize(int value) {
            x3();
            HkdfStreamingParams.setDerivedKeySize(this.W, value);
            return this;
        }

        @Override
        public int getHkdfHashTypeValue() {
            return this.W.getHkdfHashTypeValue();
        }

        public Builder setHkdfHashTypeValue(int value) {
            x3();
            HkdfStreamingParams.setHkdfHashTypeValue(this.W, value);
            return this;
        }

        @Override
        public HkdfHashType getHkdfHashType() {
            return this.W.getHkdfHashType();
        }

        /**
         * setHkdfHashType reads getNumber on its argument, so a null enum throws here after x3 has
         * already run.
         */
        public Builder setHkdfHashType(HkdfHashType hkdfHashType) {
            x3();
            HkdfStreamingParams.setHkdfHashType(this.W, hkdfHashType);
            return this;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.J();
        }

        public Builder() {
            // The superclass receives the default instance as this builder's starting message.
            super(HkdfStreamingParams.getDefaultInstance());
        }
    }
}
