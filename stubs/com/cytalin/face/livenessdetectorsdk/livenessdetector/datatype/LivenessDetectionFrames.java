package com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype;

/** Stand-in for the liveness-detection SDK's result: the package of frames sent for verification. */
public class LivenessDetectionFrames {
    public byte[] verificationPackage;
}
