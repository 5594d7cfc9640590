/* Stand-in for org.webrtc (Android WebRTC, not served): a data channel (none is ever opened). */
package org.webrtc;

public class DataChannel {
}
