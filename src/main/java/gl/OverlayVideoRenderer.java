/*
 * Follows the same per-frame flow as AlphaVideoRenderer, but the in-between frame comes from
 * OverlayEffect, which receives the alpha given to the constructor. For each input, e first has
 * the effect combine the previous pendingFrame with the new frame at the midpoint time. It then
 * copies the new frame into pendingFrame and queues it at lastInputUs. The two frames handed to
 * the effect are each wrapped in a TimestampedFrame carrying the same midpoint time and are paired
 * in a FramePair. resetState, called from b and c, releases pendingFrame and restores the timing
 * fields.
 */
package gl;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oplus.tbl.exoplayer2.at;
import com.oplus.tbl.exoplayer2.effect.k_2;
import com.oplus.tbl.exoplayer2.w1_2;
import com.oplus.tbl.exoplayer2.x1_2;

import java.util.concurrent.Executor;

import xb.f1_2;

public class OverlayVideoRenderer extends f1_2 {

    public final OverlayEffect effect;
    public final boolean protectedContent;

    /** 每帧时长（微秒），由输出帧率计算 */
    public final long frameIntervalUs;
    /** 当前渲染的总帧数 */
    public int frameCount;
    /** 最后一帧的pts */
    public long lastInputUs;
    /** 上次渲染完成的时间戳 */
    public long lastRenderUs;

    /** 待渲染的Frame */
    public @Nullable x1_2 pendingFrame;

    /**
     * 构造方法
     * @param context 上下文
     * @param protectedContent 传给父类及纹理创建的标志
     * @param alpha 传给叠加效果的透明度，不小于0
     * @param outputFrameRate 输出帧率
     */
    public OverlayVideoRenderer(Context context, boolean protectedContent, @FloatRange(from = 0.0f) float alpha, float outputFrameRate) throws at {
        super(context, 1, protectedContent);
        // Only the effect receives alpha; the renderer's plain output path never reads it.
        effect = new OverlayEffect(context, protectedContent, alpha);
        this.protectedContent = protectedContent;
        // Float division followed by truncation: 25 fps gives 40000 microseconds per frame.
        frameIntervalUs = (long) (1_000_000f / outputFrameRate);
        lastRenderUs = -9223372036854775807L;
        lastInputUs = -9223372036854775807L;
    }

    @Override
    public void a(@NonNull x1_2 frame) {
        effect.a(frame);
        super.a(frame);
    }

    @Override
    public void b() {
        super.b();
        resetState();
    }

    @Override
    public void b(@NonNull Executor executor, @NonNull k_2.a_2 listener) {
        super.b(executor, listener);
        effect.b(executor, listener);
    }

    @Override
    public void c() {
        super.c();
        effect.c();
        resetState();
    }

    @Override
    public void c(@NonNull k_2.c executor) {
        super.c(executor);
        effect.c(executor);
    }

    @Override
    public void f(@NonNull k_2.b_2 videoGraph) {
        super.f(videoGraph);
        // The effect gets a new empty k_2.b_2 rather than videoGraph.
        effect.f(new k_2.b_2() {});
    }

