/*
 * Runnable that hands the held Synthesizer to the static Synthesizer.a when mode is 0 and to
 * Synthesizer.b for every other mode value.
 */
package net.calsato;

import com.p2pengine.core.p2p.Synthesizer;

public final class SynthesizerTask implements Runnable
{
    public final Synthesizer synthesizer;
    @Override public final void run() { switch (this.mode) { case 0: Synthesizer.a(this.synthesizer); break; default: Synthesizer.b(this.synthesizer); } }
    public final int mode;
    public SynthesizerTask(final Synthesizer synthesizer, final int mode) {
        super();
        this.mode = mode;
        this.synthesizer = synthesizer;
    }
}
