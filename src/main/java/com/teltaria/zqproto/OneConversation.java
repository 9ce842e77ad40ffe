/*
 * Holds one conversation record as an immutable protocol-buffer message with eight fields (two
 * UTF-8 strings, two uint32 counters, two nested messages and two enums) and converts it to and
 * from the protobuf wire format. Bytes come in through PARSER, which runs the stream constructor
 * to fill fields tag by tag. They go out through writeTo, which emits only fields whose values
 * differ from the default, and getSerializedSize computes and caches the matching byte count.
 * Changes go through the nested Builder, which keeps its own mutable copies of the fields; its
 * buildPartial copies them into a fresh message. String fields on both sides hold either a String
 * or a ByteString and convert on first access, and DEFAULT_INSTANCE is the shared all-defaults
 * message that getters and builders fall back to or compare against.
 */
package com.teltaria.zqproto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

/**
 * Protobuf type {@code ZQProto.OneConversation}
 */
public  final class OneConversation extends
        GeneratedMessageV3 implements
        OneConversationOrBuilder {
public static final long serialVersionUID = 0L;
    // Use OneConversation.newBuilder() to construct.
    private OneConversation(GeneratedMessageV3.Builder<?> builder) {
        // Hands the builder to the base class only; the field values are copied in afterwards by
        // Builder.buildPartial, so until that copy runs a message made this way has plain Java
        // defaults, with null string holders.
        super(builder);
    }
    /**
     * Sets every field to its protobuf default: empty strings, zero numbers and enum number 0. The
     * two message fields stay null, which hasLastContent and hasUser read as absent.
     * DEFAULT_INSTANCE and the stream constructor both start from this state.
     */
    public OneConversation() {
        conversationId_ = "";
        toUid_ = 0;
        unreadCount_ = 0;
        social_ = 0;
        conversationType_ = 0;
        traceid_ = "";
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Always returns the library's shared empty set. The stream constructor skips unrecognized
        // tags instead of storing them, so nothing unrecognized is carried by this message.
        return UnknownFieldSet.getDefaultInstance();
    }
    /**
     * Reads fields until tag 0 (end of input), or until skipField reports an end-group tag. A tag
     * is the field number shifted left by three and ORed with the wire type: 10 is field 1,
     * length-delimited (1*8+2); 16 is field 2 as a varint (2*8+0); 66 is field 8 (8*8+2). Fields
     * may arrive in any order, and a repeated scalar or string overwrites the earlier value.
     */
    private OneConversation(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starts from the defaults so that any field missing from the input keeps its protobuf
        // default rather than a Java null.
        this();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, which ends the loop normally.
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unknown tags are skipped and dropped. skipField returns false for an
                        // end-group tag, which also ends this message.
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        // readStringRequireUtf8 throws InvalidProtocolBufferException if the bytes
                        // are not valid UTF-8, so the stored value is always a decoded String.
                        String s = input.readStringRequireUtf8();

                        conversationId_ = s;
                        break;
                    }
                    case 16: {

                        // A uint32 arrives in a Java int, so values above 2147483647 read back
                        // negative: wire value 4294967295 is stored as -1.
                        toUid_ = input.readUInt32();
                        break;
                    }
                    case 24: {

                        unreadCount_ = input.readUInt32();
                        break;
                    }
                    case 34: {
                        // When field 4 occurs more than once in one input, each later copy is
                        // merged into the earlier one rather than replacing it. The earlier value
                        // is turned back into a builder, the new value is merged on top and the
                        // partial build is kept, so subfields set only in the first copy survive.
                        OneMessage.Builder subBuilder = null;
                        if (lastContent_ != null) {
                            subBuilder = lastContent_.toBuilder();
                        }
                        lastContent_ = input.readMessage(OneMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(lastContent_);
                            lastContent_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 42: {
                        // Same merge-on-repeat handling as field 4, applied to the UserInfo in
                        // field 5.
                        UserInfo.Builder subBuilder = null;
                        if (user_ != null) {
                            subBuilder = user_.toBuilder();
                        }
                        user_ = input.readMessage(UserInfo.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(user_);
                            user_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 48: {
                        // The raw number is kept even if it matches no Social constant, so a value
                        // such as 5 survives a parse and re-serialize. getSocialValue returns 5,
                        // while getSocial reports UNRECOGNIZED.
                        int rawValue = input.readEnum();

                        social_ = rawValue;
                        break;
                    }
                    case 56: {
                        // Stored unchecked, like field 6; getConversationType turns numbers with
                        // no ConversationTypeEnum constant into UNRECOGNIZED.
                        int rawValue = input.readEnum();

                        conversationType_ = rawValue;
                        break;
                    }
                    case 66: {
                        String s = input.readStringRequireUtf8();

                        traceid_ = s;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception, so a caller such as
            // Builder.mergeFrom can still merge what was read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O failures are wrapped in InvalidProtocolBufferException, the only checked
            // exception this constructor declares, again carrying the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so a partial message attached to an exception
            // is in the same final state as a complete one.
            this.makeExtensionsImmutable();
        }
    }
    /**
     * Returns the schema descriptor held by ZQImProto. Reflection-based field access and the
     * Social descriptor lookup both start from it.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return ZQImProto.internal_static_ZQProto_OneConversation_descriptor;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds the descriptor's fields to the accessor methods of this class and of Builder on
        // the first call; later calls return the already initialized table.
        return ZQImProto.internal_static_ZQProto_OneConversation_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        OneConversation.class, Builder.class);
    }

    /**
     * Protobuf enum {@code ZQProto.OneConversation.Social}
     */
    public enum Social
            implements ProtocolMessageEnum {
        /**
         * <code>normal = 0;</code>
         */
        normal(0),
        /**
         * <code>block = 1;</code>
         */
        block(1),
        /**
         * UNRECOGNIZED stands for any wire number other than those of normal and block. Its -1 is
         * only a marker, so getNumber refuses it and an unknown value can only be written back
         * through the raw int.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>normal = 0;</code>
         */
        public static final int normal_VALUE = 0;
        /**
         * <code>block = 1;</code>
         */
        public static final int block_VALUE = 1;


        /**
         * Throws for UNRECOGNIZED because -1 is not a value that may be written; code holding an
         * unknown wire number must use the raw int getters and setters instead.
         */
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static Social valueOf(int value) {
            // Same lookup as forNumber under the older name. The message getters call it with
            // deprecation warnings suppressed.
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static Social forNumber(int value) {
            // Returns null rather than UNRECOGNIZED for unknown numbers, for example forNumber(2)
            // or forNumber(-1); the message getters turn that null into UNRECOGNIZED themselves.
            switch (value) {
                case 0: return normal;
                case 1: return block;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<Social>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * Lets the protobuf library map wire numbers to constants without knowing this enum. It
         * delegates to forNumber, so unknown numbers come back as null.
         */
        public static final Internal.EnumLiteMap<
                Social> internalValueMap =
                new Internal.EnumLiteMap<Social>() {
                    @Override
                    public Social findValueByNumber(int number) {
                        return Social.forNumber(number);
                    }
                };

        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            // Indexes the descriptor's value list by declaration order, which relies on normal and
            // block being declared here in the same order as in the schema.
            return getDescriptor().getValues().get(ordinal());
        }

        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            // Social is the first enum declared inside the message schema, hence index 0 of the
            // message's enum types.
            return OneConversation.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * Cached result of values(), which builds a new array on every call; valueOf(descriptor)
         * indexes into this one instead.
         */
        public static final Social[] VALUES = values();

        public static Social valueOf(
                Descriptors.EnumValueDescriptor desc) {
            // Rejects descriptors of a different enum type, since their indexes would not line up
            // with VALUES.
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            // Index -1 marks a descriptor made for a number the schema does not list; it maps to
            // UNRECOGNIZED instead of an array lookup.
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        /**
         * Wire number of the constant, with -1 for UNRECOGNIZED; getNumber guards against reading
         * that marker.
         */
        public final int value;

        private Social(int value) {
            this.value = value;
        }

    }

    /**
     * Field numbers from the schema. They form the upper bits of each wire tag and are also mixed
     * into hashCode.
     */
    public static final int CONVERSATION_ID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString. The two getters swap one for the other on demand and
     * cache the result, and volatile makes the swapped reference visible to other threads sharing
     * this message.
     */
    public volatile Object conversationId_;
    /**
     * <pre>
     *会话id
     * </pre>
     *
     * <code>string conversation_id = 1;</code>
     * @return The conversationId.
     */
    @Override
    public String getConversationId() {
        // Decodes a ByteString once and stores the String back, so later calls return the cached
        // String without decoding again.
        Object ref = conversationId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            conversationId_ = s;
            return s;
        }
    }
    /**
     * <pre>
     *会话id
     * </pre>
     *
     * <code>string conversation_id = 1;</code>
     * @return The bytes for conversationId.
     */
    @Override
    public ByteString
    getConversationIdBytes() {
        // Encodes the String to UTF-8 once and caches the bytes. writeTo and getSerializedSize
        // call this first, so after serialization the field holds a ByteString until
        // getConversationId converts it back.
        Object ref = conversationId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            conversationId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int TO_UID_FIELD_NUMBER = 2;
    /**
     * Raw uint32 bits in a signed int; as the stream constructor shows, values above 2147483647
     * appear negative.
     */
    public int toUid_;
    /**
     * <pre>
     *目标id
     * </pre>
     *
     * <code>uint32 to_uid = 2;</code>
     * @return The toUid.
     */
    @Override
    public int getToUid() {
        return toUid_;
    }

    public static final int UNREAD_COUNT_FIELD_NUMBER = 3;
    /**
     * Unsigned counter kept in a signed int. Zero is the default and is left out of the serialized
     * form.
     */
    public int unreadCount_;
    /**
     * <pre>
     *未读条数
     * </pre>
     *
     * <code>uint32 unread_count = 3;</code>
     * @return The unreadCount.
     */
    @Override
    public int getUnreadCount() {
        return unreadCount_;
    }

    public static final int LAST_CONTENT_FIELD_NUMBER = 4;
    /**
     * Null means the field is absent. The getters never return this null; they substitute
     * OneMessage's default instance.
     */
    public OneMessage lastContent_;
    /**
     * <pre>
     *最后一条消息
     * </pre>
     *
     * <code>.ZQProto.OneMessage last_content = 4;</code>
     * @return Whether the lastContent field is set.
     */
    @Override
    public boolean hasLastContent() {
        // Presence is tracked by null rather than by content, so a set but empty OneMessage still
        // counts as present and is written out.
        return lastContent_ != null;
    }
    /**
     * <pre>
     *最后一条消息
     * </pre>
     *
     * <code>.ZQProto.OneMessage last_content = 4;</code>
     * @return The lastContent.
     */
    @Override
    public OneMessage getLastContent() {
        // Returns the shared default OneMessage when unset, so calls can be chained without null
        // checks; only hasLastContent tells unset from empty.
        return lastContent_ == null ? OneMessage.getDefaultInstance() : lastContent_;
    }
    /**
     * <pre>
     *最后一条消息
     * </pre>
     *
     * <code>.ZQProto.OneMessage last_content = 4;</code>
     */
    @Override
    public OneMessageOrBuilder getLastContentOrBuilder() {
        // An immutable message serves as its own OrBuilder view, so this returns the message
        // itself.
        return getLastContent();
    }

    public static final int USER_FIELD_NUMBER = 5;
    /**
     * Same null-means-absent rule as lastContent_, for the UserInfo field.
     */
    public UserInfo user_;
    /**
     * <pre>
     *关联的用户
     * </pre>
     *
     * <code>.ZQProto.UserInfo user = 5;</code>
     * @return Whether the user field is set.
     */
    @Override
    public boolean hasUser() {
        return user_ != null;
    }
    /**
     * <pre>
     *关联的用户
     * </pre>
     *
     * <code>.ZQProto.UserInfo user = 5;</code>
     * @return The user.
     */
    @Override
    public UserInfo getUser() {
        // Falls back to the shared default UserInfo when unset; use hasUser to tell that apart
        // from a set but empty value.
        return user_ == null ? UserInfo.getDefaultInstance() : user_;
    }
    /**
     * <pre>
     *关联的用户
     * </pre>
     *
     * <code>.ZQProto.UserInfo user = 5;</code>
     */
    @Override
    public UserInfoOrBuilder getUserOrBuilder() {
        return getUser();
    }

    public static final int SOCIAL_FIELD_NUMBER = 6;
    /**
     * Raw wire number of the Social enum, kept even when it names no constant.
     */
    public int social_;
    /**
     * <pre>
     *社交关系
     * </pre>
     *
     * <code>.ZQProto.OneConversation.Social social = 6;</code>
     * @return The enum numeric value on the wire for social.
     */
    @Override public int getSocialValue() {
        return social_;
    }
    /**
     * <pre>
     *社交关系
     * </pre>
     *
     * <code>.ZQProto.OneConversation.Social social = 6;</code>
     * @return The social.
     */
    @Override public Social getSocial() {
        // Maps the stored number to a constant; a number such as 7 that has no constant yields
        // UNRECOGNIZED rather than null.
        @SuppressWarnings("deprecation")
        Social result = Social.valueOf(social_);
        return result == null ? Social.UNRECOGNIZED : result;
    }

    public static final int CONVERSATION_TYPE_FIELD_NUMBER = 7;
    /**
     * Raw wire number for ConversationTypeEnum; 0 is the value the no-arg constructor sets.
     */
    public int conversationType_;
    /**
     * <pre>
     *会话类型
     * </pre>
     *
     * <code>.ZQProto.ConversationTypeEnum conversation_type = 7;</code>
     * @return The enum numeric value on the wire for conversationType.
     */
    @Override public int getConversationTypeValue() {
        return conversationType_;
    }
    /**
     * <pre>
     *会话类型
     * </pre>
     *
     * <code>.ZQProto.ConversationTypeEnum conversation_type = 7;</code>
     * @return The conversationType.
     */
    @Override public ConversationTypeEnum getConversationType() {
        @SuppressWarnings("deprecation")
        ConversationTypeEnum result = ConversationTypeEnum.valueOf(conversationType_);
        return result == null ? ConversationTypeEnum.UNRECOGNIZED : result;
    }

    public static final int TRACEID_FIELD_NUMBER = 8;
    /**
     * Same String-or-ByteString holder as conversationId_, with the same conversion and caching in
     * both getters.
     */
    public volatile Object traceid_;
    /**
     * <code>string traceid = 8;</code>
     * @return The traceid.
     */
    @Override
    public String getTraceid() {
        Object ref = traceid_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            traceid_ = s;
            return s;
        }
    }
    /**
     * <code>string traceid = 8;</code>
     * @return The bytes for traceid.
     */
    @Override
    public ByteString
    getTraceidBytes() {
        // Called by writeTo and getSerializedSize to test for emptiness, which leaves the encoded
        // bytes cached for writing.
        Object ref = traceid_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            traceid_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Cache for isInitialized: -1 means not yet checked and 1 means initialized; nothing in this
     * class stores 0.
     */
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        // The message declares no required fields, so the first check records 1 and every later
        // call returns true from the cache.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes fields in ascending field-number order and omits every field at its default, so an
     * all-default message serializes to zero bytes. Any change to the conditions here must be
     * matched in getSerializedSize.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // The bytes getter both tests for the empty string and caches the encoded form that
        // writeString then writes.
        if (!getConversationIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, conversationId_);
        }
        if (toUid_ != 0) {
            output.writeUInt32(2, toUid_);
        }
        if (unreadCount_ != 0) {
            output.writeUInt32(3, unreadCount_);
        }
        // Message fields are written whenever present, even if their content is all defaults, so
        // presence survives a round trip.
        if (lastContent_ != null) {
            output.writeMessage(4, getLastContent());
        }
        if (user_ != null) {
            output.writeMessage(5, getUser());
        }
        // Compared against the number of Social.normal, which is 0, so social_ 0 is not written,
        // while an unrecognized number such as 5 is written as is.
        if (social_ != Social.normal.getNumber()) {
            output.writeEnum(6, social_);
        }
        // Skipped only when the raw number equals that of ConversationTypeEnum.P2P.
        if (conversationType_ != ConversationTypeEnum.P2P.getNumber()) {
            output.writeEnum(7, conversationType_);
        }
        if (!getTraceidBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 8, traceid_);
        }
    }

    /**
     * memoizedSize is -1 until the first call, after which the cached size is returned. Caching
     * holds because the message cannot change once built.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        // Each condition mirrors the matching test in writeTo. If they drift apart, length
        // prefixes written by enclosing messages would not match the bytes actually written.
        size = 0;
        if (!getConversationIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, conversationId_);
        }
        if (toUid_ != 0) {
            // For toUid_ = 300 this adds 3 bytes: one tag byte for field 2 and two varint bytes,
            // since 300 needs more than seven bits. A negative int, meaning a uint32 above
            // 2147483647, takes five varint bytes.
            size += CodedOutputStream
                    .computeUInt32Size(2, toUid_);
        }
        if (unreadCount_ != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(3, unreadCount_);
        }
        // Adds the tag, the length prefix and the nested message's own serialized size.
        if (lastContent_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(4, getLastContent());
        }
        if (user_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(5, getUser());
        }
        if (social_ != Social.normal.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(6, social_);
        }
        if (conversationType_ != ConversationTypeEnum.P2P.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(7, conversationType_);
        }
        if (!getTraceidBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(8, traceid_);
        }
        memoizedSize = size;
        return size;
    }

    /**
     * Compares field by field using the getters' values. The two message fields compare presence
     * first, so an unset field and one set to an empty message are unequal. The enums compare raw
     * numbers, so two different unrecognized numbers are unequal even though both read as
     * UNRECOGNIZED.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OneConversation)) {
            // Objects of any other type go to the base class comparison.
            return super.equals(obj);
        }
        OneConversation other = (OneConversation) obj;

        if (!getConversationId()
                .equals(other.getConversationId())) return false;
        if (getToUid()
                != other.getToUid()) return false;
        if (getUnreadCount()
                != other.getUnreadCount()) return false;
        if (hasLastContent() != other.hasLastContent()) return false;
        if (hasLastContent()) {
            if (!getLastContent()
                    .equals(other.getLastContent())) return false;
        }
        if (hasUser() != other.hasUser()) return false;
        if (hasUser()) {
            if (!getUser()
                    .equals(other.getUser())) return false;
        }
        if (social_ != other.social_) return false;
        if (conversationType_ != other.conversationType_) return false;
        if (!getTraceid()
                .equals(other.getTraceid())) return false;
        return true;
    }

    /**
     * Returns the cached value unless it is 0, so a hash that happens to compute to 0 is
     * recomputed on every call. Each field mixes in its field number and then its value using the
     * primes 37 and 53. Unset message fields are left out entirely, in line with equals treating
     * unset and empty as different.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Mixing in the descriptor makes messages of other types with the same field values hash
        // differently.
        hash = (19 * hash) + getDescriptorForType().hashCode();
        hash = (37 * hash) + CONVERSATION_ID_FIELD_NUMBER;
        hash = (53 * hash) + getConversationId().hashCode();
        hash = (37 * hash) + TO_UID_FIELD_NUMBER;
        hash = (53 * hash) + getToUid();
        hash = (37 * hash) + UNREAD_COUNT_FIELD_NUMBER;
        hash = (53 * hash) + getUnreadCount();
        if (hasLastContent()) {
            hash = (37 * hash) + LAST_CONTENT_FIELD_NUMBER;
            hash = (53 * hash) + getLastContent().hashCode();
        }
        if (hasUser()) {
            hash = (37 * hash) + USER_FIELD_NUMBER;
            hash = (53 * hash) + getUser().hashCode();
        }
        hash = (37 * hash) + SOCIAL_FIELD_NUMBER;
        hash = (53 * hash) + social_;
        hash = (37 * hash) + CONVERSATION_TYPE_FIELD_NUMBER;
        hash = (53 * hash) + conversationType_;
        hash = (37 * hash) + TRACEID_FIELD_NUMBER;
        hash = (53 * hash) + getTraceid().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }


    /**
     * Each parseFrom variant hands the input to PARSER, which builds the message through the
     * stream constructor; malformed input ends in InvalidProtocolBufferException. The ByteString
     * and byte[] forms declare only that exception, while the stream forms also pass plain
     * IOException through parseWithIOException.
     */
    public static OneConversation parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static OneConversation parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static OneConversation parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static OneConversation parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static OneConversation parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static OneConversation parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * be stored back to back in one stream.
     */
    public static OneConversation parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static OneConversation parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static OneConversation parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static OneConversation parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Goes through DEFAULT_INSTANCE.toBuilder, which for the default instance returns a fresh
     * empty Builder without merging anything.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Starts empty and merges the prototype in, so only the prototype's non-default fields and
     * present message fields are copied; see Builder.mergeFrom.
     */
    public static Builder newBuilder(OneConversation prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // The identity test skips merging an all-default message; any other message is merged into
        // a new Builder field by field.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        // The parent receives change notifications from this builder, which is how a builder
        // nested in an outer message's builder keeps the outer one up to date.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code ZQProto.OneConversation}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            OneConversationOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            // Same descriptor as the message's, so reflection sees identical fields on the builder
            // and on the message.
            return ZQImProto.internal_static_ZQProto_OneConversation_descriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ZQImProto.internal_static_ZQProto_OneConversation_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            OneConversation.class, Builder.class);
        }

        // Construct using OneConversation.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }
        @Override
        public Builder clear() {
            // Resets each field to the defaults used by the message's no-arg constructor. A nested
            // field builder is dropped rather than cleared, so builders handed out earlier by
            // getLastContentBuilder or getUserBuilder no longer affect this one.
            super.clear();
            conversationId_ = "";

            toUid_ = 0;

            unreadCount_ = 0;

            if (lastContentBuilder_ == null) {
                lastContent_ = null;
            } else {
                lastContent_ = null;
                lastContentBuilder_ = null;
            }
            if (userBuilder_ == null) {
                user_ = null;
            } else {
                user_ = null;
                userBuilder_ = null;
            }
            social_ = 0;

            conversationType_ = 0;

            traceid_ = "";

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return ZQImProto.internal_static_ZQProto_OneConversation_descriptor;
        }

        @Override
        public OneConversation getDefaultInstanceForType() {
            return OneConversation.getDefaultInstance();
        }

        @Override
        public OneConversation build() {
            // buildPartial does the work. The isInitialized check always passes here because the
            // message has no required fields.
            OneConversation result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public OneConversation buildPartial() {
            // Copies the current values into a new message, with strings copied as whichever
            // String or ByteString the builder holds. Where a nested field builder exists, its
            // built message is taken instead of the plain field.
            OneConversation result = new OneConversation(this);
            result.conversationId_ = conversationId_;
            result.toUid_ = toUid_;
            result.unreadCount_ = unreadCount_;
            if (lastContentBuilder_ == null) {
                result.lastContent_ = lastContent_;
            } else {
                result.lastContent_ = lastContentBuilder_.build();
            }
            if (userBuilder_ == null) {
                result.user_ = user_;
            } else {
                result.user_ = userBuilder_.build();
            }
            result.social_ = social_;
            result.conversationType_ = conversationType_;
            result.traceid_ = traceid_;
            onBuilt();
            return result;
        }

        /**
         * This override and the four reflection methods after it only narrow the return type to
         * Builder; the descriptor-based base methods do the work.
         */
        @Override
        public Builder clone() {
            return super.clone();
        }
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }
        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(Message other) {
            // Messages of this exact class take the typed merge below; any other Message goes
            // through the base class's descriptor-based merge.
            if (other instanceof OneConversation) {
                return mergeFrom((OneConversation)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Strings and numbers from other overwrite this builder's values only where other's value
         * is not the default. If this builder has toUid 7 and other has 0, toUid stays 7, but
         * other's 9 would replace it. Present message fields are merged recursively rather than
         * replaced.
         */
        public Builder mergeFrom(OneConversation other) {
            // Merging the default instance would change nothing, so it returns at once.
            if (other == OneConversation.getDefaultInstance()) return this;
            if (!other.getConversationId().isEmpty()) {
                // The raw holder is copied as is, String or ByteString, without decoding.
                conversationId_ = other.conversationId_;
                onChanged();
            }
            if (other.getToUid() != 0) {
                setToUid(other.getToUid());
            }
            if (other.getUnreadCount() != 0) {
                setUnreadCount(other.getUnreadCount());
            }
            if (other.hasLastContent()) {
                mergeLastContent(other.getLastContent());
            }
            if (other.hasUser()) {
                mergeUser(other.getUser());
            }
            // Tests the raw number against 0, so an unrecognized social number in other is carried
            // over too.
            if (other.social_ != 0) {
                setSocialValue(other.getSocialValue());
            }
            if (other.conversationType_ != 0) {
                setConversationTypeValue(other.getConversationTypeValue());
            }
            if (!other.getTraceid().isEmpty()) {
                traceid_ = other.traceid_;
                onChanged();
            }
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No required fields exist, so a builder is always ready to build.
            return true;
        }

        /**
         * Parses one complete message from the stream and merges it in. If parsing fails, the
         * finally block still merges whatever was read before the error and then the exception
         * goes to the caller, leaving the builder with a mix of its old values and the partial
         * input.
         */
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            OneConversation parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (OneConversation) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when the failure came from
                // the stream itself rather than from malformed data.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Starts as the empty String. setConversationIdBytes may store a ByteString here, which
         * getConversationId then decodes and caches.
         */
        public Object conversationId_ = "";
        /**
         * <pre>
         *会话id
         * </pre>
         *
         * <code>string conversation_id = 1;</code>
         * @return The conversationId.
         */
        public String getConversationId() {
            Object ref = conversationId_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                conversationId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <pre>
         *会话id
         * </pre>
         *
         * <code>string conversation_id = 1;</code>
         * @return The bytes for conversationId.
         */
        public ByteString
        getConversationIdBytes() {
            Object ref = conversationId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                conversationId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <pre>
         *会话id
         * </pre>
         *
         * <code>string conversation_id = 1;</code>
         * @param value The conversationId to set.
         * @return This builder for chaining.
         */
        public Builder setConversationId(
                String value) {
            // Null is refused; clearConversationId is the way back to the default empty string.
            if (value == null) {
                throw new NullPointerException();
            }

            conversationId_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         *会话id
         * </pre>
         *
         * <code>string conversation_id = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearConversationId() {

            // Takes the value from the default instance, which is the empty string set by the
            // no-arg constructor.
            conversationId_ = getDefaultInstance().getConversationId();
            onChanged();
            return this;
        }
        /**
         * <pre>
         *会话id
         * </pre>
         *
         * <code>string conversation_id = 1;</code>
         * @param value The bytes for conversationId to set.
         * @return This builder for chaining.
         */
        public Builder setConversationIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8, which matches the parser, whose
            // readStringRequireUtf8 refuses such bytes for this field.
            checkByteStringIsUtf8(value);

            conversationId_ = value;
            onChanged();
            return this;
        }

        public int toUid_;
        /**
         * <pre>
         *目标id
         * </pre>
         *
         * <code>uint32 to_uid = 2;</code>
         * @return The toUid.
         */
        @Override
        public int getToUid() {
            return toUid_;
        }
        /**
         * <pre>
         *目标id
         * </pre>
         *
         * <code>uint32 to_uid = 2;</code>
         * @param value The toUid to set.
         * @return This builder for chaining.
         */
        public Builder setToUid(int value) {

            // Any int is accepted. Negative values stand for uint32 values above 2147483647 and
            // serialize as five-byte varints.
            toUid_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         *目标id
         * </pre>
         *
         * <code>uint32 to_uid = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearToUid() {

            toUid_ = 0;
            onChanged();
            return this;
        }

        public int unreadCount_ ;
        /**
         * <pre>
         *未读条数
         * </pre>
         *
         * <code>uint32 unread_count = 3;</code>
         * @return The unreadCount.
         */
        @Override
        public int getUnreadCount() {
            return unreadCount_;
        }
        /**
         * <pre>
         *未读条数
         * </pre>
         *
         * <code>uint32 unread_count = 3;</code>
         * @param value The unreadCount to set.
         * @return This builder for chaining.
         */
        public Builder setUnreadCount(int value) {

            // No bound is checked. Zero is the default and is left out when written.
            unreadCount_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         *未读条数
         * </pre>
         *
         * <code>uint32 unread_count = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearUnreadCount() {

            unreadCount_ = 0;
            onChanged();
            return this;
        }

        /**
         * At most one of these two holds the value: once getLastContentFieldBuilder creates the
         * field builder it takes over, and lastContent_ is set to null. Every accessor below
         * therefore checks the field builder first.
         */
        public OneMessage lastContent_ ;
        public SingleFieldBuilderV3<
                OneMessage, OneMessage.Builder, OneMessageOrBuilder> lastContentBuilder_;
        /**
         * <pre>
         *最后一条消息
         * </pre>
         *
         * <code>.ZQProto.OneMessage last_content = 4;</code>
         * @return Whether the lastContent field is set.
         */
        public boolean hasLastContent() {
            // Present if either holder is non-null; a field builder counts as present even if
            // nothing was ever set through it.
            return lastContentBuilder_ != null || lastContent_ != null;
        }
        /**
         * <pre>
         *最后一条消息
         * </pre>
         *
         * <code>.ZQProto.OneMessage last_content = 4;</code>
         * @return The lastContent.
         */
        public OneMessage getLastContent() {
            // Without a field builder, an unset field reads as the default OneMessage instead of
            // null.
            if (lastContentBuilder_ == null) {
                return lastContent_ == null ? OneMessage.getDefaultInstance() : lastContent_;
            } else {
                return lastContentBuilder_.getMessage();
            }
        }
        /**
         * <pre>
         *最后一条消息
         * </pre>
         *
         * <code>.ZQProto.OneMessage last_content = 4;</code>
         */
        public Builder setLastContent(OneMessage value) {
            // Null is rejected directly only on the plain-field path; once a field builder exists,
            // the value goes to its setMessage instead.
            if (lastContentBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                lastContent_ = value;
                onChanged();
            } else {
                lastContentBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * <pre>
         *最后一条消息
         * </pre>
         *
         * <code>.ZQProto.OneMessage last_content = 4;</code>
         */
        public Builder setLastContent(
                OneMessage.Builder builderForValue) {
            if (lastContentBuilder_ == null) {
                // The given builder is built at this point, so later changes to it do not reach
                // this field.
                lastContent_ = builderForValue.build();
                onChanged();
            } else {
                lastContentBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * <pre>
         *最后一条消息
         * </pre>
         *
         * <code>.ZQProto.OneMessage last_content = 4;</code>
         */
        public Builder mergeLastContent(OneMessage value) {
            // If a value is already present, the new one is merged on top of it: fields set in
            // value overwrite and the rest keep the old content. With no value present, value is
            // stored as given.
            if (lastContentBuilder_ == null) {
                if (lastContent_ != null) {
                    lastContent_ =
                            OneMessage.newBuilder(lastContent_).mergeFrom(value).buildPartial();
                } else {
                    lastContent_ = value;
                }
                onChanged();
            } else {
                lastContentBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * <pre>
         *最后一条消息
         * </pre>
         *
         * <code>.ZQProto.OneMessage last_content = 4;</code>
         */
        public Builder clearLastContent() {
            // Dropping the field builder detaches any OneMessage.Builder obtained earlier from
            // getLastContentBuilder; edits to it no longer reach this builder.
            if (lastContentBuilder_ == null) {
                lastContent_ = null;
                onChanged();
            } else {
                lastContent_ = null;
                lastContentBuilder_ = null;
            }

            return this;
        }
        /**
         * <pre>
         *最后一条消息
         * </pre>
         *
         * <code>.ZQProto.OneMessage last_content = 4;</code>
         */
        public OneMessage.Builder getLastContentBuilder() {

            // Marks the field present even if the returned builder is never touched, because it
            // creates the field builder that hasLastContent checks.
            onChanged();
            return getLastContentFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         *最后一条消息
         * </pre>
         *
         * <code>.ZQProto.OneMessage last_content = 4;</code>
         */
        public OneMessageOrBuilder getLastContentOrBuilder() {
            // Returns a live view of the nested builder when one exists, so no nested message has
            // to be built.
            if (lastContentBuilder_ != null) {
                return lastContentBuilder_.getMessageOrBuilder();
            } else {
                return lastContent_ == null ?
                        OneMessage.getDefaultInstance() : lastContent_;
            }
        }
        /**
         * <pre>
         *最后一条消息
         * </pre>
         *
         * <code>.ZQProto.OneMessage last_content = 4;</code>
         */
        private SingleFieldBuilderV3<
                OneMessage, OneMessage.Builder, OneMessageOrBuilder>
        getLastContentFieldBuilder() {
            // Creates the field builder lazily from the current value, or from the default
            // OneMessage, with this builder as parent so that edits to the nested builder mark
            // this one changed. It then clears lastContent_ so the value lives in one place only.
            if (lastContentBuilder_ == null) {
                lastContentBuilder_ = new SingleFieldBuilderV3<
                        OneMessage, OneMessage.Builder, OneMessageOrBuilder>(
                        getLastContent(),
                        getParentForChildren(),
                        isClean());
                lastContent_ = null;
            }
            return lastContentBuilder_;
        }

        /**
         * Same two-holder scheme as lastContent_ and lastContentBuilder_, applied to the UserInfo
         * field.
         */
        public UserInfo user_ ;
        public SingleFieldBuilderV3<
                UserInfo, UserInfo.Builder, UserInfoOrBuilder> userBuilder_;
        /**
         * <pre>
         *关联的用户
         * </pre>
         *
         * <code>.ZQProto.UserInfo user = 5;</code>
         * @return Whether the user field is set.
         */
        public boolean hasUser() {
            return userBuilder_ != null || user_ != null;
        }
        /**
         * <pre>
         *关联的用户
         * </pre>
         *
         * <code>.ZQProto.UserInfo user = 5;</code>
         * @return The user.
         */
        public UserInfo getUser() {
            if (userBuilder_ == null) {
                // Without a field builder, an unset user reads as the default UserInfo instead of
                // null.
                return user_ == null ? UserInfo.getDefaultInstance() : user_;
            } else {
                return userBuilder_.getMessage();
            }
        }
        /**
         * <pre>
         *关联的用户
         * </pre>
         *
         * <code>.ZQProto.UserInfo user = 5;</code>
         */
        public Builder setUser(UserInfo value) {
            // As in setLastContent, the null check applies only while no field builder exists.
            if (userBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                user_ = value;
                onChanged();
            } else {
                userBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * <pre>
         *关联的用户
         * </pre>
         *
         * <code>.ZQProto.UserInfo user = 5;</code>
         */
        public Builder setUser(
                UserInfo.Builder builderForValue) {
            if (userBuilder_ == null) {
                // Builds the given UserInfo.Builder now, so later edits to it are not seen here.
                user_ = builderForValue.build();
                onChanged();
            } else {
                userBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * <pre>
         *关联的用户
         * </pre>
         *
         * <code>.ZQProto.UserInfo user = 5;</code>
         */
        public Builder mergeUser(UserInfo value) {
            // Same merge-on-top rule as mergeLastContent: an existing value absorbs the new one,
            // and an absent value is replaced by it.
            if (userBuilder_ == null) {
                if (user_ != null) {
                    user_ =
                            UserInfo.newBuilder(user_).mergeFrom(value).buildPartial();
                } else {
                    user_ = value;
                }
                onChanged();
            } else {
                userBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * <pre>
         *关联的用户
         * </pre>
         *
         * <code>.ZQProto.UserInfo user = 5;</code>
         */
        public Builder clearUser() {
            // Discarding userBuilder_ cuts off any UserInfo.Builder previously returned by
            // getUserBuilder.
            if (userBuilder_ == null) {
                user_ = null;
                onChanged();
            } else {
                user_ = null;
                userBuilder_ = null;
            }

            return this;
        }
        /**
         * <pre>
         *关联的用户
         * </pre>
         *
         * <code>.ZQProto.UserInfo user = 5;</code>
         */
        public UserInfo.Builder getUserBuilder() {

            // Like getLastContentBuilder, this marks the user field present as a side effect.
            onChanged();
            return getUserFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         *关联的用户
         * </pre>
         *
         * <code>.ZQProto.UserInfo user = 5;</code>
         */
        public UserInfoOrBuilder getUserOrBuilder() {
            // Prefers the nested builder's live view; otherwise returns the stored value or the
            // default UserInfo.
            if (userBuilder_ != null) {
                return userBuilder_.getMessageOrBuilder();
            } else {
                return user_ == null ?
                        UserInfo.getDefaultInstance() : user_;
            }
        }
        /**
         * <pre>
         *关联的用户
         * </pre>
         *
         * <code>.ZQProto.UserInfo user = 5;</code>
         */
        private SingleFieldBuilderV3<
                UserInfo, UserInfo.Builder, UserInfoOrBuilder>
        getUserFieldBuilder() {
            // Moves the current user value into a new field builder parented to this builder and
            // nulls user_, so exactly one holder remains.
            if (userBuilder_ == null) {
                userBuilder_ = new SingleFieldBuilderV3<
                        UserInfo, UserInfo.Builder, UserInfoOrBuilder>(
                        getUser(),
                        getParentForChildren(),
                        isClean());
                user_ = null;
            }
            return userBuilder_;
        }

        /**
         * Raw enum number; setSocialValue can store any int, including numbers with no Social
         * constant.
         */
        public int social_ = 0;
        /**
         * <pre>
         *社交关系
         * </pre>
         *
         * <code>.ZQProto.OneConversation.Social social = 6;</code>
         * @return The enum numeric value on the wire for social.
         */
        @Override public int getSocialValue() {
            return social_;
        }
        /**
         * <pre>
         *社交关系
         * </pre>
         *
         * <code>.ZQProto.OneConversation.Social social = 6;</code>
         * @param value The enum numeric value on the wire for social to set.
         * @return This builder for chaining.
         */
        public Builder setSocialValue(int value) {

            // No check against the known constants. An unknown number is written as is and read
            // back as UNRECOGNIZED by getSocial.
            social_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         *社交关系
         * </pre>
         *
         * <code>.ZQProto.OneConversation.Social social = 6;</code>
         * @return The social.
         */
        @Override
        public Social getSocial() {
            // Null from the lookup, meaning a number with no constant, is reported as
            // UNRECOGNIZED.
            @SuppressWarnings("deprecation")
            Social result = Social.valueOf(social_);
            return result == null ? Social.UNRECOGNIZED : result;
        }
        /**
         * <pre>
         *社交关系
         * </pre>
         *
         * <code>.ZQProto.OneConversation.Social social = 6;</code>
         * @param value The social to set.
         * @return This builder for chaining.
         */
        public Builder setSocial(Social value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // getNumber throws IllegalArgumentException for Social.UNRECOGNIZED, so that constant
            // cannot be set this way; raw numbers go through setSocialValue.
            social_ = value.getNumber();
            onChanged();
            return this;
        }
        /**
         * <pre>
         *社交关系
         * </pre>
         *
         * <code>.ZQProto.OneConversation.Social social = 6;</code>
         * @return This builder for chaining.
         */
        public Builder clearSocial() {

            // 0 is the number of Social.normal, the default that writeTo leaves out.
            social_ = 0;
            onChanged();
            return this;
        }

        /**
         * Raw number for ConversationTypeEnum; setConversationTypeValue stores any int without
         * checking it.
         */
        public int conversationType_ = 0;
        /**
         * <pre>
         *会话类型
         * </pre>
         *
         * <code>.ZQProto.ConversationTypeEnum conversation_type = 7;</code>
         * @return The enum numeric value on the wire for conversationType.
         */
        @Override public int getConversationTypeValue() {
            return conversationType_;
        }
        /**
         * <pre>
         *会话类型
         * </pre>
         *
         * <code>.ZQProto.ConversationTypeEnum conversation_type = 7;</code>
         * @param value The enum numeric value on the wire for conversationType to set.
         * @return This builder for chaining.
         */
        public Builder setConversationTypeValue(int value) {

            conversationType_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         *会话类型
         * </pre>
         *
         * <code>.ZQProto.ConversationTypeEnum conversation_type = 7;</code>
         * @return The conversationType.
         */
        @Override
        public ConversationTypeEnum getConversationType() {
            // Numbers with no ConversationTypeEnum constant come back as UNRECOGNIZED rather than
            // null.
            @SuppressWarnings("deprecation")
            ConversationTypeEnum result = ConversationTypeEnum.valueOf(conversationType_);
            return result == null ? ConversationTypeEnum.UNRECOGNIZED : result;
        }
        /**
         * <pre>
         *会话类型
         * </pre>
         *
         * <code>.ZQProto.ConversationTypeEnum conversation_type = 7;</code>
         * @param value The conversationType to set.
         * @return This builder for chaining.
         */
        public Builder setConversationType(ConversationTypeEnum value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // Only the number is kept; getConversationType rebuilds the constant from it.
            conversationType_ = value.getNumber();
            onChanged();
            return this;
        }
        /**
         * <pre>
         *会话类型
         * </pre>
         *
         * <code>.ZQProto.ConversationTypeEnum conversation_type = 7;</code>
         * @return This builder for chaining.
         */
        public Builder clearConversationType() {

            // Resets to 0, the value the no-arg constructor uses.
            conversationType_ = 0;
            onChanged();
            return this;
        }

        /**
         * Same String-or-ByteString holder as the builder's conversationId_, converted and cached
         * by the two getters below.
         */
        public Object traceid_ = "";
        /**
         * <code>string traceid = 8;</code>
         * @return The traceid.
         */
        public String getTraceid() {
            Object ref = traceid_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                traceid_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>string traceid = 8;</code>
         * @return The bytes for traceid.
         */
        public ByteString
        getTraceidBytes() {
            Object ref = traceid_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                traceid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>string traceid = 8;</code>
         * @param value The traceid to set.
         * @return This builder for chaining.
         */
        public Builder setTraceid(
                String value) {
            // Null is refused; clearTraceid restores the default empty string.
            if (value == null) {
                throw new NullPointerException();
            }

            traceid_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>string traceid = 8;</code>
         * @return This builder for chaining.
         */
        public Builder clearTraceid() {

            // Reads the default from the default instance, the empty string set by the no-arg
            // constructor.
            traceid_ = getDefaultInstance().getTraceid();
            onChanged();
            return this;
        }
        /**
         * <code>string traceid = 8;</code>
         * @param value The bytes for traceid to set.
         * @return This builder for chaining.
         */
        public Builder setTraceidBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 is refused here, as it would also be refused when parsed.
            checkByteStringIsUtf8(value);

            traceid_ = value;
            onChanged();
            return this;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return this;
        }

    }

    /**
     * Shared all-defaults message. Getters fall back to it, newBuilder starts from it, and
     * toBuilder and Builder.mergeFrom test against it by identity.
     */
    public static final OneConversation DEFAULT_INSTANCE;
    static {
        // Built once in the static initializer with the no-arg constructor, so every field holds
        // its protobuf default.
        DEFAULT_INSTANCE = new OneConversation();
    }

    public static OneConversation getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared parser used by every parseFrom method here and by OneMessage-style nested parsing
     * elsewhere. parsePartialFrom builds through the stream constructor, and the base class's
     * parseFrom methods add an isInitialized check, which always passes for this message.
     */
    public static final Parser<OneConversation>
            PARSER = new AbstractParser<OneConversation>() {
        @Override
        public OneConversation parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new OneConversation(input, extensionRegistry);
        }
    };

    public static Parser<OneConversation> parser() {
        // Returns the same shared PARSER used by every static parseFrom method.
        return PARSER;
    }

    @Override
    public Parser<OneConversation> getParserForType() {
        return PARSER;
    }

    @Override
    public OneConversation getDefaultInstanceForType() {
        // Lets code that holds only a message instance reach the shared default without naming
        // this class.
        return DEFAULT_INSTANCE;
    }

}