    @Override
    public void d() throws at {
        super.d();
        effect.d();
        // A release failure here is rethrown as at, whereas resetState hands it to m.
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
    public void e(@NonNull w1_2 consumer, @NonNull x1_2 frame, long renderTimeUs) {
        frameCount++;
        // The effect must read pendingFrame before updateOutputFrame overwrites it. With
        // lastInputUs at 40000 and renderTimeUs at 80000, the combined frame is stamped 40000 +
        // 40000 / 2 = 60000.
        if(hasPendingFrame(renderTimeUs)) {
            renderWithEffect(consumer, frame, lastInputUs + (renderTimeUs - lastInputUs) / 2);
        }
        updateOutputFrame(consumer, frame, renderTimeUs);
        renderOutput(consumer);
        q().a(frame);
        if (a.g() > 0) {
            q().a();
        }
    }

    @SuppressLint("LongLogTag")
    public final void renderOutput(w1_2 consumer) {
        try {
            x1_2 outputFrame = gd.a_2.g(pendingFrame);
            gd.c outputSize = j(outputFrame.d, outputFrame.e);
            a.a(consumer, outputSize.a(), outputSize.b());

            x1_2 processedFrame = a.h();
            com.oplus.tbl.exoplayer2.util.k_2.l(processedFrame.b, processedFrame.d, processedFrame.e);
            com.oplus.tbl.exoplayer2.util.k_2.M();
            k(outputFrame.a, lastInputUs);
            // Queued at lastInputUs, the time stored by the updateOutputFrame call just before
            // this one.
            r().b(processedFrame, lastInputUs);
            lastRenderUs = lastInputUs;
        } catch (at | com.oplus.tbl.exoplayer2.util.k_2.c e) {
            m(e);
        }
    }

    public final boolean hasPendingFrame(long renderTime) {
        return pendingFrame != null;
    }

    @SuppressLint("LongLogTag")
    public final void updateOutputFrame(w1_2 consumer, x1_2 inputFrame, long renderTimeUs) {
        try {
            if (pendingFrame == null) {
                pendingFrame = consumer.a(
                        com.oplus.tbl.exoplayer2.util.k_2.c(inputFrame.d, inputFrame.e, protectedContent),
                        inputFrame.d, inputFrame.e);
            }
            x1_2 tempOutputFrame = gd.a_2.g(pendingFrame);
            // A change in d or e releases the held frame and allocates a new one at the input's
            // size before k runs.
            if(tempOutputFrame.e != inputFrame.e || tempOutputFrame.d != inputFrame.d) {
                tempOutputFrame.a();
                tempOutputFrame = consumer.a(com.oplus.tbl.exoplayer2.util.k_2.c(inputFrame.d, inputFrame.e, protectedContent),
                        inputFrame.d, inputFrame.e);
            }
            com.oplus.tbl.exoplayer2.util.k_2.l(tempOutputFrame.b, tempOutputFrame.d, tempOutputFrame.e);
            com.oplus.tbl.exoplayer2.util.k_2.M();
            k(inputFrame.a, renderTimeUs);
            lastInputUs = renderTimeUs;
            pendingFrame = tempOutputFrame;
        } catch (at | com.oplus.tbl.exoplayer2.util.k_2.c e) {
            m(e);
        }
    }

    @SuppressLint("LongLogTag")
    public final void renderWithEffect(w1_2 consumer, x1_2 inputFrame, long presentationTimeUs) {
        try {
            x1_2 tempLastFrame = gd.a_2.g(pendingFrame);

            // Prepare the effect's output frame with the size of the last frame
            gd.c outputSize = effect.j(tempLastFrame.d, tempLastFrame.e);
            effect.a.a(consumer, outputSize.a(), outputSize.b());

            x1_2 processedFrame = effect.a.h();

            // Both wrappers carry the midpoint time, not the frames' own times. t receives them
            // together with the target obtained from effect.a.h().
            TimestampedFrame baseFrame = new TimestampedFrame(tempLastFrame, presentationTimeUs);
            TimestampedFrame overlayFrame = new TimestampedFrame(inputFrame, presentationTimeUs);
            FramePair src = new FramePair(baseFrame, overlayFrame);
            effect.t(
                    src, processedFrame
            );

            effect.r().b(processedFrame, presentationTimeUs);

            lastRenderUs = presentationTimeUs;
        } catch (at | com.oplus.tbl.exoplayer2.util.k_2.c e) {
            effect.m(e);
        }
    }

    /**
     * 释放待渲染帧并重置状态
     */
    public final void resetState() {
        try {
            if (pendingFrame != null) {
                pendingFrame.a();
                pendingFrame = null;
            }
        } catch (com.oplus.tbl.exoplayer2.util.k_2.c e) {
            m(e);
        }
        // frameCount and both timestamps are reset even when releasing the frame failed.
        lastRenderUs = -9223372036854775807L;
        lastInputUs = -9223372036854775807L;
        frameCount = 0;
    }
}
