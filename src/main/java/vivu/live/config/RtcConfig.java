/*
 * Holds media settings for a real-time session, each with a preset default, on top of the ICE
 * server list inherited from RtcConfigBase. Callers read and write the public fields directly.
 * copyFrom overwrites this object's settings from another instance and returns this, so the call
 * can be chained. LoginResponse carries one of these under the key config.
 */
package vivu.live.config;

import app.annotation.SerializedName;

public class RtcConfig extends RtcConfigBase {
    /**
     * Video width
     */
    @SerializedName(key = "videoWidth")
    public int videoWidth = 640;

    /**
     * Video height
     */
    @SerializedName(key = "videoHeight")
    public int videoHeight = 480;

    /**
     * Video fps
     */
    @SerializedName(key = "videoFps")
    public int videoFps = 0;

    /**
     * Video bitrate
     */
    @SerializedName(key = "videoMaxBitrate")
    public int videoMaxBitrate = 0;

    /**
     * Video codec
     */
    @SerializedName(key = "videoCodec")
    public String videoCodec = "VP8";

    /**
     * Video codec HW acceleration
     */
    @SerializedName(key = "videoCodecHwAcceleration")
    public boolean videoCodecHwAcceleration = true;

    /**
     * Video FlexFEC
     */
    @SerializedName(key = "videoFlexfecEnabled")
    public boolean videoFlexfecEnabled = false;

    /**
     * Audio start bit rate
     */
    @SerializedName(key = "audioStartBitrate")
    public int audioStartBitrate = 0;

    /**
     * audio codec
     */
    @SerializedName(key = "audioCodec")
    public String audioCodec = "OPUS";

    /**
     * no audio processing
     */
    @SerializedName(key = "noAudioProcessing")
    public boolean noAudioProcessing = true;

    /**
     * use OpenSLES
     */
    @SerializedName(key = "useOpenSLES")
    public boolean useOpenSLES = false;

    /**
     * disable AEC
     */
    @SerializedName(key = "disableBuiltInAEC")
    public boolean disableBuiltInAEC = true;

    /**
     * disable AGC
     */
    @SerializedName(key = "disableBuiltInAGC")
    public boolean disableBuiltInAGC = true;

    /**
     * disable NS
     */
    @SerializedName(key = "disableBuiltInNS")
    public boolean disableBuiltInNS = true;

    /**
     * enable level control
     */
    @SerializedName(key = "enableLevelControl")
    public boolean enableLevelControl = false;

    /**
     * use camera2
     */
    @SerializedName(key = "useCamera2")
    public boolean useCamera2 = false;

    /**
     * capture to texture
     */
    @SerializedName(key = "captureToTexture")
    public boolean captureToTexture = false;

    /**
     * Copies all seventeen fields declared here and replaces the inherited ICE server list, then
     * returns this. A null argument changes nothing and still returns this. The String fields end
     * up referring to the same objects as in value, which Java strings allow because they are
     * immutable.
     */
    public RtcConfig copyFrom(RtcConfig value) {
        if (value != null) {
            this.videoWidth = value.videoWidth;
            this.videoHeight = value.videoHeight;
            this.videoFps = value.videoFps;
            this.videoMaxBitrate = value.videoMaxBitrate;
            this.videoCodec = value.videoCodec;
            this.videoCodecHwAcceleration = value.videoCodecHwAcceleration;
            this.videoFlexfecEnabled = value.videoFlexfecEnabled;
            this.audioStartBitrate = value.audioStartBitrate;
            this.audioCodec = value.audioCodec;
            this.noAudioProcessing = value.noAudioProcessing;
            this.useOpenSLES = value.useOpenSLES;
            this.disableBuiltInAEC = value.disableBuiltInAEC;
            this.disableBuiltInAGC = value.disableBuiltInAGC;
            this.disableBuiltInNS = value.disableBuiltInNS;
            this.enableLevelControl = value.enableLevelControl;
            this.useCamera2 = value.useCamera2;
            this.captureToTexture = value.captureToTexture;
            // iceServers is final, so its contents are replaced in place rather than reassigned.
            // Clearing first keeps the copy from adding value's entries after the existing ones.
            // addAll copies references, so the IceServer objects are shared with value, and
            // editing one entry later shows through both configs.
            this.iceServers.clear();
            this.iceServers.addAll(value.iceServers);
        }
        return this;
    }
}
