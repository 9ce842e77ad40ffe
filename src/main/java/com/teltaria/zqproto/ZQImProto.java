/*
 * Holds a protocol-buffers schema of 42 message types and exposes it as one FileDescriptor plus,
 * for each type, a Descriptor and a FieldAccessorTable. The first time the class is initialized,
 * the static block parses the embedded serialized descriptor against the descriptors of
 * ZQCommonProto and ZQUserProto. An assigner callback stores the result, and then each top-level
 * message is fetched by its position and paired with a table of its camel-case field names in
 * field order. All of these public static fields are set before another class can see this one,
 * and the reflection-based accessors of the library read them. Extension registration exists here
 * but adds nothing.
 */
package com.teltaria.zqproto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

/**
 * The class is only a static holder: it is final, its constructor is private, and all of its state
 * sits in static fields that the static initializer fills once per class loader.
 */
public final class ZQImProto {
    /**
     * Private and empty, so no instance can be made from outside, and nothing here depends on
     * instance state.
     */
    private ZQImProto() {
    }

    /**
     * The body is empty, so a registry passed in comes back unchanged; calling it is harmless but
     * registers nothing from this schema.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Sends the full registry to the Lite overload so that both registry kinds end up in the same
     * body.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        // The cast is required: without it, overload resolution picks this ExtensionRegistry
        // overload again, and the call would recurse until the stack overflows.
        registerAllExtensions((ExtensionRegistryLite)registry);
    }

    /**
     * Each message type gets one descriptor field and one accessor-table field, 84 fields in all;
     * all are public static final and are assigned exactly once in the static block below, so
     * nothing can replace them after initialization.
     */
    public static final Descriptors.Descriptor internal_static_ZQProto_ImError_descriptor;
    /**
     * A table made with the two-argument constructor used below holds only the descriptor and the
     * names; the reflective lookup of getters and setters on the message and builder classes
     * happens later, when ensureFieldAccessorsInitialized is called with those classes.
     */
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_ImError_fieldAccessorTable;
    /**
     * The declaration order of these pairs matches the positions used in the static block: the nth
     * pair is filled from getMessageTypes().get(n - 1), so this second pair comes from index 1.
     */
    public static final Descriptors.Descriptor internal_static_ZQProto_ImSendRequest_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_ImSendRequest_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_ImSendReply_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_ImSendReply_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_ImSystemMessageRequest_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_ImSystemMessageRequest_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_ImSystemMessageReply_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_ImSystemMessageReply_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_ImGetRequest_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_ImGetRequest_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_OneMessage_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_OneMessage_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_ImGetReply_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_ImGetReply_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_ImDelRequest_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_ImDelRequest_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_ImDelReply_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_ImDelReply_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_ImReadRequest_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_ImReadRequest_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_ImReadReply_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_ImReadReply_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_ImRecv_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_ImRecv_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_ImUpdateConversationRequest_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_ImUpdateConversationRequest_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_OneConversation_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_OneConversation_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_ImUpdateConversationReply_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_ImUpdateConversationReply_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_ImBlockRequest_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_ImBlockRequest_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_ImBlockReply_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_ImBlockReply_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_ImGetUnreadCountRequest_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_ImGetUnreadCountRequest_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_ImGetUnreadCountReply_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_ImGetUnreadCountReply_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_ImGetBlockListRequest_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_ImGetBlockListRequest_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_ImGetBlockListReply_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_ImGetBlockListReply_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_ImGetBlockListDetailRequest_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_ImGetBlockListDetailRequest_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_ImGetBlockListDetailReply_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_ImGetBlockListDetailReply_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_ImSetRecvFactorRequest_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_ImSetRecvFactorRequest_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_ImSetRecvFactorReply_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_ImSetRecvFactorReply_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_ImGetRecvFactorRequest_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_ImGetRecvFactorRequest_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_ImGetRecvFactorReply_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_ImGetRecvFactorReply_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_ImLoginRequest_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_ImLoginRequest_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_ImLoginReply_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_ImLoginReply_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_ImLogoutRequest_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_ImLogoutRequest_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_ImLogoutReply_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_ImLogoutReply_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_ImKickoutRequest_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_ImKickoutRequest_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_ImKickout_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_ImKickout_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_GetFollowsRequest_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_GetFollowsRequest_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_GetFollowsReply_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_GetFollowsReply_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_SetFollowRequest_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_SetFollowRequest_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_SetFollowReply_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_SetFollowReply_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_CheckIsFansRequest_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_CheckIsFansRequest_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_CheckIsFansReply_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_CheckIsFansReply_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_CheckIsFollowRequest_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_CheckIsFollowRequest_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_CheckIsFollowReply_descriptor;
    /**
     * Last pair; it is filled from index 41, the highest position looked up in the static block.
     */
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_CheckIsFollowReply_fieldAccessorTable;

