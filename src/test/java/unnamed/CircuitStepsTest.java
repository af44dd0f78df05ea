/*
 * Checks four BlockTransform implementations, each built over a CipherState, by reading and
 * writing every declared field of the state through reflection. The first test seeds all words
 * from a fixed Random and runs each step. It requires the state to change, the byte arrays to stay
 * untouched, and every one of the 64 bit positions to come out the same when that bit is run
 * alone, which holds only if no bit affects another position. The second test checks the opening
 * update of z in BlockTransform2 directly.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.function.Function;

public class CircuitStepsTest {
    /**
     * Every declared field is treated as one 64-bit word, in the order reflection returns them.
     * run and the tests index inputs and outputs by this same array, so every field must be a
     * long.
     */
    static final Field[] WORDS = CipherState.class.getDeclaredFields();

    /** Runs one step, as a BlockTransform over its own CipherState, on the given words. */
    static long[] run(Function<CipherState, BlockTransform> step, long[] words, byte[] data, byte[] result)
            throws IllegalAccessException {
        CipherState state = new CipherState();
        for (int i = 0; i < WORDS.length; i++) {
            WORDS[i].setLong(state, words[i]);
        }
        // The arrays are passed only so the test can see that the step leaves them alone. The lane
        // runs pass null for both.
        step.apply(state).transform(data, result);
        long[] out = new long[WORDS.length];
        for (int i = 0; i < WORDS.length; i++) {
            out[i] = WORDS[i].getLong(state);
        }
        return out;
    }

    @Test
    public void eachStepChangesTheStateComputesEachLaneOnItsOwnAndLeavesTheBytes() throws IllegalAccessException {
        Random random = new Random(7);
        long[] words = new long[WORDS.length];
        for (int i = 0; i < words.length; i++) {
            words[i] = random.nextLong();
        }
        List<Function<CipherState, BlockTransform>> steps =
                Arrays.asList(BitslicedRound::new, BitslicedRound2::new, BlockTransform2::new, KeccakRound::new);
        for (Function<CipherState, BlockTransform> step : steps) {
            // A throwaway state is built only to get the class name for failure messages.
            String name = step.apply(new CipherState()).getClass().getSimpleName();
            byte[] data = {1, 2, 3};
            byte[] result = {4, 5};
            long[] all = run(step, words, data, result);
            assertFalse(name + " changes the state", Arrays.equals(words, all));
            assertArrayEquals(new byte[]{1, 2, 3}, data);
            assertArrayEquals(new byte[]{4, 5}, result);

            // For lane 5, for example: alone holds bit 5 of each word moved down to bit 0 with all
            // other bits cleared. The step's bit 0 must then equal bit 5 of the full run.
            for (int lane = 0; lane < 64; lane++) {
                long[] alone = new long[words.length];
                for (int i = 0; i < words.length; i++) {
                    alone[i] = (words[i] >>> lane) & 1;
                }
                long[] out = run(step, alone, null, null);
                for (int i = 0; i < words.length; i++) {
                    assertEquals(name + " " + WORDS[i].getName() + " lane " + lane,
                            (all[i] >>> lane) & 1, out[i] & 1);
                }
            }
        }
    }

    @Test
    public void blockTransform2FoldsBEIntoZAfterItsFirstUpdate() {
        Random random = new Random(11);
        CipherState state = new CipherState();
        state.z = random.nextLong();
        state.aH = random.nextLong();
        state.av = random.nextLong();
        state.bD = random.nextLong();
        state.c = random.nextLong();
        state.A = random.nextLong();
        state.I = random.nextLong();
        // The first update of z reads only these seven words; the last one folds bE in.
        long firstZ = state.z ^ state.aH ^ state.av ^ state.bD ^ state.c ^ (state.A & state.I);
        new BlockTransform2(state).transform(null, null);
        // state.bE is read after transform, so the check holds for whatever bE the step leaves. It
        // also requires that nothing after that fold changes z again.
        assertEquals(firstZ ^ state.bE, state.z);
    }
}
