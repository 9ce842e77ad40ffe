/*
 * Holds a reply with three protobuf fields (an ErrorType code as field 1, a UTF-8 message as field
 * 2 and a trace id as field 3) and converts it to and from the protobuf wire format. Incoming
 * bytes go through the static parseFrom overloads, which all route to PARSER, whose
 * parsePartialFrom runs the private stream constructor; outgoing bytes go through writeTo, sized
 * by getSerializedSize. The message class has no setters: the nested Builder collects values, and
 * buildPartial copies its three fields into a new instance. Both classes store each string field
 * as either a String or a ByteString and swap in the other form on first access, so a getter may
 * rewrite the field it reads. Unknown fields met while parsing are skipped and never kept.
 */
package com.teltaria.zqproto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public final class SetFollowReply extends GeneratedMessageV3 implements SetFollowReplyOrBuilder {
    private static final long serialVersionUID = 0L;
    public static final int CODE_FIELD_NUMBER = 1;
    /**
     * Raw enum number as read or set; it may hold a number with no ErrorType constant, which
     * getCode reports as UNRECOGNIZED while getCodeValue returns it unchanged.
     */
    private int code_;
    public static final int MESSAGE_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString for the same UTF-8 text; volatile because the getters
     * below replace it with the other form even after the message is built.
     */
    private volatile Object message_;
    public static final int TRACEID_FIELD_NUMBER = 3;
    private volatile Object traceid_;
    /**
     * -1 means not yet checked and 1 means initialized; isInitialized never stores 0 in this
     * class.
     */
    private byte memoizedIsInitialized;
    /**
     * Shared empty message with code 0 and both strings empty; newBuilder starts from it, and
     * toBuilder treats it specially.
     */
    private static final SetFollowReply DEFAULT_INSTANCE;
    private static final Parser<SetFollowReply> PARSER;

    private SetFollowReply(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        // Marks initialization as unchecked; the field values are assigned afterwards by
        // Builder.buildPartial.
        this.memoizedIsInitialized = -1;
    }

    private SetFollowReply() {
        this.memoizedIsInitialized = -1;
        // Proto3 defaults: enum number 0 and empty strings, which the parsing constructor keeps
        // for any field absent from the input.
        this.code_ = 0;
        this.message_ = "";
        this.traceid_ = "";
    }

    /**
     * Always the empty set, because the parsing constructor drops unrecognized fields instead of
     * recording them, and the Builder's unknown-field methods ignore their argument.
     */
    public final UnknownFieldSet getUnknownFields() {
        return UnknownFieldSet.getDefaultInstance();
    }

    private SetFollowReply(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        boolean done = false;

        try {
            while(!done) {
                // Each tag packs field number and wire type as (number << 3) | type: field 1 as a
                // varint gives 8, field 2 length-delimited gives 2*8+2 = 18, field 3 gives 26. A
                // tag of 0 means the input is exhausted.
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        // Stores the raw number without checking it against ErrorType, so numbers
                        // this side has no constant for survive a parse and re-serialize round
                        // trip.
                        this.code_ = input.readEnum();
                        break;
                    case 18:
                        // Throws InvalidProtocolBufferException if the bytes are not valid UTF-8,
                        // which leaves the loop through the catch below with the fields read so
                        // far.
                        String s = input.readStringRequireUtf8();
                        this.message_ = s;
                        break;
                    case 26:
                        String traceid = input.readStringRequireUtf8();
                        this.traceid_ = traceid;
                        break;
                    default:
                        // Unrecognized tags are skipped and discarded; skipField returns false on
                        // an end-group tag, which also stops the loop.
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so Builder.mergeFrom(CodedInputStream, ...) can
            // still merge the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Wraps any other I/O failure in the protobuf exception type, again carrying the
            // partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ZQImProto.internal_static_ZQProto_SetFollowReply_descriptor;
    }

    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return ZQImProto.internal_static_ZQProto_SetFollowReply_fieldAccessorTable.ensureFieldAccessorsInitialized(SetFollowReply.class, SetFollowReply.Builder.class);
    }

    public int getCodeValue() {
        return this.code_;
    }

    /**
     * Looks up the stored number; a number with no matching constant yields UNRECOGNIZED rather
     * than null.
     */
    public ErrorType getCode() {
        ErrorType result = ErrorType.valueOf(this.code_);
        return result == null ? ErrorType.UNRECOGNIZED : result;
    }

    /**
     * Decodes a ByteString left by parsing once and caches the String back into message_, so later
     * calls return it without decoding again.
     */
    public String getMessage() {
        Object ref = this.message_;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.message_ = s;
            return s;
        }
    }

    /**
     * Reverse of getMessage: encodes a String to UTF-8 once and caches the ByteString; writeTo and
     * getSerializedSize call this to test for an empty value.
     */
    public ByteString getMessageBytes() {
        Object ref = this.message_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.message_ = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    /**
     * Same caching scheme as getMessage, applied to the trace id.
     */
    public String getTraceid() {
        Object ref = this.traceid_;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.traceid_ = s;
            return s;
        }
    }

    public ByteString getTraceidBytes() {
        Object ref = this.traceid_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.traceid_ = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    /**
     * There are no required fields, so the check always ends true, and the result is remembered in
     * memoizedIsInitialized.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    /**
     * Fields at their default are omitted: code when it equals ErrorType.Norm's number, and either
     * string when its UTF-8 form is empty. Present fields are written in field-number order.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.code_ != ErrorType.Norm.getNumber()) {
            output.writeEnum(1, this.code_);
        }

        if (!this.getMessageBytes().isEmpty()) {
            // Passes the raw field, which writeString accepts as String or ByteString; after the
            // getMessageBytes call above it holds a ByteString.
            GeneratedMessageV3.writeString(output, 2, this.message_);
        }

        if (!this.getTraceidBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, this.traceid_);
        }

    }

    /**
     * Must skip exactly the fields writeTo skips, or the cached size would not match the bytes
     * written.
     */
    public int getSerializedSize() {
        int size = this.memoizedSize;
        // -1 means not yet computed; a built message has no setters, so the first result stays
        // valid.
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (this.code_ != ErrorType.Norm.getNumber()) {
                size += CodedOutputStream.computeEnumSize(1, this.code_);
            }

            if (!this.getMessageBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, this.message_);
            }

            if (!this.getTraceidBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, this.traceid_);
            }

            this.memoizedSize = size;
            return size;
        }
    }

    /**
     * Compares decoded strings, so a message holding a ByteString equals one holding the same text
     * as a String; objects of other classes go to the base class comparison.
     */
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof SetFollowReply)) {
            return super.equals(obj);
        } else {
            SetFollowReply other = (SetFollowReply)obj;
            boolean result = true;
            result = result && this.code_ == other.code_;
            result = result && this.getMessage().equals(other.getMessage());
            result = result && this.getTraceid().equals(other.getTraceid());
            return result;
        }
    }

    /**
     * 0 marks an uncomputed hash; the value mixes the descriptor, each field number and its value
     * with fixed primes, starting from 41.
     */
    public int hashCode() {
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            int hash = 41;
            hash = 19 * hash + getDescriptorForType().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.code_;
            hash = 37 * hash + 2;
            hash = 53 * hash + this.getMessage().hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + this.getTraceid().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    /**
     * Every parseFrom and parseDelimitedFrom overload delegates to PARSER; the InputStream and
     * CodedInputStream forms may throw plain IOException instead of the protobuf exception.
     */
    public static SetFollowReply parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static SetFollowReply parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SetFollowReply parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static SetFollowReply parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SetFollowReply parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static SetFollowReply parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix before the message, so several messages can follow one another
     * in the same stream.
     */
    public static SetFollowReply parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static SetFollowReply parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static SetFollowReply parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static SetFollowReply parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public SetFollowReply.Builder newBuilderForType() {
        return newBuilder();
    }

    public static SetFollowReply.Builder newBuilder() {
        // Goes through DEFAULT_INSTANCE, whose toBuilder returns an empty Builder without merging.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static SetFollowReply.Builder newBuilder(SetFollowReply prototype) {
        // Copies only the prototype's non-default fields into the fresh builder, following the
        // rules of Builder.mergeFrom.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public SetFollowReply.Builder toBuilder() {
        // The default instance has nothing to copy, so the merge is skipped; any other message has
        // its non-default fields merged in.
        return this == DEFAULT_INSTANCE ? new SetFollowReply.Builder() : (new SetFollowReply.Builder()).mergeFrom(this);
    }

    public SetFollowReply.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        SetFollowReply.Builder builder = new SetFollowReply.Builder(parent);
        return builder;
    }

    public static SetFollowReply getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public SetFollowReply getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SetFollowReply> parser() {
        return PARSER;
    }

    public Parser<SetFollowReply> getParserForType() {
        return PARSER;
    }

    static {
        // DEFAULT_INSTANCE is built with the no-argument constructor, before PARSER is assigned.
        DEFAULT_INSTANCE = new SetFollowReply();
        PARSER = new AbstractParser<SetFollowReply>() {
            // Returns whatever the stream held without a required-field check; the public parse
            // methods still call isInitialized, which here always returns true.
            public SetFollowReply parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new SetFollowReply(input, extensionRegistry);
            }
        };
    }

    /**
     * Mutable counterpart holding the same three fields; each setter and clear method calls
     * onChanged so a parent builder, if one is attached, is told of the change.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<SetFollowReply.Builder> implements SetFollowReplyOrBuilder {
        private int code_;
        private Object message_;
        private Object traceid_;

        public static final Descriptors.Descriptor getDescriptor() {
            return ZQImProto.internal_static_ZQProto_SetFollowReply_descriptor;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ZQImProto.internal_static_ZQProto_SetFollowReply_fieldAccessorTable.ensureFieldAccessorsInitialized(SetFollowReply.class, SetFollowReply.Builder.class);
        }

        private Builder() {
            this.code_ = 0;
            this.message_ = "";
            this.traceid_ = "";
            this.maybeForceBuilderInitialization();
        }

        /**
         * Used by newBuilderForType(BuilderParent) when this message is edited inside another
         * builder; that parent receives the onChanged notices.
         */
        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.code_ = 0;
            this.message_ = "";
            this.traceid_ = "";
            this.maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }

        }

        /**
         * Resets all three fields to the same defaults the constructors set.
         */
        public SetFollowReply.Builder clear() {
            super.clear();
            this.code_ = 0;
            this.message_ = "";
            this.traceid_ = "";
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return ZQImProto.internal_static_ZQProto_SetFollowReply_descriptor;
        }

        public SetFollowReply getDefaultInstanceForType() {
            return SetFollowReply.getDefaultInstance();
        }

        /**
         * The result's isInitialized always returns true here, so this branch never throws.
         */
        public SetFollowReply build() {
            SetFollowReply result = this.buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        public SetFollowReply buildPartial() {
            // Shares the String or ByteString objects with the new message; both are immutable and
            // later setters replace the builder's own fields, so the built message is not
            // affected.
            SetFollowReply result = new SetFollowReply(this);
            result.code_ = this.code_;
            result.message_ = this.message_;
            result.traceid_ = this.traceid_;
            this.onBuilt();
            return result;
        }

        public SetFollowReply.Builder clone() {
            return super.clone();
        }

        public SetFollowReply.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        public SetFollowReply.Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        public SetFollowReply.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        public SetFollowReply.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        public SetFollowReply.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        /**
         * Same-type messages take the field-by-field path below; other Message types fall back to
         * descriptor-based merging in the base class.
         */
        public SetFollowReply.Builder mergeFrom(Message other) {
            if (other instanceof SetFollowReply) {
                return this.mergeFrom((SetFollowReply)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Only non-default values overwrite: a code of 0 or an empty string in other leaves this
         * builder's value alone, so merging a message whose message is "" into a builder holding
         * "a" keeps "a".
         */
        public SetFollowReply.Builder mergeFrom(SetFollowReply other) {
            if (other == SetFollowReply.getDefaultInstance()) {
                return this;
            } else {
                if (other.code_ != 0) {
                    this.setCodeValue(other.getCodeValue());
                }

                if (!other.getMessage().isEmpty()) {
                    // Copies the raw object, keeping whichever String or ByteString form other
                    // currently holds.
                    this.message_ = other.message_;
                    this.onChanged();
                }

                if (!other.getTraceid().isEmpty()) {
                    this.traceid_ = other.traceid_;
                    this.onChanged();
                }

                this.onChanged();
                return this;
            }
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * On failure the fields parsed before the error are still merged in the finally block
         * before the exception leaves, so the builder may end with a mix of old and new values.
         */
        public SetFollowReply.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            SetFollowReply parsedMessage = null;

            try {
                parsedMessage = SetFollowReply.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (SetFollowReply)e.getUnfinishedMessage();
                // unwrapIOException rethrows the original IOException when the protobuf exception
                // was wrapping one.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    this.mergeFrom(parsedMessage);
                }

            }

            return this;
        }

        public int getCodeValue() {
            return this.code_;
        }

        /**
         * Accepts any int, including numbers with no ErrorType constant; getCode then reports
         * UNRECOGNIZED.
         */
        public SetFollowReply.Builder setCodeValue(int value) {
            this.code_ = value;
            this.onChanged();
            return this;
        }

        public ErrorType getCode() {
            ErrorType result = ErrorType.valueOf(this.code_);
            return result == null ? ErrorType.UNRECOGNIZED : result;
        }

        /**
         * Rejects null with a NullPointerException before reading the number.
         */
        public SetFollowReply.Builder setCode(ErrorType value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.code_ = value.getNumber();
                this.onChanged();
                return this;
            }
        }

        public SetFollowReply.Builder clearCode() {
            this.code_ = 0;
            this.onChanged();
            return this;
        }

        public String getMessage() {
            Object ref = this.message_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.message_ = s;
                return s;
            } else {
                return (String)ref;
            }
        }

        public ByteString getMessageBytes() {
            Object ref = this.message_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.message_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public SetFollowReply.Builder setMessage(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.message_ = value;
                this.onChanged();
                return this;
            }
        }

        public SetFollowReply.Builder clearMessage() {
            // The default instance's message is the empty string, so this has the effect of
            // setMessage("") without the null check.
            this.message_ = SetFollowReply.getDefaultInstance().getMessage();
            this.onChanged();
            return this;
        }

        public SetFollowReply.Builder setMessageBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                // Rejects bytes that are not valid UTF-8 up front, so getMessage can later decode
                // them without loss.
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.message_ = value;
                this.onChanged();
                return this;
            }
        }

        public String getTraceid() {
            Object ref = this.traceid_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.traceid_ = s;
                return s;
            } else {
                return (String)ref;
            }
        }

        public ByteString getTraceidBytes() {
            Object ref = this.traceid_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.traceid_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public SetFollowReply.Builder setTraceid(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.traceid_ = value;
                this.onChanged();
                return this;
            }
        }

        public SetFollowReply.Builder clearTraceid() {
            // Resets to the default instance's empty trace id, mirroring clearMessage.
            this.traceid_ = SetFollowReply.getDefaultInstance().getTraceid();
            this.onChanged();
            return this;
        }

        public SetFollowReply.Builder setTraceidBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                // Same UTF-8 check as setMessageBytes, applied before the bytes are stored.
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.traceid_ = value;
                this.onChanged();
                return this;
            }
        }

        /**
         * Discards the argument and returns the builder unchanged, in line with getUnknownFields
         * always returning the empty set.
         */
        public final SetFollowReply.Builder setUnknownFields(final UnknownFieldSet unknownFields) {
            return this;
        }

        public final SetFollowReply.Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            return this;
        }
    }
}
