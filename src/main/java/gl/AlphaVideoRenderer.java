/*
 * Renders each incoming frame into a held pendingFrame and queues it for output. When a
 * pendingFrame already exists, it first queues a blend of that previous frame with the new one,
 * stamped at the midpoint of their timestamps. The entry point e fixes the order: renderWithEffect
 * reads pendingFrame before updateOutputFrame replaces it, then renderOutput emits the updated
 * pendingFrame at lastInputUs. The nested AlphaScaleEffect owns the shader program and draws the
 * two layers with GL blending, and the blended frame goes out through the effect's own a, r and m.
 * resetState, called from b and c, releases pendingFrame and restores the timing fields, while d
 * releases it but rethrows failures.
 */
package gl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.opengl.GLES20;

import androidx.annotation.Nullable;

import com.oplus.tbl.exoplayer2.at;
import com.oplus.tbl.exoplayer2.effect.k_2;
import com.oplus.tbl.exoplayer2.w1_2;
import com.oplus.tbl.exoplayer2.x1_2;

import java.io.IOException;
import java.util.concurrent.Executor;

import xb.f1_2;
import xb.n1_2;
import xb.o1_2;

/**
 * Outputs every input frame. While a previous frame is pending, it first outputs a frame that blends
 * the previous frame with the current one at half alpha, timestamped halfway between the two.
 */
public final class AlphaVideoRenderer extends f1_2 {

    /**
     * Draws the blended in-between frame; the lifecycle calls a, b, c, d and f below are forwarded
     * to it as well as to the superclass.
     */
    public final AlphaScaleEffect alphaEffect;
    public final boolean protectedContent;
    /**
     * Microseconds per output frame, from float division then truncation: 30 fps gives 1_000_000 /
     * 30 = 33333. A rate of 0 gives Infinity, which the cast turns into Long.MAX_VALUE.
     */
    public final long frameIntervalUs;
    public int frameCount;
    /**
     * Time of the frame last copied into pendingFrame; the plain output is queued at this time,
     * and it is the left end of the midpoint for the next blend.
     */
    public long lastInputUs;
    public long lastRenderUs;

    /** The pending output frame to be rendered. */
    public @Nullable
    x1_2 pendingFrame;

    
    /**
     * The superclass and the effect receive the same protectedContent flag, and updateOutputFrame
     * reuses it when allocating frames.
     */
    public AlphaVideoRenderer(Context context, boolean protectedContent, float outputFrameRate) throws at {
        super(context, 1, protectedContent);

        alphaEffect = new AlphaScaleEffect(context, protectedContent);
        this.protectedContent = protectedContent;

        frameIntervalUs = (long) (1_000_000f / outputFrameRate);

        // Both timestamps start at the same sentinel that resetState writes, so a new renderer and
        // a reset one hold equal timing state.
        lastRenderUs = -9223372036854775807L;
        lastInputUs = -9223372036854775807L;
    }

    @Override
    public void a(x1_2 frame) {
        alphaEffect.a(frame);
        super.a(frame);
    }

    @Override
    public void b() {
        super.b();
        resetState();
    }

    @Override
    public void c() {
        super.c();
        alphaEffect.c();
        resetState();
    }

    @Override
    public void b(Executor executor, k_2.a_2 listener) {
        super.b(executor, listener);
        alphaEffect.b(executor, listener);
    }

    @Override
    public void c(k_2.c executor) {
        super.c(executor);
        alphaEffect.c(executor);
    }

    @Override
    public void f(k_2.b_2 videoGraph) {
        super.f(videoGraph);
        // The effect is given a new empty k_2.b_2 rather than videoGraph, so only the renderer
        // itself is wired to the supplied graph.
        alphaEffect.f(new k_2.b_2() {});
    }

