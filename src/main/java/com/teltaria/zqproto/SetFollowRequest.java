/*
 * Carries a follow request with three fields, a target user id, an action code and a trace id
 * string, and converts it to and from the protobuf wire format. Every static parseFrom and
 * parseDelimitedFrom overload hands its input to PARSER, whose parsePartialFrom runs the
 * stream-reading constructor tag by tag. Field values do not change once a message exists; new
 * values go through the nested Builder, reached by newBuilder or toBuilder, whose buildPartial
 * copies its three fields into a fresh message. writeTo and getSerializedSize skip any field still
 * at zero or empty, and the size and hash code are cached after first use.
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

/**
 * Descriptor and reflection accessor lookups all go to ZQImProto, so that class must hold a
 * SetFollowRequest entry matching fields 1 to 3 here.
 */
public final class SetFollowRequest extends GeneratedMessageV3 implements SetFollowRequestOrBuilder {
    public static final int ACT_FIELD_NUMBER = 2;
    private static final SetFollowRequest DEFAULT_INSTANCE = new SetFollowRequest();
    /**
     * Shared by every parse entry point and by Builder.mergeFrom(CodedInputStream); it only builds
     * through the stream constructor and leaves any initialization check to its callers.
     */
    private static final Parser<SetFollowRequest> PARSER = new AbstractParser<SetFollowRequest>() {
        public SetFollowRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new SetFollowRequest(input, extensionRegistry);
        }
    };
    public static final int TARGET_UID_FIELD_NUMBER = 1;
    public static final int TRACEID_FIELD_NUMBER = 3;
    private static final long serialVersionUID = 0;
    /**
     * Holds an unsigned 32-bit wire value in a signed int, so values above 2147483647 read back as
     * negatives; the same holds for targetUid.
     */
    private int act;
    /**
     * Tri-state cache for isInitialized: -1 not yet checked, 0 false, 1 true.
     */
    private byte memoizedIsInitialized;
    private int targetUid;
    /**
     * Holds either a String or a UTF-8 ByteString; each getter swaps in the form it was asked for
     * and keeps it, so repeated calls of one getter convert only once.
     */
    private volatile Object traceid;

    /**
     * Sets the proto3 defaults of zero and the empty string; the stream constructor calls this
     * first, so a field missing from the input keeps its default.
     */
    private SetFollowRequest() {
        this.memoizedIsInitialized = -1;
        this.targetUid = 0;
        this.act = 0;
        this.traceid = "";
    }

    private SetFollowRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        boolean done = false;
        while (!done) {
            try {
                try {
                    // A tag packs field number and wire type as number * 8 + type, so 8 is field 1
                    // varint, 16 is field 2 varint and 26 is field 3 length-delimited (3 * 8 + 2).
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 8) {
                        this.targetUid = input.readUInt32();
                    } else if (tag == 16) {
                        this.act = input.readUInt32();
                    } else if (tag == 26) {
                        // Rejects bytes that are not valid UTF-8 with
                        // InvalidProtocolBufferException, which the catch below passes on with
                        // this partly filled message attached.
                        this.traceid = input.readStringRequireUtf8();
                    } else if (!input.skipField(tag)) {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaching this half-read message lets Builder.mergeFrom(CodedInputStream)
                    // recover the fields read before the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                // Runs on both the error path and the normal exit, so the message is finished the
                // same way whether parsing succeeds or throws.
                makeExtensionsImmutable();
                throw th;
            }
        }
        makeExtensionsImmutable();
    }

    /**
     * Used only by Builder.buildPartial, which fills the three fields directly after this returns.
     */
    private SetFollowRequest(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    public static SetFollowRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ZQImProto.internal_static_ZQProto_SetFollowRequest_descriptor;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static SetFollowRequest parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static SetFollowRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static SetFollowRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Parser<SetFollowRequest> parser() {
        return PARSER;
    }

    /**
     * Compares the three field values only; an object of another type falls through to the
     * inherited equality.
     */
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SetFollowRequest)) {
            return super.equals(obj);
        }
        SetFollowRequest other = (SetFollowRequest) obj;
        return getTargetUid() == other.getTargetUid() && getAct() == other.getAct() && getTraceid().equals(other.getTraceid());
    }

    public int getAct() {
        return this.act;
    }

    public SetFollowRequest getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public Parser<SetFollowRequest> getParserForType() {
        return PARSER;
    }

    /**
     * memoizedSize of -1 means not yet computed. With targetUid 5 and the rest at defaults the
     * result is 2: one byte for tag 8 and one for the varint 5.
     */
    public int getSerializedSize() {
        int size;
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        size = 0;
        if (this.targetUid != 0) {
            size = 0 + CodedOutputStream.computeUInt32Size(1, this.targetUid);
        }
        if (this.act != 0) {
            size += CodedOutputStream.computeUInt32Size(2, this.act);
        }
        // Going through getTraceidBytes turns the cached value into a ByteString, so the emptiness
        // test and computeStringSize both see the byte form.
        if (!getTraceidBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, this.traceid);
        }
        this.memoizedSize = size;
        return size;
    }

    public int getTargetUid() {
        return this.targetUid;
    }

    /**
     * A ByteString held here came from the parser or setTraceidBytes, both of which check UTF-8,
     * so toStringUtf8 sees valid text.
     */
    public String getTraceid() {
        Object ref = this.traceid;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.traceid = s;
        return s;
    }

    public ByteString getTraceidBytes() {
        Object ref = this.traceid;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.traceid = b;
        return b;
    }

    /**
     * Always the empty default set, since the stream constructor discards unread fields instead of
     * collecting them.
     */
    public final UnknownFieldSet getUnknownFields() {
        return UnknownFieldSet.getDefaultInstance();
    }

    /**
     * A cached value of 0 means not yet computed, so a hash that itself comes out as 0 is
     * recomputed on every call.
     */
    public int hashCode() {
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        // Each field mixes in its number times 37 and then its value times 53, so the same value
        // in different fields yields different hashes.
        i = (((((((779 + getDescriptorForType().hashCode()) * 37 + 1) * 53 + getTargetUid()) * 37 + 2) * 53 + getAct()) * 37 + 3) * 53 + getTraceid().hashCode()) * 29 + this.unknownFields.hashCode();
        this.memoizedHashCode = i;
        return i;
    }

    public FieldAccessorTable internalGetFieldAccessorTable() {
        return ZQImProto.internal_static_ZQProto_SetFollowRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(SetFollowRequest.class, Builder.class);
    }

    /**
     * No field is required, so the first call always stores 1 and every call returns true.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == (byte) 1) {
            return true;
        }
        if (isInitialized == (byte) 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    public Builder newBuilderForType() {
        return newBuilder();
    }

    public Builder newBuilderForType(BuilderParent parent) {
        return new Builder(parent);
    }

    public static Builder newBuilder(SetFollowRequest prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * For the default instance an empty Builder already matches, so the merge step is skipped.
     */
    public Builder toBuilder() {
        if (this == DEFAULT_INSTANCE) {
            return new Builder();
        }
        return new Builder().mergeFrom(this);
    }

    public static SetFollowRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SetFollowRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static SetFollowRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SetFollowRequest parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static SetFollowRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static SetFollowRequest parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static SetFollowRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Must write exactly the fields getSerializedSize counts, in the same order and under the same
     * zero and empty checks, or the memoized size and the bytes disagree.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.targetUid != 0) {
            output.writeUInt32(1, this.targetUid);
        }
        if (this.act != 0) {
            output.writeUInt32(2, this.act);
        }
        if (!getTraceidBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, this.traceid);
        }
    }

    /**
     * Keeps its own copies of the three fields; build and buildPartial copy them into a new
     * message, so later setter calls do not reach messages already built.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements SetFollowRequestOrBuilder {
        private int act;
        private int targetUid;
        /**
         * Uses the same String-or-ByteString scheme as the message's traceid field, converting on
         * demand in getTraceid and getTraceidBytes.
         */
        private Object traceid = "";

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ZQImProto.internal_static_ZQProto_SetFollowRequest_descriptor;
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                // no nested message fields to initialize
            }
        }

        public Builder clearAct() {
            this.act = 0;
            onChanged();
            return this;
        }

        public Builder clearTargetUid() {
            this.targetUid = 0;
            onChanged();
            return this;
        }

        /**
         * Takes the empty string from the default instance, which equals the value clear()
         * assigns.
         */
        public Builder clearTraceid() {
            this.traceid = SetFollowRequest.getDefaultInstance().getTraceid();
            onChanged();
            return this;
        }

        public int getAct() {
            return this.act;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return ZQImProto.internal_static_ZQProto_SetFollowRequest_descriptor;
        }

        public int getTargetUid() {
            return this.targetUid;
        }

        public String getTraceid() {
            Object ref = this.traceid;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref).toStringUtf8();
                this.traceid = s;
                return s;
            }
            return (String) ref;
        }

        public ByteString getTraceidBytes() {
            Object ref = this.traceid;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.traceid = b;
            return b;
        }

        public FieldAccessorTable internalGetFieldAccessorTable() {
            return ZQImProto.internal_static_ZQProto_SetFollowRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(SetFollowRequest.class, Builder.class);
        }

        public Builder setAct(int value) {
            this.act = value;
            onChanged();
            return this;
        }

        public Builder setTargetUid(int value) {
            this.targetUid = value;
            onChanged();
            return this;
        }

        /**
         * A null value is rejected with NullPointerException before the field changes.
         */
        public Builder setTraceid(String value) {
            Objects.requireNonNull(value);
            this.traceid = value;
            onChanged();
            return this;
        }

        public Builder setTraceidBytes(ByteString value) {
            Objects.requireNonNull(value);
            // Bytes that are not valid UTF-8 are refused here, so getTraceid can later decode them
            // without error.
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.traceid = value;
            onChanged();
            return this;
        }

        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        /**
         * isInitialized on the result is always true here, so the exception branch is never
         * reached with these fields.
         */
        public SetFollowRequest build() {
            SetFollowRequest result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        public SetFollowRequest buildPartial() {
            SetFollowRequest result = new SetFollowRequest(this);
            result.targetUid = this.targetUid;
            result.act = this.act;
            // Passes the String or ByteString reference straight across; both types are immutable,
            // so builder and message can share it.
            result.traceid = this.traceid;
            onBuilt();
            return result;
        }

        public Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        public SetFollowRequest getDefaultInstanceForType() {
            return SetFollowRequest.getDefaultInstance();
        }

        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        /**
         * Resets to the same defaults as the message's no-argument constructor after the
         * superclass clears its own state.
         */
        public Builder clear() {
            super.clear();
            this.targetUid = 0;
            this.act = 0;
            this.traceid = "";
            return this;
        }

        public Builder clone() {
            return super.clone();
        }

        /**
         * Other message types go to the inherited merge.
         */
        public Builder mergeFrom(Message other) {
            if (other instanceof SetFollowRequest) {
                return mergeFrom((SetFollowRequest) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Only fields holding non-default values overwrite this builder, so merging cannot reset a
         * field to 0 or empty; merging targetUid 7 into a builder holding 3 gives 7, while merging
         * 0 keeps 3.
         */
        public Builder mergeFrom(SetFollowRequest other) {
            // The default instance carries only default values, which the checks below would all
            // skip anyway.
            if (other == SetFollowRequest.getDefaultInstance()) {
                return this;
            }
            if (other.getTargetUid() != 0) {
                setTargetUid(other.getTargetUid());
            }
            if (other.getAct() != 0) {
                setAct(other.getAct());
            }
            if (!other.getTraceid().isEmpty()) {
                this.traceid = other.traceid;
                onChanged();
            }
            onChanged();
            return this;
        }

        /**
         * Merges after parsing, so fields already in this builder survive unless the input sets
         * them to non-default values.
         */
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            SetFollowRequest parsed = null;
            try {
                parsed = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // keep whatever was read before the failure
                parsed = (SetFollowRequest) e.getUnfinishedMessage();
                // In the finally block, the fields read before the failure are merged in before
                // this exception leaves the method.
                throw e.unwrapIOException();
            } finally {
                if (parsed != null) {
                    mergeFrom(parsed);
                }
            }
            return this;
        }

        /**
         * Always true, since this message has no required fields.
         */
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Unknown fields are dropped here as in parsing, which matches getUnknownFields always
         * returning the empty set.
         */
        public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            return this;
        }

        public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
            return this;
        }
    }
}
