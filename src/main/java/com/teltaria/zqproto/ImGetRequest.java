/*
 * Holds a query request of six fields (a conversation id, last id, count, peer uid, conversation
 * type and trace id) and converts it to and from the protobuf wire format. Decoding runs through
 * the static PARSER, which calls the stream constructor to read tags one by one; encoding runs
 * through writeTo and getSerializedSize, which emit only fields that differ from their defaults.
 * Messages expose no setters: the nested Builder holds mutable copies of the fields, and
 * buildPartial copies them into a new message. Both string fields are stored as either a String or
 * a ByteString, and each getter converts lazily and caches the converted form.
 */
package com.teltaria.zqproto;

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

/**
 * Protobuf type {@code ZQProto.ImGetRequest}
 */
@SuppressWarnings("serial")
public final class ImGetRequest extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:ZQProto.ImGetRequest)
    ImGetRequestOrBuilder {
private static final long serialVersionUID = 0L;
  // Use ImGetRequest.newBuilder() to construct.
  private ImGetRequest(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets every field to its protobuf default: empty strings and zero numbers. DEFAULT_INSTANCE and
   * the parsing constructor both start from this state, so a field absent from the input keeps
   * these values.
   */
  private ImGetRequest() {
    conversationId_ = "";
    lastId_ = 0;
    count_ = 0;
    toUid_ = 0;
    conversationType_ = 0;
    traceid_ = "";
  }

  /**
   * Always returns the shared empty set. Together with the Builder's unknown-field methods, which
   * discard their input, this means no unknown field is kept on the message.
   */
  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return UnknownFieldSet.getDefaultInstance();
  }
  /**
   * Decodes one message by reading tags until tag 0 or until skipField reports an end-group tag.
   * Each tag packs the field number shifted left by three plus the wire type. For example, field 1
   * with length-delimited type 2 gives 8+2=10, and field 2 as a varint gives 16. A field seen
   * twice keeps its last value.
   */
  private ImGetRequest(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of input, so an empty input leaves every default in
          // place.
          case 0:
            done = true;
            break;
          // readStringRequireUtf8 throws InvalidProtocolBufferException when the bytes are not
          // valid UTF-8, so on this path the field always ends up holding a String.
          case 10: {
            String s = input.readStringRequireUtf8();

            conversationId_ = s;
            break;
          }
          // Fields 2 to 4 are varints with tags 16, 24 and 32. A uint32 above 2147483647 lands in
          // the Java int as a negative number; for example, 4294967295 reads as -1.
          case 16: {

            lastId_ = input.readUInt32();
            break;
          }
          case 24: {

            count_ = input.readUInt32();
            break;
          }
          case 32: {

            toUid_ = input.readUInt32();
            break;
          }
          // The raw number is stored without checking it against the enum. An unknown value such
          // as 99 therefore survives here, and writeTo writes it back out.
          case 40: {
            int rawValue = input.readEnum();

            conversationType_ = rawValue;
            break;
          }
          // Tag 50 is 6*8+2, so field 6 is read the same way as field 1.
          case 50: {
            String s = input.readStringRequireUtf8();

            traceid_ = s;
            break;
          }
          // Any other tag, including a known field number with an unexpected wire type such as 18,
          // is skipped and its data dropped. skipField returns false on an end-group tag, which
          // ends the loop.
          default: {
            if (!input.skipField(tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception, so a caller such as Builder.mergeFrom
      // can keep the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O errors are wrapped so the constructor only throws
      // InvalidProtocolBufferException, again carrying the partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs whether parsing finished or threw.
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return ZQImProto.internal_static_ZQProto_ImGetRequest_descriptor;
  }

  /**
   * Lazily binds the descriptor's fields to this class's getters and the Builder's setters.
   * Reflective access such as Builder.setField goes through this table.
   */
  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    return ZQImProto.internal_static_ZQProto_ImGetRequest_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            ImGetRequest.class, Builder.class);
  }

  public static final int CONVERSATION_ID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString for the same UTF-8 text. It is volatile so that a
   * conversion cached by one thread is seen whole by others.
   */
  private volatile Object conversationId_;
  /**
   * <code>string conversation_id = 1;</code>
   * @return The conversationId.
   */
  @Override
  public String getConversationId() {
    // After the value arrived as bytes, the first read decodes it and caches the String; later
    // calls return the String directly.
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
   * <code>string conversation_id = 1;</code>
   * @return The bytes for conversationId.
   */
  @Override
  public ByteString
      getConversationIdBytes() {
    // Encodes the String to UTF-8 once and replaces the field with the bytes, so repeated
    // serialization does not re-encode. A later getConversationId call decodes the bytes again and
    // switches the field back to a String.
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

  public static final int LAST_ID_FIELD_NUMBER = 2;
  /**
   * Stored as a signed Java int even though the wire type is uint32. Use Integer.toUnsignedLong or
   * Integer.compareUnsigned where the full range matters.
   */
  private int lastId_;
  /**
   * <code>uint32 last_id = 2;</code>
   * @return The lastId.
   */
  @Override
  public int getLastId() {
    return lastId_;
  }

  public static final int COUNT_FIELD_NUMBER = 3;
  private int count_;
  /**
   * <pre>
   * 查询条件,需要的数量
   * </pre>
   *
   * <code>uint32 count = 3;</code>
   * @return The count.
   */
  @Override
  public int getCount() {
    return count_;
  }

  public static final int TO_UID_FIELD_NUMBER = 4;
  private int toUid_;
  /**
   * <pre>
   * 查询条件,对方uid
   * </pre>
   *
   * <code>uint32 to_uid = 4;</code>
   * @return The toUid.
   */
  @Override
  public int getToUid() {
    return toUid_;
  }

  public static final int CONVERSATION_TYPE_FIELD_NUMBER = 5;
  /**
   * Holds the raw enum number rather than the constant, so values outside ConversationTypeEnum are
   * kept rather than lost.
   */
  private int conversationType_;
  /**
   * <pre>
   * 会话类型
   * </pre>
   *
   * <code>.ZQProto.ConversationTypeEnum conversation_type = 5;</code>
   * @return The enum numeric value on the wire for conversationType.
   */
  @Override public int getConversationTypeValue() {
    return conversationType_;
  }
  /**
   * <pre>
   * 会话类型
   * </pre>
   *
   * <code>.ZQProto.ConversationTypeEnum conversation_type = 5;</code>
   * @return The conversationType.
   */
  @Override public ConversationTypeEnum getConversationType() {
    // valueOf returns null for a number with no matching constant, and that case maps to
    // UNRECOGNIZED, so the result is never null. For example, raw value 99 yields UNRECOGNIZED
    // while getConversationTypeValue still returns 99.
    @SuppressWarnings("deprecation")
    ConversationTypeEnum result = ConversationTypeEnum.valueOf(conversationType_);
    return result == null ? ConversationTypeEnum.UNRECOGNIZED : result;
  }

  public static final int TRACEID_FIELD_NUMBER = 6;
  /**
   * Uses the same String or ByteString storage and lazy caching as conversationId_.
   */
  private volatile Object traceid_;
  /**
   * <pre>
   * 请求标识
   * </pre>
   *
   * <code>string traceid = 6;</code>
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
   * <pre>
   * 请求标识
   * </pre>
   *
   * <code>string traceid = 6;</code>
   * @return The bytes for traceid.
   */
  @Override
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
   * Caches the isInitialized answer: -1 means not yet computed, 1 means true and 0 means false.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field is required, so the check always passes and the first call sets the cache to 1.
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes fields in field-number order and omits each one equal to its default, so the default
   * instance serializes to zero bytes. The string checks call the Bytes getters, which leave the
   * encoded form in the field for writeString to use.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    if (!getConversationIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, conversationId_);
    }
    // A negative int here stands for a large uint32 and is still written; only exactly 0 is
    // skipped.
    if (lastId_ != 0) {
      output.writeUInt32(2, lastId_);
    }
    if (count_ != 0) {
      output.writeUInt32(3, count_);
    }
    if (toUid_ != 0) {
      output.writeUInt32(4, toUid_);
    }
    // The enum is omitted only when it equals P2P's number. Any other raw value, including an
    // unrecognized one, is written as is.
    if (conversationType_ != ConversationTypeEnum.P2P.getNumber()) {
      output.writeEnum(5, conversationType_);
    }
    if (!getTraceidBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 6, traceid_);
    }
  }

  /**
   * Must count exactly the fields writeTo emits, under the same conditions, or length-prefixed
   * output would be framed wrongly.
   */
  @Override
  public int getSerializedSize() {
    // memoizedSize from the base class stays -1 until it is first computed. A built message's
    // fields do not change afterward, so the cached sum stays valid.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!getConversationIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, conversationId_);
    }
    // For example, with only lastId_ = 5 set, the tag takes 1 byte and the varint takes 1 byte,
    // giving a total size of 2.
    if (lastId_ != 0) {
      size += CodedOutputStream.computeUInt32Size(2, lastId_);
    }
    if (count_ != 0) {
      size += CodedOutputStream.computeUInt32Size(3, count_);
    }
    if (toUid_ != 0) {
      size += CodedOutputStream.computeUInt32Size(4, toUid_);
    }
    if (conversationType_ != ConversationTypeEnum.P2P.getNumber()) {
      size += CodedOutputStream.computeEnumSize(5, conversationType_);
    }
    if (!getTraceidBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(6, traceid_);
    }
    memoizedSize = size;
    return size;
  }

  /**
   * Compares all six field values. conversationType_ is compared as raw numbers, so two different
   * unrecognized values are unequal even though both read as UNRECOGNIZED.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // Objects of any other type are compared by the base class.
    if (!(obj instanceof ImGetRequest)) {
      return super.equals(obj);
    }
    ImGetRequest other = (ImGetRequest) obj;

    // Each step short-circuits once a field differs. String fields go through the String getters,
    // so one side holding bytes and the other holding a String still compare by text.
    boolean result = true;
    result = result && getConversationId()
        .equals(other.getConversationId());
    result = result && (getLastId()
        == other.getLastId());
    result = result && (getCount()
        == other.getCount());
    result = result && (getToUid()
        == other.getToUid());
    result = result && conversationType_ == other.conversationType_;
    result = result && getTraceid()
        .equals(other.getTraceid());
    return result;
  }

  @Override
  public int hashCode() {
    // memoizedHashCode is 0 until computed, so a hash that really is 0 is recomputed on every
    // call, with the same result.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes in each field number and then its value, so messages that equals treats as equal get
    // the same hash.
    int hash = 41;
    hash = (19 * hash) + getDescriptorForType().hashCode();
    hash = (37 * hash) + CONVERSATION_ID_FIELD_NUMBER;
    hash = (53 * hash) + getConversationId().hashCode();
    hash = (37 * hash) + LAST_ID_FIELD_NUMBER;
    hash = (53 * hash) + getLastId();
    hash = (37 * hash) + COUNT_FIELD_NUMBER;
    hash = (53 * hash) + getCount();
    hash = (37 * hash) + TO_UID_FIELD_NUMBER;
    hash = (53 * hash) + getToUid();
    hash = (37 * hash) + CONVERSATION_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + conversationType_;
    hash = (37 * hash) + TRACEID_FIELD_NUMBER;
    hash = (53 * hash) + getTraceid().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each byte-array and ByteString overload hands the input to PARSER and throws
   * InvalidProtocolBufferException on bad data.
   */
  public static ImGetRequest parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ImGetRequest parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ImGetRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ImGetRequest parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream overloads go through parseWithIOException, which rethrows the underlying IOException
   * instead of the wrapping protobuf exception.
   */
  public static ImGetRequest parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ImGetRequest parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then only that many bytes, so several messages can be read
   * one after another from one stream.
   */
  public static ImGetRequest parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static ImGetRequest parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static ImGetRequest parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ImGetRequest parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts from the default instance, so every field begins at its default.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Copies only the fields of prototype that are not at their defaults, following
   * Builder.mergeFrom.
   */
  public static Builder newBuilder(ImGetRequest prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance needs no merge, because a fresh Builder already holds the same
    // defaults.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * Used when this message is nested inside a parent builder; the parent learns of changes through
   * onChanged.
   */
  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code ZQProto.ImGetRequest}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:ZQProto.ImGetRequest)
      ImGetRequestOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return ZQImProto.internal_static_ZQProto_ImGetRequest_descriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ZQImProto.internal_static_ZQProto_ImGetRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ImGetRequest.class, Builder.class);
    }

    // Construct using ImGetRequest.newBuilder()
    private Builder() {
      // The message has no message-typed fields, so there are no field builders to create here.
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
    /**
     * Resets the base class state, then sets each field to the same defaults the private message
     * constructor uses.
     */
    @Override
    public Builder clear() {
      super.clear();
      conversationId_ = "";

      lastId_ = 0;

      count_ = 0;

      toUid_ = 0;

      conversationType_ = 0;

      traceid_ = "";

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return ZQImProto.internal_static_ZQProto_ImGetRequest_descriptor;
    }

    @Override
    public ImGetRequest getDefaultInstanceForType() {
      return ImGetRequest.getDefaultInstance();
    }

    /**
     * isInitialized always returns true for this type, so build never throws and returns the same
     * result as buildPartial.
     */
    @Override
    public ImGetRequest build() {
      ImGetRequest result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ImGetRequest buildPartial() {
      // Field references are copied as they are. Strings and ByteStrings are immutable, so later
      // builder changes do not reach the built message.
      ImGetRequest result = new ImGetRequest(this);
      result.conversationId_ = conversationId_;
      result.lastId_ = lastId_;
      result.count_ = count_;
      result.toUid_ = toUid_;
      result.conversationType_ = conversationType_;
      result.traceid_ = traceid_;
      onBuilt();
      return result;
    }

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
    /**
     * Uses the typed merge when other is an ImGetRequest; otherwise the base class merges field by
     * field through reflection.
     */
    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof ImGetRequest) {
        return mergeFrom((ImGetRequest)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Overwrites only fields whose value in other is not the default, so a merge cannot clear a
     * field. For example, merging a message with count 0 into a builder with count 5 leaves 5.
     * Merging the default instance returns at once.
     */
    public Builder mergeFrom(ImGetRequest other) {
      if (other == ImGetRequest.getDefaultInstance()) return this;
      // Copies the stored object, String or ByteString, without converting it.
      if (!other.getConversationId().isEmpty()) {
        conversationId_ = other.conversationId_;
        onChanged();
      }
      if (other.getLastId() != 0) {
        setLastId(other.getLastId());
      }
      if (other.getCount() != 0) {
        setCount(other.getCount());
      }
      if (other.getToUid() != 0) {
        setToUid(other.getToUid());
      }
      // Tests the raw number against 0, so an unrecognized value is carried across as well.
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
      return true;
    }

    /**
     * Parses a message from the stream and merges it into this builder. If parsing fails, the
     * partial message from the exception is still merged in the finally block before the
     * IOException is rethrown, so fields read before the error stay applied.
     */
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      ImGetRequest parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // The cast holds because the parsing constructor attaches itself as the unfinished
        // message.
        parsedMessage = (ImGetRequest) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Builder-side field with the same String or ByteString dual storage as the message field, but
     * it is not volatile.
     */
    private Object conversationId_ = "";
    /**
     * <code>string conversation_id = 1;</code>
     * @return The conversationId.
     */
    public String getConversationId() {
      Object ref = conversationId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        conversationId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string conversation_id = 1;</code>
     * @return The bytes for conversationId.
     */
    public ByteString
        getConversationIdBytes() {
      Object ref = conversationId_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        conversationId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string conversation_id = 1;</code>
     * @param value The conversationId to set.
     * @return This builder for chaining.
     */
    public Builder setConversationId(
        String value) {
      // Null is rejected up front, so the field always holds a String or a ByteString.
      if (value == null) { throw new NullPointerException(); }
      conversationId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string conversation_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearConversationId() {
      
      // Resets to the default instance's value, the empty string.
      conversationId_ = getDefaultInstance().getConversationId();
      onChanged();
      return this;
    }
    /**
     * <code>string conversation_id = 1;</code>
     * @param value The bytes for conversationId to set.
     * @return This builder for chaining.
     */
    public Builder setConversationIdBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Throws IllegalArgumentException for bytes that are not valid UTF-8, the same rule the
      // parser enforces.
      checkByteStringIsUtf8(value);
      
      conversationId_ = value;
      onChanged();
      return this;
    }

    private int lastId_ ;
    /**
     * <code>uint32 last_id = 2;</code>
     * @return The lastId.
     */
    @Override
    public int getLastId() {
      return lastId_;
    }
    /**
     * <code>uint32 last_id = 2;</code>
     * @param value The lastId to set.
     * @return This builder for chaining.
     */
    public Builder setLastId(int value) {
      
      // Any int is accepted; negative values stand for uint32 values above 2147483647.
      lastId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>uint32 last_id = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearLastId() {
      
      lastId_ = 0;
      onChanged();
      return this;
    }

    private int count_ ;
    /**
     * <pre>
     * 查询条件,需要的数量
     * </pre>
     *
     * <code>uint32 count = 3;</code>
     * @return The count.
     */
    @Override
    public int getCount() {
      return count_;
    }
    /**
     * <pre>
     * 查询条件,需要的数量
     * </pre>
     *
     * <code>uint32 count = 3;</code>
     * @param value The count to set.
     * @return This builder for chaining.
     */
    public Builder setCount(int value) {
      
      count_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 查询条件,需要的数量
     * </pre>
     *
     * <code>uint32 count = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearCount() {
      
      count_ = 0;
      onChanged();
      return this;
    }

    private int toUid_ ;
    /**
     * <pre>
     * 查询条件,对方uid
     * </pre>
     *
     * <code>uint32 to_uid = 4;</code>
     * @return The toUid.
     */
    @Override
    public int getToUid() {
      return toUid_;
    }
    /**
     * <pre>
     * 查询条件,对方uid
     * </pre>
     *
     * <code>uint32 to_uid = 4;</code>
     * @param value The toUid to set.
     * @return This builder for chaining.
     */
    public Builder setToUid(int value) {
      
      toUid_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 查询条件,对方uid
     * </pre>
     *
     * <code>uint32 to_uid = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearToUid() {
      
      toUid_ = 0;
      onChanged();
      return this;
    }

    private int conversationType_ = 0;
    /**
     * <pre>
     * 会话类型
     * </pre>
     *
     * <code>.ZQProto.ConversationTypeEnum conversation_type = 5;</code>
     * @return The enum numeric value on the wire for conversationType.
     */
    @Override public int getConversationTypeValue() {
      return conversationType_;
    }
    /**
     * <pre>
     * 会话类型
     * </pre>
     *
     * <code>.ZQProto.ConversationTypeEnum conversation_type = 5;</code>
     * @param value The enum numeric value on the wire for conversationType to set.
     * @return This builder for chaining.
     */
    public Builder setConversationTypeValue(int value) {
      // Accepts any number, including one with no ConversationTypeEnum constant, in which case
      // getConversationType reports UNRECOGNIZED.
      conversationType_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 会话类型
     * </pre>
     *
     * <code>.ZQProto.ConversationTypeEnum conversation_type = 5;</code>
     * @return The conversationType.
     */
    @Override
    public ConversationTypeEnum getConversationType() {
      @SuppressWarnings("deprecation")
      ConversationTypeEnum result = ConversationTypeEnum.valueOf(conversationType_);
      return result == null ? ConversationTypeEnum.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * 会话类型
     * </pre>
     *
     * <code>.ZQProto.ConversationTypeEnum conversation_type = 5;</code>
     * @param value The conversationType to set.
     * @return This builder for chaining.
     */
    public Builder setConversationType(ConversationTypeEnum value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      conversationType_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 会话类型
     * </pre>
     *
     * <code>.ZQProto.ConversationTypeEnum conversation_type = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearConversationType() {
      
      // Resets to raw 0, which mergeFrom also treats as unset.
      conversationType_ = 0;
      onChanged();
      return this;
    }

    private Object traceid_ = "";
    /**
     * <pre>
     * 请求标识
     * </pre>
     *
     * <code>string traceid = 6;</code>
     * @return The traceid.
     */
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
    /**
     * <pre>
     * 请求标识
     * </pre>
     *
     * <code>string traceid = 6;</code>
     * @return The bytes for traceid.
     */
    public ByteString
        getTraceidBytes() {
      Object ref = traceid_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        traceid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * 请求标识
     * </pre>
     *
     * <code>string traceid = 6;</code>
     * @param value The traceid to set.
     * @return This builder for chaining.
     */
    public Builder setTraceid(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      traceid_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 请求标识
     * </pre>
     *
     * <code>string traceid = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearTraceid() {
      
      // Resets to the default instance's empty string.
      traceid_ = getDefaultInstance().getTraceid();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 请求标识
     * </pre>
     *
     * <code>string traceid = 6;</code>
     * @param value The bytes for traceid to set.
     * @return This builder for chaining.
     */
    public Builder setTraceidBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Rejects bytes that are not valid UTF-8 before they are stored.
      checkByteStringIsUtf8(value);
      
      traceid_ = value;
      onChanged();
      return this;
    }
    /**
     * Ignores the given set and returns this builder unchanged, so unknown fields are never
     * attached to built messages.
     */
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return this;
    }

    /**
     * Also discards its input, so merging unknown fields has no effect.
     */
    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return this;
    }


    // @@protoc_insertion_point(builder_scope:ZQProto.ImGetRequest)
  }

  // @@protoc_insertion_point(class_scope:ZQProto.ImGetRequest)
  private static final ImGetRequest DEFAULT_INSTANCE;
  static {
    // Built once, when the class is initialized, through the no-argument constructor, so it holds
    // all defaults before newBuilder or parsing can use it.
    DEFAULT_INSTANCE = new ImGetRequest();
  }

  public static ImGetRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * A single shared parser. parsePartialFrom builds a message through the stream constructor, and
   * the base parser's parseFrom forms also check isInitialized, which always passes for this type.
   */
  private static final Parser<ImGetRequest>
      PARSER = new AbstractParser<ImGetRequest>() {
    @Override
    public ImGetRequest parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new ImGetRequest(input, extensionRegistry);
    }
  };

  /**
   * Returns the same instance as getParserForType, reachable without a message.
   */
  public static Parser<ImGetRequest> parser() {
    return PARSER;
  }

  @Override
  public Parser<ImGetRequest> getParserForType() {
    return PARSER;
  }

  @Override
  public ImGetRequest getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
