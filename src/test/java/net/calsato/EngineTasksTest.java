/*
 * Checks that SdkLifecycleTask, UpdateInstallTask, SynthesizerTask and TrackerCallTask each pick a
 * different target member by their integer mode. The test reads the call lists recorded by k_2,
 * Synthesizer and TrackerClient, plus the values TrackerCallTask returns.
 */
package net.calsato;

import static org.junit.Assert.assertEquals;

import com.p2pengine.core.p2p.Synthesizer;
import com.p2pengine.core.p2p.k_2;
import com.p2pengine.core.tracking.TrackerClient;

import java.util.Arrays;

import org.junit.Test;

public class EngineTasksTest {
    @Test
    public void eachTaskModeCallsItsEngineMember() throws Exception {
        k_2 engine = new k_2();
        new SdkLifecycleTask(engine, 0).run();
        new SdkLifecycleTask(engine, 1).run();
        new UpdateInstallTask(engine, 3, 9, 0).run();
        new UpdateInstallTask(engine, 4, 9, 1).run();
        assertEquals(5, new TrackerCallTask(0, engine).call());
        // Entries follow call order: the two SdkLifecycleTask modes, then UpdateInstallTask with
        // its two numbers formatted as "x/y" under different markers per mode, then
        // TrackerCallTask's mode 0, which returned 5.
        assertEquals(Arrays.asList("k_2$a.a", "k_2$b.a", "b 3/9", "a 4/9", "a"), engine.calls);

        Synthesizer synthesizer = new Synthesizer();
        new SynthesizerTask(synthesizer, 0).run();
        new SynthesizerTask(synthesizer, 1).run();
        // Synthesizer's static a and b append "a" and "b", so mode 0 reached a and mode 1 reached
        // b.
        assertEquals(Arrays.asList("a", "b"), synthesizer.calls);

        TrackerClient tracker = new TrackerClient();
        // Mode 1 targets a TrackerClient instead, returns 1 and records one call.
        assertEquals(1, new TrackerCallTask(1, tracker).call());
        assertEquals(Arrays.asList("a"), tracker.calls);
    }
}