    /**
     * Returns the FileDescriptor stored by the assigner. Outside code always gets a built
     * descriptor, because class initialization must finish before any outside call can return.
     * Inside the static block the field is null until internalBuildGeneratedFileFrom has run the
     * assigner, which is why every message lookup comes after that call.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Left non-final because it is written from inside the anonymous assigner's method, and Java
     * lets a static final field be assigned only directly in a static initializer; it is written
     * once, during the build below.
     */
    private static  Descriptors.FileDescriptor
            descriptor;
    static {
        // The array elements are joined end to end before parsing, so where one literal ends and
        // the next begins carries no meaning. Each char is taken as one byte of a serialized
        // FileDescriptorProto, so changing or dropping a single escape changes the parsed schema
        // or makes the build throw during class initialization.
        String[] descriptorData = {
            "\n\013imdef.proto\022\007ZQProto\032\014common.proto\032\ruse" +
                    "rdef.proto\"<\n\007ImError\022 \n\004code\030\001 \001(\0162\022.ZQ" +
                    "Proto.ErrorType\022\017\n\007message\030\002 \001(\t\"\307\001\n\rImSe" +
                    "ndRequest\022\027\n\017conversation_id\030\001 \001(\t\022\017\n\007co" +
                    "ntent\030\002 \001(\t\022\r\n\005index\030\003 \001(\r\022\"\n\004type\030\004 \001(\0162" +
                    "\024.ZQProto.MessageType\022\016\n\006to_uid\030\005 \001(\r\0228\n" +
                    "\021conversation_type\030\006 \001(\0162\035.ZQProto.Conve" +
                    "rsationTypeEnum\022\017\n\007traceid\030\007 \001(\t\"\317\001\n\013ImS" +
                    "endReply\022 \n\004code\030\001 \001(\0162\022.ZQProto.ErrorTyp" +
                    "e\022\017\n\007message\030\002 \001(\t\022\r\n\005index\030\003 \001(\r\022\n\n\002id\030\004" +
                    " \001(\r\022\027\n\017conversation_id\030\005 \001(\t\022\016\n\006to_uid\030" +
                    "\006 \001(\r\0228\n\021conversation_type\030\007 \001(\0162\035.ZQProt" +
                    "o.ConversationTypeEnum\022\017\n\007traceid\030\010 \001(\t\"" +
                    "o\n\026ImSystemMessageRequest\022\017\n\007content\030\001 \001" +
                    "(\t\022\"\n\004type\030\002 \001(\0162\024.ZQProto.MessageType\022\020\n" +
                    "\010from_uid\030\003 \001(\r\022\016\n\006to_uid\030\004 \003(\r\"I\n\024ImSys" +
                    "temMessageReply\022 \n\004code\030\001 \001(\0162\022.ZQProto." +
                    "ErrorType\022\017\n\007message\030\002 \001(\t\"\242\001\n\014ImGetReque" +
                    "st\022\027\n\017conversation_id\030\001 \001(\t\022\017\n\007last_id\030\002" +
                    " \001(\r\022\r\n\005count\030\003 \001(\r\022\016\n\006to_uid\030\004 \001(\r\0228\n\021c" +
                    "onversation_type\030\005 \001(\0162\035.ZQProto.Convers" +
                    "ationTypeEnum\022\017\n\007traceid\030\006 \001(\t\"\244\001\n\nOneMe" +
                    "ssage\022\n\n\002id\030\001 \001(\r\022\017\n\007content\030\002 \001(\t\022\020\n\010fro" +
                    "m_uid\030\003 \001(\r\022\016\n\006to_uid\030\004 \001(\r\022\021\n\tsend_time" +
                    "\030\005 \001(\003\022\"\n\004type\030\006 \001(\0162\024.ZQProto.MessageTyp" +
                    "e\022\017\n\007is_read\030\007 \001(\010\022\017\n\007traceid\030\010 \001(\t\"\325\001\n\n" +
                    "ImGetReply\022 \n\004code\030\001 \001(\0162\022.ZQProto.Error" +
                    "Type\022\017\n\007message\030\002 \001(\t\022\027\n\017conversation_id" +
                    "\030\003 \001(\t\022 \n\003msg\030\004 \003(\0132\023.ZQProto.OneMessage" +
                    "\022\016\n\006to_uid\030\005 \001(\r\0228\n\021conversation_type\030\006 " +
                    "\001(\0162\035.ZQProto.ConversationTypeEnum\022\017\n\007tra" +
                    "ceid\030\007 \001(\t\"\202\001\n\014ImDelRequest\022\027\n\017conversat" +
                    "ion_id\030\001 \001(\t\022\016\n\006to_uid\030\002 \001(\r\0228\n\021conversat" +
                    "ion_type\030\003 \001(\0162\035.ZQProto.ConversationType" +
                    "Enum\022\017\n\007traceid\030\004 \001(\t\"\263\001\n\nImDelReply\022 \n\004" +
                    "code\030\001 \001(\0162\022.ZQProto.ErrorType\022\017\n\007message" +
                    "\030\002 \001(\t\022\027\n\017conversation_id\030\003 \001(\t\022\016\n\006to_uid" +
                    "\030\004 \001(\r\0228\n\021conversation_type\030\005 \001(\0162\035.ZQPro" +
                    "to.ConversationTypeEnum\022\017\n\007traceid\030\006 \001(\t" +
                    "\"\225\001\n\rImReadRequest\022\020\n\010id_range\030\001 \003(\r\022\027\n\017" +
                    "conversation_id\030\002 \001(\t\022\016\n\006to_uid\030\003 \001(\r\0228\n" +
                    "\021conversation_type\030\004 \001(\0162\035.ZQProto.Conve" +
                    "rsationTypeEnum\022\017\n\007traceid\030\005 \001(\t\"\306\001\n\013ImR" +
                    "eadReply\022 \n\004code\030\001 \001(\0162\022.ZQProto.ErrorTyp" +
                    "e\022\017\n\007message\030\002 \001(\t\022\020\n\010id_range\030\003 \003(\r\022\027\n\017" +
                    "conversation_id\030\004 \001(\t\022\016\n\006to_uid\030\005 \001(\r\0228\n" +
                    "\021conversation_type\030\006 \001(\0162\035.ZQProto.Conver" +
                    "sationTypeEnum\022\017\n\007traceid\030\007 \001(\t\"\216\001\n\006ImRe" +
                    "cv\022 \n\003msg\030\001 \001(\0132\023.ZQProto.OneMessage\022\027\n\017c" +
                    "onversation_id\030\002 \001(\t\0228\n\021conversation_typ" +
                    "e\030\003 \001(\0162\035.ZQProto.ConversationTypeEnum\022\017\n" +
                    "\007traceid\030\004 \001(\t\".\n\033ImUpdateConversationReq" +
                    "uest\022\017\n\007traceid\030\001 \001(\t\"\271\002\n\017OneConversation" +
                    "\022\027\n\017conversation_id\030\001 \001(\t\022\016\n\006to_uid\030\002 \001(\r" +
                    "\022\024\n\014unread_count\030\003 \001(\r\022)\n\014last_content\030\004 " +
                    "\001(\0132\023.ZQProto.OneMessage\022\037\n\004user\030\005 \001(\0132\021." +
                    "ZQProto.UserInfo\022/\n\006social\030\006 \001(\0162\037.ZQProt" +
                    "o.OneConversation.Social\0228\n\021conversation_" +
                    "type\030\007 \001(\0162\035.ZQProto.ConversationTypeEnum" +
                    "\022\017\n\007traceid\030\010 \001(\t\"\037\n\006Social\022\n\n\006normal\020\000\022\t\n" +
                    "\005block\020\001\"\220\001\n\031ImUpdateConversationReply\022 \n" +
                    "\004code\030\001 \001(\0162\022.ZQProto.ErrorType\022\017\n\007messag" +
                    "e\030\002 \001(\t\022/\n\rconversations\030\003 \003(\0132\030.ZQProto." +
                    "OneConversation\022\017\n\007traceid\030\004 \001(\t\"C\n\016ImBl" +
                    "ockRequest\022\016\n\006to_uid\030\001 \001(\r\022\020\n\010operator\030\002" +
                    " \001(\r\022\017\n\007traceid\030\003 \001(\t\"R\n\014ImBlockReply\022 \n\004" +
                    "code\030\001 \001(\0162\022.ZQProto.ErrorType\022\017\n\007message" +
                    "\030\002 \001(\t\022\017\n\007traceid\030\003 \001(\t\"*\n\027ImGetUnreadCo" +
                    "untRequest\022\017\n\007traceid\030\001 \001(\t\"\220\001\n\025ImGetUnre" +
                    "adCountReply\022 \n\004code\030\001 \001(\0162\022.ZQProto.Erro" +
                    "rType\022\017\n\007message\030\002 \001(\t\022\016\n\006counts\030\003 \003(\r\022\017\n" +
                    "\007traceid\030\004 \001(\t\"#\n\tCountType\022\n\n\006normal\020\000\022" +
                    "\n\n\006system\020\001\"(\n\025ImGetBlockListRequest\022\017\n\007t" +
                    "raceid\030\001 \001(\t\"l\n\023ImGetBlockListReply\022 \n\004co" +
                    "de\030\001 \001(\0162\022.ZQProto.ErrorType\022\017\n\007message\030\002" +
                    " \001(\t\022\021\n\tblock_uid\030\003 \003(\r\022\017\n\007traceid\030\004 \001(\t" +
                    "\"J\n\033ImGetBlockListDetailRequest\022\014\n\004page\030\001" +
                    " \001(\r\022\014\n\004nums\030\002 \001(\r\022\017\n\007traceid\030\003 \001(\t\"\231\001\n\031" +
                    "ImGetBlockListDetailReply\022 \n\004code\030\001 \001(\0162\022" +
                    ".ZQProto.ErrorType\022\017\n\007message\030\002 \001(\t\022%\n\nb" +
                    "lock_list\030\003 \003(\0132\021.ZQProto.UserInfo\022\021\n\tmax" +
                    "_count\030\004 \001(\r\022\017\n\007traceid\030\005 \001(\t\"g\n\026ImSetRe" +
                    "cvFactorRequest\022(\n\013recv_factor\030\001 \001(\0162\023.ZQ" +
                    "Proto.FactorType\022\022\n\nrecv_level\030\002 \001(\r\022\017\n\007t" +
                    "raceid\030\003 \001(\t\"Z\n\024ImSetRecvFactorReply\022 \n\004c" +
                    "ode\030\001 \001(\0162\022.ZQProto.ErrorType\022\017\n\007message\030" +
                    "\002 \001(\t\022\017\n\007traceid\030\003 \001(\t\")\n\026ImGetRecvFactor" +
                    "Request\022\017\n\007traceid\030\001 \001(\t\"\230\001\n\024ImGetRecvFac" +
                    "torReply\022 \n\004code\030\001 \001(\0162\022.ZQProto.ErrorTyp" +
                    "e\022\017\n\007message\030\002 \001(\t\022(\n\013recv_factor\030\003 \001(\0162\023" +
                    ".ZQProto.FactorType\022\022\n\nrecv_level\030\004 \001(\r\022\017" +
                    "\n\007traceid\030\005 \001(\t\"O\n\016ImLoginRequest\022\013\n\003uid\030" +
                    "\001 \001(\r\022\r\n\005token\030\002 \001(\t\022\020\n\010platform\030\003 \001(\r\022\017\n" +
                    "\007traceid\030\004 \001(\t\"s\n\014ImLoginReply\022 \n\004code\030\001 " +
                    "\001(\0162\022.ZQProto.ErrorType\022\017\n\007message\030\002 \001(\t" +
                    "\022\037\n\004user\030\003 \001(\0132\021.ZQProto.UserInfo\022\017\n\007trace" +
                    "id\030\004 \001(\t\"\"\n\017ImLogoutRequest\022\017\n\007traceid\030\001 " +
                    "\001(\t\"S\n\rImLogoutReply\022 \n\004code\030\001 \001(\0162\022.ZQPr" +
                    "oto.ErrorType\022\017\n\007message\030\002 \001(\t\022\017\n\007traceid" +
                    "\030\003 \001(\t\"j\n\020ImKickoutRequest\022\013\n\003uid\030\001 \001(\r\022\020" +
                    "\n\010last_sid\030\002 \001(\r\022\025\n\rlast_platform\030\003 \001(\r\022\017" +
                    "\n\007message\030\004 \001(\t\022\017\n\007traceid\030\005 \001(\t\"O\n\tImKic" +
                    "kout\022 \n\004code\030\001 \001(\0162\022.ZQProto.ErrorType\022\017\n" +
                    "\007message\030\002 \001(\t\022\017\n\007traceid\030\003 \001(\t\"@\n\021GetFo" +
                    "llowsRequest\022\014\n\004page\030\001 \001(\r\022\014\n\004nums\030\002 \001(\r\022" +
                    "\017\n\007traceid\030\003 \001(\t\"\211\001\n\017GetFollowsReply\022 \n\004c" +
                    "ode\030\001 \001(\0162\022.ZQProto.ErrorType\022\017\n\007message" +
                    "\030\002 \001(\t\022\037\n\004list\030\003 \003(\0132\021.ZQProto.UserInfo\022\021" +
                    "\n\tmax_count\030\004 \001(\r\022\017\n\007traceid\030\005 \001(\t\"D\n\020Set" +
                    "FollowRequest\022\022\n\ntarget_uid\030\001 \001(\r\022\013\n\003act\030" +
                    "\002 \001(\r\022\017\n\007traceid\030\003 \001(\t\"T\n\016SetFollowReply\022" +
                    " \n\004code\030\001 \001(\0162\022.ZQProto.ErrorType\022\017\n\007mess" +
                    "age\030\002 \001(\t\022\017\n\007traceid\030\003 \001(\t\"9\n\022CheckIsFan" +
                    "sRequest\022\022\n\ntarget_uid\030\001 \001(\r\022\017\n\007traceid\030\002" +
                    " \001(\t\"g\n\020CheckIsFansReply\022 \n\004code\030\001 \001(\0162\022." +
                    "ZQProto.ErrorType\022\017\n\007message\030\002 \001(\t\022\017\n\007is" +
                    "_fans\030\003 \001(\010\022\017\n\007traceid\030\004 \001(\t\";\n\024CheckIsFo" +
                    "llowRequest\022\022\n\ntarget_uid\030\001 \001(\r\022\017\n\007traceid" +
                    "\030\002 \001(\t\"k\n\022CheckIsFollowReply\022 \n\004code\030\001 \001(" +
                    "\0162\022.ZQProto.ErrorType\022\017\n\007message\030\002 \001(\t\022\021\n" +
                    "\tis_follow\030\003 \001(\010\022\017\n\007traceid\030\004 \001(\t*>\n\013Mess" +
                    "ageType\022\t\n\005Error\020\000\022\010\n\004Text\020\001\022\007\n\003Tip\020\002\022\007\n\003" +
                    "Pic\020\003\022\010\n\004Card\020\004**\n\024ConversationTypeEnum\022\007" +
                    "\n\003P2P\020\000\022\t\n\005Group\020\001*+\n\nFactorType\022\010\n\004none\020" +
                    "\000\022\n\n\006follow\020\001\022\007\n\003all\020\002B,\n\023com.gameabc.zqpr" +
                    "otoB\tZQImProtoP\001\242\002\007ZQProtob\006proto3"
        };
        // The library calls this callback once, after it has built and cross-linked the
        // FileDescriptor, and passes in the finished root.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
            new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                // Implements the only method the assigner must supply; its return value controls
                // whether the library reparses the descriptor.
                @Override
                public ExtensionRegistry assignDescriptors(
                        Descriptors.FileDescriptor root) {
                    // Publishes the built descriptor into the static field, so the getDescriptor
                    // calls in the lookups that follow see a value and not null.
                    descriptor = root;
                    // Returning null supplies no extension registry, so the library does not
                    // reparse the descriptor bytes to resolve extension-based options; this agrees
                    // with the empty registerAllExtensions above.
                    return null;
                }
        };
        // Parses the joined bytes, resolves type references against the two dependency
        // descriptors, builds the FileDescriptor and runs the assigner, all before it returns.
        // Evaluating the two getDescriptor arguments initializes those classes first if they are
        // not yet initialized. If the bytes do not validate against these dependencies, the
        // library throws and initialization of this class fails with ExceptionInInitializerError;
        // later uses of the class then get NoClassDefFoundError.
        Descriptors.FileDescriptor
                        .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                                com.teltaria.zqproto.ZQCommonProto.getDescriptor(),
                                com.teltaria.zqproto.ZQUserProto.getDescriptor(),
                        }, assigner);
        // Top-level message types are returned in the order they are declared in the serialized
        // schema, and every get(n) below relies on that order. If a message were inserted earlier
        // in those bytes, every later index here would point at the wrong type, and its name list
        // would no longer fit.
        internal_static_ZQProto_ImError_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Entry i of the name array belongs to field i of the descriptor, and its methods are
        // found by prefixing the name, so "Code" maps to getCode and setCode. The trailing comma
        // after the last entry is legal Java and adds no element, so this array has length 2.
        internal_static_ZQProto_ImError_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_ImError_descriptor,
                new String[] { "Code", "Message", });
        // Index 1. Every remaining pair follows the same two steps: fetch the descriptor by
        // position, then wrap it with its ordered names.
        internal_static_ZQProto_ImSendRequest_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // Seven names, so this table covers seven fields. For example, position 4 is "ToUid",
        // later resolved as getToUid on the message and setToUid on its builder. A name out of
        // order would tie an accessor to the wrong field, and a misspelled name fails with a
        // runtime error when the accessors are resolved.
        internal_static_ZQProto_ImSendRequest_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_ImSendRequest_descriptor,
                new String[] {
                        "ConversationId",
                        "Content",
                        "Index",
                        "Type",
                        "ToUid",
                        "ConversationType",
                        "Traceid",
                });
        // Index 2; eight names, sharing ConversationId, ToUid, ConversationType and Traceid with
        // the request at index 1 and adding Code, Message and Id.
        internal_static_ZQProto_ImSendReply_descriptor =
                getDescriptor().getMessageTypes().get(2);
        internal_static_ZQProto_ImSendReply_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_ImSendReply_descriptor,
                new String[] {
                        "Code",
                        "Message",
                        "Index",
                        "Id",
                        "ConversationId",
                        "ToUid",
                        "ConversationType",
                        "Traceid",
                });
        // Index 3; four names, with FromUid present here while the index 1 request lists only
        // ToUid.
        internal_static_ZQProto_ImSystemMessageRequest_descriptor =
                getDescriptor().getMessageTypes().get(3);
        internal_static_ZQProto_ImSystemMessageRequest_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_ImSystemMessageRequest_descriptor,
                new String[] {
                        "Content",
                        "Type",
                        "FromUid",
                        "ToUid",
                });
        // Index 4; only Code and Message, the same two names as index 0.
        internal_static_ZQProto_ImSystemMessageReply_descriptor =
                getDescriptor().getMessageTypes().get(4);
        internal_static_ZQProto_ImSystemMessageReply_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_ImSystemMessageReply_descriptor,
                new String[] {
                        "Code",
                        "Message",
                });
        // Index 5; six names, where LastId and Count resolve to getLastId and getCount.
        internal_static_ZQProto_ImGetRequest_descriptor =
                getDescriptor().getMessageTypes().get(5);
        internal_static_ZQProto_ImGetRequest_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_ImGetRequest_descriptor,
                new String[] {
                        "ConversationId",
                        "LastId",
                        "Count",
                        "ToUid",
                        "ConversationType",
                        "Traceid",
                });
        // Index 6; eight names. For IsRead the library looks up getIsRead, built from the name
        // here by the same get prefix as every other field.
        internal_static_ZQProto_OneMessage_descriptor =
                getDescriptor().getMessageTypes().get(6);
        internal_static_ZQProto_OneMessage_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_OneMessage_descriptor,
                new String[] {
                        "Id",
                        "Content",
                        "FromUid",
                        "ToUid",
                        "SendTime",
                        "Type",
                        "IsRead",
                        "Traceid",
                });
        // Index 7; seven names, with Msg at position 3 between ConversationId and ToUid.
        internal_static_ZQProto_ImGetReply_descriptor =
                getDescriptor().getMessageTypes().get(7);
        // Msg is matched by position: as the fourth name it is tied to the descriptor's fourth
        // field, and only its accessor method names come from the string itself.
        internal_static_ZQProto_ImGetReply_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_ImGetReply_descriptor,
                new String[] {
                        "Code",
                        "Message",
                        "ConversationId",
                        "Msg",
                        "ToUid",
                        "ConversationType",
                        "Traceid",
                });
        // Index 8; four names, the index 5 names minus LastId and Count.
        internal_static_ZQProto_ImDelRequest_descriptor =
                getDescriptor().getMessageTypes().get(8);
        internal_static_ZQProto_ImDelRequest_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_ImDelRequest_descriptor,
                new String[] {
                        "ConversationId",
                        "ToUid",
                        "ConversationType",
                        "Traceid",
                });
        // Index 9; six names: the four of index 8, preceded by Code and Message.
        internal_static_ZQProto_ImDelReply_descriptor =
                getDescriptor().getMessageTypes().get(9);
        internal_static_ZQProto_ImDelReply_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_ImDelReply_descriptor,
                new String[] {
                        "Code",
                        "Message",
                        "ConversationId",
                        "ToUid",
                        "ConversationType",
                        "Traceid",
                });
        // Index 10; five names led by IdRange.
        internal_static_ZQProto_ImReadRequest_descriptor =
                getDescriptor().getMessageTypes().get(10);
        internal_static_ZQProto_ImReadRequest_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_ImReadRequest_descriptor,
                new String[] {
                        "IdRange",
                        "ConversationId",
                        "ToUid",
                        "ConversationType",
                        "Traceid",
                });
        // Index 11; seven names, with IdRange moved to position 2, after Code and Message.
        internal_static_ZQProto_ImReadReply_descriptor =
                getDescriptor().getMessageTypes().get(11);
        internal_static_ZQProto_ImReadReply_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_ImReadReply_descriptor,
                new String[] {
                        "Code",
                        "Message",
                        "IdRange",
                        "ConversationId",
                        "ToUid",
                        "ConversationType",
                        "Traceid",
                });
        // Index 12; four names, with Msg first.
        internal_static_ZQProto_ImRecv_descriptor =
                getDescriptor().getMessageTypes().get(12);
        internal_static_ZQProto_ImRecv_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_ImRecv_descriptor,
                new String[] {
                        "Msg",
                        "ConversationId",
                        "ConversationType",
                        "Traceid",
                });
        // Index 13; Traceid is its only name, so the table holds one accessor.
        internal_static_ZQProto_ImUpdateConversationRequest_descriptor =
                getDescriptor().getMessageTypes().get(13);
        internal_static_ZQProto_ImUpdateConversationRequest_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_ImUpdateConversationRequest_descriptor,
                new String[] {
                        "Traceid",
                });
        // Index 14; eight names. Social at position 5 is resolved like any other field, through
        // getSocial and setSocial.
        internal_static_ZQProto_OneConversation_descriptor =
                getDescriptor().getMessageTypes().get(14);
        // UnreadCount is third and LastContent fourth; swapping them here would make the accessor
        // for field 2 call getLastContent, so it would read the other field.
        internal_static_ZQProto_OneConversation_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_OneConversation_descriptor,
                new String[] {
                        "ConversationId",
                        "ToUid",
                        "UnreadCount",
                        "LastContent",
                        "User",
                        "Social",
                        "ConversationType",
                        "Traceid",
                });
        // Index 15; four names, with Conversations at position 2.
        internal_static_ZQProto_ImUpdateConversationReply_descriptor =
                getDescriptor().getMessageTypes().get(15);
        internal_static_ZQProto_ImUpdateConversationReply_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_ImUpdateConversationReply_descriptor,
                new String[] {
                        "Code",
                        "Message",
                        "Conversations",
                        "Traceid",
                });
        // Index 16; three names: ToUid, Operator and Traceid.
        internal_static_ZQProto_ImBlockRequest_descriptor =
                getDescriptor().getMessageTypes().get(16);
        internal_static_ZQProto_ImBlockRequest_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_ImBlockRequest_descriptor,
                new String[] {
                        "ToUid",
                        "Operator",
                        "Traceid",
                });
        // Index 17; Code, Message and Traceid, the same three names that recur at indices 25, 31,
        // 33 and 37.
        internal_static_ZQProto_ImBlockReply_descriptor =
                getDescriptor().getMessageTypes().get(17);
        internal_static_ZQProto_ImBlockReply_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_ImBlockReply_descriptor,
                new String[] {
                        "Code",
                        "Message",
                        "Traceid",
                });
        // Index 18; a single Traceid name, as at indices 13, 20, 26 and 30.
        internal_static_ZQProto_ImGetUnreadCountRequest_descriptor =
                getDescriptor().getMessageTypes().get(18);
        internal_static_ZQProto_ImGetUnreadCountRequest_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_ImGetUnreadCountRequest_descriptor,
                new String[] {
                        "Traceid",
                });
        // Index 19; four names, with Counts at position 2.
        internal_static_ZQProto_ImGetUnreadCountReply_descriptor =
                getDescriptor().getMessageTypes().get(19);
        internal_static_ZQProto_ImGetUnreadCountReply_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_ImGetUnreadCountReply_descriptor,
                new String[] {
                        "Code",
                        "Message",
                        "Counts",
                        "Traceid",
                });
        internal_static_ZQProto_ImGetBlockListRequest_descriptor =
                getDescriptor().getMessageTypes().get(20);
        internal_static_ZQProto_ImGetBlockListRequest_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_ImGetBlockListRequest_descriptor,
                new String[] {
                        "Traceid",
                });
        // Index 21; BlockUid sits at position 2, between Message and Traceid.
        internal_static_ZQProto_ImGetBlockListReply_descriptor =
                getDescriptor().getMessageTypes().get(21);
        internal_static_ZQProto_ImGetBlockListReply_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_ImGetBlockListReply_descriptor,
                new String[] {
                        "Code",
                        "Message",
                        "BlockUid",
                        "Traceid",
                });
        // Index 22; Page, Nums and Traceid, the same three names as index 34.
        internal_static_ZQProto_ImGetBlockListDetailRequest_descriptor =
                getDescriptor().getMessageTypes().get(22);
        internal_static_ZQProto_ImGetBlockListDetailRequest_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_ImGetBlockListDetailRequest_descriptor,
                new String[] {
                        "Page",
                        "Nums",
                        "Traceid",
                });
        // Index 23; five names, with BlockList and MaxCount at positions 2 and 3, matching the
        // List and MaxCount layout of index 35.
        internal_static_ZQProto_ImGetBlockListDetailReply_descriptor =
                getDescriptor().getMessageTypes().get(23);
        internal_static_ZQProto_ImGetBlockListDetailReply_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_ImGetBlockListDetailReply_descriptor,
                new String[] {
                        "Code",
                        "Message",
                        "BlockList",
                        "MaxCount",
                        "Traceid",
                });
        // Index 24; RecvFactor and RecvLevel come before Traceid, and index 27 lists the same pair
        // after Code and Message.
        internal_static_ZQProto_ImSetRecvFactorRequest_descriptor =
                getDescriptor().getMessageTypes().get(24);
        internal_static_ZQProto_ImSetRecvFactorRequest_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_ImSetRecvFactorRequest_descriptor,
                new String[] {
                        "RecvFactor",
                        "RecvLevel",
                        "Traceid",
                });
        internal_static_ZQProto_ImSetRecvFactorReply_descriptor =
                getDescriptor().getMessageTypes().get(25);
        internal_static_ZQProto_ImSetRecvFactorReply_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_ImSetRecvFactorReply_descriptor,
                new String[] {
                        "Code",
                        "Message",
                        "Traceid",
                });
        internal_static_ZQProto_ImGetRecvFactorRequest_descriptor =
                getDescriptor().getMessageTypes().get(26);
        internal_static_ZQProto_ImGetRecvFactorRequest_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_ImGetRecvFactorRequest_descriptor,
                new String[] {
                        "Traceid",
                });
        internal_static_ZQProto_ImGetRecvFactorReply_descriptor =
                getDescriptor().getMessageTypes().get(27);
        internal_static_ZQProto_ImGetRecvFactorReply_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_ImGetRecvFactorReply_descriptor,
                new String[] {
                        "Code",
                        "Message",
                        "RecvFactor",
                        "RecvLevel",
                        "Traceid",
                });
        // Index 28; four names: Uid, Token, Platform and Traceid.
        internal_static_ZQProto_ImLoginRequest_descriptor =
                getDescriptor().getMessageTypes().get(28);
        internal_static_ZQProto_ImLoginRequest_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_ImLoginRequest_descriptor,
                new String[] {
                        "Uid",
                        "Token",
                        "Platform",
                        "Traceid",
                });
        // Index 29; User at position 2, after Code and Message.
        internal_static_ZQProto_ImLoginReply_descriptor =
                getDescriptor().getMessageTypes().get(29);
        internal_static_ZQProto_ImLoginReply_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_ImLoginReply_descriptor,
                new String[] {
                        "Code",
                        "Message",
                        "User",
                        "Traceid",
                });
        internal_static_ZQProto_ImLogoutRequest_descriptor =
                getDescriptor().getMessageTypes().get(30);
        internal_static_ZQProto_ImLogoutRequest_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_ImLogoutRequest_descriptor,
                new String[] {
                        "Traceid",
                });
        internal_static_ZQProto_ImLogoutReply_descriptor =
                getDescriptor().getMessageTypes().get(31);
        internal_static_ZQProto_ImLogoutReply_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_ImLogoutReply_descriptor,
                new String[] {
                        "Code",
                        "Message",
                        "Traceid",
                });
        // Index 32; five names, with Message at position 3 after Uid, LastSid and LastPlatform,
        // not at position 1 as in the reply tables.
        internal_static_ZQProto_ImKickoutRequest_descriptor =
                getDescriptor().getMessageTypes().get(32);
        // With five names, field 4 maps to Traceid, which is the last entry in 39 of the 42 tables
        // here; only indices 0, 3 and 4 end otherwise.
        internal_static_ZQProto_ImKickoutRequest_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_ImKickoutRequest_descriptor,
                new String[] {
                        "Uid",
                        "LastSid",
                        "LastPlatform",
                        "Message",
                        "Traceid",
                });
        // Index 33; despite having no Reply or Request suffix, it lists the same three names as
        // index 17.
        internal_static_ZQProto_ImKickout_descriptor =
                getDescriptor().getMessageTypes().get(33);
        internal_static_ZQProto_ImKickout_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_ImKickout_descriptor,
                new String[] {
                        "Code",
                        "Message",
                        "Traceid",
                });
        internal_static_ZQProto_GetFollowsRequest_descriptor =
                getDescriptor().getMessageTypes().get(34);
        internal_static_ZQProto_GetFollowsRequest_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_GetFollowsRequest_descriptor,
                new String[] {
                        "Page",
                        "Nums",
                        "Traceid",
                });
        internal_static_ZQProto_GetFollowsReply_descriptor =
                getDescriptor().getMessageTypes().get(35);
        internal_static_ZQProto_GetFollowsReply_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_GetFollowsReply_descriptor,
                new String[] {
                        "Code",
                        "Message",
                        "List",
                        "MaxCount",
                        "Traceid",
                });
        // Index 36; TargetUid and Act come before Traceid.
        internal_static_ZQProto_SetFollowRequest_descriptor =
                getDescriptor().getMessageTypes().get(36);
        internal_static_ZQProto_SetFollowRequest_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_SetFollowRequest_descriptor,
                new String[] {
                        "TargetUid",
                        "Act",
                        "Traceid",
                });
        internal_static_ZQProto_SetFollowReply_descriptor =
                getDescriptor().getMessageTypes().get(37);
        internal_static_ZQProto_SetFollowReply_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_SetFollowReply_descriptor,
                new String[] {
                        "Code",
                        "Message",
                        "Traceid",
                });
        // Index 38; TargetUid and Traceid, the same two names as index 40.
        internal_static_ZQProto_CheckIsFansRequest_descriptor =
                getDescriptor().getMessageTypes().get(38);
        internal_static_ZQProto_CheckIsFansRequest_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_CheckIsFansRequest_descriptor,
                new String[] {
                        "TargetUid",
                        "Traceid",
                });
        // Index 39; IsFans at position 2, resolved as getIsFans.
        internal_static_ZQProto_CheckIsFansReply_descriptor =
                getDescriptor().getMessageTypes().get(39);
        internal_static_ZQProto_CheckIsFansReply_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_CheckIsFansReply_descriptor,
                new String[] {
                        "Code",
                        "Message",
                        "IsFans",
                        "Traceid",
                });
        internal_static_ZQProto_CheckIsFollowRequest_descriptor =
                getDescriptor().getMessageTypes().get(40);
        internal_static_ZQProto_CheckIsFollowRequest_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_CheckIsFollowRequest_descriptor,
                new String[] {
                        "TargetUid",
                        "Traceid",
                });
        // Index 41, the last: the indices used here run from 0 to 41 without gaps, one for each of
        // the 42 descriptor fields declared above.
        internal_static_ZQProto_CheckIsFollowReply_descriptor =
                getDescriptor().getMessageTypes().get(41);
        // Four names, with IsFollow at position 2, the same layout as index 39.
        internal_static_ZQProto_CheckIsFollowReply_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZQProto_CheckIsFollowReply_descriptor,
                new String[] {
                        "Code",
                        "Message",
                        "IsFollow",
                        "Traceid",
                });
        // The results are discarded; the same two calls already ran as build arguments above, so
        // on a normal run these lines add no new effect beyond making sure both dependency classes
        // are initialized.
        com.teltaria.zqproto.ZQCommonProto.getDescriptor();
        com.teltaria.zqproto.ZQUserProto.getDescriptor();
    }
}
