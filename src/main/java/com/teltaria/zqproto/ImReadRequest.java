/*
 * Holds an immutable request message with five fields (a repeated list of unsigned ids, a
 * conversation id string, a target uid, a conversation type number and a trace id string), plus a
 * mutable Builder that assembles it. Bytes enter through the static parseFrom methods, which pass
 * the stream to PARSER and from there to the private parsing constructor. Messages leave through
 * writeTo, which depends on getSerializedSize having first cached the byte length of the packed id
 * list. Builders are made with newBuilder or toBuilder, changed through setters and mergeFrom, and
 * turned into messages by buildPartial. String fields are held as either String or ByteString and
 * converted lazily on access, and unknown fields read from the wire are skipped rather than kept.
 */
package com.teltaria.zqproto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.List;

public final class ImReadRequest extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:ZQProto.ImReadRequest)
        ImReadRequestOrBuilder {
private static final long serialVersionUID = 0L;
  // Use ImReadRequest.newBuilder() to construct.
private ImReadRequest(GeneratedMessageV3.Builder<?> builder) {
    // Used only by buildPartial, which creates the message empty through this constructor and then
    // copies the builder's five field values into it one by one.
    super(builder);
  }
/**
 * Sets every field to its proto3 default: an immutable empty list, empty strings and zero numbers.
 * DEFAULT_INSTANCE and the parsing constructor both start from this state.
 */
private ImReadRequest() {
    idRange_ = java.util.Collections.emptyList();
    conversationId_ = "";
    toUid_ = 0;
    conversationType_ = 0;
    traceid_ = "";
  }

  /**
   * Always returns the shared empty set, so any field numbers this class does not know are lost
   * after parsing and never written back out.
   */
  @Override
public final UnknownFieldSet
  getUnknownFields() {
    return UnknownFieldSet.getDefaultInstance();
  }
/**
 * Reads tags until end of input and fills the fields as it goes; a field seen twice keeps its last
 * value, except the id list, which appends.
 */
private ImReadRequest(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // Bit 0 records whether idRange_ has been replaced by a private ArrayList. The default list is
    // immutable, so it must be swapped out before the first add.
    int mutable_bitField0_ = 0;
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 once the input is exhausted, which ends the loop through case 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 8 is field 1 with wire type 0 (1 << 3 | 0), meaning a single id sent unpacked.
          case 8: {
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              idRange_ = new java.util.ArrayList<Integer>();
              mutable_bitField0_ |= 0x00000001;
            }
            idRange_.add(input.readUInt32());
            break;
          }
          // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), meaning a packed block: a byte length
          // followed by bare varints. For example, 0A 03 01 AC 02 adds 1 and then 300.
          case 10: {
            int length = input.readRawVarint32();
            // pushLimit confines reads to the block's length, so the inner loop stops at the end
            // of the block; popLimit then restores the outer limit.
            int limit = input.pushLimit(length);
            // An empty packed block (length 0) allocates nothing and leaves the shared empty list
            // in place.
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001) && input.getBytesUntilLimit() > 0) {
              idRange_ = new java.util.ArrayList<Integer>();
              mutable_bitField0_ |= 0x00000001;
            }
            while (input.getBytesUntilLimit() > 0) {
              idRange_.add(input.readUInt32());
            }
            input.popLimit(limit);
            break;
          }
          // Tag 18 is field 2 with wire type 2. readStringRequireUtf8 fails the whole parse if the
          // bytes are not valid UTF-8.
          case 18: {
            String s = input.readStringRequireUtf8();

            conversationId_ = s;
            break;
          }
          // Tag 24 is field 3 as a varint. A uint32 above Integer.MAX_VALUE is stored as a
          // negative Java int.
          case 24: {

            toUid_ = input.readUInt32();
            break;
          }
          case 32: {
            // Tag 32 is field 4. The raw number is kept even if the enum does not define it, so it
            // survives a round trip, and getConversationType reports it as UNRECOGNIZED.
            int rawValue = input.readEnum();

            conversationType_ = rawValue;
            break;
          }
          // Tag 42 is field 5 with wire type 2, checked for valid UTF-8 in the same way as field
          // 2.
          case 42: {
            String s = input.readStringRequireUtf8();

            traceid_ = s;
            break;
          }
          // Any other tag is skipped. skipField returns false on an end-group tag, which stops
          // parsing at that point.
          default: {
            if (!input.skipField(tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception, so Builder.mergeFrom can still merge
      // the fields read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped so that callers only have to handle
      // InvalidProtocolBufferException from this constructor.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // This runs on success and on failure alike, so even a partial message exposes a read-only
      // id list.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        idRange_ = java.util.Collections.unmodifiableList(idRange_);
      }
      makeExtensionsImmutable();
    }
  }
