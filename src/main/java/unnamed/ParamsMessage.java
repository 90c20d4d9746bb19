/*
 * Holds one optional message field, params (field number 1), along with a Builder and static parse
 * helpers. Every builder, parser and parse call starts from the single DEFAULT_INSTANCE created in
 * the static block. dynamicMethod is the one dispatch point through which LiteMessageBase asks
 * this class for new instances, builders, field info, the default instance and the parser.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ParamsMessage extends
        LiteMessageBase<ParamsMessage, ParamsMessage.Builder> implements
        ParamsMessageOrBuilder {
    public ParamsMessage() {
    }

    /**
     * Assigned and registered with LiteMessageBase in the static initializer; builders, parser()
     * and every parse overload use it as their template.
     */
    private static final ParamsMessage DEFAULT_INSTANCE;

    public static final class Builder extends
            LiteMessageBase.Builder<ParamsMessage, Builder> implements
            ParamsMessageOrBuilder {
        /**
         * Starts from DEFAULT_INSTANCE. The getters read instance directly, while every setter
         * calls copyOnWrite before touching instance, an order any new setter must keep.
         */
        public Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public boolean hasParams() {
            return instance.hasParams();
        }

        @Override
        public Params getParams() {
            return instance.getParams();
        }

        public Builder setParams(Params value) {
            copyOnWrite();
            instance.setParams(value);
            return this;
        }

        public Builder setParams(
                Params.Builder builderForValue) {
            copyOnWrite();
            // Builds builderForValue and stores the result, the same as setParams(Params).
            instance.setParams(builderForValue.build());
            return this;
        }

        public Builder mergeParams(Params value) {
            copyOnWrite();
            instance.mergeParams(value);
            return this;
        }

        public Builder clearParams() {
            copyOnWrite();
            instance.clearParams();
            return this;
        }

    }

    @Override
    public final Object dynamicMethod(
            LiteMessageBase.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ParamsMessage();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // Lists params_ as the only field handed to newMessageInfo.
                Object[] objects = new Object[]{
                        "params_",
                };
                String info =
                        "";
                return LiteMessageBase.newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked creation: the volatile PARSER is read once without a lock, and
                // only if it is null is it re-read and set under the class lock, so concurrent
                // first callers all get the same parser.
                MessageParser<ParamsMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (ParamsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new LiteMessageBase.DefaultParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Initialization is always reported as done (1), and a request to store that
                // result is ignored by returning null.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        // Reached by any method value the switch does not return for.
        throw new UnsupportedOperationException();
    }


    public static final int PARAMS_FIELD_NUMBER = 1;
    private Params params_;

    public final void setParams(Params value) {
        // Calling getClass on a null value throws NullPointerException, so null is rejected before
        // the field changes.
        value.getClass();
        params_ = value;
    }

    /**
     * Private, yet Builder.clearParams reaches it because nested classes share access; afterwards
     * hasParams is false.
     */
    private void clearParams() {
        params_ = null;
    }

    public final void mergeParams(Params value) {
        value.getClass();
        Params prev = this.params_;
        // Merges into the existing value only when one is set and it is not Params' default
        // instance; otherwise value simply replaces it.
        if (prev != null &&
                prev != Params.getDefaultInstance()) {
            // Copies the current params into a builder, merges value into it and keeps the
            // buildPartial result.
            this.params_ =
                    Params
                            .newBuilder(this.params_)
                            .mergeFrom(value)
                            .buildPartial();
        } else {
            this.params_ = value;
        }
    }

    @Override
    public boolean hasParams() {
        // Presence is a null check; getParams below never returns null and gives Params' default
        // instance when the field is unset.
        return params_ != null;
    }

    @Override
    public Params getParams() {
        return params_ == null ? Params.getDefaultInstance() : params_;
    }

    public static MessageParser<ParamsMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private static volatile MessageParser<ParamsMessage> PARSER;

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    static {
        DEFAULT_INSTANCE = new ParamsMessage();
        LiteMessageBase.registerDefaultInstance(ParamsMessage.class, DEFAULT_INSTANCE);
    }

    public static ParamsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder(
            ParamsMessage prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Each parseFrom and parseDelimitedFrom overload passes DEFAULT_INSTANCE, its input and any
     * extension lookup to the matching LiteMessageBase method.
     */
    public static ParamsMessage parseFrom(
            ByteString2 data)
            throws InvalidMessageException {
        return LiteMessageBase.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ParamsMessage parseFrom(
            ByteString2 data,
            ExtensionLookup extensionRegistry)
            throws InvalidMessageException {
        return LiteMessageBase.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ParamsMessage parseFrom(byte[] data)
            throws InvalidMessageException {
        return LiteMessageBase.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ParamsMessage parseFrom(
            byte[] data,
            ExtensionLookup extensionRegistry)
            throws InvalidMessageException {
        return LiteMessageBase.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ParamsMessage parseDelimitedFrom(InputStream input)
            throws IOException {
        return LiteMessageBase.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ParamsMessage parseDelimitedFrom(
            InputStream input,
            ExtensionLookup extensionRegistry)
            throws IOException {
        return LiteMessageBase.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ParamsMessage parseFrom(CodedInput input)
            throws IOException {
        return LiteMessageBase.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ParamsMessage parseFrom(
            CodedInput input,
            ExtensionLookup extensionRegistry)
            throws IOException {
        return LiteMessageBase.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ParamsMessage parseFrom(InputStream input)
            throws IOException {
        return LiteMessageBase.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ParamsMessage parseFrom(
            InputStream input,
            ExtensionLookup extensionRegistry)
            throws IOException {
        return LiteMessageBase.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ParamsMessage parseFrom(
            ByteBuffer data)
            throws InvalidMessageException {
        return LiteMessageBase.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ParamsMessage parseFrom(
            ByteBuffer data,
            ExtensionLookup extensionRegistry)
            throws InvalidMessageException {
        return LiteMessageBase.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
}
