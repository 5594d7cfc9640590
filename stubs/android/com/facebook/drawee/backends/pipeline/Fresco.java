// Stand-in for Fresco's com.facebook.drawee.backends.pipeline.Fresco (Fresco cannot start on the
// JVM: its pipeline needs native code).
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    static Context context;

    public static void initialize(Context context) {
        Fresco.context = context.getApplicationContext();
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