public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return ZQImProto.internal_static_ZQProto_ImReadRequest_descriptor;
  }

  @Override
public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Supplies the accessor table used by the library's reflective field access for both this
    // class and its Builder.
    return ZQImProto.internal_static_ZQProto_ImReadRequest_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            ImReadRequest.class, ImReadRequest.Builder.class);
  }

  private int bitField0_;
  public static final int ID_RANGE_FIELD_NUMBER = 1;
/**
 * The message shares this list without copying it. In the paths shown, it is either the immutable
 * empty list or a list wrapped as unmodifiable.
 */
private List<Integer> idRange_;
  /**
   * <pre>
   *  id范围
   * </pre>
   *
   * <code>repeated uint32 id_range = 1;</code>
   * @return A list containing the idRange.
   */
  @Override
  public java.util.List<Integer>
      getIdRangeList() {
    // The internal list is returned directly, with no defensive copy, so callers must treat it as
    // read-only.
    return idRange_;
  }
  /**
   * <pre>
   *  id范围
   * </pre>
   *
   * <code>repeated uint32 id_range = 1;</code>
   * @return The count of idRange.
   */
  public int getIdRangeCount() {
    return idRange_.size();
  }
  /**
   * <pre>
   *  id范围
   * </pre>
   *
   * <code>repeated uint32 id_range = 1;</code>
   * @param index The index of the element to return.
   * @return The idRange at the given index.
   */
  public int getIdRange(int index) {
    return idRange_.get(index);
  }
  /**
   * Byte length of the packed id payload, excluding the tag and length prefix. It is -1 until
   * getSerializedSize fills it, and writeTo reads it as the length prefix.
   */
  private int idRangeMemoizedSerializedSize = -1;

  public static final int CONVERSATION_ID_FIELD_NUMBER = 2;
/**
 * Holds either a String or a ByteString. It is volatile so that the cached conversion written by
 * one getter becomes visible to other threads.
 */
