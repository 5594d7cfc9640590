/* Stand-in for org.webrtc (Android WebRTC, not served): the receiver of a remote track. */
package org.webrtc;

public class RtpReceiver {
}
