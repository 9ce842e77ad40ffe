// Stand-in for the Google IMA SDK, older API (com.google.ads.interactivemedia.v3), written from this app's callers.
// Why ads could not be loaded or played.
package com.google.ads.interactivemedia.v3.api;

public class AdError extends Exception {

    public enum AdErrorCode {
        FAILED_TO_REQUEST_ADS(1005);

        private final int mErrorNumber;

        AdErrorCode(int errorNumber) {
            mErrorNumber = errorNumber;
        }

        public int getErrorNumber() {
            return mErrorNumber;
        }
    }

    private final AdErrorCode mErrorCode;

    public AdError(AdErrorCode errorCode, String message) {
        super(message);
        mErrorCode = errorCode;
    }

    public AdErrorCode getErrorCode() {
        return mErrorCode;
    }
}