private volatile Object conversationId_;
  /**
   * <pre>
   * 会话id
   * </pre>
   *
   * <code>string conversation_id = 2;</code>
   * @return The conversationId.
   */
  @Override
  public String getConversationId() {
    // If the field holds bytes, it decodes them once and stores the String in place of the bytes,
    // so the next call takes the fast branch.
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
   * 会话id
   * </pre>
   *
   * <code>string conversation_id = 2;</code>
   * @return The bytes for conversationId.
   */
  @Override
  public ByteString
      getConversationIdBytes() {
    Object ref = conversationId_;
    if (ref instanceof String) {
      // Encodes to UTF-8 once and caches the bytes. The field then flips back to a String only if
      // getConversationId decodes it again.
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      conversationId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int TO_UID_FIELD_NUMBER = 3;
private int toUid_;
  /**
   * <pre>
   *  to_uid
   * </pre>
   *
   * <code>uint32 to_uid = 3;</code>
   * @return The toUid.
   */
  @Override
  public int getToUid() {
    return toUid_;
  }

  public static final int CONVERSATION_TYPE_FIELD_NUMBER = 4;
/**
 * Raw wire number of the conversation type, which may be a value the enum does not define.
 */
private int conversationType_;
  /**
   * <pre>
   *  会话类型
   * </pre>
   *
   * <code>.ZQProto.ConversationTypeEnum conversation_type = 4;</code>
   * @return The enum numeric value on the wire for conversationType.
   */
  @Override public int getConversationTypeValue() {
    return conversationType_;
  }
  /**
   * <pre>
   *  会话类型
   * </pre>
   *
   * <code>.ZQProto.ConversationTypeEnum conversation_type = 4;</code>
   * @return The conversationType.
   */
  @Override public ConversationTypeEnum getConversationType() {
    @SuppressWarnings("deprecation")
    ConversationTypeEnum result = ConversationTypeEnum.valueOf(conversationType_);
    return result == null ? ConversationTypeEnum.UNRECOGNIZED : result;
  }

  public static final int TRACEID_FIELD_NUMBER = 5;
private volatile Object traceid_;
  /**
   * <pre>
   * 追踪ID
   * </pre>
   *
   * <code>string traceid = 5;</code>
   * @return The traceid.
   */
  @Override
  public String getTraceid() {
    // Uses the same lazy String and ByteString caching as getConversationId.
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
   * 追踪ID
   * </pre>
   *
   * <code>string traceid = 5;</code>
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
   * Holds -1 until checked, 1 once known to be initialized, and 0 if not. With no required fields,
   * the first call sets it to 1.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Must run first because it fills idRangeMemoizedSerializedSize, which is written out as the
    // packed length just below.
    getSerializedSize();
    if (getIdRangeList().size() > 0) {
      // Writes tag 10 and the payload length, then the ids as bare varints. For [1, 300], the
      // output is 0A 03 01 AC 02. An empty list writes nothing at all.
      output.writeUInt32NoTag(10);
      output.writeUInt32NoTag(idRangeMemoizedSerializedSize);
    }
    for (int i = 0; i < idRange_.size(); i++) {
      output.writeUInt32NoTag(idRange_.get(i));
    }
    // Proto3 defaults are left out of the output: empty strings, a zero uid and a type equal to
    // P2P's number produce no bytes.
    if (!getConversationIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, conversationId_);
    }
    if (toUid_ != 0) {
      output.writeUInt32(3, toUid_);
    }
    if (conversationType_ != ConversationTypeEnum.P2P.getNumber()) {
      output.writeEnum(4, conversationType_);
    }
    if (!getTraceidBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 5, traceid_);
    }
  }

  @Override
  public int getSerializedSize() {
    // The message never changes after it is built, so the size is computed once and cached, with
    // -1 meaning not yet computed.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    {
      // Adds up the varint width of each id. For [1, 300], this gives 1 + 2 = 3.
      int dataSize = 0;
      for (int i = 0; i < idRange_.size(); i++) {
        dataSize += CodedOutputStream
          .computeUInt32SizeNoTag(idRange_.get(i));
      }
      size += dataSize;
      // For a non-empty list, it adds one tag byte and the width of the length varint, so [1, 300]
      // costs 3 + 1 + 1 = 5 bytes.
      if (!getIdRangeList().isEmpty()) {
        size += 1;
        size += CodedOutputStream
            .computeInt32SizeNoTag(dataSize);
      }
      // Cached even when the list is empty (as 0), so writeTo always finds a value computed by
      // this pass.
      idRangeMemoizedSerializedSize = dataSize;
    }
    if (!getConversationIdBytes().isEmpty()) {
      // computeStringSize counts the tag, the length prefix and the UTF-8 bytes together.
      size += GeneratedMessageV3.computeStringSize(2, conversationId_);
    }
    if (toUid_ != 0) {
      size += CodedOutputStream
        .computeUInt32Size(3, toUid_);
    }
    if (conversationType_ != ConversationTypeEnum.P2P.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(4, conversationType_);
    }
    if (!getTraceidBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(5, traceid_);
    }
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // Any object that is not an ImReadRequest is handed to the superclass comparison instead of
    // being rejected here.
    if (!(obj instanceof ImReadRequest)) {
      return super.equals(obj);
    }
    ImReadRequest other = (ImReadRequest) obj;

    if (!getIdRangeList()
        .equals(other.getIdRangeList())) return false;
    // Comparing through the getters decodes both sides to String, so a message holding bytes
    // equals one holding the same text.
    if (!getConversationId()
        .equals(other.getConversationId())) return false;
    if (getToUid()
        != other.getToUid()) return false;
    // Raw numbers are compared, so two different undefined type numbers make the messages unequal.
    if (conversationType_ != other.conversationType_) return false;
    if (!getTraceid()
        .equals(other.getTraceid())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A result of 0 means not computed. A message whose hash really is 0 is therefore recomputed
    // on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptorForType().hashCode();
    // The id list adds to the hash only when it is non-empty. Every other field is mixed in each
    // time, even at its default.
    if (getIdRangeCount() > 0) {
      hash = (37 * hash) + ID_RANGE_FIELD_NUMBER;
      hash = (53 * hash) + getIdRangeList().hashCode();
    }
    hash = (37 * hash) + CONVERSATION_ID_FIELD_NUMBER;
    hash = (53 * hash) + getConversationId().hashCode();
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
   * All of the parseFrom and parseDelimitedFrom overloads delegate to PARSER. The byte and
   * ByteString forms throw InvalidProtocolBufferException directly.
   */
  public static ImReadRequest parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ImReadRequest parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ImReadRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ImReadRequest parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The stream forms go through parseWithIOException so that a plain IOException from the stream
   * reaches the caller unwrapped.
   */
  public static ImReadRequest parseFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ImReadRequest parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then parses exactly that many bytes, so several
   * messages can be read one after another from a single stream.
   */
  public static ImReadRequest parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static ImReadRequest parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static ImReadRequest parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ImReadRequest parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // The default instance's toBuilder takes the branch that returns a fresh, empty Builder
    // without merging anything.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(ImReadRequest prototype) {
    // Copies only the prototype's non-default fields, following the rules in Builder.mergeFrom.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so it skips the merge.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    // The parent builder is told of changes through onChanged when this builder sits inside
    // another message's builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * <pre>
   * im消息已读请求
   * </pre>
   *
   * Protobuf type {@code ZQProto.ImReadRequest}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:ZQProto.ImReadRequest)
      ImReadRequestOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return ZQImProto.internal_static_ZQProto_ImReadRequest_descriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ZQImProto.internal_static_ZQProto_ImReadRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ImReadRequest.class, Builder.class);
    }

    /**
     * The builder keeps its own copy of each field and a bit 0 that marks whether idRange_ is a
     * private, mutable list.
     */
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
      // Clearing bit 0 together with resetting the list ensures that the next add allocates a
      // fresh list instead of writing into a shared one.
      super.clear();
      idRange_ = java.util.Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000001);
      conversationId_ = "";

      toUid_ = 0;

      conversationType_ = 0;

      traceid_ = "";

      return this;
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return ZQImProto.internal_static_ZQProto_ImReadRequest_descriptor;
    }

    @Override
    public ImReadRequest getDefaultInstanceForType() {
      return ImReadRequest.getDefaultInstance();
    }

    @Override
    public ImReadRequest build() {
      // isInitialized is always true here, so build never throws and behaves like buildPartial.
      ImReadRequest result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ImReadRequest buildPartial() {
      // Freezes the list and clears bit 0 before handing it over. The message then owns an
      // unmodifiable list, and the builder's next change copies it rather than altering the built
      // message.
      ImReadRequest result = new ImReadRequest(this);
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        idRange_ = java.util.Collections.unmodifiableList(idRange_);
        bitField0_ = (bitField0_ & ~0x00000001);
      }
      result.idRange_ = idRange_;
      result.conversationId_ = conversationId_;
      result.toUid_ = toUid_;
      result.conversationType_ = conversationType_;
      result.traceid_ = traceid_;
      // The message never reads this field in the code shown, so it is simply reset.
      result.bitField0_ = 0;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    @Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      // Messages of this exact type take the typed fast path, while any other Message goes through
      // the superclass's reflective merge.
      if (other instanceof ImReadRequest) {
        return mergeFrom((ImReadRequest)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(ImReadRequest other) {
      // Merging the default instance changes nothing, so it returns at once without calling
      // onChanged.
      if (other == ImReadRequest.getDefaultInstance()) return this;
      // The ids are appended, not replaced. If the builder's list is empty, it adopts the other
      // message's immutable list by reference and clears bit 0. For example, merging [5, 6] and
      // then calling addIdRange(7) copies the list first, giving [5, 6, 7].
      if (!other.idRange_.isEmpty()) {
        if (idRange_.isEmpty()) {
          idRange_ = other.idRange_;
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          ensureIdRangeIsMutable();
          idRange_.addAll(other.idRange_);
        }
        onChanged();
      }
      // Scalars and strings overwrite the builder's values only when the other message's value is
      // non-default, so a merge can never reset a field to empty or zero.
      if (!other.getConversationId().isEmpty()) {
        // The raw field object is copied, String or ByteString, without converting it.
        conversationId_ = other.conversationId_;
        onChanged();
      }
      if (other.getToUid() != 0) {
        setToUid(other.getToUid());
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
      // The message type has no required fields, so a builder is always ready to build.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      ImReadRequest parsedMessage = null;
      try {
        // Parses into a separate message and then merges it. If parsing fails, the finally block
        // still merges whatever was read before the exception propagates.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (ImReadRequest) e.getUnfinishedMessage();
        // If the failure came from the underlying stream, the original IOException is rethrown
        // instead of the protobuf wrapper.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    private int bitField0_;

    private List<Integer> idRange_ = java.util.Collections.emptyList();
    /**
     * Copy-on-write: the first mutation after construction, clear, buildPartial or adopting a list
     * in mergeFrom copies the elements into a new ArrayList and sets bit 0.
     */
    private void ensureIdRangeIsMutable() {
      if (!((bitField0_ & 0x00000001) == 0x00000001)) {
        idRange_ = new java.util.ArrayList<Integer>(idRange_);
        bitField0_ |= 0x00000001;
       }
    }
    /**
     * <pre>
     *  id范围
     * </pre>
     *
     * <code>repeated uint32 id_range = 1;</code>
     * @return A list containing the idRange.
     */
    public java.util.List<Integer>
        getIdRangeList() {
      // Returns a read-only view instead of a copy, so it reflects later changes made through this
      // builder.
      return java.util.Collections.unmodifiableList(idRange_);
    }
    /**
     * <pre>
     *  id范围
     * </pre>
     *
     * <code>repeated uint32 id_range = 1;</code>
     * @return The count of idRange.
     */
    public int getIdRangeCount() {
      return idRange_.size();
    }
    /**
     * <pre>
     *  id范围
     * </pre>
     *
     * <code>repeated uint32 id_range = 1;</code>
     * @param index The index of the element to return.
     * @return The idRange at the given index.
     */
    public int getIdRange(int index) {
      return idRange_.get(index);
    }
    /**
     * <pre>
     *  id范围
     * </pre>
     *
     * <code>repeated uint32 id_range = 1;</code>
     * @param index The index to set the value at.
     * @param value The idRange to set.
     * @return This builder for chaining.
     */
    public Builder setIdRange(
        int index, int value) {
      ensureIdRangeIsMutable();
      // The index must already exist, otherwise List.set throws IndexOutOfBoundsException.
      idRange_.set(index, value);
      onChanged();
      return this;
    }
    /**
     * <pre>
     *  id范围
     * </pre>
     *
     * <code>repeated uint32 id_range = 1;</code>
     * @param value The idRange to add.
     * @return This builder for chaining.
     */
    public Builder addIdRange(int value) {
      ensureIdRangeIsMutable();
      idRange_.add(value);
      onChanged();
      return this;
    }
    /**
     * <pre>
     *  id范围
     * </pre>
     *
     * <code>repeated uint32 id_range = 1;</code>
     * @param values The idRange to add.
     * @return This builder for chaining.
     */
    public Builder addAllIdRange(
        Iterable<? extends Integer> values) {
      ensureIdRangeIsMutable();
      // Appends the values in iteration order to the mutable list prepared on the line above.
      com.google.protobuf.AbstractMessageLite.Builder.addAll(
          values, idRange_);
      onChanged();
      return this;
    }
    /**
     * <pre>
     *  id范围
     * </pre>
     *
     * <code>repeated uint32 id_range = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearIdRange() {
      // Points back at the shared immutable empty list. Clearing bit 0 makes the next add allocate
      // a fresh list.
      idRange_ = java.util.Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000001);
      onChanged();
      return this;
    }

    private Object conversationId_ = "";
    /**
     * <pre>
     * 会话id
     * </pre>
     *
     * <code>string conversation_id = 2;</code>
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
     * <pre>
     * 会话id
     * </pre>
     *
     * <code>string conversation_id = 2;</code>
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
     * 会话id
     * </pre>
     *
     * <code>string conversation_id = 2;</code>
     * @param value The conversationId to set.
     * @return This builder for chaining.
     */
    public Builder setConversationId(
        String value) {
      // Null is rejected here, so the field always holds a String or a ByteString.
      if (value == null) {
    throw new NullPointerException();
  }
  
      conversationId_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 会话id
     * </pre>
     *
     * <code>string conversation_id = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearConversationId() {
      
      // Resets the field to the default instance's value, which is the empty string set by the
      // no-arg constructor.
      conversationId_ = getDefaultInstance().getConversationId();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 会话id
     * </pre>
     *
     * <code>string conversation_id = 2;</code>
     * @param value The bytes for conversationId to set.
     * @return This builder for chaining.
     */
    public Builder setConversationIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are rejected here rather than at serialization.
  checkByteStringIsUtf8(value);
      
      conversationId_ = value;
      onChanged();
      return this;
    }

    private int toUid_ ;
    /**
     * <pre>
     *  to_uid
     * </pre>
     *
     * <code>uint32 to_uid = 3;</code>
     * @return The toUid.
     */
    @Override
    public int getToUid() {
      return toUid_;
    }
    /**
     * <pre>
     *  to_uid
     * </pre>
     *
     * <code>uint32 to_uid = 3;</code>
     * @param value The toUid to set.
     * @return This builder for chaining.
     */
    public Builder setToUid(int value) {
      
      // Any int is accepted. A uint32 above Integer.MAX_VALUE is passed in as a negative int.
      toUid_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *  to_uid
     * </pre>
     *
     * <code>uint32 to_uid = 3;</code>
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
     *  会话类型
     * </pre>
     *
     * <code>.ZQProto.ConversationTypeEnum conversation_type = 4;</code>
     * @return The enum numeric value on the wire for conversationType.
     */
    @Override public int getConversationTypeValue() {
      return conversationType_;
    }
    /**
     * <pre>
     *  会话类型
     * </pre>
     *
     * <code>.ZQProto.ConversationTypeEnum conversation_type = 4;</code>
     * @param value The enum numeric value on the wire for conversationType to set.
     * @return This builder for chaining.
     */
    public Builder setConversationTypeValue(int value) {
      
      // Any number is stored, including ones the enum does not define, which getConversationType
      // then reports as UNRECOGNIZED.
      conversationType_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *  会话类型
     * </pre>
     *
     * <code>.ZQProto.ConversationTypeEnum conversation_type = 4;</code>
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
     *  会话类型
     * </pre>
     *
     * <code>.ZQProto.ConversationTypeEnum conversation_type = 4;</code>
     * @param value The conversationType to set.
     * @return This builder for chaining.
     */
    public Builder setConversationType(ConversationTypeEnum value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      // Stores the enum's wire number, so the builder holds the same raw int that a parsed message
      // would.
      conversationType_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <pre>
     *  会话类型
     * </pre>
     *
     * <code>.ZQProto.ConversationTypeEnum conversation_type = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearConversationType() {
      
      conversationType_ = 0;
      onChanged();
      return this;
    }

    private Object traceid_ = "";
    /**
     * <pre>
     * 追踪ID
     * </pre>
     *
     * <code>string traceid = 5;</code>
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
     * 追踪ID
     * </pre>
     *
     * <code>string traceid = 5;</code>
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
     * <pre>
     * 追踪ID
     * </pre>
     *
     * <code>string traceid = 5;</code>
     * @param value The traceid to set.
     * @return This builder for chaining.
     */
    public Builder setTraceid(
        String value) {
      // Null is rejected for the same reason as in setConversationId.
      if (value == null) {
    throw new NullPointerException();
  }
  
      traceid_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 追踪ID
     * </pre>
     *
     * <code>string traceid = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearTraceid() {
      
      traceid_ = getDefaultInstance().getTraceid();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 追踪ID
     * </pre>
     *
     * <code>string traceid = 5;</code>
     * @param value The bytes for traceid to set.
     * @return This builder for chaining.
     */
    public Builder setTraceidBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are rejected here, as in setConversationIdBytes.
  checkByteStringIsUtf8(value);
      
      traceid_ = value;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // The given set is ignored and nothing is stored, in keeping with getUnknownFields always
      // being empty.
      return this;
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Merging unknown fields is likewise ignored.
      return this;
    }


    // @@protoc_insertion_point(builder_scope:ZQProto.ImReadRequest)
  }

  // @@protoc_insertion_point(class_scope:ZQProto.ImReadRequest)
  private static final ImReadRequest DEFAULT_INSTANCE;
  static {
    // Built with the no-arg constructor, so every field holds its default. Builders and mergeFrom
    // compare against this single instance by identity.
    DEFAULT_INSTANCE = new ImReadRequest();
  }

  public static ImReadRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<ImReadRequest>
      PARSER = new AbstractParser<ImReadRequest>() {
    @Override
    public ImReadRequest parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Every parse path ends in the parsing constructor, which reports partial results through
      // the exception's unfinished message.
      return new ImReadRequest(input, extensionRegistry);
    }
  };

  public static Parser<ImReadRequest> parser() {
    return PARSER;
  }

  @Override
  public Parser<ImReadRequest> getParserForType() {
    return PARSER;
  }

  @Override
  public ImReadRequest getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
