/*
 * Maps times to cue indices and back over two parallel arrays, where cues[i] belongs to
 * timesUs[i], and returns the one cue that applies at a given time.
 */
package subtitle;

import com.oplus.tbl.exoplayer2.text.Cue;

import gd.p_2;

import java.util.Collections;
import java.util.List;

import sc.d_2;

public final class SubtitleCues implements d_2 {

    /**
     * 有提示的cue
     */
    public final Cue[] cues;
    /**
     * 每个cue的开始时间
     */
    public final long[] timesUs;

    public SubtitleCues(Cue[] cues, long[] timesUs) {
        // The arrays are kept as passed, not copied, so later changes by the caller show through.
        // cues must be at least as long as timesUs for b(long) to index it.
        this.cues = cues;
        this.timesUs = timesUs;
    }

    @Override
    public int a(long timeUs) {
        int index = p_2.h0(timesUs, timeUs, false, false);
        // An index equal to timesUs.length is reported as -1.
        return index < timesUs.length ? index : -1;
    }

    @Override
    public long a(int index) {
        gd.a_2.e(index >= 0);
        gd.a_2.e(index < timesUs.length);
        return timesUs[index];
    }

    @Override
    public int b() {
        return timesUs.length;
    }

    @Override
    public List<Cue> b(long timeUs) {
        int index = p_2.p(timesUs, timeUs, true, false);
        // A -1 index or a slot holding Cue.p yields an empty list.
        if (index != -1 && cues[index] != Cue.p) {
            return Collections.singletonList(cues[index]);
        }
        return Collections.emptyList();
    }
}
