// Stand-in for the cloud account SDK's exception.
package com.hikvision.shipin7sdk.exception;

public class VideoGoNetSDKException extends Exception {
}
