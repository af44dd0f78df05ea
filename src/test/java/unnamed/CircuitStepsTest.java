package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Random;

public class CircuitStepsTest {
    static final Field[] WORDS = CipherState.class.getDeclaredFields();

    /** Runs the four steps, as BlockTransforms over one shared state, on the given words. */
    static long[] run(long[] words, byte[] data, byte[] result) throws IllegalAccessException {
        CipherState state = new CipherState();
        for (int i = 0; i < WORDS.length; i++) {
            WORDS[i].setLong(state, words[i]);
        }
        BlockTransform[] steps = {new BitslicedRound(state), new BitslicedRound2(state),
                new BlockTransform2(state), new KeccakRound(state)};
        for (BlockTransform step : steps) {
            step.transform(data, result);
        }
        long[] out = new long[WORDS.length];
        for (int i = 0; i < WORDS.length; i++) {
            out[i] = WORDS[i].getLong(state);
        }
        return out;
    }

    @Test
    public void eachLaneIsComputedOnItsOwnAndTheBytesAreNotTouched() throws IllegalAccessException {
        Random random = new Random(7);
        long[] words = new long[WORDS.length];
        for (int i = 0; i < words.length; i++) {
            words[i] = random.nextLong();
        }
        byte[] data = {1, 2, 3};
        byte[] result = {4, 5};
        long[] all = run(words, data, result);
        assertArrayEquals(new byte[]{1, 2, 3}, data);
        assertArrayEquals(new byte[]{4, 5}, result);

        for (int lane = 0; lane < 64; lane++) {
            long[] alone = new long[words.length];
            for (int i = 0; i < words.length; i++) {
                alone[i] = (words[i] >>> lane) & 1;
            }
            long[] out = run(alone, null, null);
            for (int i = 0; i < words.length; i++) {
                assertEquals(WORDS[i].getName() + " lane " + lane, (all[i] >>> lane) & 1, out[i] & 1);
            }
        }
    }
}
