// Stand-in for the Google Mobile Ads SDK (not served from Maven Central): a failed load.
package com.google.android.gms.ads;

public class LoadAdError {
    private final ResponseInfo responseInfo;

    public LoadAdError(ResponseInfo responseInfo) {
        this.responseInfo = responseInfo;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}