    @Override
    public void d() throws at {
        super.d();
        alphaEffect.d();
        // pendingFrame is released after the superclass and the effect; unlike in resetState, a
        // release failure is rethrown as at instead of going to m.
        try {
            if (pendingFrame != null) {
                pendingFrame.a();
                pendingFrame = null;
            }
        } catch (com.oplus.tbl.exoplayer2.util.k_2.c e) {
            throw new at(e);
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public void e(w1_2 consumer, x1_2 frame, long renderTimeUs) {
        long presentationTimeUs = renderTimeUs;
        frameCount++;
        // The blend must come before updateOutputFrame, because it reads the previous pendingFrame
        // that the update overwrites. With lastInputUs 1000 and a new time of 2000, the blend is
        // stamped 1000 + (2000 - 1000) / 2 = 1500. On the first frame after a reset, pendingFrame
        // is null and only the plain frame is output.
        if(hasPendingFrame(presentationTimeUs)) {
            renderWithEffect(consumer, frame, lastInputUs + (presentationTimeUs - lastInputUs) / 2);
        }
        updateOutputFrame(consumer, frame, presentationTimeUs);
        renderOutput(consumer);
        // After both outputs are queued, the input frame goes to q().a, and q().a() is called only
        // while a.g() is positive.
        q().a(frame);
        if (a.g() > 0) {
            q().a();
        }
    }

    @SuppressLint("LongLogTag")
    public final void renderOutput(w1_2 consumer) {
        try {
            // Emits the frame held in pendingFrame: j takes its d and e to give the output size,
            // and a.a followed by a.h supplies the frame to write into.
            x1_2 outputFrame = gd.a_2.g(pendingFrame);
            gd.c outputSize = j(outputFrame.d, outputFrame.e);
            a.a(consumer, outputSize.a(), outputSize.b());

            x1_2 processedFrame = a.h();
            com.oplus.tbl.exoplayer2.util.k_2.l(processedFrame.b, processedFrame.d, processedFrame.e);
            com.oplus.tbl.exoplayer2.util.k_2.M();

            // k runs on pendingFrame's a only after l and M have bound processedFrame. The result
            // is queued through r().b at lastInputUs, the time set by the updateOutputFrame that
            // just ran, and errors go to m instead of propagating.
            k(outputFrame.a, lastInputUs);
            long outputFrameTimeNs = lastInputUs;
            r().b(processedFrame, outputFrameTimeNs);
            lastRenderUs = lastInputUs;
        } catch (at | com.oplus.tbl.exoplayer2.util.k_2.c e) {
            m(e);
        }
    }

    public final boolean hasPendingFrame(long presentationTimeUs) {
        // Depends only on whether pendingFrame exists; the timestamp argument does not affect the
        // result.
        return pendingFrame != null;
    }

    public final void updateOutputFrame(w1_2 consumer, x1_2 inputFrame, long renderTimeUs) {
        try {
            // On first use, the held frame is allocated from the input's d and e and
            // protectedContent.
            if (pendingFrame == null) {
                pendingFrame = consumer.a(com.oplus.tbl.exoplayer2.util.k_2.c(inputFrame.d, inputFrame.e, protectedContent)
                        ,inputFrame.d, inputFrame.e);
            }

            x1_2 tempOutputFrame = gd.a_2.g(pendingFrame);
            // A size change replaces the held frame. After an input whose d and e are 1920 and
            // 1080, one with 1280 and 720 fails this check, so the old frame is released with a()
            // and a new one of the new size is allocated before k runs.
            if(tempOutputFrame.e != inputFrame.e || tempOutputFrame.d != inputFrame.d) {
                tempOutputFrame.a();
                tempOutputFrame = consumer.a(com.oplus.tbl.exoplayer2.util.k_2.c(inputFrame.d, inputFrame.e, protectedContent),
                        inputFrame.d, inputFrame.e);
            }

            com.oplus.tbl.exoplayer2.util.k_2.l(tempOutputFrame.b, tempOutputFrame.d, tempOutputFrame.e);
            com.oplus.tbl.exoplayer2.util.k_2.M();

            k(inputFrame.a, renderTimeUs);
            // These two assignments are skipped if an earlier step throws; in that case the
            // exception goes to m.
            lastInputUs = renderTimeUs;

            pendingFrame = tempOutputFrame;
        } catch (at | com.oplus.tbl.exoplayer2.util.k_2.c e) {
            m(e);
        }
    }

    @SuppressLint("LongLogTag")
    public final void renderWithEffect(w1_2 consumer, x1_2 inputFrame, long presentationTimeUs) {
        try {
            // The blend is written into a frame taken from the effect's own a and queued through
            // alphaEffect.r(), and its failures go to alphaEffect.m, apart from the plain output
            // path.
            x1_2 tempLastFrame = gd.a_2.g(pendingFrame);

            // Prepare the effect's output frame with the size of the last frame
            gd.c outputSize = alphaEffect.j(tempLastFrame.d, tempLastFrame.e);
            alphaEffect.a.a(consumer, outputSize.a(), outputSize.b());

            x1_2 processedFrame = alphaEffect.a.h();
            com.oplus.tbl.exoplayer2.util.k_2.l(processedFrame.b, processedFrame.d,
                    processedFrame.e);
            com.oplus.tbl.exoplayer2.util.k_2.M();
            // tempLastFrame is the fully opaque base and inputFrame is the layer drawn over it.
            // The output keeps the previous frame's size even when the new input's d and e differ.
            alphaEffect.s(
                    tempLastFrame,
                    inputFrame,
                    processedFrame
                    );

            alphaEffect.r().b(processedFrame, presentationTimeUs);
            lastRenderUs = presentationTimeUs;
        } catch (at | com.oplus.tbl.exoplayer2.util.k_2.c e) {
            alphaEffect.m(e);
        }
    }

    public final void resetState() {
        try {
            // Called from b and c. A failed release goes to m, and the timing fields and
            // frameCount are reset regardless.
            if (pendingFrame != null) {
                pendingFrame.a();
                pendingFrame = null;
            }
        } catch (com.oplus.tbl.exoplayer2.util.k_2.c e) {
            m(e);
        }
        lastRenderUs = -9223372036854775807L;
        lastInputUs = -9223372036854775807L;
        frameCount = 0;
    }

    /**
     * Holds the program and quad geometry used only through s and drawOverlay. Its frame entry
     * point e does nothing and its k always throws, so the outer renderer calls s directly.
     */
    public static final class AlphaScaleEffect extends com.oplus.tbl.exoplayer2.effect.a_2{

        public final Context context;
        public final n1_2 quadGeometry;
        public final o1_2 identityTransform;
        public final o1_2 halfAlphaTransform;

        public com.oplus.tbl.exoplayer2.util.a_2 shaderProgram;

        public AlphaScaleEffect(Context context, boolean useHdr) throws at {
            // The flag received here is the renderer's protectedContent, passed on to the
            // superclass together with 1.
            super(useHdr, 1);
            this.context = context;
            quadGeometry = new n1_2();
            identityTransform = new o1_2.b_2().b();
            // Built with 0.50f. drawOverlay passes each transform's b field to the shader as
            // uAlphaScale, and identityTransform uses the builder's defaults.
            halfAlphaTransform = new o1_2.b_2().a(0.50f).b();
            try {
                // Failures while loading either shader asset, or while setting aFramePosition (4
                // components per vertex from k_2.x()) and uTexTransformationMatrix, are rethrown
                // as at.
                shaderProgram =
                        new com.oplus.tbl.exoplayer2.util.a_2(
                                context,
                                "shaders/vertex_shader_transformation_es2.glsl",
                                "shaders/fragment_shader_alpha_scale_es2.glsl");
                shaderProgram.i("aFramePosition", com.oplus.tbl.exoplayer2.util.k_2.x(), 4);
                shaderProgram.h("uTexTransformationMatrix", com.oplus.tbl.exoplayer2.util.k_2.z());
            } catch (IOException | com.oplus.tbl.exoplayer2.util.k_2.c e) {
                throw new at(e);
            }
        }

        @Override
        public void e(w1_2 consumer, x1_2 basetextureAndOutput, long renderTimeUs) {
        }

        @Override
        public void d() throws at {
            super.d();
            try {
                if (shaderProgram != null) {
                    shaderProgram.l();
                }
            } catch (com.oplus.tbl.exoplayer2.util.k_2.c e) {
                throw new at(e);
            }
        }

        @Override
        public gd.c j(int inputWidth, int inputHeight) throws at {
            // The output size equals the input size, so the blend is never scaled at this step.
            return new gd.c(inputWidth, inputHeight);
        }

        @Override
        public void k(int frameIndex, long presentationTimeUs) throws at {
            throw new at(new UnsupportedOperationException());
        }

        public void s(x1_2 baseFrame, x1_2 overlayFrame,
                       x1_2 outputFrame) throws com.oplus.tbl.exoplayer2.util.k_2.c, at {
            // Binds outputFrame and sizes the quad to it, so both layers below are laid out
            // against the output's d and e.
            com.oplus.tbl.exoplayer2.util.k_2.l(outputFrame.b, outputFrame.d, outputFrame.e);
            quadGeometry.b(new gd.c(outputFrame.d, outputFrame.e));
            com.oplus.tbl.exoplayer2.util.k_2.M();
            // 以上这几个方法让我们的gl准备好如何渲染,步骤完成

            com.oplus.tbl.exoplayer2.util.a_2 program = gd.a_2.g(shaderProgram);
            program.c();
            GLES20.glEnable(GLES20.GL_BLEND);
            // RGB becomes src times src alpha plus dst times one minus src alpha: a fragment with
            // alpha 0.5 gives half overlay and half base. Alpha uses ONE for the source, so the
            // stored alpha is src alpha plus dst alpha times one minus src alpha.
            GLES20.glBlendFuncSeparate(
                    GLES20.GL_SRC_ALPHA,
                    GLES20.GL_ONE_MINUS_SRC_ALPHA,
                    GLES20.GL_ONE,
                    GLES20.GL_ONE_MINUS_SRC_ALPHA);
            com.oplus.tbl.exoplayer2.util.k_2.j();
            // Draw the base frame first, then blend the overlay frame on top at half alpha
            drawOverlay(baseFrame, identityTransform);
            drawOverlay(overlayFrame, halfAlphaTransform);
            // Blending is turned off again so that the enabled state does not carry past this
            // call.
            GLES20.glDisable(GLES20.GL_BLEND);
            com.oplus.tbl.exoplayer2.util.k_2.j();
        }

        public final void drawOverlay(x1_2 frame, o1_2 overlayTransform) throws com.oplus.tbl.exoplayer2.util.k_2.c {
            com.oplus.tbl.exoplayer2.util.a_2 program = gd.a_2.g(shaderProgram);
            // Sampler, matrix and uAlphaScale are set again on each draw, because both layers
            // share one program and differ only in frame and transform.
            program.g("uTexSampler", frame.a, 0);
            program.h(
                    "uTransformationMatrix",
                    quadGeometry.c(
                            new gd.c(frame.d, frame.e),
                            overlayTransform));
            program.e("uAlphaScale", overlayTransform.b);
            program.n();
            // Four vertices in a triangle strip cover the quad laid out by quadGeometry.
            GLES20.glDrawArrays(
                    GLES20.GL_TRIANGLE_STRIP, /* first= */ 0, 4);
            com.oplus.tbl.exoplayer2.util.k_2.j();
        }
    }
}
