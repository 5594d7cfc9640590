// Stand-in for Fresco's com.facebook.imagepipeline.image.ImageInfo (Fresco cannot start on the
// JVM); the project only names the type.
package com.facebook.imagepipeline.image;

public interface ImageInfo {
}
