/*
 * Holds a protobuf request with two proto3 fields, an unsigned 32-bit target uid (field 1) and a
 * UTF-8 trace id string (field 2), and converts it to and from the wire format. Parsing goes
 * through PARSER, which calls the private stream constructor; building goes through the nested
 * Builder, whose buildPartial copies its two fields into a new message. Fields equal to their
 * defaults (0 or empty) are neither written nor counted in the size, and Builder.mergeFrom does
 * not copy them. Unknown fields are skipped while parsing and are not kept. The descriptor and the
 * reflection accessor table come from static fields of ZQImProto.
 */
package com.teltaria.zqproto;

import com.google.protobuf.AbstractMessage;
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
import java.util.Objects;

public final class CheckIsFollowRequest extends GeneratedMessageV3 implements CheckIsFollowRequestOrBuilder {
    public static final int TARGET_UID_FIELD_NUMBER = 1;
    public static final int TRACEID_FIELD_NUMBER = 2;

    /**
     * Shared empty message: targetUid_ 0 and traceid_ "". newBuilder starts from it, and mergeFrom
     * treats it as a no-op source.
     */
    private static final CheckIsFollowRequest DEFAULT_INSTANCE = new CheckIsFollowRequest();

    /**
     * Every static parseFrom and parseDelimitedFrom overload goes through this parser, which
     * builds the message with the private CodedInputStream constructor.
     */
    private static final Parser<CheckIsFollowRequest> PARSER = new AbstractParser<CheckIsFollowRequest>() {
        public CheckIsFollowRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new CheckIsFollowRequest(input, extensionRegistry);
        }
    };

    private static final long serialVersionUID = 0L;
    private int targetUid_;
    /**
     * Holds either a String or a UTF-8 ByteString. The getters replace it with whichever form was
     * last asked for, so each conversion is done once. The field is volatile so that a swapped
     * value is seen by other threads.
     */
    private volatile Object traceid_;
    /**
     * Initialization cache: -1 means not yet checked, 1 means initialized, 0 means not
     * initialized.
     */
    private byte memoizedIsInitialized = -1;

    private CheckIsFollowRequest() {
        targetUid_ = 0;
        traceid_ = "";
    }

    private CheckIsFollowRequest(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public static CheckIsFollowRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ZQImProto.internal_static_ZQProto_CheckIsFollowRequest_descriptor;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(CheckIsFollowRequest prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static CheckIsFollowRequest parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static CheckIsFollowRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static CheckIsFollowRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static CheckIsFollowRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static CheckIsFollowRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static CheckIsFollowRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static CheckIsFollowRequest parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static CheckIsFollowRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static CheckIsFollowRequest parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static CheckIsFollowRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Parser<CheckIsFollowRequest> parser() {
        return PARSER;
    }

    @Override
    public Builder newBuilderForType(BuilderParent parent) {
        return new Builder(parent);
    }

    /**
     * Compares the two field values. An object of another type falls through to the superclass
     * comparison.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CheckIsFollowRequest)) {
            return super.equals(obj);
        }
        CheckIsFollowRequest other = (CheckIsFollowRequest) obj;

        if (getTargetUid()
                != other.getTargetUid()) return false;
        if (!getTraceid()
                .equals(other.getTraceid())) return false;
        return true;
    }

    @Override
    public CheckIsFollowRequest getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<CheckIsFollowRequest> getParserForType() {
        return PARSER;
    }

    /**
     * The result is cached in memoizedSize, with -1 meaning not yet computed. It must match
     * exactly what writeTo emits. For example, uid 5 with traceid "ab" gives 2 bytes for field 1
     * (tag plus a one-byte varint) and 4 bytes for field 2 (tag, length and two bytes), 6 bytes in
     * all.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (targetUid_ != 0) {
            size += CodedOutputStream.computeUInt32Size(1, targetUid_);
        }
        if (!getTraceidBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, traceid_);
        }

        memoizedSize = size;
        return size;
    }

    public int getTargetUid() {
        return targetUid_;
    }

    /**
     * A message parsed from the wire always stores a String here. The ByteString branch decodes
     * the bytes once and caches the resulting String.
     */
    public String getTraceid() {
        Object ref = traceid_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            traceid_ = s;
            return s;
        }
    }

    /**
     * Encodes the String to UTF-8 once and caches the bytes, so that the emptiness checks in
     * getSerializedSize and writeTo do not re-encode on each call.
     */
    public ByteString getTraceidBytes() {
        Object ref = traceid_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            traceid_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Always reports an empty set, which matches the parser discarding any fields it does not
     * recognize.
     */
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return UnknownFieldSet.getDefaultInstance();
    }

    /**
     * A cached value of 0 is read as not yet computed, so a hash that really comes out as 0 is
     * recomputed on each call.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptorForType().hashCode();
        hash = (37 * hash) + TARGET_UID_FIELD_NUMBER;
        hash = (53 * hash) + getTargetUid();
        hash = (37 * hash) + TRACEID_FIELD_NUMBER;
        hash = (53 * hash) + getTraceid().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return ZQImProto.internal_static_ZQProto_CheckIsFollowRequest_fieldAccessorTable
                .ensureFieldAccessorsInitialized(CheckIsFollowRequest.class, Builder.class);
    }

    /**
     * The message has no required fields. Apart from the cache, this check therefore has nothing
     * to fail on, and the first call stores 1.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * The default instance gets a fresh Builder without merging, because merging it would change
     * nothing.
     */
    @Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Writes field 1 and then field 2, skipping each one that is at its default. This is the same
     * rule getSerializedSize uses, so the cached size stays accurate.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (targetUid_ != 0) {
            output.writeUInt32(1, targetUid_);
        }
        if (!getTraceidBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, traceid_);
        }
    }

    /**
     * Mutable staging area for the message fields. It holds the same String-or-ByteString trace id
     * scheme as the message, and each setter calls onChanged so that a parent builder, if there is
     * one, is notified.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements CheckIsFollowRequestOrBuilder {
        private int targetUid_;
        private Object traceid_ = "";

        public static final Descriptors.Descriptor getDescriptor() {
            return ZQImProto.internal_static_ZQProto_CheckIsFollowRequest_descriptor;
        }

        private void maybeForceBuilderInitialization() {
        }

        public Builder clearTargetUid() {
            targetUid_ = 0;
            onChanged();
            return this;
        }

        /**
         * Resets the trace id to the default instance's value, which is the empty string.
         */
        public Builder clearTraceid() {
            traceid_ = getDefaultInstance().getTraceid();
            onChanged();
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return ZQImProto.internal_static_ZQProto_CheckIsFollowRequest_descriptor;
        }

        public int getTargetUid() {
            return targetUid_;
        }

        public String getTraceid() {
            Object ref = traceid_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                traceid_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        public ByteString getTraceidBytes() {
            Object ref = traceid_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                traceid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ZQImProto.internal_static_ZQProto_CheckIsFollowRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(CheckIsFollowRequest.class, Builder.class);
        }

        public Builder setTargetUid(int value) {
            targetUid_ = value;
            onChanged();
            return this;
        }

        public Builder setTraceid(String value) {
            Objects.requireNonNull(value);
            traceid_ = value;
            onChanged();
            return this;
        }

        /**
         * Rejects a ByteString that is not valid UTF-8 before storing it. This keeps the invariant
         * that traceid_ always decodes to a proper string.
         */
        public Builder setTraceidBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);

            traceid_ = value;
            onChanged();
            return this;
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public CheckIsFollowRequest build() {
            // Since isInitialized cannot fail here, build in practice returns the same thing as
            // buildPartial.
            CheckIsFollowRequest result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public CheckIsFollowRequest buildPartial() {
            // Copies the field values directly, so a ByteString trace id stays cached as bytes in
            // the new message.
            CheckIsFollowRequest result = new CheckIsFollowRequest(this);
            result.targetUid_ = targetUid_;
            result.traceid_ = traceid_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clear() {
            super.clear();
            targetUid_ = 0;
            traceid_ = "";
            return this;
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public CheckIsFollowRequest getDefaultInstanceForType() {
            return CheckIsFollowRequest.getDefaultInstance();
        }

        /**
         * Merges a message of this exact type field by field. Any other message type goes through
         * the generic reflection-based merge in the superclass.
         */
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof CheckIsFollowRequest) {
                return mergeFrom((CheckIsFollowRequest) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        /**
         * Follows proto3 merge rules: only non-default values in other overwrite this builder. For
         * example, merging {uid 0, traceid "x"} into {uid 7, traceid "y"} gives {uid 7, traceid
         * "x"}. The raw traceid_ object is copied so that its cached form is kept.
         */
        public Builder mergeFrom(CheckIsFollowRequest other) {
            if (other == CheckIsFollowRequest.getDefaultInstance()) return this;
            if (other.getTargetUid() != 0) {
                setTargetUid(other.getTargetUid());
            }
            if (!other.getTraceid().isEmpty()) {
                traceid_ = other.traceid_;
                onChanged();
            }
            onChanged();
            return this;
        }

        /**
         * If parsing fails partway, the finally block still merges whatever was read before the
         * failure. The exception then reaches the caller with those fields already applied to this
         * builder.
         */
        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            CheckIsFollowRequest parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (CheckIsFollowRequest) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Unknown fields are dropped instead of stored, in line with getUnknownFields on the
         * message.
         */
        @Override
        public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            return this;
        }

        @Override
        public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
            return this;
        }
    }

    /**
     * Starts from the defaults set by this() and reads tag/value pairs until the input ends. If a
     * field appears more than once, the last value wins.
     */
    private CheckIsFollowRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        boolean done = false;
        try {
            while (!done) {
                // A tag is (field number << 3) | wire type. A tag of 0 marks the end of the input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 with wire type 0 (varint).
                    case 8: {
                        targetUid_ = input.readUInt32();
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2 (length-delimited). readStringRequireUtf8
                    // fails on invalid UTF-8, so traceid_ always holds valid text.
                    case 18: {
                        String s = input.readStringRequireUtf8();
                        traceid_ = s;
                        break;
                    }
                    // Unrecognized fields are skipped. skipField returns false on an end-group
                    // tag, which also ends the loop.
                    default: {
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so that callers such as Builder.mergeFrom can
            // recover the fields read so far.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are wrapped in the protobuf exception type so that they also carry
            // the unfinished message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }
}
