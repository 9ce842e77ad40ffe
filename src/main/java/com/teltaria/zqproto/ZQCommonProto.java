package com.teltaria.zqproto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class ZQCommonProto {
    public static final Descriptors.Descriptor internal_static_ZQProto_CommReply_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_CommReply_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_ZQProto_Heartbeat_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_ZQProto_Heartbeat_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = new String[]{"\n\fcommon.proto\u0012\u0007ZQProto\">\n\tCommReply\u0012 \n\u0004code\u0018\u0001 \u0001(\u000e2\u0012.ZQProto.ErrorType\u0012\u000f\n\u0007traceid\u0018\u0002 \u0001(\t\"\u000b\n\tHeartbeat*\u0089\u0004\n\tErrorType\u0012\b\n\u0004Norm\u0010\u0000\u0012\r\n\tUnknowErr\u0010\u0001\u0012\n\n\u0006NilErr\u0010\u0002\u0012\u0010\n\fPackTooLarge\u0010\u0003\u0012\u000f\n\u000bPackVerFail\u0010\u0004\u0012\r\n\tCmdidFail\u0010\u0005\u0012\u0011\n\rSerializeFail\u0010\u0006\u0012\u0013\n\u000fUnserializeFail\u0010\u0007\u0012\u000f\n\u000bEncryptFail\u0010\b\u0012\u000f\n\u000bDecryptFail\u0010\t\u0012\u0010\n\fCompressFail\u0010\n\u0012\u0012\n\u000eUncompressFail\u0010\u000b\u0012\u0010\n\fEndpointFail\u0010\f\u0012\u0012\n\u000eClientInfoFail\u0010\r\u0012\u0010\n\fTransmitFail\u0010\u000e\u0012\u000f\n\u000bMarshalFail\u0010\u000f\u0012\f\n\bParamErr\u0010\u0010\u0012\f\n\bNewLogin\u0010\u0011\u0012\f\n\bNotLogin\u0010\u0012\u0012\f\n\bHasLogin\u0010\u0013\u0012\r\n\tTokenFail\u0010\u0014\u0012\u000f\n\u000bImLoginFail\u0010\u0015\u0012\u000f\n\u000bUserNoExist\u0010\u0016\u0012\u000f\n\u000bUserIllegal\u0010\u0017\u0012\u000b\n\u0007LinkErr\u0010\u0018\u0012\r\n\tFilterErr\u0010\u0019\u0012\t\n\u0005DBErr\u0010\u001a\u0012\u0011\n\rPlatformBlock\u0010\u001b\u0012\u0013\n\u000fTargetRejection\u0010\u001c\u0012\u000b\n\u0007RateErr\u0010\u001d\u0012\n\n\u0006SvrErr\u0010\u001e\u0012\n\n\u0006SidErr\u0010\u001fB0\n\u0013com.gameabc.zqprotoB\rZQCommonProtoP\u0001¢\u0002\u0007ZQProtob\u0006proto3"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                ZQCommonProto.descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        internal_static_ZQProto_CommReply_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_ZQProto_CommReply_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_ZQProto_CommReply_descriptor, new String[]{"Code", "Traceid"});
        internal_static_ZQProto_Heartbeat_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_ZQProto_Heartbeat_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_ZQProto_Heartbeat_descriptor, new String[0]);
    }

    private ZQCommonProto() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
